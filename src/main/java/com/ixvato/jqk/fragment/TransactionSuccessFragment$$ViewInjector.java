/*
 * Binds the three views that TransactionSuccessFragment uses, by id from its layout, and clears
 * them again. inject finds each required view and casts it to the matching field's type, and reset
 * sets all three fields back to null, in the same order.
 */
package com.ixvato.jqk.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TransactionSuccessFragment$$ViewInjector {
    /**
     * Each view is looked up as required, so a missing id makes inject fail rather than leave a
     * field null.
     */
    public static void inject(ButterKnife.Finder finder, final TransactionSuccessFragment target, Object source) {
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_retail_success, "field 'recyclerView'");
        target.lltSuccess = (LinearLayout) finder.findRequiredView(source, R.id.llt_success, "field 'mLltSuccess'");
    }

    public static void reset(TransactionSuccessFragment target) {
        target.refreshLayout = null;
        target.recyclerView = null;
        target.lltSuccess = null;
    }
}
