/*
 * Assorted UI and device helpers whose only shared state is the toast field. showTextToast keeps
 * the last toast so a new one replaces it instead of queuing behind it, and saveImageToGallery
 * reports its result through it. The rest are stateless one-call helpers over the window, the
 * input method, the package manager, the WeChat SDK and the pickerview library.
 */
package com.ixvato.jqk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public final class Util {

    /**
     * The last toast shown. It is static and outlives screens, and it is built from the
     * application context, so holding it keeps no Activity alive.
     */
    private static Toast toast;

    private Util() {
    }

    /** Shows a short toast in place of the one still on screen. */
    public static void showTextToast(Context context, String msg) {
        if (toast != null) {
            // Cancelling first removes the old message at once, so the new one does not wait
            // behind it.
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static int dip2px(Context context, float dp) {
        // Rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 + 0.5, which
        // truncates to 28 pixels.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Dims (alpha < 1) or restores the screen behind a popup. */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // The caller must set 1 again when the popup closes, or the window stays dimmed.
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public static boolean isWXAppInstalledAndSupported(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // Being installed is not enough: the installed app's API level must also reach the SDK's
        // minimum.
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.MIN_SDK_INT;
    }

    public static void showSoftInputFromWindow(Activity activity, View view) {
        // In touch mode the view must be focusable and focused, or showSoftInput has no target to
        // attach the keyboard to.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 when the package info cannot be read.
            return 0;
        }
    }

    /** Saves the picture as a JPEG in the public Pictures folder, tells the gallery, and toasts the outcome. */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            // Creates the Pictures folder if it is missing. Failing to create it ends in the same
            // failure toast as a write error.
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            showTextToast(context, "保存失败");
            return;
        }
        // The media scan broadcast makes the new file appear in the gallery without waiting for a
        // later scan.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        showTextToast(context, "已保存到相册");
    }

    /** Shows an options picker over the items; the listener gets the chosen position. */
    public static <T> void pickOption(Context context, List<T> items, OnOptionsSelectListener listener) {
        // The builder takes the listener, which receives three wheel positions; with a single list
        // only the first one is used.
        OptionsPickerView<T> picker = new OptionsPickerBuilder(context, listener)
                .setSubmitText("确定")
                .setSubmitColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#333333"))
                .build();
        // Passing one list to setPicker gives a single wheel.
        picker.setPicker(items);
        picker.show();
    }
}
