/*
 * Saves the view's text at construction and restores it in onFinish. Each onTick disables the view
 * and shows the whole seconds that remain.
 */
package com.ixvato.jqk.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a "send code" button, which stays disabled until the time is up and then gets
 * its own text back.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView textView;
    private final CharSequence text;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.text = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Rounds up so the last tick shows 1 rather than 0. For example, 4,200 ms left gives
        // (4,200 + 999) / 1000 = 5.
        textView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        textView.setText(text);
        textView.setEnabled(true);
    }
}
