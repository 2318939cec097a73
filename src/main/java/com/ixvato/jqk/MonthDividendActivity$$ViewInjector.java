/*
 * Binds the dividend screen's views to fields of MonthDividendActivity and attaches its
 * back-button listener. inject must run after the layout is inflated and before those fields are
 * used. reset clears the same four fields so the activity stops holding the views.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MonthDividendActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.MonthDividendActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.rlv_month_dividend, "field 'mRlvMonthDividend'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'linearLayout'");
    target.noDataLayout = (LinearLayout) view;
    // The back button is looked up only to attach a listener and no field keeps it, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View clicked
      ) {
        target.onViewClicked();
      }
    });
  }

  public static void reset(com.ixvato.jqk.MonthDividendActivity target) {
    target.titleView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
  }
}
