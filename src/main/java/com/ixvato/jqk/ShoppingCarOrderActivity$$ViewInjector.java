/*
 * Connects ShoppingCarOrderActivity's view fields to the views in its layout and sends clicks from
 * the back row, the address row and the submit button to the activity's single onViewClicked
 * handler. inject must run once the activity's content view exists, because each lookup is
 * required. reset undoes only the field assignments, setting every field that inject filled back
 * to null, and leaves the click listeners attached to the views.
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

public class ShoppingCarOrderActivity$$ViewInjector {
  /**
   * Looks up each view by id in source and casts it to the field's widget type. The quoted third
   * argument is only the description findRequiredView uses in its failure message when a view is
   * missing.
   */
  public static void inject(ButterKnife.Finder finder, final ShoppingCarOrderActivity target, Object source) {
    View view;
    // The back row is both stored and given a listener, so the lookup is kept in the reusable view
    // variable and not cast inline.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.backLayout = (RelativeLayout) view;
    // Every listener in this method delegates to the same target.onViewClicked, which tells the
    // clicks apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.addLocationLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_add_location, "field 'mLltAddLocation'");
    target.nameText = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.phoneNumberText = (TextView) finder.findRequiredView(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'");
    target.infoLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_info, "field 'mLltInfo'");
    target.defaultLocationText = (TextView) finder.findRequiredView(source, R.id.tv_default_location, "field 'mTvDefaultLocation'");
    target.arrowImage = (ImageView) finder.findRequiredView(source, R.id.imageView2, "field 'mImageView2'");
    target.locationDetailText = (TextView) finder.findRequiredView(source, R.id.tv_location_detail, "field 'mTvLocationDetail'");
    target.infoDetailLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_info_detail, "field 'mRltInfoDetail'");
    // The address row opens the address picker through onViewClicked, so it gets a listener as
    // well as a field.
    view = finder.findRequiredView(source, R.id.rlt_infos, "field 'mRltInfos' and method 'onViewClicked'");
    target.infosLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.backgroundImage = (ImageView) finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.goodsRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_material_goods_deliver, "field 'mRlvMaterialGoodsDeliver'");
    target.leaveWordEdit = (EditText) finder.findRequiredView(source, R.id.et_leave_word, "field 'mEtLeaveWord'");
    target.lltContainer = (LinearLayout) finder.findRequiredView(source, R.id.llt, "field 'mLlt'");
    // The divider field is typed as a plain View, so no cast is applied here.
    target.divider = finder.findRequiredView(source, R.id.view2, "field 'mView2'");
    target.carriageText = (TextView) finder.findRequiredView(source, R.id.tv_carriage, "field 'mTvCarriage'");
    target.payInfactText = (TextView) finder.findRequiredView(source, R.id.tv_pay_infact, "field 'mTvPayInfact'");
    target.countText = (TextView) finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.freightText = (TextView) finder.findRequiredView(source, R.id.tv_freight, "field 'mTvFreight'");
    // The submit button is the third and last view that gets a click listener.
    view = finder.findRequiredView(source, R.id.tv_submit_order, "field 'mTvSubmitOrder' and method 'onViewClicked'");
    target.submitOrderText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears all twenty-one fields in the same order inject assigned them, so the activity holds no
   * view references afterwards.
   */
  public static void reset(ShoppingCarOrderActivity target) {
    target.backLayout = null;
    target.titleText = null;
    target.addLocationLayout = null;
    target.nameText = null;
    target.phoneNumberText = null;
    target.infoLayout = null;
    target.defaultLocationText = null;
    target.arrowImage = null;
    target.locationDetailText = null;
    target.infoDetailLayout = null;
    target.infosLayout = null;
    target.backgroundImage = null;
    target.goodsRecyclerView = null;
    target.leaveWordEdit = null;
    target.lltContainer = null;
    target.divider = null;
    target.carriageText = null;
    target.payInfactText = null;
    target.countText = null;
    target.freightText = null;
    target.submitOrderText = null;
  }
}
