/*
 * A centered DialogFragment, sized to its content, built from dialog_first_login with one confirm
 * area. A tap on layout_login_ok, bound through FirstLoginDialog$$ViewInjector, calls the
 * registered callback's typeBtn and then dismisses the dialog. As in CodeDialog, showDialog and
 * the isShow flag stop it from being shown twice. onCreateDialog saves the Dialog in baseDialog
 * for use in onStart.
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

import butterknife.OnClick;

import com.ixvato.jqk.R;
import com.ixvato.jqk.base.BaseDialog;

public class FirstLoginDialog extends BaseDialog {

    private boolean isShow;
    private static final String TAG = "CommonAlertDialog";
    private Context context;
    /**
     * Optional; when it is null, a tap only dismisses the dialog.
     */
    private CommonAlertDialogListenerCallback listenerCallback;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_first_login, container, false);
    }

    @Override
    public void dismiss() {
        if (isShow) {
            super.dismiss();
            isShow = false;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears the flag when the dialog closes without dismiss(), such as after a touch outside,
        // so showDialog works again.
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
        // baseDialog is set in onCreateDialog, which runs before onStart.
        Window window = baseDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // 设置位于屏幕中间
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setCommonAlertDialogListenerCallback(CommonAlertDialogListenerCallback listenerCallback) {
        this.listenerCallback = listenerCallback;
    }

    @OnClick({R.id.layout_login_ok})
    public void onClick(View view) {
        // The switch has a single case, so any other view id goes straight to dismiss.
        switch (view.getId()) {
            case R.id.layout_login_ok:
                if (listenerCallback != null) {
                    listenerCallback.typeBtn();
                }
                break;
        }
        // Runs after the callback, so typeBtn executes while the dialog is still showing.
        dismiss();
    }

    public interface CommonAlertDialogListenerCallback {
        void typeBtn();
    }

    public void showDialog(Context context, FragmentManager getFragmentManager) {
        this.context = context;
        // A second call while the dialog is shown does nothing, but the stored context is still
        // replaced.
        if (!isShow) {
            /**
             * 显示Dialog
             */
            show(getFragmentManager, TAG);
            isShow = true;
        }
    }
}
