/*
 * Binds the registration screen's views to the fragment's fields and routes their taps to one
 * handler. inject looks up each view by its id in source, casts it to the field's type and stores
 * it on target. Six of the views also get a click listener that passes the tapped view to
 * target.onViewClicked, which branches on the view's id. reset undoes the binding by nulling every
 * field, so inject must run once the layout exists and reset once the views are gone.
 */
package com.ixvato.jqk.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;

public class RegisterByPhoneFragment$$ViewInjector {
    /**
     * findRequiredView throws, putting the quoted description in its message, when source has no
     * view with the id, so the layout must contain all thirteen ids. target is final because the
     * anonymous listeners capture it.
     */
    public static void inject(ButterKnife.Finder finder, final RegisterByPhoneFragment target, Object source) {
        target.etPhoneNumber = (EditText) finder.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber'");
        // The local view is reused for each clickable lookup, so the same reference can be both
        // cast into a field and given a listener.
        View view = finder.findRequiredView(source, R.id.llt_get_verification_codes, "field 'mLltGetVerificationCode' and method 'onViewClicked'");
        target.lltGetVerificationCode = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.etVerificationCode = (EditText) finder.findRequiredView(source, R.id.et_verification_code, "field 'mEtVerificationCode'");
        target.etLoginPwd = (EditText) finder.findRequiredView(source, R.id.et_login_pwd, "field 'mEtLoginPwd'");
        target.etLoginPwdConfirm = (EditText) finder.findRequiredView(source, R.id.et_login_pwd_confirm, "field 'mEtLoginPwdConfirm'");
        target.etInviteCode = (EditText) finder.findRequiredView(source, R.id.et_invite_code, "field 'mEtInviteCode'");
        view = finder.findRequiredView(source, R.id.tv_go_register, "field 'mTvGoRegister' and method 'onViewClicked'");
        target.tvGoRegister = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_go_around, "field 'mTvGoAround' and method 'onViewClicked'");
        target.tvGoAround = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
        target.btnRegister = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        // lytAccountTx and lltServices are bound but get no listener, so taps on them are never
        // routed to onViewClicked.
        target.lytAccountTx = (LinearLayout) finder.findRequiredView(source, R.id.lyt_account_tx, "field 'lytAccountTx'");
        view = finder.findRequiredView(source, R.id.tv_terms_of_services, "field 'tvTermsOfServices' and method 'onViewClicked'");
        target.tvTermsOfServices = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onViewClicked'");
        target.ivCheck = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.lltServices = (LinearLayout) finder.findRequiredView(source, R.id.llt_services, "field 'lltServices'");
    }

    /**
     * Sets every bound field back to null so the fragment keeps no references to torn-down views.
     * It is reached through ButterKnife.reset in onDestroyView.
     */
    public static void reset(RegisterByPhoneFragment target) {
        target.etPhoneNumber = null;
        target.lltGetVerificationCode = null;
        target.etVerificationCode = null;
        target.etLoginPwd = null;
        target.etLoginPwdConfirm = null;
        target.etInviteCode = null;
        target.tvGoRegister = null;
        target.tvGoAround = null;
        target.btnRegister = null;
        target.lytAccountTx = null;
        target.tvTermsOfServices = null;
        target.ivCheck = null;
        target.lltServices = null;
    }
}
