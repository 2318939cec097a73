/*
 * Binds the views of the find-password screen to FindPwdActivity's fields. Clicks on the back
 * area, the send-code view and the next-step button all go to the one onViewClicked method. reset
 * clears the same fields again.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FindPwdActivity$$ViewInjector {
    /**
     * Each view is looked up by id through finder in source. The description string names the
     * field and method, and ButterKnife puts it in its error when a required view is missing. The
     * view is kept in the local only when a listener must also be attached to it.
     */
    public static void inject(ButterKnife.Finder finder, final FindPwdActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.rltBack = (RelativeLayout) view;
        // The anonymous listener captures the final target, so the view keeps the activity
        // reachable for as long as the listener stays set.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.etInputPhoneNumber = (EditText) finder.findRequiredView(source, R.id.et_input_phone_number, "field 'mEtInputPhoneNumber'");
        target.etInputSmsCode = (EditText) finder.findRequiredView(source, R.id.et_input_sms_code, "field 'mEtInputSmsCode'");
        view = finder.findRequiredView(source, R.id.tv_send_verification_code, "field 'mTvSendVerificationCode' and method 'onViewClicked'");
        target.tvSendVerificationCode = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onViewClicked'");
        target.btnNextStep = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Nulls the six injected fields so the activity stops holding its views. The click listeners
     * that inject set on the views are not removed.
     */
    public static void reset(FindPwdActivity target) {
        target.rltBack = null;
        target.tvTitle = null;
        target.etInputPhoneNumber = null;
        target.etInputSmsCode = null;
        target.tvSendVerificationCode = null;
        target.btnNextStep = null;
    }
}
