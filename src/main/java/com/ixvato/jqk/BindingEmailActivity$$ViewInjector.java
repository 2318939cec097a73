/*
 * Wires BindingEmailActivity to its layout. inject finds twelve views by resource ID, casts each
 * and stores it on the target, and attaches click listeners to four of them. All four listeners
 * forward to the activity's onClick, which branches on the clicked view's ID. reset nulls the same
 * twelve fields.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BindingEmailActivity$$ViewInjector {
    /**
     * Each findRequiredView call fails rather than returning null when the ID is missing from
     * source; the description strings only feed that failure message. The view local is reused for
     * every view that receives a listener, so each cast and setOnClickListener must follow its own
     * lookup.
     */
    public static void inject(final ButterKnife.Finder finder, final BindingEmailActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onClick'");
        target.backLayout = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v) {
                        target.onClick(v);
                    }
                });
        target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.nowEmailText = (TextView) finder.findRequiredView(source, R.id.tv_now_email, "field 'mTvNowEmail'");
        target.emailCodeEdit = (EditText) finder.findRequiredView(source, R.id.et_email_code, "field 'mEtEmailCode'");
        target.sendPhoneCodeLine = (TextView) finder.findRequiredView(source, R.id.tv_send_phone_code_line, "field 'mTvSendPhoneCodeLine'");
        // Button that requests a code for the current email; in the activity it maps to
        // getEmailCodeOld.
        view = finder.findRequiredView(source, R.id.tv_send_email_code, "field 'mTvSendEmailCode' and method 'onClick'");
        target.sendEmailCodeText = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v) {
                        target.onClick(v);
                    }
                });
        // The layout holding the old-email code field is bound without a listener; the activity
        // only toggles its visibility.
        target.emailCodeLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_email_code, "field 'mRltEmailCode'");
        target.newEmailEdit = (EditText) finder.findRequiredView(source, R.id.et_email_new, "field 'mEtEmailNew'");
        target.newEmailCodeEdit = (EditText) finder.findRequiredView(source, R.id.et_email_code_new, "field 'mEtEmailCodeNew'");
        target.sendNewPhoneCodeLine = (TextView) finder.findRequiredView(source, R.id.tv_send_new_phone_code_line, "field 'mTvSendNewPhoneCodeLine'");
        // Button that requests a code for the new email; the activity chooses which request to
        // send from its type field.
        view = finder.findRequiredView(source, R.id.tv_send_new_phone_code, "field 'mTvSendNewPhoneCode' and method 'onClick'");
        target.sendNewPhoneCodeText = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v) {
                        target.onClick(v);
                    }
                });
        // Confirm button; the activity runs bindEmail or changeEmail depending on type.
        view = finder.findRequiredView(source, R.id.tv_bind_email, "field 'mTvBindEmail' and method 'onClick'");
        target.bindEmailText = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v) {
                        target.onClick(v);
                    }
                });
    }

    /**
     * Only fields are cleared; listeners set in inject remain on the views.
     */
    public static void reset(BindingEmailActivity target) {
        target.backLayout = null;
        target.titleText = null;
        target.nowEmailText = null;
        target.emailCodeEdit = null;
        target.sendPhoneCodeLine = null;
        target.sendEmailCodeText = null;
        target.emailCodeLayout = null;
        target.newEmailEdit = null;
        target.newEmailCodeEdit = null;
        target.sendNewPhoneCodeLine = null;
        target.sendNewPhoneCodeText = null;
        target.bindEmailText = null;
    }
}
