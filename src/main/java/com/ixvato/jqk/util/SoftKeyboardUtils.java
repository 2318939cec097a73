/*
 * Helpers for the soft keyboard of an activity's window: an estimate of whether it is showing,
 * hiding it, and toggling it.
 */
package com.ixvato.jqk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class SoftKeyboardUtils {

    private SoftKeyboardUtils() {
    }

    /** Whether the keyboard covers more than a fifth of the window. */
    public static boolean isSoftShowing(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int height = decor.getHeight();
        // The visible frame's bottom moves up when the keyboard covers the window. For example, a
        // 2000-pixel window with its bottom at 1200 has 800 pixels hidden; 800 > 400, so it counts
        // as showing.
        return height - visible.bottom > height / 5;
    }

    public static void hideSystemSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view's token still names the window, so the keyboard can
        // still be hidden.
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        imm(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showORhideSoftKeyboard(Activity activity) {
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
        // HIDE_NOT_ALWAYS leaves it up if it was forced open.
        imm(activity).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private static InputMethodManager imm(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
