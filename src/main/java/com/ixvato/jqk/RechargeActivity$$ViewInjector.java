/*
 * Binds RechargeActivity to its layout. inject finds each required view in source by id and stores
 * the title, the amount field, the PayPal conversion text and each payment row with its check icon
 * in the activity's fields. The five payment rows, the back view and the recharge button each get
 * their own click listener, which passes the clicked view to onViewClicked; that method tells them
 * apart by id. reset nulls the fields again and leaves the listeners in place.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RechargeActivity$$ViewInjector {
  /**
   * Every lookup is required: a missing id fails with the message given in the last argument, and
   * a view of another type fails its cast. inject must run after the layout is set.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.RechargeActivity target, Object source) {
    // One local variable is reused for each lookup, so each listener is attached before view is
    // reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_recharge_money, "field 'etRechargeMoney'");
    target.etRechargeMoney = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_paypal_money, "field 'tvPaypalMoney'");
    target.tvPaypalMoney = (TextView) view;
    // The payment rows are both stored and clickable, so their description names both the field
    // and the method.
    view = finder.findRequiredView(source, R.id.rlt_pay_wechat, "field 'rltPayWechat' and method 'onViewClicked'");
    target.rltPayWechat = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pay_wechat, "field 'ivPayWechat'");
    target.ivPayWechat = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rlt_pay_alipay, "field 'rltPayAlipay' and method 'onViewClicked'");
    target.rltPayAlipay = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pay_alipay, "field 'ivPayAlipay'");
    target.ivPayAlipay = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rlt_pay_debit, "field 'rltPayDebit' and method 'onViewClicked'");
    target.rltPayDebit = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pay_debit, "field 'ivPayDebit'");
    target.ivPayDebit = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rlt_pay_credit, "field 'rltPayCredit' and method 'onViewClicked'");
    target.rltPayCredit = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pay_credit, "field 'ivPayCredit'");
    target.ivPayCredit = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rlt_pay_paypal, "field 'rltPayPaypal' and method 'onViewClicked'");
    target.rltPayPaypal = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pay_paypal, "field 'ivPayPaypal'");
    target.ivPayPaypal = (ImageView) view;
    // The back view and the recharge button are only clicked, never stored, so reset has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_recharge, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * reset touches only the thirteen stored fields; the listeners set in inject stay on their
   * views.
   */
  public static void reset(com.ixvato.jqk.RechargeActivity target) {
    target.tvTitle = null;
    target.etRechargeMoney = null;
    target.tvPaypalMoney = null;
    target.rltPayWechat = null;
    target.ivPayWechat = null;
    target.rltPayAlipay = null;
    target.ivPayAlipay = null;
    target.rltPayDebit = null;
    target.ivPayDebit = null;
    target.rltPayCredit = null;
    target.ivPayCredit = null;
    target.rltPayPaypal = null;
    target.ivPayPaypal = null;
  }
}
