/*
 * Binds the three views of the inventory detail screen from a view source onto the activity's
 * fields, and routes clicks on the back row to the activity's handler; reset sets the same fields
 * back to null.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LowerOrderInventoryDetailActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final LowerOrderInventoryDetailActivity target, Object source) {
		View view;
		// findRequiredView throws when the id is missing, and the quoted text names the field and
		// method in that error; the same view is then cast and given the click listener.
		view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
		target.backLayout = (RelativeLayout) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View p0) {
				target.onViewClicked();
			}
		});

		view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
		target.titleView = (TextView) view;

		view = finder.findRequiredView(source, R.id.rlv_lower_order_inventory_detail, "field 'mRlvLowerOrderInventoryDetail'");
		target.inventoryList = (RecyclerView) view;

	}

	public static void reset(LowerOrderInventoryDetailActivity target) {
		target.backLayout = null;
		target.titleView = null;
		target.inventoryList = null;

	}

}
