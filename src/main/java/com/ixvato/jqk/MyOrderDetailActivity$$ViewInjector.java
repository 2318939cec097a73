/*
 * Connects MyOrderDetailActivity to its views: clicks on the back view go to onViewClicked, and
 * the eight view fields are filled from source by id. reset sets those fields back to null and
 * leaves the click listener in place.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds the activity's fields to views found in source and attaches the click handlers.
 */
public class MyOrderDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.MyOrderDetailActivity target, Object source) {
    View view;
    // The listener is attached before any field is bound, so a missing rlt_back makes
    // findRequiredView fail before any field is set.
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // Each quoted text names the field being filled and appears in the error findRequiredView
    // reports when the id is missing from source.
    target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'titleText'");
    target.orderStatusText = (TextView) finder.findRequiredView(source, R.id.tv_order_status, "field 'orderStatusText'");
    target.goodsList = (RecyclerView) finder.findRequiredView(source, R.id.rlv_order_goods, "field 'goodsList'");
    target.actualPriceText = (TextView) finder.findRequiredView(source, R.id.tv_actual_price, "field 'actualPriceText'");
    target.orderSnText = (TextView) finder.findRequiredView(source, R.id.tv_order_sn, "field 'orderSnText'");
    target.createdAtText = (TextView) finder.findRequiredView(source, R.id.tv_created_at, "field 'createdAtText'");
    target.payTimeText = (TextView) finder.findRequiredView(source, R.id.tv_pay_time, "field 'payTimeText'");
    // The activity sets remarkLayout's visibility and remarkText's text separately, so both are
    // bound.
    target.remarkLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_remark, "field 'remarkLayout'");
    target.remarkText = (TextView) finder.findRequiredView(source, R.id.tv_remark, "field 'remarkText'");
  }

  public static void reset(com.ixvato.jqk.MyOrderDetailActivity target) {
    target.titleText = null;
    target.orderStatusText = null;
    target.goodsList = null;
    target.actualPriceText = null;
    target.orderSnText = null;
    target.createdAtText = null;
    target.payTimeText = null;
    target.remarkLayout = null;
    target.remarkText = null;
  }
}
