/*
 * Binds DistributionOrderDetailActivity's nine view fields by ID in source and forwards
 * back-button taps, with the tapped view, to its onViewClicked(View). Every lookup is required, so
 * the layout has to contain each ID listed here. reset sets the same nine fields to null and
 * leaves the back listener in place.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DistributionOrderDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final DistributionOrderDetailActivity target, Object source) {
        target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'titleText'");
        target.orderStatusText = (TextView) finder.findRequiredView(source, R.id.tv_order_status, "field 'orderStatusText'");
        target.buyerText = (TextView) finder.findRequiredView(source, R.id.tv_buyer, "field 'buyerText'");
        target.goodsList = (RecyclerView) finder.findRequiredView(source, R.id.rlv_order_goods, "field 'goodsList'");
        target.totalCountText = (TextView) finder.findRequiredView(source, R.id.tv_total_count, "field 'totalCountText'");
        target.freightText = (TextView) finder.findRequiredView(source, R.id.tv_freight, "field 'freightText'");
        target.totalPricesText = (TextView) finder.findRequiredView(source, R.id.tv_total_prices, "field 'totalPricesText'");
        target.orderSnText = (TextView) finder.findRequiredView(source, R.id.tv_order_sn, "field 'orderSnText'");
        target.createdAtText = (TextView) finder.findRequiredView(source, R.id.tv_created_at, "field 'createdAtText'");
        // Only the listener is set on the back view; the view itself is not stored on target.
        View back = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // The tapped view is passed through even though the target's handler only finishes
                // the screen.
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Clears exactly the nine fields that inject assigned.
     */
    public static void reset(DistributionOrderDetailActivity target) {
        target.titleText = null;
        target.orderStatusText = null;
        target.buyerText = null;
        target.goodsList = null;
        target.totalCountText = null;
        target.freightText = null;
        target.totalPricesText = null;
        target.orderSnText = null;
        target.createdAtText = null;
    }
}
