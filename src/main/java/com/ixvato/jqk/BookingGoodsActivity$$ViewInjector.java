/*
 * Binds BookingGoodsActivity's title, tab strip and pager fields to views looked up by id in a
 * source, and routes clicks on the rlt_back view to the activity's onViewClicked. inject must run
 * before those fields are read, and reset nulls the three fields again.
 */
package com.ixvato.jqk;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BookingGoodsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BookingGoodsActivity target, Object source) {
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tablayout, "field 'tableLayout'");
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.tab_viewpager, "field 'viewPager'");
    View view;
    // The rlt_back view only gets a listener and is not stored in a field, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(BookingGoodsActivity target) {
    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
