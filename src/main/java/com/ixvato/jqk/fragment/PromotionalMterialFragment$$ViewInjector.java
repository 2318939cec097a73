/*
 * Binds the fragment's views and tab clicks by resource id. inject looks up each view in source
 * through the finder, casts it and stores it on the target. It also makes both tab containers
 * forward clicks to target.onViewClicked. reset nulls the same seven fields, and the fragment's
 * response handler checks for those nulls.
 */
package com.ixvato.jqk.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PromotionalMterialFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.fragment.PromotionalMterialFragment target, Object source) {
    View view;
    // The last argument only labels the lookup; the view found is what gets stored, whatever name
    // the label uses.
    target.tvDefault = (TextView) finder.findRequiredView(source, R.id.tv_default, "field 'mTvDefault'");
    target.tvPageView = (TextView) finder.findRequiredView(source, R.id.tv_page_view, "field 'mTvPageView'");
    target.rlvReducedFatLearning = (RecyclerView) finder.findRequiredView(source, R.id.rlv_reduced_fat_learning, "field 'mRlvReducedFatLearning'");
    // The view fetched here is both stored and given the listener, so the ids onViewClicked
    // switches on are the ones wired here.
    view = finder.findRequiredView(source, R.id.rlt_default, "field 'mRltDefault' and method 'onViewClicked'");
    target.rltDefault = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_page_view, "field 'mRltPageView' and method 'onViewClicked'");
    target.rltPageView = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Clears every field inject set, so the fragment drops its references into the destroyed view
   * tree.
   */
  public static void reset(com.ixvato.jqk.fragment.PromotionalMterialFragment target) {
    target.tvDefault = null;
    target.tvPageView = null;
    target.rlvReducedFatLearning = null;
    target.rltDefault = null;
    target.rltPageView = null;
    target.noDataLayout = null;
    target.refreshLayout = null;
  }
}
