/*
 * A DialogFragment that shows a percentage in loadNumberTv. It is centered, sized to its content,
 * and has its own background over a dimmed backdrop. Show it with showDialog, update it with
 * setLoadNumber and close it with dismiss. The isShow flag guards against a double show and a
 * double dismiss.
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

/**
 * 加载进度
 */

public class LoadingSheduleDialog extends BaseDialog {

    @InjectView(R.id.tv_loading_number)
    TextView loadNumberTv;
    /**
     * Set by showDialog and cleared by both dismiss and onCancel.
     */
    private boolean isShow;
    private static final String TAG = "LoadingSheduleDialog";
    private Context context;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_loading_shedule, container, false);
    }

    @Override
    public void dismiss() {
        if (isShow) {
            super.dismiss();
            isShow = false;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Clears the flag when the user cancels, for example with back or a touch outside, so
        // showDialog can show the dialog again.
        isShow = false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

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
        // baseDialog comes from onCreateDialog, which runs before onStart.
        Window window = baseDialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.dialog_load_she_loading);
        // The dim amount runs from 0 (no dimming) to 1 (fully dark), so 0.3 is a light dim of the
        // content behind.
        window.setDimAmount(0.3f);//设置窗口背景透明度
        window.setGravity(Gravity.CENTER);
        // 设置位于屏幕中间
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setLoadNumber(int number) {
        // A number of 45 shows as "45%". loadNumberTv is set by
        // LoadingSheduleDialog$$ViewInjector, so the view must be created before this call.
        loadNumberTv.setText(number + "%");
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
