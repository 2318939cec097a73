/*
 * Binds ResetPwdActivity's back container, title, two password inputs and confirm button. Clicks
 * on the back container and the confirm button are routed to the activity's single onViewClicked
 * handler. reset clears the same five fields.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ResetPwdActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, ResetPwdActivity target, Object source) {
        View view;
        // Each of the two clickable views is stored in its field and given a listener;
        // findRequiredView fails if the id is missing from the current layout.
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.rltBack = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.etInputNewPwd = (EditText) finder.findRequiredView(source, R.id.et_input_new_pwd, "field 'mEtInputNewPwd'");
        target.etInputNewPwdAgain = (EditText) finder.findRequiredView(source, R.id.et_input_new_pwd_again, "field 'mEtInputNewPwdAgain'");
        view = finder.findRequiredView(source, R.id.btn_confirm_change, "field 'mBtnConfirmChange' and method 'onViewClicked'");
        target.btnConfirmChange = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // Both listeners call the same method, which tells back from confirm by the
                // clicked view's id.
                target.onViewClicked(clicked);
            }
        });
    }

    public static void reset(ResetPwdActivity target) {
        target.rltBack = null;
        target.tvTitle = null;
        target.etInputNewPwd = null;
        target.etInputNewPwdAgain = null;
        target.btnConfirmChange = null;
    }
}
