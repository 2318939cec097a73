/*
 * Binds PromotionSuitFragment's suit list and empty layout by id. reset nulls both fields again.
 */
package com.ixvato.jqk.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;

public class PromotionSuitFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PromotionSuitFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is missing. The quoted text only labels the failure
    // message.
    view = finder.findRequiredView(source, R.id.rlv_promotion_suit, "field 'mRlvPromotionSuit'");
    target.suitRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.llt_all, "field 'lltAll'");
    target.emptyLayout = (RelativeLayout) view;
  }

  public static void reset(PromotionSuitFragment target) {
    target.suitRecyclerView = null;
    target.emptyLayout = null;
  }
}
