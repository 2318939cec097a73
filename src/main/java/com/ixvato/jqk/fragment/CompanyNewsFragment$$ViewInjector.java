/*
 * Binds the views of a CompanyNewsFragment layout to its fields and sends taps on the two sort
 * tabs to the fragment. inject looks up each view by ID in source, casts it to the field's type
 * and assigns it. reset sets the same seven fields back to null, and the fragment calls it from
 * onDestroyView.
 */
package com.ixvato.jqk.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompanyNewsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.fragment.CompanyNewsFragment target, Object source) {
    // findRequiredView fails with an error that names the quoted field when the ID is absent from
    // source, so every ID used here must exist in the inflated layout.
    target.tvDefault = (TextView) finder.findRequiredView(source, R.id.tv_default, "field 'mTvDefault'");
    target.tvPageView = (TextView) finder.findRequiredView(source, R.id.tv_page_view, "field 'mTvPageView'");
    target.rlvReducedFatLearning = (RecyclerView) finder.findRequiredView(source, R.id.rlv_reduced_fat_learning, "field 'mRlvReducedFatLearning'");
    View view;
    view = finder.findRequiredView(source, R.id.rlt_default, "field 'mRltDefault' and method 'onViewClicked'");
    target.rltDefault = (RelativeLayout) view;
    // Both tab listeners pass the tapped view to onViewClicked, which tells the two tabs apart by
    // view ID, so one method serves both.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View view
        ) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_page_view, "field 'mRltPageView' and method 'onViewClicked'");
    target.rltPageView = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View view
        ) {
          target.onViewClicked(view);
        }
      });
    target.noDataLayout= (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
    target.refreshLayout= (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");

  }

  /**
   * Only the view fields are cleared here; the click listeners stay attached to the detached
   * views.
   */
  public static void reset(CompanyNewsFragment target) {
    target.tvDefault = null;
    target.tvPageView = null;
    target.rlvReducedFatLearning = null;
    target.rltDefault = null;
    target.rltPageView = null;
    target.noDataLayout = null;
    target.refreshLayout = null;
  }
}
