/*
 * Binds StoreMsgFragment's three view fields to views found by id in the given source, and nulls
 * them again on reset. inject must run before the fragment uses refreshLayout,
 * storeMsgRecyclerView or lltAll.
 */
package com.ixvato.jqk.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreMsgFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StoreMsgFragment target, Object source) {
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.storeMsgRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_store_msg, "field 'recyclerView'");
    target.lltAll = (LinearLayout) finder.findRequiredView(source, R.id.llt_all, "field 'llt_all'");
  }

  /**
   * Nulling the fields drops the fragment's hold on the views.
   */
  public static void reset(StoreMsgFragment target) {
    target.refreshLayout = null;
    target.storeMsgRecyclerView = null;
    target.lltAll = null;
  }
}
