/*
 * Fills the material-order fragment's three view fields from views looked up by id in the given
 * source, where findRequiredView fails with the quoted field name if an id is absent; reset undoes
 * this.
 */
package com.ixvato.jqk.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitTakeGoodsMaterialOrderFrament$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.fragment.WaitTakeGoodsMaterialOrderFrament target, Object source) {
    target.rlvMaterialOrder = (RecyclerView) finder.findRequiredView(source, R.id.rlv_material_order, "field 'mRlvMaterialOrder'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.lltAll = (LinearLayout) finder.findRequiredView(source, R.id.llt_all, "field 'llt_all'");
  }

  /**
   * Nulls exactly the fields inject set, so the fragment keeps no view references.
   */
  public static void reset(com.ixvato.jqk.fragment.WaitTakeGoodsMaterialOrderFrament target) {
    target.rlvMaterialOrder = null;
    target.refreshLayout = null;
    target.lltAll = null;
  }
}
