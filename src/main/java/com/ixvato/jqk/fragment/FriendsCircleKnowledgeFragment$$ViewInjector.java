/*
 * Binds the fragment's refresh layout, list and empty-state layout to views looked up by id in the
 * given source, with `findRequiredView` named for each field, and `reset` clears the same fields.
 */
package com.ixvato.jqk.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendsCircleKnowledgeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.fragment.FriendsCircleKnowledgeFragment target, Object source) {
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.fragment_rlv_knowledge, "field 'recyclerView'");
    target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
  }

  /**
   * Nulls the same three fields `inject` set, so the fragment stops holding these views; `inject`
   * must run again before the fields are used.
   */
  public static void reset(com.ixvato.jqk.fragment.FriendsCircleKnowledgeFragment target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
  }
}
