/*
 * Shows a full-screen, frameless DialogFragment built from the dialog_code layout, with a fixed
 * string in its title view. showDialog shows it through a FragmentManager. The isShow flag is set
 * there and cleared in dismiss and onDismiss, so a second show or a repeated dismiss never reaches
 * the fragment. onCreateDialog stores the created Dialog in baseDialog, which onStart then reads
 * to size the window.
 */
package com.ixvato.jqk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixvato.jqk.R;
import com.ixvato.jqk.base.BaseDialog;

public class CodeDialog extends BaseDialog {

    @InjectView(R.id.tv_title)
    TextView titleTv;
    /**
     * True from showDialog until the dialog is dismissed, either by code or by the system.
     */
    private boolean isShow;
    private static final String TAG = "CodeDialog";
    private Context context;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_code, container, false);
    }

    @Override
    public void dismiss() {
        // Skips super.dismiss() when the dialog is not shown, so a second call does nothing.
        if (isShow) {
            super.dismiss();
            isShow = false;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Covers closings that bypass dismiss(), such as a touch outside, so the next showDialog
        // can show the dialog again.
        isShow = false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // titleTv is set from R.id.tv_title by CodeDialog$$ViewInjector.
        titleTv.setText("\u5546\u57ce\u8bbe\u7f6e");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 去掉dialog的标题，需要在setContentView()之前
        setStyle(STYLE_NO_FRAME, R.style.base_dialog_stytle);
        /**
         * 调用基类的onCreateDialog()方法
         */
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        baseDialog = dialog;
        baseDialog.setCanceledOnTouchOutside(true);
        baseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // baseDialog was set in onCreateDialog, which a DialogFragment runs before onStart.
        Window window = baseDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // 设置位于屏幕中间
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // 设置宽为屏幕宽度，高为屏幕高度
    }

    public void showDialog(Context context, FragmentManager getFragmentManager) {
        this.context = context;
        if (!isShow) {
            /**
             * 显示Dialog
             */
            show(getFragmentManager, TAG);
            isShow = true;
        }
    }
}
