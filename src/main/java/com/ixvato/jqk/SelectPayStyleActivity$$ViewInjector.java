/*
 * Binds the payment-selection screen's views to SelectPayStyleActivity's fields and wires up its
 * clicks. inject looks up each of twelve views by resource id through the Finder, casts it to the
 * field's declared type and stores it on target. The back row, both payment-method rows and the
 * pay button also get a listener that forwards the clicked view to target.onViewClicked. reset
 * clears the same twelve fields to null once the views are no longer needed.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SelectPayStyleActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelectPayStyleActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is missing
    // from source, so each field is set once inject returns. The m-prefixed names in these strings
    // appear only in that message.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (RelativeLayout) view;
    // All four listeners call the same onViewClicked, which tells the views apart by getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.ivWechat = (ImageView) finder.findRequiredView(source, R.id.iv_wechat, "field 'mIvWechat'");
    target.ivPayWechat = (ImageView) finder.findRequiredView(source, R.id.iv_pay_wechat, "field 'mIvPayWechat'");
    view = finder.findRequiredView(source, R.id.rlt_pay_wechat, "field 'mRltPayWechat' and method 'onViewClicked'");
    target.rltPayWechat = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    target.ivAlipay = (ImageView) finder.findRequiredView(source, R.id.iv_alipay, "field 'mIvAlipay'");
    target.ivPayAlipay = (ImageView) finder.findRequiredView(source, R.id.iv_pay_alipay, "field 'mIvPayAlipay'");
    view = finder.findRequiredView(source, R.id.rlt_pay_alipay, "field 'mRltPayAlipay' and method 'onViewClicked'");
    target.rltPayAlipay = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onViewClicked'");
    target.btnPay = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    target.tvPayMoney = (TextView) finder.findRequiredView(source, R.id.tv_pay_money, "field 'mTvPayMoney'");
    target.tvMyBooking = (TextView) finder.findRequiredView(source, R.id.tv_my_booking, "field 'mTvMyBooking'");
    target.rltPayMoney = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_pay_money, "field 'mRltPayMoney'");
  }

  /**
   * Nulls exactly the fields that inject set. It does not remove the click listeners or change any
   * other state on target.
   */
  public static void reset(SelectPayStyleActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.ivWechat = null;
    target.ivPayWechat = null;
    target.rltPayWechat = null;
    target.ivAlipay = null;
    target.ivPayAlipay = null;
    target.rltPayAlipay = null;
    target.btnPay = null;
    target.tvPayMoney = null;
    target.tvMyBooking = null;
    target.rltPayMoney = null;
  }
}
