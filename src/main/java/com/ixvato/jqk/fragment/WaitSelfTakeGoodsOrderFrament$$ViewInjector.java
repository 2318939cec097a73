/*
 * Binds and unbinds the three views of WaitSelfTakeGoodsOrderFrament. inject casts each view,
 * found by layout id in the source, into its field. reset sets all three fields back to null.
 */
package com.ixvato.jqk.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitSelfTakeGoodsOrderFrament$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, WaitSelfTakeGoodsOrderFrament target, Object source) {
        // findRequiredView fails with an error naming the quoted text when the id is absent, so
        // the layout must contain all three ids.
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.orderRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_all_self_order, "field 'mRlvAllSelfOrder'");
        target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.layout_no_data, "field 'relativeLayout'");
    }

    /**
     * Clears exactly the fields that inject filled.
     */
    public static void reset(WaitSelfTakeGoodsOrderFrament target) {
        target.refreshLayout = null;
        target.orderRecyclerView = null;
        target.noDataLayout = null;
    }
}
