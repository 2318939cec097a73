package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OfflineMaterialActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final OfflineMaterialActivity target, Object source) {
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_offline_material, "field 'recyclerView'");
        // noDataLayout comes from llt_all and is cast to RelativeLayout, so that id must be a
        // RelativeLayout in the activity's layout or the cast fails.
        target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        View view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped view is dropped because onViewClicked takes no argument.
                target.onViewClicked();
            }
        });
    }

    public static void reset(OfflineMaterialActivity target) {
        target.tvTitle = null;
        target.recyclerView = null;
        target.noDataLayout = null;
        target.refreshLayout = null;
    }
}
