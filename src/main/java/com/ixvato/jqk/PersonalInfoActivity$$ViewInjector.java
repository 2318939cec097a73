/*
 * Binds PersonalInfoActivity's view fields to the views in its content layout and sends clicks
 * from thirteen of those views to the activity's single onViewClicked method, which tells them
 * apart by view id. Every lookup is a required one, so inject can only succeed after the layout
 * holding all these ids has been set. reset afterwards drops the activity's references. Both
 * methods cover the same field set, so a field added to one needs adding to the other.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvato.jqk.view.MyClickButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds only static methods. ButterKnife.inject(this) in the activity's onCreate finds this class
 * by the activity's class name followed by $$ViewInjector.
 */
public class PersonalInfoActivity$$ViewInjector {
  /**
   * source is the object whose views are searched; here it is the activity itself.
   * findRequiredView fails with an error quoting its third argument when no view has the id, and
   * each cast fails if the view is of another class. That string is only error text: the field on
   * the left is the one that gets set, e.g. tvTitle although the text says mTvTitle.
   */
  public static void inject(ButterKnife.Finder finder, final PersonalInfoActivity target, Object source) {
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    // One local is reused for each clickable row, so the same view instance is both stored in the
    // field and given the click listener.
    View view;
    view = finder.findRequiredView(source, R.id.rlt_change_headview, "field 'mRltChangeHeadview' and method 'onViewClicked'");
    target.rltChangeHeadview = (RelativeLayout) view;
    // Each listener passes the clicked view on unchanged; onViewClicked switches on view.getId(),
    // so one shared handler serves every row below.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_nicky_name, "field 'mRltNickyName' and method 'onViewClicked'");
    target.rltNickyName = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_sex, "field 'mRltSex' and method 'onViewClicked'");
    target.rltSex = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_birthday, "field 'mRltBirthday' and method 'onViewClicked'");
    target.rltBirthday = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_phone, "field 'mRltPhone' and method 'onViewClicked'");
    target.rltPhone = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_email, "field 'mRltEmail' and method 'onViewClicked'");
    target.rltEmail = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_change_pwd, "field 'mRltChangePwd' and method 'onViewClicked'");
    target.rltChangePwd = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_allow_loss_transaction, "field 'mRltAllowLossTransaction' and method 'onViewClicked'");
    target.rltAllowLossTransaction = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_allow_auto_withdraw, "field 'mRltAllowAutoWithdraw' and method 'onViewClicked'");
    target.rltAllowAutoWithdraw = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // rltBasic is only looked up and stored; unlike its neighbours it gets no click listener, just
    // as rltSign further down.
    target.rltBasic = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_basic, "field 'mRltBasic'");
    view = finder.findRequiredView(source, R.id.rlt_personal_sign, "field 'mRltPersonalSign' and method 'onViewClicked'");
    target.rltPersonalSign = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_version, "field 'mRltVersion' and method 'onViewClicked'");
    target.rltVersion = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.rltSign = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_sign, "field 'mRltSign'");
    view = finder.findRequiredView(source, R.id.btn_quit, "field 'mBtnQuit' and method 'onViewClicked'");
    target.btnQuit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The remaining lookups are display-only: avatar, text fields, the two MyClickButton switches
    // and the dividers. The MyClickButton casts require those two ids to be MyClickButton views in
    // the layout.
    target.headView = (CircleImageView) finder.findRequiredView(source, R.id.civ_headview, "field 'mCivHeadview'");
    target.tvNickyname = (TextView) finder.findRequiredView(source, R.id.tv_nickyname, "field 'mTvNickyname'");
    target.tvSex = (TextView) finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
    target.tvBirthday = (TextView) finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday'");
    target.tvPhone = (TextView) finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.tvPersonalSign = (TextView) finder.findRequiredView(source, R.id.tv_personal_sign, "field 'mTvPersonalSign'");
    target.tvVersion = (TextView) finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'");
    target.slideSwitchOne = (MyClickButton) finder.findRequiredView(source, R.id.slideswitch_allow_loss_trading, "field 'slideSwitchOne'");
    target.slideSwitchTwo = (MyClickButton) finder.findRequiredView(source, R.id.slideswitch_automatic_withdrawal_is_allowed, "field 'slideSwitchTwo'");
    target.emailTv = (TextView) finder.findRequiredView(source, R.id.tv_email, "field 'emialTv'");
    target.tvMyBooking = (TextView) finder.findRequiredView(source, R.id.tv_my_booking, "field 'tvMyBooking'");
    target.divider1 = (View) finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.divider2 = (View) finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.divider3 = (View) finder.findRequiredView(source, R.id.view3, "field 'view3'");
    target.divider4 = (View) finder.findRequiredView(source, R.id.view4, "field 'view4'");
    target.divider5 = (View) finder.findRequiredView(source, R.id.view5, "field 'view5'");
    target.divider6 = (View) finder.findRequiredView(source, R.id.view6, "field 'view6'");
    target.divider7 = (View) finder.findRequiredView(source, R.id.view7, "field 'view7'");
    target.tvSinge = (TextView) finder.findRequiredView(source, R.id.tv_singe, "field 'tvSinge'");
    target.divider8 = (View) finder.findRequiredView(source, R.id.view8, "field 'view8'");
  }

  /**
   * Sets every field that inject assigned back to null, in the same order. The click listeners
   * stay attached to the views themselves; only the activity's references are dropped, so activity
   * code reading these fields afterwards gets null.
   */
  public static void reset(PersonalInfoActivity target) {
    target.tvTitle = null;
    target.rltChangeHeadview = null;
    target.rltNickyName = null;
    target.rltSex = null;
    target.rltBirthday = null;
    target.rltPhone = null;
    target.rltEmail = null;
    target.rltChangePwd = null;
    target.rltAllowLossTransaction = null;
    target.rltAllowAutoWithdraw = null;
    target.rltBasic = null;
    target.rltPersonalSign = null;
    target.rltVersion = null;
    target.rltSign = null;
    target.btnQuit = null;
    target.rltBack = null;
    target.headView = null;
    target.tvNickyname = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvPhone = null;
    target.tvPersonalSign = null;
    target.tvVersion = null;
    target.slideSwitchOne = null;
    target.slideSwitchTwo = null;
    target.emailTv = null;
    target.tvMyBooking = null;
    target.divider1 = null;
    target.divider2 = null;
    target.divider3 = null;
    target.divider4 = null;
    target.divider5 = null;
    target.divider6 = null;
    target.divider7 = null;
    target.tvSinge = null;
    target.divider8 = null;
  }
}
