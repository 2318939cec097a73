/*
 * Binds the fragment's three view fields to their layout views by id and clears them again; inject
 * must run against the inflated layout before the fields are used, and reset sets them back to
 * null.
 */
package com.ixvato.jqk.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendsCircleAllFragment$$ViewInjector {
  /**
   * findRequiredView fails instead of returning null when an id is missing, so each field is set
   * after this call.
   */
  public static void inject(ButterKnife.Finder finder, final FriendsCircleAllFragment target, Object source) {
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.fragment_rlv_all, "field 'recyclerView'");
    target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
  }

  public static void reset(FriendsCircleAllFragment target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
  }
}
