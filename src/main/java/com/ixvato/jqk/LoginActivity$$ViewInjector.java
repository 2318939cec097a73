/*
 * Binds the login screen's nine views into LoginActivity's fields and attaches click listeners to
 * six of them. inject looks each view up by id in source through the ButterKnife Finder, casts it
 * to the field's widget type and stores it on target. Each listener forwards the clicked view to
 * target.onViewClicked, which then decides what to do from the view id. reset clears the fields
 * afterwards but leaves the listeners attached to the views.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field and method in that failure message; the cast below also fails if the layout uses a
    // different widget type for this id.
    view = finder.findRequiredView(source, R.id.llt_back, "field 'mLltBack' and method 'onViewClicked'");
    target.backLayout = (LinearLayout) view;
    // The anonymous listener captures the final target, so every click reaches the same activity
    // instance that was injected, with the clicked view passed on so onViewClicked can switch on
    // its id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // The logo and the two text inputs are only stored, with no listener, because onViewClicked
    // does not handle them.
    target.logoImage = (ImageView) finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.phoneOrEmailInput = (EditText) finder.findRequiredView(source, R.id.et_input_phone_or_email, "field 'mEtInputPhoneOrEmail'");
    target.passwordInput = (EditText) finder.findRequiredView(source, R.id.et_input_pwd_login, "field 'mEtInputPwdLogin'");
    view = finder.findRequiredView(source, R.id.tv_go_register, "field 'mTvGoRegister' and method 'onViewClicked'");
    target.registerText = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_go_around, "field 'mTvGoAround' and method 'onViewClicked'");
    target.goAroundText = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.loginButton = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'onViewClicked'");
    target.forgetPwdText = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_login_by_wechat, "field 'mTvLoginByWechat' and method 'onViewClicked'");
    target.wechatLoginText = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * Nulls every injected field so the activity no longer holds the views; the listeners set in
   * inject stay on the views and are not removed here.
   */
  public static void reset(LoginActivity target) {
    target.backLayout = null;
    target.logoImage = null;
    target.phoneOrEmailInput = null;
    target.passwordInput = null;
    target.registerText = null;
    target.goAroundText = null;
    target.loginButton = null;
    target.forgetPwdText = null;
    target.wechatLoginText = null;
  }
}
