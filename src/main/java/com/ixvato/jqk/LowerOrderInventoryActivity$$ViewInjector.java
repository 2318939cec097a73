/*
 * Binds the four views of LowerOrderInventoryActivity. Only the back layout gets a listener, which
 * forwards to target.onViewClicked, and reset nulls all four fields.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LowerOrderInventoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LowerOrderInventoryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.backLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked();
        }
      });
    // The title, grid and empty-state views are only stored; the activity sets the title and
    // switches the grid and the empty layout between visible and gone.
    target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.inventoryList = (RecyclerView) finder.findRequiredView(source, R.id.rlv_lower_order_inventory, "field 'mRlvLowerOrderInventory'");
    target.emptyLayout = (LinearLayout) finder.findRequiredView(source, R.id.layout_no_data, "field 'mLayoutNoData'");
  }

  public static void reset(LowerOrderInventoryActivity target) {
    target.backLayout = null;
    target.titleText = null;
    target.inventoryList = null;
    target.emptyLayout = null;
  }
}
