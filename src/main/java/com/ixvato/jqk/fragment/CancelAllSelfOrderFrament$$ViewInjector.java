/*
 * Copies the three views of the self-order list fragment out of an inflated source into the
 * fragment's package-private fields, and nulls them again in reset. findRequiredView fails with
 * the given description when an id is missing, so each field is non-null after inject.
 */
package com.ixvato.jqk.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CancelAllSelfOrderFrament$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.fragment.CancelAllSelfOrderFrament target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.rlv_all_self_order, "field 'mRlvAllSelfOrder'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'relativeLayout'");
    target.noDataLayout = (RelativeLayout) view;
  }

  /**
   * Drops every reference inject set; the fragment must be injected again before it touches these
   * views.
   */
  public static void reset(com.ixvato.jqk.fragment.CancelAllSelfOrderFrament target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
  }
}
