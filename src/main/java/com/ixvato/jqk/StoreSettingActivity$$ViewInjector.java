/*
 * Connects StoreSettingActivity to its layout. inject looks up each view in source as a required
 * view. It stores the title and the phone, description and city texts in the activity's fields. It
 * gives the back, phone, description and city rows a listener that passes the clicked view to
 * onViewClicked. reset clears only the four stored text fields. inject has to run after the layout
 * is set, because every lookup here is required.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds the activity's fields to views found in source and attaches the click handlers.
 */
public class StoreSettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.StoreSettingActivity target, Object source) {
    View view;
    // All four rows share one handler method, so onViewClicked tells them apart by the clicked
    // view's id.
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
    // The title view is only stored here; the activity sets its text in initView.
    target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.rlt_shop_phone, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.shopPhoneText = (TextView) finder.findRequiredView(source, R.id.tv_shop_phone, "field 'shopPhoneText'");
    view = finder.findRequiredView(source, R.id.rlt_shop_desc, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.shopDescText = (TextView) finder.findRequiredView(source, R.id.tv_shop_desc, "field 'shopDescText'");
    view = finder.findRequiredView(source, R.id.rlt_shop_city, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.shopCityText = (TextView) finder.findRequiredView(source, R.id.tv_shop_city, "field 'shopCityText'");
  }

  /**
   * Drops the activity's references to the four text views; the click listeners stay attached to
   * the rows.
   */
  public static void reset(com.ixvato.jqk.StoreSettingActivity target) {
    target.titleText = null;
    target.shopPhoneText = null;
    target.shopDescText = null;
    target.shopCityText = null;
  }
}
