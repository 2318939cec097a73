/*
 * Copies the message screen's title, tab strip and pager from the inflated layout into
 * MsgListActivity fields. Back-button clicks go to onViewClicked along with the clicked view,
 * whose id that method checks. reset nulls the three fields afterwards.
 */
package com.ixvato.jqk;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MsgListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixvato.jqk.MsgListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tableLayout'");
    target.tabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.tab_viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View clicked
      ) {
        // The clicked view is passed on so onViewClicked can match its id against R.id.rlt_back.
        target.onViewClicked(clicked);
      }
    });
  }

  public static void reset(com.ixvato.jqk.MsgListActivity target) {
    target.titleView = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
