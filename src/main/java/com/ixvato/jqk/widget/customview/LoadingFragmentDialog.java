/*
 * Builds a plain Dialog in code whose only content is an indeterminate ProgressBar. The title bar
 * is removed and the window background made transparent, so only the spinner shows.
 */
package com.ixvato.jqk.widget.customview;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Loading spinner on a transparent window; touching outside does not close it.
 */
public class LoadingFragmentDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(getActivity()));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only outside touches are blocked. The back key can still cancel the dialog, since the
        // fragment stays cancelable by default.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
