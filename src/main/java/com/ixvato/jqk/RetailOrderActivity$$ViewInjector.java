/*
 * Binds RetailOrderActivity's title, tab strip and pager, and attaches a click listener to the
 * back container without storing that view in a field. The listener forwards to onViewClicked,
 * which finishes the activity. reset clears only the three stored fields.
 */
package com.ixvato.jqk;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RetailOrderActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, RetailOrderActivity target, Object source) {
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tablayout, "field 'tableLayout'");
        target.tabViewPager = (ViewPager) finder.findRequiredView(source, R.id.tab_viewpager, "field 'viewPager'");
        // The back view is looked up only to receive its listener; findRequiredView still fails if
        // the id is missing.
        finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'")
            .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    target.onViewClicked(clicked);
                }
            });
    }

    public static void reset(RetailOrderActivity target) {
        target.tvTitle = null;
        target.tabLayout = null;
        target.tabViewPager = null;
    }
}
