/*
 * Binds the three views that WaitDeliverGoodsMaterialOrderFrament uses, looking each one up by id
 * in the source. findRequiredView fails at once if an id is missing from the layout. reset clears
 * the same fields.
 */
package com.ixvato.jqk.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitDeliverGoodsMaterialOrderFrament$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.fragment.WaitDeliverGoodsMaterialOrderFrament target, Object source) {
    target.materialOrderList = (RecyclerView) finder.findRequiredView(source, R.id.rlv_material_order, "field 'mRlvMaterialOrder'");
    target.smartRefreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.noDataLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_all, "field 'llt_all'");
  }

  /**
   * Sets every field that inject filled back to null.
   */
  public static void reset(com.ixvato.jqk.fragment.WaitDeliverGoodsMaterialOrderFrament target) {
    target.materialOrderList = null;
    target.smartRefreshLayout = null;
    target.noDataLayout = null;
  }
}
