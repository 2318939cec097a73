/*
 * Binds three views of AllRetailOrderFrament2 by resource id and clears them again. inject looks
 * each one up in source with findRequiredView and casts it to the type of its field; reset sets
 * those same three fields back to null, so the fragment must not use them again until inject runs.
 */
package com.ixvato.jqk.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllRetailOrderFrament2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.fragment.AllRetailOrderFrament2 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.rlv_retail_all, "field 'mRlvRetailAll'");
    target.rlvRetailAll = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.llt_all, "field 'mLltAll'");
    target.lltAll = (LinearLayout) view;
  }

  public static void reset(com.ixvato.jqk.fragment.AllRetailOrderFrament2 target) {
    target.refreshLayout = null;
    target.rlvRetailAll = null;
    target.lltAll = null;
  }
}
