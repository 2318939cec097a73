/*
 * Binds the distribution center screen's views to DistributionCenterActivity fields and sends taps
 * on seven views to its single onClick method. It looks each view up in the given source through
 * ButterKnife's Finder. inject must run after the layout is set so that every id can be found.
 * reset clears the eight field references afterwards.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DistributionCenterActivity$$ViewInjector {
  /**
   * Each findRequiredView call throws when the id is missing from source, and the exception
   * message carries the quoted description. A layout that lacks any of these ids therefore stops
   * injection at that point. Views are cast straight to the field types, so changing a view's type
   * in the layout also needs the matching field type changed.
   */
  public static void inject(ButterKnife.Finder finder, final DistributionCenterActivity target, Object source) {
    View view;
    target.titleTv = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.editInviteCode = (EditText) finder.findRequiredView(source, R.id.edit_invite_code, "field 'editTextCode'");
    target.layoutSecondCode = (LinearLayout) finder.findRequiredView(source, R.id.layout_second_code, "field 'layoutScondCode'");
    target.layoutInviteCode = (RelativeLayout) finder.findRequiredView(source, R.id.layout_invite_code, "field 'layoutInitCode'");
    target.layoutInviteDaili = (LinearLayout) finder.findRequiredView(source, R.id.layout_invite_daili, "field 'layoutInviteDaili'");
    target.layoutInviteWait = (LinearLayout) finder.findRequiredView(source, R.id.layout_invite_wait, "field 'layoutInviteWait'");
    target.userNameTv = (TextView) finder.findRequiredView(source, R.id.tv_username, "field 'userNameTv'");
    target.layoutRefused = (LinearLayout) finder.findRequiredView(source, R.id.layout_invite_refused, "field 'layoutRefused'");
    // The local view is reused for each clickable id. Every listener passes the tapped View to
    // target.onClick, which tells the buttons apart by view id, so a button added here also needs
    // a case in that switch.
    view = finder.findRequiredView(source, R.id.tv_to_apply, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_invite_code_delete, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_invite_code, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_to_apply_daili, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_to_apply_wait, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_to_apply_refused, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the field references are nulled. The click listeners set in inject stay attached to their
   * views.
   */
  public static void reset(DistributionCenterActivity target) {
    target.titleTv = null;
    target.editInviteCode = null;
    target.layoutSecondCode = null;
    target.layoutInviteCode = null;
    target.layoutInviteDaili = null;
    target.layoutInviteWait = null;
    target.userNameTv = null;
    target.layoutRefused = null;
  }
}
