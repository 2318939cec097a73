/*
 * Binds DistributionOrderActivity's title, tab strip and pager to its fields, and sends clicks on
 * the back view to onViewClicked. reset clears the three field references.
 */
package com.ixvato.jqk;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DistributionOrderActivity$$ViewInjector {
  /**
   * findRequiredView throws if an id is missing, and the message quotes the description. The
   * layout must therefore contain all four ids for injection to finish.
   */
  public static void inject(ButterKnife.Finder finder, final DistributionOrderActivity target, Object source) {
    View view;
    target.titleTv = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tablayout, "field 'tableLayout'");
    target.tabViewPager = (ViewPager) finder.findRequiredView(source, R.id.tab_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          target.onViewClicked(v);
        }
      });
  }

  public static void reset(DistributionOrderActivity target) {
    target.titleTv = null;
    target.tabLayout = null;
    target.tabViewPager = null;
  }
}
