/*
 * Copies the refresh container, the list and the no-data panel into the self-check order
 * fragment's fields by id, and reset nulls all three. Each lookup is required, so an id missing
 * from the layout makes injection fail with the quoted description.
 */
package com.ixvato.jqk.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitSelfCheckOrderFrament$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.fragment.WaitSelfCheckOrderFrament target, Object source) {
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_all_self_order, "field 'mRlvAllSelfOrder'");
    target.emptyLayout = (RelativeLayout) finder.findRequiredView(source, R.id.layout_no_data, "field 'relativeLayout'");
  }

  public static void reset(com.ixvato.jqk.fragment.WaitSelfCheckOrderFrament target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyLayout = null;
  }
}
