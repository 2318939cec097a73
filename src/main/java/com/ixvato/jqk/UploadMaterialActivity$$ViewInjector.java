/*
 * Binds the views of UploadMaterialActivity's layout to its package-visible fields and wires five
 * of them to its single onClick handler. inject looks up each view in source by resource id
 * through the ButterKnife finder, casts it to the field's type and stores it on target. reset
 * later sets the same eleven fields back to null. The five click listeners all pass the tapped
 * view to target.onClick, which tells them apart by view id.
 */
package com.ixvato.jqk;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvato.jqk.widget.customview.TextEditTextView;

public class UploadMaterialActivity$$ViewInjector {
    /**
     * findRequiredView fails when an id is absent from source, and the quoted text is only what
     * its error message names. A view whose real type differs from the cast throws
     * ClassCastException here.
     */
    public static void inject(ButterKnife.Finder finder, final UploadMaterialActivity target, Object source) {
        target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tablayout, "field 'tableLayout'");
        target.tabViewPager = (ViewPager) finder.findRequiredView(source, R.id.tab_viewpager, "field 'viewPager'");
        // view is reused for each clickable lookup, so the same object can be cast into its field
        // and then given a listener.
        View view;
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onClick'");
        target.backLayout = (RelativeLayout) view;
        // The listener captures the final target and passes the tapped View along, so onClick can
        // switch on its id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onClick(v);
                    }
                });
        target.searchEditText = (TextEditTextView) finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
        view = finder.findRequiredView(source, R.id.rlt_search_friendcircle, "field 'mRltSearchFriendcircle' and method 'onClick'");
        target.searchFriendCircleLayout = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
        target.searchButton = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_my_booking, "field 'mTvMyBooking' and method 'onClick'");
        target.myBookingText = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
        target.deleteImage = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onClick(v);
                    }
                });
        target.searchLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_search, "field 'mLltSearch'");
        // The divider is kept as a plain View, so no cast is needed.
        target.searchDivider = finder.findRequiredView(source, R.id.view, "field 'mView'");
    }

    /**
     * Clears every field that inject set, but leaves the click listeners on the views themselves;
     * any code that reads these fields after reset gets null.
     */
    public static void reset(UploadMaterialActivity target) {
        target.titleText = null;
        target.tabLayout = null;
        target.tabViewPager = null;
        target.backLayout = null;
        target.searchEditText = null;
        target.searchFriendCircleLayout = null;
        target.searchButton = null;
        target.myBookingText = null;
        target.deleteImage = null;
        target.searchLayout = null;
        target.searchDivider = null;
    }
}
