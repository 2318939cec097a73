/*
 * Binds three required views of FriendsMaterialPropagandaFragment's layout to its fields by id,
 * and reset clears the same fields again.
 */
package com.ixvato.jqk.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendsMaterialPropagandaFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which throws when source has no view with that id.
   * A layout missing any of these views therefore fails injection at that view.
   */
  public static void inject(ButterKnife.Finder finder, final FriendsMaterialPropagandaFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_rlv_dynamic, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
    target.noDataLayout = (RelativeLayout) view;
  }

  /**
   * Nulls exactly the three fields that inject sets.
   */
  public static void reset(FriendsMaterialPropagandaFragment target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
  }
}
