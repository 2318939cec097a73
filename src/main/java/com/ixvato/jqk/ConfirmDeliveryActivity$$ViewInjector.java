/*
 * Binds the confirm-delivery screen's views from its inflated layout into the activity's fields
 * and clears them again. inject looks up each view by resource id through the ButterKnife Finder,
 * casts it to the field's widget type and stores it on the target. Three of the views (back,
 * deliver goods and address row) also get a click listener that forwards to the activity's single
 * onViewClicked, which branches on the view id. reset nulls every field that inject assigned.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvato.jqk.view.PasswordView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConfirmDeliveryActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted description when the id
   * is absent. A layout missing any of these ids therefore stops injection at that view, and later
   * fields stay unassigned.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.ConfirmDeliveryActivity target, Object source) {
    View view;
    // The local view is reused so that the same found instance is both cast into the field and
    // given the click listener. All three listeners call target.onViewClicked, so a new clickable
    // view only needs a case there.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.tvPhone = (TextView) finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.tvStatus = (TextView) finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.lltInfo = (LinearLayout) finder.findRequiredView(source, R.id.llt_info, "field 'mLltInfo'");
    target.tvLocation = (TextView) finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.rlvConfirmDelivery = (RecyclerView) finder.findRequiredView(source, R.id.rlv_confirm_delivery, "field 'mRlvConfirmDelivery'");
    target.tvExpress = (TextView) finder.findRequiredView(source, R.id.tv_express, "field 'mTvExpress'");
    target.tvCarriage = (TextView) finder.findRequiredView(source, R.id.tv_carriage, "field 'mTvCarriage'");
    target.tvRemaining = (TextView) finder.findRequiredView(source, R.id.tv_remaining, "field 'mTvRemaining'");
    target.tvGoRecharge = (TextView) finder.findRequiredView(source, R.id.tv_go_recharge, "field 'mTvGoRecharge'");
    // The deliver-goods button routes to onViewClicked, which checks the address and goods and
    // then builds the payment dialog.
    view = finder.findRequiredView(source, R.id.tv_deliver_goods, "field 'mTvDeliverGoods' and method 'onViewClicked'");
    target.tvDeliverGoods = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.lltAddLocation = (LinearLayout) finder.findRequiredView(source, R.id.llt_add_location, "field 'mLltAddLocation'");
    view = finder.findRequiredView(source, R.id.rlt_location, "field 'mRltLocation' and method 'onViewClicked'");
    target.rltLocation = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.rltInfoDetail = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_info_detail, "field 'mRltInfoDetail'");
    target.passwordView = (PasswordView) finder.findRequiredView(source, R.id.passwordview, "field 'mPasswordview'");
    target.lltMark = (LinearLayout) finder.findRequiredView(source, R.id.llt_mark, "field 'mLltMark'");
    target.tv1 = (TextView) finder.findRequiredView(source, R.id.tv1, "field 'mTv1'");
    target.tvGoodsName = (TextView) finder.findRequiredView(source, R.id.tv_goods_name, "field 'mTvGoodsName'");
    target.rltBeyondInfos = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_beyond_infos, "field 'mRltBeyondInfos'");
    target.tv2 = (TextView) finder.findRequiredView(source, R.id.tv2, "field 'mTv2'");
    target.etReason = (EditText) finder.findRequiredView(source, R.id.et_reason, "field 'mEtReason'");
    target.tvNum = (TextView) finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.rltReason = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_reason, "field 'mRltReason'");
    target.tv3 = (TextView) finder.findRequiredView(source, R.id.tv3, "field 'mTv3'");
    target.rltUploadPhotos = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_upload_photos, "field 'mRltUploadPhotos'");
    // The uploaded-image strip and the add-photo icon are only bound here. Their listeners are
    // attached later in the activity's initListeners, so these fields must be set before that
    // runs.
    target.rlvImgList = (RecyclerView) finder.findRequiredView(source, R.id.rlv_img_list, "field 'rlvImgList'");
    target.ivAddPhoto = (ImageView) finder.findRequiredView(source, R.id.iv_add_photo, "field 'imgLoad'");
    target.editBeizhu = (EditText) finder.findRequiredView(source, R.id.edit_beizhu, "field 'editTextBeizhu'");
    target.tvOverseasTip = (TextView) finder.findRequiredView(source, R.id.tv_overseas_tip, "field 'mTvOverseasTip'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  /**
   * Clears every field that inject set, in the same set, so the activity drops its view
   * references. The listeners attached in inject stay on the views themselves.
   */
  public static void reset(com.ixvato.jqk.ConfirmDeliveryActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvStatus = null;
    target.lltInfo = null;
    target.tvLocation = null;
    target.rlvConfirmDelivery = null;
    target.tvExpress = null;
    target.tvCarriage = null;
    target.tvRemaining = null;
    target.tvGoRecharge = null;
    target.tvDeliverGoods = null;
    target.lltAddLocation = null;
    target.rltLocation = null;
    target.rltInfoDetail = null;
    target.passwordView = null;
    target.lltMark = null;
    target.tv1 = null;
    target.tvGoodsName = null;
    target.rltBeyondInfos = null;
    target.tv2 = null;
    target.etReason = null;
    target.tvNum = null;
    target.rltReason = null;
    target.tv3 = null;
    target.rltUploadPhotos = null;
    target.rlvImgList = null;
    target.ivAddPhoto = null;
    target.editBeizhu = null;
    target.tvOverseasTip = null;
    target.refreshLayout = null;
  }
}
