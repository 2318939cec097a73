/*
 * Binds UploadMaterialTypeActivity's back button, title, tv_my_booking text and type list to its
 * fields, and routes back-button clicks to onViewClicked. reset sets the same four fields back to
 * null.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class UploadMaterialTypeActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final UploadMaterialTypeActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.backLayout = (RelativeLayout) view;
        // The listener ignores the tapped view, because onViewClicked takes no argument and only
        // the back button uses it.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onViewClicked();
                    }
                });
        target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.myBookingText = (TextView) finder.findRequiredView(source, R.id.tv_my_booking, "field 'mTvMyBooking'");
        target.typeRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_upload_material_type, "field 'mRlvUploadMaterialType'");
    }

    public static void reset(UploadMaterialTypeActivity target) {
        target.backLayout = null;
        target.titleText = null;
        target.myBookingText = null;
        target.typeRecyclerView = null;
    }
}
