/*
 * Binds DistributionReplacementOrderActivity's title, list, empty layout, refresh layout and
 * order-all button by ID. It gives the button and the back view one shared listener that forwards
 * the tapped view to onViewClicked(View). Because the listener is shared, the target tells the two
 * apart by view ID. reset nulls the five fields but leaves both listeners attached.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DistributionReplacementOrderActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final DistributionReplacementOrderActivity target, Object source) {
        // Created before the lookups so the button and the back view share this one instance.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                target.onViewClicked(clicked);
            }
        };
        target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'titleText'");
        target.orderRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_distribution_replacement_order, "field 'orderRecyclerView'");
        target.emptyLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_success, "field 'emptyLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        // The description names both the field and the method because this view is stored and also
        // wired to the click handler.
        target.replenishAllButton = (Button) finder.findRequiredView(source, R.id.btn_replenishment_all, "field 'replenishAllButton' and method 'onViewClicked'");
        target.replenishAllButton.setOnClickListener(click);
        View back = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
        back.setOnClickListener(click);
    }

    /**
     * Clears the five stored fields; the back view was never stored, so it has nothing to clear.
     */
    public static void reset(DistributionReplacementOrderActivity target) {
        target.titleText = null;
        target.orderRecyclerView = null;
        target.emptyLayout = null;
        target.refreshLayout = null;
        target.replenishAllButton = null;
    }
}
