package com.ixvato.jqk;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MyWalletActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.MyWalletActivity target, Object source) {
    // One scratch variable is reused for every lookup. Each view is cast to TextView only when it
    // is assigned to a field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_earnings, "field 'tvTotalEarnings'");
    target.tvTotalEarnings = (TextView) view;
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
    // Each listener passes on the view it received, because onViewClicked chooses the destination
    // from that view's getId.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Recharge, withdraw, bank card, record and earning-detail taps all reach the same method. Any
    // id added here must also get a case in the activity's switch, or the tap does nothing.
    view = finder.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_withdraw_deposit, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bank_card, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_transaction_record, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_earning_detail, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * The listeners set in inject are not removed here; they stay attached to their views.
   */
  public static void reset(com.ixvato.jqk.MyWalletActivity target) {
    target.tvTitle = null;
    target.tvBalance = null;
    target.tvTotalEarnings = null;
  }
}
