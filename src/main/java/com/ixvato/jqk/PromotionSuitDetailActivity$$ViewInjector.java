/*
 * Binds PromotionSuitDetailActivity's back button, title and detail list by resource id, using the
 * ButterKnife finder on source. It also makes a click on the back button call the activity's
 * onViewClicked(). reset nulls the three fields that inject assigned.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PromotionSuitDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PromotionSuitDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // The handler takes no argument because rlt_back is the only clickable view bound here.
          target.onViewClicked();
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.rlvPromotionSuitDetail = (RecyclerView) finder.findRequiredView(source, R.id.rlv_promotion_suit_detail, "field 'mRlvPromotionSuitDetail'");
  }

  public static void reset(PromotionSuitDetailActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.rlvPromotionSuitDetail = null;
  }
}
