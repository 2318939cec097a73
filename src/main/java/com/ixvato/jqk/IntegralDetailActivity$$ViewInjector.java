/*
 * Binds five views from source to IntegralDetailActivity fields and sends back clicks to the
 * no-argument onViewClicked. The activity's paging code listens on the refresh layout and toggles
 * the empty-data placeholder found here, so inject has to finish before initView or initListeners
 * touch them. reset nulls all five references.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final IntegralDetailActivity target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
            target.rltBack = (RelativeLayout) view;
            view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        target.onViewClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
            target.tvTitle = (TextView) view;

            // The RecyclerView gets its layout manager and adapter later, from the first page
            // response, not here.
            view = finder.findRequiredView(source, R.id.rlv_integral_detail, "field 'mRlvIntegralDetail'");
            target.rlvIntegralDetail = (RecyclerView) view;

            view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
            target.smartRefreshLayout = (SmartRefreshLayout) view;

            view = finder.findRequiredView(source, R.id.layout_no_data, "field 'mLayoutNoData'");
            target.layoutNoData = (RelativeLayout) view;
    }

    public static void reset(IntegralDetailActivity target) {

            target.rltBack = null;

            target.tvTitle = null;

            target.rlvIntegralDetail = null;

            target.smartRefreshLayout = null;

            target.layoutNoData = null;

    }
}
