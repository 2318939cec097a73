/*
 * Looks up each view ShoppingCarActivity needs by id in source. It stores the ones the activity
 * keeps in its package-private fields. Clicks on the back area, the edit label, the select-all row
 * and the settle button all go to the single onViewClicked method, which tells them apart by view
 * id. inject has to run after the layout is set and before any of these fields is read; reset
 * undoes only the field assignments.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds the activity's fields to views found in source and attaches the click handlers.
 */
public class ShoppingCarActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.ShoppingCarActivity target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is not in source, so a layout
    // without any one of these views stops injection here rather than leaving a null field behind.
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
    target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'titleText'");
    // tv_edit and btn_settle are both stored and clickable, so the one looked-up View is cast into
    // the field and also given the listener.
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'editText' and method 'onViewClicked'");
    target.editText = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.carList = (RecyclerView) finder.findRequiredView(source, R.id.rlv_shopping_car, "field 'carList'");
    target.emptyLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.llt_select_all, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.selectAllIcon = (ImageView) finder.findRequiredView(source, R.id.iv_select_all, "field 'selectAllIcon'");
    target.totalPriceText = (TextView) finder.findRequiredView(source, R.id.tv_total_price, "field 'totalPriceText'");
    view = finder.findRequiredView(source, R.id.btn_settle, "field 'settleButton' and method 'onViewClicked'");
    target.settleButton = (Button) view;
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
   * Clears only the view fields so the activity no longer holds its views; the listeners set in
   * inject stay on the views, and the back area and select-all row have no field to clear.
   */
  public static void reset(com.ixvato.jqk.ShoppingCarActivity target) {
    target.titleText = null;
    target.editText = null;
    target.carList = null;
    target.emptyLayout = null;
    target.selectAllIcon = null;
    target.totalPriceText = null;
    target.settleButton = null;
  }
}
