/*
 * Binds ten views from source to IntegralActivity fields, and sends clicks on three of them to
 * onViewClicked(View), which gets the clicked view so it can branch on its id. inject must run
 * before any of those fields is read. reset sets all ten back to null so the activity stops
 * holding the views.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class IntegralActivity$$ViewInjector {
    /**
     * Each findRequiredView looks the id up in source and fails with the quoted description if the
     * view is absent, so a layout missing any of these ids stops injection at that point. The
     * casts assume each id belongs to a view of the declared type.
     */
    public static void inject(ButterKnife.Finder finder, final IntegralActivity target, Object source) {

        View view;
        // The back container, tvCheckFirst and tvCheckSecond share one handler. Passing the
        // clicked view lets onViewClicked tell them apart by id.
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
            target.rltBack = (RelativeLayout) view;
            view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        target.onViewClicked(clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
            target.tvTitle = (TextView) view;

            view = finder.findRequiredView(source, R.id.iv_self_integral, "field 'mIvSelfIntegral'");
            target.ivSelfIntegral = (ImageView) view;

            view = finder.findRequiredView(source, R.id.tv_self_integral, "field 'mTvSelfIntegral'");
            target.tvSelfIntegral = (TextView) view;

            view = finder.findRequiredView(source, R.id.iv_first_integral, "field 'mIvFirstIntegral'");
            target.ivFirstIntegral = (ImageView) view;

            view = finder.findRequiredView(source, R.id.tv_first_integral, "field 'mTvFirstIntegral'");
            target.tvFirstIntegral = (TextView) view;

        view = finder.findRequiredView(source, R.id.tv_check_first, "field 'mTvCheckFirst' and method 'onViewClicked'");
            target.tvCheckFirst = (TextView) view;
            view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        target.onViewClicked(clicked);
                    }
                });

            view = finder.findRequiredView(source, R.id.iv_second_integral, "field 'mIvSecondIntegral'");
            target.ivSecondIntegral = (ImageView) view;

            view = finder.findRequiredView(source, R.id.tv_second_integral, "field 'mTvSecondIntegral'");
            target.tvSecondIntegral = (TextView) view;

        view = finder.findRequiredView(source, R.id.tv_check_second, "field 'mTvCheckSecond' and method 'onViewClicked'");
            target.tvCheckSecond = (TextView) view;
            view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        target.onViewClicked(clicked);
                    }
                });
    }

    /**
     * Only the field references are dropped; the click listeners set by inject stay attached to
     * the views themselves.
     */
    public static void reset(IntegralActivity target) {

            target.rltBack = null;

            target.tvTitle = null;

            target.ivSelfIntegral = null;

            target.tvSelfIntegral = null;

            target.ivFirstIntegral = null;

            target.tvFirstIntegral = null;

            target.tvCheckFirst = null;

            target.ivSecondIntegral = null;

            target.tvSecondIntegral = null;

            target.tvCheckSecond = null;

    }
}
