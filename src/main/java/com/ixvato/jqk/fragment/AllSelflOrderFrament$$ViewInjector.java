/*
 * Binds three views of AllSelflOrderFrament by resource id and clears them again. inject looks up
 * the refresh layout, the order list and the no-data layout in source with findRequiredView and
 * casts each to its field's type; reset nulls the same three fields, so the fragment must not
 * touch them after reset until inject runs again.
 */
package com.ixvato.jqk.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllSelflOrderFrament$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.fragment.AllSelflOrderFrament target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.rlv_all_self_order, "field 'mRlvAllSelfOrder'");
    target.rlvAllSelfOrder = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'relativeLayout'");
    target.layoutNoData = (RelativeLayout) view;
  }

  public static void reset(com.ixvato.jqk.fragment.AllSelflOrderFrament target) {
    target.refreshLayout = null;
    target.rlvAllSelfOrder = null;
    target.layoutNoData = null;
  }
}
