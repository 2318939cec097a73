/*
 * Binds SignContractActivity's title, tab layout and view pager, and routes back-row clicks to its
 * onViewClicked. The back row is looked up only to attach the listener and is never stored in a
 * field, so reset nulls just the three fields.
 */
package com.ixvato.jqk;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SignContractActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SignContractActivity target, Object source) {
    target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tablayout, "field 'tableLayout'");
    target.tabViewPager = (ViewPager) finder.findRequiredView(source, R.id.tab_viewpager, "field 'viewPager'");
    finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(SignContractActivity target) {
    target.titleText = null;
    target.tabLayout = null;
    target.tabViewPager = null;
  }
}
