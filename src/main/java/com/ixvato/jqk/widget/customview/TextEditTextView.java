/*
 * Hooks onKeyPreIme, which sees keys before the input method consumes them. When the back key is
 * released while this field has focus, it calls the optional listener.
 */
package com.ixvato.jqk.widget.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * EditText that reports when the user closes the soft keyboard with the back key, which ends
 * the input without an editor action.
 */
public class TextEditTextView extends AppCompatEditText {

    public interface OnFinishComposingListener {
        void finishComposing();
    }

    private OnFinishComposingListener listener;

    public TextEditTextView(Context context) {
        super(context);
    }

    public TextEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnFinishComposingListener(OnFinishComposingListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP counts, so one back press calls the listener once rather than on both
        // down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && listener != null) {
            listener.finishComposing();
        }
        // Passing the key on lets the keyboard still close as usual.
        return super.onKeyPreIme(keyCode, event);
    }
}
