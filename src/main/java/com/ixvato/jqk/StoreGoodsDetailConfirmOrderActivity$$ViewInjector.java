/*
 * Binds the confirm-order activity's views to its fields and wires up their clicks. inject looks
 * up each view in source by id through the finder, casts it to the field's declared type and
 * stores it on target. Three of the views also get a listener that forwards every click to
 * target.onViewClicked, which tells them apart by view id. reset nulls the same fields so the
 * activity no longer holds view references, but it leaves the listeners on the views.
 */
package com.ixvato.jqk;

import android.view.View;

import butterknife.ButterKnife;

public class StoreGoodsDetailConfirmOrderActivity$$ViewInjector {
  /**
   * findRequiredView throws, with the description string in its message, when an id is not found,
   * so every one of these views must exist in the layout before inject runs. Each cast must match
   * the widget type in that layout, or a ClassCastException is raised.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.StoreGoodsDetailConfirmOrderActivity target, Object source) {
    View view;
    // The local view is kept so one lookup serves both the field and the listener; it is reused
    // below for the other two clickable views.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.backLayout = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          // All three listeners call the same method with the clicked view, so adding a new
          // clickable id also needs a matching case in onViewClicked.
          target.onViewClicked(clicked);
        }
      });
    target.titleText = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.addLocationLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.llt_add_location, "field 'mLltAddLocation'");
    target.nameText = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.phoneText = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'");
    target.infoLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.llt_info, "field 'mLltInfo'");
    target.defaultLocationText = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_default_location, "field 'mTvDefaultLocation'");
    target.arrowImage = (android.widget.ImageView) finder.findRequiredView(source, R.id.imageView2, "field 'mImageView2'");
    target.locationDetailText = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_location_detail, "field 'mTvLocationDetail'");
    target.infoDetailLayout = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rlt_info_detail, "field 'mRltInfoDetail'");
    view = finder.findRequiredView(source, R.id.rlt_infos, "field 'mRltInfos' and method 'onViewClicked'");
    target.infosLayout = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.backgroundImage = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.deliverRecyclerView = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.rlv_material_goods_deliver, "field 'mRlvMaterialGoodsDeliver'");
    target.leaveWordEdit = (android.widget.EditText) finder.findRequiredView(source, R.id.et_leave_word, "field 'mEtLeaveWord'");
    target.containerLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.llt, "field 'mLlt'");
    target.divider = (android.view.View) finder.findRequiredView(source, R.id.view2, "field 'mView2'");
    target.carriageText = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_carriage, "field 'mTvCarriage'");
    target.payActualText = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_pay_infact, "field 'mTvPayInfact'");
    target.countText = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.freightText = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_freight, "field 'mTvFreight'");
    view = finder.findRequiredView(source, R.id.tv_submit_order, "field 'mTvSubmitOrder' and method 'onViewClicked'");
    target.submitButton = (android.widget.TextView) view;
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
   * Clears all 21 fields that inject sets; a field added to inject must also be cleared here, or
   * it keeps its view after reset.
   */
  public static void reset(com.ixvato.jqk.StoreGoodsDetailConfirmOrderActivity target) {
    target.backLayout = null;
    target.titleText = null;
    target.addLocationLayout = null;
    target.nameText = null;
    target.phoneText = null;
    target.infoLayout = null;
    target.defaultLocationText = null;
    target.arrowImage = null;
    target.locationDetailText = null;
    target.infoDetailLayout = null;
    target.infosLayout = null;
    target.backgroundImage = null;
    target.deliverRecyclerView = null;
    target.leaveWordEdit = null;
    target.containerLayout = null;
    target.divider = null;
    target.carriageText = null;
    target.payActualText = null;
    target.countText = null;
    target.freightText = null;
    target.submitButton = null;
  }
}
