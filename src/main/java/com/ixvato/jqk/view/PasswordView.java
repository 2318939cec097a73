/*
 * Builds the whole pad in code: a header, a row of six bordered boxes and four keypad rows of
 * three keys. The header holds the close key, the title and a blank spacer. Every key tap goes
 * through onKey. It edits the typed buffer, redraws the boxes with one dot per digit and, once the
 * buffer is full, copies it into strPassword and calls the finish listener. The close key only
 * calls hideViewCallBack, and hiding the pad is left to whoever set it.
 */
package com.ixvato.jqk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvato.jqk.interf.OnPasswordInputFinish;

/**
 * Pay-password pad: a close button, six boxes and a digit keypad. When the sixth digit is typed
 * the password is kept for getStrPassword and OnPasswordInputFinish is called. setPasswordEmpty
 * clears the boxes only, so callers may clear the pad before they read the password.
 */
public class PasswordView extends LinearLayout {
    private static final int LENGTH = 6;

    public interface HideViewCallBack {
        void hideView();
    }

    private final TextView[] boxes = new TextView[LENGTH];
    /**
     * Holds the digits entered so far, never more than LENGTH. strPassword changes only when this
     * buffer reaches LENGTH.
     */
    private final StringBuilder typed = new StringBuilder();
    private String strPassword = "";
    private OnPasswordInputFinish onFinishInput;
    private HideViewCallBack hideViewCallBack;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // A clickable view consumes touches, so taps on empty parts of the pad do not reach the
        // views behind it.
        setClickable(true);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView close = text("×", 24, Color.parseColor("#666666"));
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hideViewCallBack != null) {
                    hideViewCallBack.hideView();
                }
            }
        });
        header.addView(close, new LayoutParams(dp(48), dp(48)));
        header.addView(text("请输入支付密码", 16, Color.parseColor("#333333")), new LayoutParams(0, dp(48), 1));
        // This blank view matches the close key's 48 dp width, so the weighted title stays in the
        // centre.
        header.addView(new View(context), new LayoutParams(dp(48), dp(48)));
        addView(header);

        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setGravity(Gravity.CENTER);
        boxRow.setPadding(dp(16), dp(8), dp(16), dp(16));
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = text("", 20, Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(dp(1), Color.parseColor("#cccccc"));
            boxes[i].setBackground(border);
            boxRow.addView(boxes[i], new LayoutParams(dp(44), dp(44)));
        }
        addView(boxRow);

        // Twelve keys fill four rows of three. The blank key at index 9 keeps 0 under 8, and onKey
        // ignores it.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row starts at indexes 0, 3, 6 and 9, so row is never null when a key is added.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setBackgroundColor(Color.parseColor("#dddddd"));
                addView(row);
            }
            final String key = keys[i];
            TextView keyView = text(key, 22, Color.parseColor("#333333"));
            keyView.setBackgroundColor(key.isEmpty() ? Color.parseColor("#eeeeee") : Color.WHITE);
            keyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(key);
                }
            });
            LayoutParams lp = new LayoutParams(0, dp(54), 1);
            // The 1 px margins let the grey row background show through as lines between the keys.
            lp.setMargins(1, 1, 1, 0);
            row.addView(keyView, lp);
        }
    }

    private void onKey(String key) {
        if ("删除".equals(key)) {
            if (typed.length() > 0) {
                typed.deleteCharAt(typed.length() - 1);
            }
        } else if (!key.isEmpty() && typed.length() < LENGTH) {
            typed.append(key);
        } else {
            // The blank key, and any digit once six are typed, return here without redrawing or
            // calling the listener again.
            return;
        }
        showTyped();
        // A delete also reaches this check, but it always leaves fewer than six digits. The finish
        // step therefore runs only on the digit that fills the last box.
        if (typed.length() == LENGTH) {
            // strPassword keeps this value until another six digits are completed.
            // setPasswordEmpty does not touch it.
            strPassword = typed.toString();
            if (onFinishInput != null) {
                onFinishInput.inputFinish();
            }
        }
    }

    private void showTyped() {
        for (int i = 0; i < LENGTH; i++) {
            boxes[i].setText(i < typed.length() ? "●" : "");
        }
    }

    private TextView text(String s, int sp, int color) {
        TextView t = new TextView(getContext());
        t.setText(s);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setTextColor(color);
        t.setGravity(Gravity.CENTER);
        return t;
    }

    private int dp(int value) {
        // Adding 0.5 rounds to the nearest pixel. For example, 54 dp at density 2.625 is 141.75,
        // which becomes 142.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnFinishInput(OnPasswordInputFinish onFinishInput) {
        this.onFinishInput = onFinishInput;
    }

    public void setHideViewCallBack(HideViewCallBack hideViewCallBack) {
        this.hideViewCallBack = hideViewCallBack;
    }

    /**
     * The last password completed on this pad.
     */
    public String getStrPassword() {
        return strPassword;
    }

    public void setPasswordEmpty() {
        // Only the buffer and the boxes are reset, so the next digit starts a new password.
        typed.setLength(0);
        showTyped();
    }
}
