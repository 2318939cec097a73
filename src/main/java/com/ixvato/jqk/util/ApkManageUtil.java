/*
 * Asks the package manager whether any activity resolves an implicit intent with the given action.
 * MATCH_DEFAULT_ONLY counts only activities that accept the default category, the ones an implicit
 * startActivity can reach.
 */
package com.ixvato.jqk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class ApkManageUtil {

    private ApkManageUtil() {
    }

    /** Whether some installed activity handles the intent action. */
    public static boolean isIntentExisting(Context context, String action) {
        return !context.getPackageManager()
                .queryIntentActivities(new Intent(action), PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
