/*
 * Binds the views of RetailReplacementOrderActivity and wires its two click targets. inject looks
 * up each required view by id through the Finder, casts it to the field's type and stores it on
 * the target. The back row and the replenish-all button also get listeners that pass the clicked
 * view to target.onViewClicked, which tells them apart by id. reset nulls the same six fields that
 * inject sets.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RetailReplacementOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.RetailReplacementOrderActivity target, Object source) {
    View view;
    // The description string names the field and method, for the error ButterKnife raises when the
    // view is absent from the layout.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.backLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          // The clicked view is passed on so the shared handler can switch on its id.
          target.onViewClicked(clickedView);
        }
      });
    target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.orderRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_distribution_replacement_order, "field 'mRlvDistributionReplacementOrder'");
    target.emptyLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_success, "field 'mLltSuccess'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.btn_replenishment_all, "field 'mBtnReplenishmentAll' and method 'onViewClicked'");
    target.replenishAllButton = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  public static void reset(com.ixvato.jqk.RetailReplacementOrderActivity target) {
    target.backLayout = null;
    target.titleText = null;
    target.orderRecyclerView = null;
    target.emptyLayout = null;
    target.refreshLayout = null;
    target.replenishAllButton = null;
  }
}
