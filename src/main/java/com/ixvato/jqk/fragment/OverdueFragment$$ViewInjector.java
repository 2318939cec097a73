/*
 * Binds OverdueFragment's refresh layout, list and success layout by id. inject casts each view
 * found in the source view, and reset sets the same three fields back to null.
 */
package com.ixvato.jqk.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OverdueFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OverdueFragment target, Object source) {
    View view;
    // findRequiredView fails if the id is absent. The quoted text only labels that failure
    // message.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.rlv_retail_success, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.llt_success, "field 'mLltSuccess'");
    target.successLayout = (LinearLayout) view;
  }

  public static void reset(OverdueFragment target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.successLayout = null;
  }
}
