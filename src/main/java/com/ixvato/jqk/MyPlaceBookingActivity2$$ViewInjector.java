/*
 * Binds MyPlaceBookingActivity2's title, tab strip and pager from the source view tree and sends
 * back-button taps to its onViewClicked. reset clears the three view fields but leaves the click
 * listener in place.
 */
package com.ixvato.jqk;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MyPlaceBookingActivity2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyPlaceBookingActivity2 target, Object source) {
    target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'titleText'");
    target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tablayout, "field 'tabLayout'");
    target.tabViewPager = (ViewPager) finder.findRequiredView(source, R.id.tab_viewpager, "field 'tabViewPager'");
    // No field keeps the back view; it is looked up only to attach the listener, so reset has
    // nothing to clear for it.
    finder.<View>findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(MyPlaceBookingActivity2 target) {
    target.titleText = null;
    target.tabLayout = null;
    target.tabViewPager = null;
  }
}
