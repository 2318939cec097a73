/*
 * Binds and unbinds the three view fields of WaitDeliverGoodsRetailOrderFrament: inject looks up
 * each one by its layout id in source through the finder, and reset sets all three back to null.
 */
package com.ixvato.jqk.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitDeliverGoodsRetailOrderFrament$$ViewInjector {
    /**
     * findRequiredView throws if an id is missing from source, and the quoted string labels the
     * field in that error.
     */
    public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.fragment.WaitDeliverGoodsRetailOrderFrament target, Object source) {
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.rlvRetailAll = (RecyclerView) finder.findRequiredView(source, R.id.rlv_retail_all, "field 'mRlvRetailAll'");
        target.lltAll = (LinearLayout) finder.findRequiredView(source, R.id.llt_all, "field 'mLltAll'");
    }

    /**
     * After reset the fragment's view fields stay null until inject runs again.
     */
    public static void reset(com.ixvato.jqk.fragment.WaitDeliverGoodsRetailOrderFrament target) {
        target.refreshLayout = null;
        target.rlvRetailAll = null;
        target.lltAll = null;
    }
}
