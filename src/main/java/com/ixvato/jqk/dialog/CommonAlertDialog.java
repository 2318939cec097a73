/*
 * Builds and shows a centered AlertDialog from the dialog_order layout, with a title and two
 * buttons, and reports button taps to a setOnClickListener as an index. Callers set the texts with
 * the setVie methods and then call tipClick. tipClick dismisses the previous dialog, creates a
 * fresh one from the shared builder, sizes it to 80% of the screen width and wires the buttons.
 * isShowing is set by tipClick and cleared by dismiss.
 */
package com.ixvato.jqk.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvato.jqk.R;

/**
 * 通用弹窗提示操作
 */

public class CommonAlertDialog {

    public Context mContext;
    private boolean isShowing;
    public AlertDialog dialog;
    public AlertDialog.Builder builder;
    //标题
    public String title;
    //右文字
    public String rightText;
    //左文字
    public String leftText;
    /**
     * May be null, in which case button taps are ignored.
     */
    public setOnClickListener mOnClickListener;

    public interface setOnClickListener {
        /**
         * The position is 0 for the left (cancel) view and 1 for the right (confirm) view.
         */
        void onClick(int position);
    }

    /**
     * A dialog is created here and tipClick replaces it with a new one from the builder. Set the
     * title and button texts before tipClick for them to show.
     */
    public CommonAlertDialog(setOnClickListener mOnClickListener, Context mContext) {
        this.mOnClickListener = mOnClickListener;
        this.mContext = mContext;
        builder = new AlertDialog.Builder(mContext);
        dialog = builder.create();
    }

    public void dismiss() {
        // Dismisses at most once per tipClick; later calls do nothing until tipClick shows the
        // dialog again.
        if (dialog != null && isShowing) {
            isShowing = false;
            dialog.dismiss();
        }
    }

    public void setVieLeftText(String onLeft) {
        leftText = onLeft;
    }

    public void setVieRightText(String onRight) {
        rightText = onRight;
    }

    public void setVieTile(String title) {
        this.title = title;
    }

    public void tipClick() {
        isShowing = true;
        View view = View.inflate(mContext, R.layout.dialog_order, null);
        TextView titleText = view.findViewById(R.id.tv_names);
        titleText.setText(title);
        final TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        final TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        // A null or empty text keeps the button text from the layout.
        if (!TextUtils.isEmpty(rightText)) {
            tv_confirm.setText(rightText);
        }
        if (!TextUtils.isEmpty(leftText)) {
            tv_cancel.setText(leftText);
        }
        // Closes any dialog shown by an earlier tipClick before replacing it, so repeated calls do
        // not stack dialogs.
        dialog.dismiss();
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // With a transparent window background, only the inflated layout's own background is
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // 获取屏幕的宽度
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A display 1080 pixels wide gives a width of 864 pixels; the height follows the content.
        layoutParams.width = (int) (display.getWidth() * 0.8);
        dialog.getWindow().setAttributes(layoutParams);
        // Neither handler closes the dialog itself; dismiss() has to be called for that.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(0);
                }
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(1);
                }
            }
        });
    }
}
