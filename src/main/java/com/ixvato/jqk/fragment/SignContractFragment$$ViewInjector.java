/*
 * Binds the contract list screen's five views to the fragment's fields. findRequiredView throws
 * when an id is missing, so the layout must provide all of them, and reset nulls the same fields
 * once the views are destroyed.
 */
package com.ixvato.jqk.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SignContractFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, SignContractFragment target, Object source) {
        target.rlvSignContract = (RecyclerView) finder.findRequiredView(source, R.id.rlv_sign_contract, "field 'mRlvSignContract'");
        // The view with id R.id.view is stored in viewDivider, which initView makes visible.
        target.viewDivider = finder.findRequiredView(source, R.id.view, "field 'mView'");
        target.rltHasSignTitle = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_has_sign_title, "field 'mRltHasSignTitle'");
        target.lltSuccess = (LinearLayout) finder.findRequiredView(source, R.id.llt_success, "field 'mLltSuccess'");
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    }

    public static void reset(SignContractFragment target) {
        target.rlvSignContract = null;
        target.viewDivider = null;
        target.rltHasSignTitle = null;
        target.lltSuccess = null;
        target.refreshLayout = null;
    }
}
