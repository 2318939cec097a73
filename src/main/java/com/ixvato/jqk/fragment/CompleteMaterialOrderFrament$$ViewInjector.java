/*
 * Binds the list, refresh container and empty-state layout of a CompleteMaterialOrderFrament view
 * to its fields. inject looks up each view by ID and casts it, and reset clears the same three
 * fields to null. No click listeners are set here.
 */
package com.ixvato.jqk.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompleteMaterialOrderFrament$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.fragment.CompleteMaterialOrderFrament target, Object source) {
        // findRequiredView fails with an error naming the quoted field if the ID is missing from
        // source.
        target.mRlvMaterialOrder = (RecyclerView) finder.findRequiredView(source, R.id.rlv_material_order, "field 'mRlvMaterialOrder'");
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.lltAll = (LinearLayout) finder.findRequiredView(source, R.id.llt_all, "field 'llt_all'");


    }

    public static void reset(CompleteMaterialOrderFrament target) {
        target.mRlvMaterialOrder = null;
        target.refreshLayout = null;
        target.lltAll = null;
    }
}
