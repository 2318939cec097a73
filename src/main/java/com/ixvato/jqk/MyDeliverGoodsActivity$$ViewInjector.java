/*
 * Binds MyDeliverGoodsActivity to its layout. The title, the TabLayout and its ViewPager are
 * looked up as required views and cast into the activity's fields. The back button gets a listener
 * that passes the clicked view to onViewClicked. reset nulls the three fields, and the listener
 * stays on the back view.
 */
package com.ixvato.jqk;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MyDeliverGoodsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MyDeliverGoodsActivity target, Object source) {
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tablayout, "field 'tabLayout'");
        target.tabViewPager = (ViewPager) finder.findRequiredView(source, R.id.tab_viewpager, "field 'tabViewPager'");
        View back = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    public static void reset(MyDeliverGoodsActivity target) {
        target.tvTitle = null;
        target.tabLayout = null;
        target.tabViewPager = null;
    }
}
