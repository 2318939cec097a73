/*
 * Reads the permissions declared in the app's manifest from its PackageInfo, keeps the ones not
 * granted, and asks for all of them in one dialog through a RequestFragment. The fragment holds
 * the caller's action. When the answer arrives it removes itself and reports either the first
 * refusal or that everything was granted.
 */
package com.ixvato.jqk.util;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks at once for every permission the manifest requests that is not granted yet. The answer
 * comes back through a view-less fragment added to the activity.
 */
public final class MyPermissionManage {

    private static final MyPermissionManage INSTANCE = new MyPermissionManage();
    private static final String TAG = "MyPermissionManage";
    /**
     * The fragment checks this fixed code so it ignores answers to other requests.
     */
    private static final int REQUEST_CODE = 100;

    public interface MyPermissionResultAction {
        void onGranted();

        /** Called with the first permission the user refused. */
        void onDeied(String permission);
    }

    private MyPermissionManage() {
    }

    public static MyPermissionManage getInstance() {
        return INSTANCE;
    }

    public void myPermissionAllRequest(FragmentActivity activity, MyPermissionResultAction action) {
        List<String> missing = new ArrayList<>();
        try {
            // requestedPermissions lists every permission in the manifest. Normal permissions are
            // granted at install, so they pass the check and never reach the missing list.
            String[] requested = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requested != null) {
                for (String permission : requested) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            MLog.e(TAG, e);
        }
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.action = action;
        // Attached synchronously so the fragment can request permissions on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    public static class RequestFragment extends Fragment {
        MyPermissionResultAction action;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || action == null) {
                return;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // Only the first refused permission, in request order, is reported. For example,
            // results GRANTED, DENIED, DENIED call onDeied once, with the second permission. An
            // empty result array skips the loop and ends in onGranted.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    action.onDeied(permissions[i]);
                    return;
                }
            }
            action.onGranted();
        }
    }
}
