/*
 * Shows a short toast from anywhere, through the app-wide App context.
 */
package com.ixvato.jqk.util;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(String msg) {
        Util.showTextToast(App.INSTANCE, msg);
    }
}
