/*
 * Binds DeliverGoodsActivity's view fields to the views with matching ids found through the finder
 * in source, and sends clicks on the back layout and on the deliver text to the activity's
 * onViewClicked. reset sets the same seven fields that inject fills back to null.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeliverGoodsActivity$$ViewInjector {
  /**
   * Each lookup is required, and its description string names the field, and the method where
   * there is one, for the error reported when no view has that id. Each cast must match the view
   * type in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final DeliverGoodsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.backLayout = (RelativeLayout) view;
    // Both click listeners pass the clicked view itself to onViewClicked, which tells the two
    // apart by id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_deliver_goods, "field 'mTvDeliverGoods' and method 'onViewClicked'");
    target.deliverGoodsText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.smartRefreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.goodsRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_deliver_goods, "field 'mRlvDeliverGoods'");
    target.emptyLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_no_data, "field 'mLltNoData'");
    target.carriageText = (TextView) finder.findRequiredView(source, R.id.tv_carriage, "field 'mTvCarriage'");
  }

  /**
   * Only the fields are cleared; the click listeners set on the views in inject are left in place.
   */
  public static void reset(DeliverGoodsActivity target) {
    target.backLayout = null;
    target.titleText = null;
    target.deliverGoodsText = null;
    target.smartRefreshLayout = null;
    target.goodsRecyclerView = null;
    target.emptyLayout = null;
    target.carriageText = null;
  }
}
