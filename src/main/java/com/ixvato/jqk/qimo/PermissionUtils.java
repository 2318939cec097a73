/*
 * Checks runtime permissions and asks for the missing ones through a view-less RequestFragment
 * added to the FragmentActivity, so the answer reaches an OnPermissionListener instead of the
 * activity. requestPermissions first filters the list with deniedPermissions, then hands the
 * missing ones and the listener to the fragment and asks. When the answer arrives, the fragment
 * rechecks those permissions, removes itself and calls back once. Below API 23 deniedPermissions
 * returns nothing, so everything counts as granted.
 */
package com.ixvato.jqk.qimo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests whose result comes back to a listener, so the caller needs no
 * onRequestPermissionsResult of its own: the request goes through a hidden fragment.
 */
public class PermissionUtils {
    private static final String TAG = "PermissionUtils";

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied(String[] deniedPermissions);
    }

    /**
     * Calls back at once when everything is granted; otherwise asks the user. Without a
     * FragmentActivity to ask through, the missing permissions are reported denied.
     */
    public static void requestPermissions(Context context, int requestCode, String[] permissions, OnPermissionListener listener) {
        // Only the missing permissions are asked for, so the dialog never lists ones that are
        // already granted.
        String[] denied = deniedPermissions(context, permissions);
        if (denied.length == 0) {
            listener.onPermissionGranted();
        } else if (context instanceof FragmentActivity && !((FragmentActivity) context).isFinishing()) {
            RequestFragment fragment = new RequestFragment();
            fragment.listener = listener;
            fragment.requested = denied;
            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
            // commitNowAllowingStateLoss attaches the fragment synchronously, because a fragment
            // must be attached before it can request permissions on the next line. The state-loss
            // variant lets this run even after the activity has saved its state.
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
            fragment.requestPermissions(denied, requestCode);
        } else {
            listener.onPermissionDenied(denied);
        }
    }

    /**
     * True when one of the permissions is not granted and the system gives no reason to show
     * for it: it was never asked, or the user chose not to be asked again.
     */
    public static boolean hasAlwaysDeniedPermission(Context context, String... permissions) {
        for (String permission : deniedPermissions(context, permissions)) {
            // A context that is not an Activity cannot be asked for a rationale, so any denied
            // permission then counts as always denied.
            if (!(context instanceof Activity)
                    || !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                return true;
            }
        }
        return false;
    }

    private static String[] deniedPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        // Before API 23 permissions are granted at install, so nothing is reported as denied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
        }
        return denied.toArray(new String[0]);
    }

    public static class RequestFragment extends Fragment {
        private OnPermissionListener listener;
        private String[] requested;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Empty results: the system cancelled the request (another one was open), which is no answer.
            if (listener == null || getActivity() == null || grantResults.length == 0) {
                return;
            }
            // Checks the requested permissions again rather than reading grantResults, so the
            // listener gets exactly what is still missing at this moment.
            String[] denied = deniedPermissions(getActivity(), requested);
            // The fragment removes itself so it does not stay on the activity after its one
            // answer.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.length == 0) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied(denied);
            }
        }
    }
}
