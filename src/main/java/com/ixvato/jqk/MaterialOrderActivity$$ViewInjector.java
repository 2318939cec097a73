/*
 * Binds MaterialOrderActivity's title, tab bar and pager into its fields and sends back-row clicks
 * to its onViewClicked. The back row is not stored in a field, so reset only nulls the three bound
 * views.
 */
package com.ixvato.jqk;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MaterialOrderActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MaterialOrderActivity target, Object source) {
        target.titleView = (TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.tabLayout = (TabLayout)finder.findRequiredView(source, R.id.tablayout_material, "field 'tableLayout'");
        target.viewPager = (ViewPager)finder.findRequiredView(source, R.id.tab_viewpager_material, "field 'viewPager'");
        // The back view is looked up only to attach a listener; a missing id still fails at inject
        // time.
        finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    public static void reset(MaterialOrderActivity target) {
        target.titleView = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
