/*
 * Two permission checks for callers that handle the request themselves. One filters a list down to
 * the permissions not yet granted. The other tells whether every entry in a list of grant results
 * is granted.
 */
package com.ixvato.jqk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class EPermissionUtil {

    private EPermissionUtil() {
    }

    /** The permissions of the list that are not granted yet. */
    public static String[] checkSelfPermissionStrings(Context context, List<String> permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    /**
     * An empty result list counts as all granted.
     */
    public static boolean isAllPermissionGranted(List<Integer> grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
