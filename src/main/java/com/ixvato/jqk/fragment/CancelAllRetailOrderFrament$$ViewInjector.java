/*
 * Copies the three views of the retail order list fragment out of an inflated source into the
 * fragment's package-private fields, and nulls those fields again in reset. Each lookup goes
 * through ButterKnife's findRequiredView, which fails with the given description instead of
 * returning null when an id is absent.
 */
package com.ixvato.jqk.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CancelAllRetailOrderFrament$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.fragment.CancelAllRetailOrderFrament target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.rlv_retail_all, "field 'mRlvRetailAll'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.llt_all, "field 'mLltAll'");
    target.noDataLayout = (LinearLayout) view;
  }

  /**
   * Clears every field that inject set, so the fragment holds no views after its own view is gone;
   * inject must run again before those fields are used.
   */
  public static void reset(com.ixvato.jqk.fragment.CancelAllRetailOrderFrament target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
  }
}
