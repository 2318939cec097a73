/*
 * Binds the registration fragment's views to its fields and wires up its clicks. inject finds each
 * required view in source by id, casts it to the field's type and stores it on target. For six of
 * those views it also sets a click listener that passes the clicked view to target.onViewClicked,
 * which picks the action by id. reset sets the same thirteen fields back to null, so it belongs
 * after the view hierarchy is gone and after inject has bound them.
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

public class RegisterByEmailFragment$$ViewInjector {
    /**
     * source is the object the finder searches for ids. Each field on target must have the exact
     * type cast to here, or binding fails with a cast error.
     */
    public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.fragment.RegisterByEmailFragment target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent, so
        // every id listed here must exist in the fragment's layout.
        view = finder.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber'");
        target.phoneNumber = (EditText) view;
        view = finder.findRequiredView(source, R.id.llt_get_verification_code_email, "field 'mLltGetVerificationCode' and method 'onViewClicked'");
        target.sendCodeView = (TextView) view;
        // Each listener is an anonymous class that captures the final target, so every click calls
        // the same fragment instance. The View passed as p0 is what lets onViewClicked tell the
        // six views apart.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_verification_code, "field 'mEtVerificationCode'");
        target.verificationCode = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_login_pwd, "field 'mEtLoginPwd'");
        target.loginPwd = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_login_pwd_confirm, "field 'mEtLoginPwdConfirm'");
        target.loginPwdConfirm = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_invite_code, "field 'mEtInviteCode'");
        target.inviteCode = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_go_register, "field 'mTvGoRegister' and method 'onViewClicked'");
        target.goRegister = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_go_around, "field 'mTvGoAround' and method 'onViewClicked'");
        target.goAround = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
        target.registerButton = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lyt_account_tx, "field 'lytAccountTx'");
        target.accountTxLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onViewClicked'");
        target.checkIcon = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_terms_of_services, "field 'tvTermsOfServices' and method 'onViewClicked'");
        target.termsText = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llt_services, "field 'lltServices'");
        target.servicesLayout = (LinearLayout) view;
    }

    /**
     * Clears every reference that inject set, so the fragment holds no views after they are
     * destroyed.
     */
    public static void reset(com.ixvato.jqk.fragment.RegisterByEmailFragment target) {
        target.phoneNumber = null;
        target.sendCodeView = null;
        target.verificationCode = null;
        target.loginPwd = null;
        target.loginPwdConfirm = null;
        target.inviteCode = null;
        target.goRegister = null;
        target.goAround = null;
        target.registerButton = null;
        target.accountTxLayout = null;
        target.checkIcon = null;
        target.termsText = null;
        target.servicesLayout = null;
    }
}
