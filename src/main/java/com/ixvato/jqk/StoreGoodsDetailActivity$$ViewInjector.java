/*
 * Connects StoreGoodsDetailActivity to its layout. The title, cover, name, price, web view, buy
 * bar and count field are stored in fields. The back area, the minus and plus labels and the
 * add-to-cart and buy-now buttons are wired to onViewClicked, which separates them by id. Every
 * lookup is required, so the layout must contain the buy bar's views even when the activity later
 * hides the bar.
 */
package com.ixvato.jqk;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds the activity's fields to views found in source and attaches the click handlers.
 */
public class StoreGoodsDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.StoreGoodsDetailActivity target, Object source) {
    View view;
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
    target.goodsCover = (ImageView) finder.findRequiredView(source, R.id.iv_goods_cover, "field 'goodsCover'");
    target.goodsNameText = (TextView) finder.findRequiredView(source, R.id.tv_goods_name, "field 'goodsNameText'");
    target.goodsPriceText = (TextView) finder.findRequiredView(source, R.id.tv_goods_price, "field 'goodsPriceText'");
    target.goodsWebView = (WebView) finder.findRequiredView(source, R.id.webView_goods, "field 'goodsWebView'");
    // Stored so the activity can hide the whole buy bar for agency goods.
    target.buyLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_buy, "field 'buyLayout'");
    // The minus, plus and two buy buttons are looked up only to attach listeners and are never
    // stored, so reset has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.tv_decrease, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.buyCountEdit = (EditText) finder.findRequiredView(source, R.id.et_buy_count, "field 'buyCountEdit'");
    view = finder.findRequiredView(source, R.id.tv_increase, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_add_car, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_buy_now, "method 'onViewClicked'");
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
   * Drops every stored view reference, the WebView included; the listeners attached in inject are
   * left on the views.
   */
  public static void reset(com.ixvato.jqk.StoreGoodsDetailActivity target) {
    target.titleText = null;
    target.goodsCover = null;
    target.goodsNameText = null;
    target.goodsPriceText = null;
    target.goodsWebView = null;
    target.buyLayout = null;
    target.buyCountEdit = null;
  }
}
