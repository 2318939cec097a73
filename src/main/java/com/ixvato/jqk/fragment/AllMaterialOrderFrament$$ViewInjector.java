/*
 * Binds the three view fields of AllMaterialOrderFrament to the views with the matching ids in the
 * given source, through the ButterKnife finder, and sets them back to null in reset.
 */
package com.ixvato.jqk.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllMaterialOrderFrament$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.fragment.AllMaterialOrderFrament target, Object source) {
    // findRequiredView takes the id and a text naming the binding for error messages; the texts
    // here differ from the Java field names.
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_material_order, "field 'mRlvMaterialOrder'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.allLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_all, "field 'llt_all'");
  }

  /**
   * Once reset runs, the fields stay null until inject runs again.
   */
  public static void reset(com.ixvato.jqk.fragment.AllMaterialOrderFrament target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.allLayout = null;
  }
}
