/*
 * Connects TransactionRecordActivity to its layout. It stores the title, tab bar, refresh
 * container, record list and empty-state view in the activity's fields. Clicks on the back row go
 * to onViewClicked, which takes no view because back is the only click handled. reset nulls the
 * five view fields.
 */
package com.ixvato.jqk;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.ButterKnife;

public class TransactionRecordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.TransactionRecordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.rlv_transaction_record, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'layoutNoData'");
    target.layoutNoData = (LinearLayout) view;
    // The back row is looked up only to attach the listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  /**
   * The back row's listener stays attached; only the field references are cleared.
   */
  public static void reset(com.ixvato.jqk.TransactionRecordActivity target) {
    target.tvTitle = null;
    target.tabLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.layoutNoData = null;
  }
}
