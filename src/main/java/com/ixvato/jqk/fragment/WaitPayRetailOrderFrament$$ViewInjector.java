/*
 * Copies three views from the inflated layout into the fragment's fields by resource id, and reset
 * sets those fields back to null. Each lookup uses findRequiredView, so the layout must define all
 * three ids or injection fails with the quoted description.
 */
package com.ixvato.jqk.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitPayRetailOrderFrament$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.fragment.WaitPayRetailOrderFrament target, Object source) {
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_retail_all, "field 'mRlvRetailAll'");
    target.emptyLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_all, "field 'mLltAll'");
  }

  public static void reset(com.ixvato.jqk.fragment.WaitPayRetailOrderFrament target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyLayout = null;
  }
}
