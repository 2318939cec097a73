/*
 * Binds PictureMaterialActivity's title, grid list, empty-state layout and refresh container to
 * their views found in the given source, and sends clicks on the back view to onViewClicked; reset
 * sets the four view fields back to null.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PictureMaterialActivity$$ViewInjector {
    /**
     * findRequiredView takes a description string naming the field or method, which ButterKnife
     * puts in its error when the id is not found; the back view is only given a click listener and
     * is not stored in a field, so reset has nothing to clear for it.
     */
    public static void inject(ButterKnife.Finder finder, final PictureMaterialActivity target, Object source) {
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_picture_material, "field 'recyclerView'");
        target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    public static void reset(PictureMaterialActivity target) {
        target.tvTitle = null;
        target.recyclerView = null;
        target.noDataLayout = null;
        target.refreshLayout = null;
    }
}
