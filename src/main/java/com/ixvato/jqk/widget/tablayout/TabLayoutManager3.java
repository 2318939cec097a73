/*
 * Does the same wiring as TabLayoutManager, but over Lists and in scrollable mode, so a long row
 * of tabs can be wider than the screen. The adapter keeps the list references, not copies, and
 * reads them each time it is asked.
 */
package com.ixvato.jqk.widget.tablayout;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * Joins a scrollable TabLayout to a ViewPager of fragments, for tab lists that come from the
 * server: tab i is titles.get(i) and shows fragments.get(i).
 */
public class TabLayoutManager3 {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private List<String> titles;

    public void initTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
        // In scrollable mode each tab keeps its natural width, and the row scrolls sideways when
        // the tabs do not fit.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    public void initViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * The list itself is stored, so later edits show through the adapter the next time it reads
     * the list.
     */
    public void setFragmentData(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    public void setTabTitleData(List<String> titles) {
        this.titles = titles;
    }

    public void initViewTabView(FragmentManager fragmentManager) {
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter keeps fragments it has added in the FragmentManager, so
                // getItem may not be asked again for a position it has already shown.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // titles needs an entry for every fragment position, or get throws
                // IndexOutOfBoundsException.
                return titles.get(position);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }
}
