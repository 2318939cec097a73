/*
 * Thin wrappers over android.util.Log. The tagged variants accept any object and log its
 * String.valueOf form, so a null message is logged as "null".
 */
package com.ixvato.jqk.util;

import android.util.Log;

public final class MLog {

    private static final String TAG = "MLog";

    private MLog() {
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
