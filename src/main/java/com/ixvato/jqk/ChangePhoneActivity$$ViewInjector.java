/*
 * Binds the phone-change screen's title, current-phone label and three code and number inputs to
 * ChangePhoneActivity's fields, then routes clicks on four views to its single onClick. The
 * clickable views are not stored in fields; they exist only to receive listeners, and onClick
 * tells them apart by id.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ChangePhoneActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final ChangePhoneActivity target, Object source) {
    // Used only for the listener assignments below; the five field lookups are cast directly.
    View view;
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.tvNowPhone = (TextView) finder.findRequiredView(source, R.id.tv_now_phone, "field 'tvNowPhone'");
    target.etPhoneCode = (EditText) finder.findRequiredView(source, R.id.activity_edit_bind_phone_code, "field 'activityEditBindPhoneCode'");
    target.etNewPhone = (EditText) finder.findRequiredView(source, R.id.activity_edit_bind_email, "field 'activityEditBindEmail'");
    target.etNewPhoneCode = (EditText) finder.findRequiredView(source, R.id.activity_edit_bind_new_phone_code, "field 'activityEditBindNewPhoneCode'");
    // The back area, the two send-code links and the change button all share one handler, so
    // adding a clickable view also needs a matching case in onClick.
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_send_phone_code, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_send_new_phone_code, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_change_phone, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the five stored fields are cleared; the four listener-only views have nothing to reset.
   */
  public static void reset(ChangePhoneActivity target) {
    target.tvTitle = null;
    target.tvNowPhone = null;
    target.etPhoneCode = null;
    target.etNewPhone = null;
    target.etNewPhoneCode = null;
  }
}
