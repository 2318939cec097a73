/*
 * Binds the title, the tracking list and the empty-state container for CheckLogisticsActivity;
 * only the back view gets a click handler, which forwards to onViewClicked. reset clears the three
 * fields.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds the activity's fields to views found in source and attaches the click handlers.
 */
public class CheckLogisticsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.CheckLogisticsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'titleText'");
    // This is the list that showLogistics fills, or hides when there are no entries.
    target.logisticsList = (RecyclerView) finder.findRequiredView(source, R.id.rlv_logistics, "field 'logisticsList'");
    // The llt_all element is cast to RelativeLayout, so the layout must declare that element with
    // that type, or the cast throws.
    target.emptyLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'emptyLayout'");
  }

  /**
   * The back listener is left in place; only the fields are cleared.
   */
  public static void reset(com.ixvato.jqk.CheckLogisticsActivity target) {
    target.titleText = null;
    target.logisticsList = null;
    target.emptyLayout = null;
  }
}
