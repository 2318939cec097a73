/*
 * A plain Dialog that shows the dialog_loading layout centered over a dimmed backdrop and cannot
 * be closed by touching outside it. The constructor configures the window first and then looks up
 * the message text, the wait text and the progress bar, which the public setters update.
 */
package com.ixvato.jqk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvato.jqk.R;

/**
 * 加载时显示的Loading界面
 */

public class LoadingDialog extends Dialog {

    private TextView mMessage;
    private ProgressBar mLoadingPb;
    private Context context;
    private TextView waitTv;

    public LoadingDialog(Context context) {
        // A theme of 0 uses the context's default dialog theme.
        super(context, 0);
        this.context = context;
        initDialog();
        // Runs after initDialog because findViewById needs the content view that initDialog sets.
        initView();
    }

    private void initDialog() {
        Window window = this.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);//取消标题，一般在setContentView之前
        // 设置dialog的背景
        window.setBackgroundDrawableResource(R.drawable.dialog_loading);
        window.setDimAmount(0.3f);//设置窗口背景透明度
        setContentView(R.layout.dialog_loading);
        window.setGravity(Gravity.CENTER);
        //设置点击对话框外部区域不能退出
        setCanceledOnTouchOutside(false);
    }

    /**
     * 初始化布局
     */
    private void initView() {
        mMessage = findViewById(R.id.tv_message);
        mLoadingPb = findViewById(R.id.pb_loading);
        waitTv = findViewById(R.id.tv_wait);
    }

    /**
     * 设置进度条是否隐藏
     */
    public void isHidePb(boolean hide) {
        // Only hides the bar; passing false leaves it as it is, even if it was hidden earlier.
        if (mLoadingPb != null && hide) {
            mLoadingPb.setVisibility(View.GONE);
        }
    }

    /**
     * 设置显示的字符
     */
    public void setMessage(String message, String waitText) {
        // Updates neither text unless both views were found in the layout.
        if (mMessage != null && waitTv != null) {
            mMessage.setText(message);
            waitTv.setText(waitText);
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
