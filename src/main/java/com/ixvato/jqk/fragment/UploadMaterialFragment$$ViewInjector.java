/*
 * Binds the three views that UploadMaterialFragment uses, looking each one up by id in the source
 * and clearing them again later. The lookups go through findRequiredView, so an id missing from
 * the layout fails at once instead of leaving a field null. reset sets the same three fields back
 * to null.
 */
package com.ixvato.jqk.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UploadMaterialFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.fragment.UploadMaterialFragment target, Object source) {
    target.smartRefreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.fragment_rlv_dynamic, "field 'recyclerView'");
    target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
  }

  /**
   * Clears every field that inject filled, so the fragment drops its view references once they are
   * no longer wanted.
   */
  public static void reset(com.ixvato.jqk.fragment.UploadMaterialFragment target) {
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.noDataLayout = null;
  }
}
