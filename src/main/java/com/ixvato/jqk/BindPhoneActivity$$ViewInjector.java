/*
 * Wires BindPhoneActivity to its layout. inject looks up seven views by resource ID in the given
 * source, casts each to its field's type and stores it on the target. It also gives three of those
 * views click listeners that all forward to onViewClicked. reset nulls the same seven fields so
 * the target stops holding the views.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BindPhoneActivity$$ViewInjector {
    /**
     * findRequiredView fails instead of returning null when an ID is absent, and the description
     * string is used only in that failure message. The single view local is reused for each view
     * that needs both a field and a listener.
     */
    public static void inject(final ButterKnife.Finder finder, final BindPhoneActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.backLayout = (RelativeLayout) view;
        // The back layout, the send-code text and the change-phone text share one handler, which
        // tells them apart by view ID.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v) {
                        target.onViewClicked(v);
                    }
                });
        target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.bindEmailEdit = (EditText) finder.findRequiredView(source, R.id.activity_edit_bind_email, "field 'mActivityEditBindEmail'");
        target.newPhoneCodeEdit = (EditText) finder.findRequiredView(source, R.id.activity_edit_bind_new_phone_code, "field 'mActivityEditBindNewPhoneCode'");
        target.phoneCodeLine = (TextView) finder.findRequiredView(source, R.id.tv_send_new_phone_code_line, "field 'mTvSendNewPhoneCodeLine'");
        view = finder.findRequiredView(source, R.id.tv_send_new_phone_code, "field 'mTvSendNewPhoneCode' and method 'onViewClicked'");
        target.sendCodeText = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_change_phone, "field 'mTvChangePhone' and method 'onViewClicked'");
        target.changePhoneText = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v) {
                        target.onViewClicked(v);
                    }
                });
    }

    /**
     * Clears exactly the fields inject set; the listeners stay attached to the views.
     */
    public static void reset(BindPhoneActivity target) {
        target.backLayout = null;
        target.titleText = null;
        target.bindEmailEdit = null;
        target.newPhoneCodeEdit = null;
        target.phoneCodeLine = null;
        target.sendCodeText = null;
        target.changePhoneText = null;
    }
}
