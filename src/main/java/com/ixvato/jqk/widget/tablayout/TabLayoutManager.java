/*
 * Stores a TabLayout, a ViewPager and two parallel arrays. initViewTabView then gives the pager a
 * FragmentPagerAdapter over the arrays, and setupWithViewPager builds one tab per page from
 * getPageTitle.
 */
package com.ixvato.jqk.widget.tablayout;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Joins a fixed TabLayout to a ViewPager of fragments: tab i is titles[i] and shows fragments[i].
 * Set the views and both arrays, then call initViewTabView.
 */
public class TabLayoutManager {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Fragment[] fragments;
    private String[] titles;

    public void initTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
        // Fixed mode spreads the tabs over the full width without scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    public void initViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setFragmentData(Fragment[] fragments) {
        this.fragments = fragments;
    }

    public void setTabTitleData(String[] titles) {
        this.titles = titles;
    }

    public void initViewTabView(FragmentManager fragmentManager) {
        // The adapter reads the arrays on each call. titles must be at least as long as fragments,
        // or getPageTitle throws ArrayIndexOutOfBoundsException.
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // The adapter is already set at this point, so the tabs are created from its titles here.
        tabLayout.setupWithViewPager(viewPager);
    }
}
