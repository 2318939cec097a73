/*
 * Binds MyBookingGoodsActivity to its layout. The title, the SmartRefreshLayout, the order
 * RecyclerView and the empty-state layout are looked up by id and cast into the activity's fields.
 * The back button gets a listener that passes the clicked view to onViewClicked. reset nulls the
 * four fields but leaves the listener in place. Every lookup is required, so each id must exist in
 * the layout.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBookingGoodsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MyBookingGoodsActivity target, Object source) {
        target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'titleText'");
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.orderList = (RecyclerView) finder.findRequiredView(source, R.id.rlv_my_booking, "field 'orderList'");
        target.emptyLayout = (LinearLayout) finder.findRequiredView(source, R.id.layout_no_data, "field 'emptyLayout'");
        View back = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    public static void reset(MyBookingGoodsActivity target) {
        target.titleText = null;
        target.refreshLayout = null;
        target.orderList = null;
        target.emptyLayout = null;
    }
}
