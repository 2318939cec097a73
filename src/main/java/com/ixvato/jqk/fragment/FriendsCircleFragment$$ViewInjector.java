/*
 * Binds the three views that FriendsCircleFragment marks with InjectView to its fields, looking
 * each id up in source through the finder, and reset nulls those fields again.
 */
package com.ixvato.jqk.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendsCircleFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.fragment.FriendsCircleFragment target, Object source) {
    View view;
    // Each lookup is the required form, so a layout lacking one of these ids fails here instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_rlv_all, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
    target.noDataLayout = (RelativeLayout) view;
  }

  public static void reset(com.ixvato.jqk.fragment.FriendsCircleFragment target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
  }
}
