/*
 * Looks up every view that SetPaymentPwdActivity uses by its id within source, casts it to the
 * field's type and stores it on the target activity. Views that also take clicks get an anonymous
 * listener that forwards the click to target.onClick, so one switch in the activity handles all of
 * them. reset clears the same eighteen fields. inject must run before the activity reads any of
 * these fields; the activity's onCreate does this by calling ButterKnife.inject(this).
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvato.jqk.view.PasswordView;

public class SetPaymentPwdActivity$$ViewInjector {

  /**
   * Each findRequiredView call fails at once if the id is missing from source, instead of leaving
   * a null field. The quoted string names the field, and the method for clickable views, and is
   * used only to describe that failure. Later lookups never run after a failure, so the target is
   * left half-filled.
   */
  public static void inject(ButterKnife.Finder finder, final SetPaymentPwdActivity target, Object source) {
    // One local is reused for every view that is both stored and wired, so the same object gets
    // the cast and the listener.
    View view;
    target.titleTv = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.phoneTv = (TextView) finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.phoneLine = finder.findRequiredView(source, R.id.view_phone_line, "field 'mTvPhoneLine'");
    target.emailTv = (TextView) finder.findRequiredView(source, R.id.tv_email, "field 'mTvEmail'");
    target.emailLine = finder.findRequiredView(source, R.id.view_email_line, "field 'mTvEmailLine'");
    target.nowPhoneTv = (TextView) finder.findRequiredView(source, R.id.tv_now_phone, "field 'mTvNowPhone'");
    // The code field is an EditText, but a click on it still reaches onClick; the activity uses
    // that click to close any open password keypad.
    view = finder.findRequiredView(source, R.id.activity_edit_bind_phone_code, "field 'ecitCode' and method 'onClick'");
    target.phoneCodeEdit = (EditText) view;
    // The listener keeps a reference to target through the final parameter, so clicks reach the
    // same activity instance this call filled.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_send_phone_code, "field 'sendCode' and method 'onClick'");
    target.sendCodeTv = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // Both password EditTexts are wired for clicks because the activity opens its own keypad from
    // onClick instead of the system keyboard.
    view = finder.findRequiredView(source, R.id.activity_edit_pay_pwd, "field 'oneNewPwd' and method 'onClick'");
    target.onePwdEdit = (EditText) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_edit_bind_new_pay_pwd, "field 'oneTwoPwd' and method 'onClick'");
    target.twoPwdEdit = (EditText) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // The two PasswordView keypads get no click listener here; the activity sets their finish and
    // hide callbacks in its own code.
    target.passwordView = (PasswordView) finder.findRequiredView(source, R.id.passwordview, "field 'mPasswordview'");
    target.passwordViews = (PasswordView) finder.findRequiredView(source, R.id.passwordviews, "field 'mPasswordviews'");
    view = finder.findRequiredView(source, R.id.layout_email, "field 'layoutEmail' and method 'onClick'");
    target.layoutEmail = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onClick'");
    target.backLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_phone, "field 'mLayoutPhone' and method 'onClick'");
    target.layoutPhone = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // Views from here to the last lookup are only looked up, except tv_change_pay_pwd, which
    // submits the form through onClick.
    target.layoutTitleTop = (LinearLayout) finder.findRequiredView(source, R.id.layout_title_top, "field 'mLayoutTitleTop'");
    target.sendPhoneCodeLine = (TextView) finder.findRequiredView(source, R.id.tv_send_phone_code_line, "field 'mTvSendPhoneCodeLine'");
    view = finder.findRequiredView(source, R.id.tv_change_pay_pwd, "field 'mTvChangePayPwd' and method 'onClick'");
    target.changePayPwd = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Sets every injected field back to null so the activity stops holding those views; the click
   * listeners already attached to the views are not removed.
   */
  public static void reset(SetPaymentPwdActivity target) {
    target.titleTv = null;
    target.phoneTv = null;
    target.phoneLine = null;
    target.emailTv = null;
    target.emailLine = null;
    target.nowPhoneTv = null;
    target.phoneCodeEdit = null;
    target.sendCodeTv = null;
    target.onePwdEdit = null;
    target.twoPwdEdit = null;
    target.passwordView = null;
    target.passwordViews = null;
    target.layoutEmail = null;
    target.backLayout = null;
    target.layoutPhone = null;
    target.layoutTitleTop = null;
    target.sendPhoneCodeLine = null;
    target.changePayPwd = null;
  }
}
