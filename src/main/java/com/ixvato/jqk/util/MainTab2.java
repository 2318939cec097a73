/*
 * Same shape as MainTab, with a study tab in the middle where MainTab has its maker tab.
 */
package com.ixvato.jqk.util;

import com.ixvato.jqk.R;
import com.ixvato.jqk.fragment.RetailFragment;
import com.ixvato.jqk.fragment.StoreFragment;
import com.ixvato.jqk.fragment.StudyFragment;

/**
 * Main tabs of guests and levels 0–1: store, study center and the retail center, whose title
 * MainActivity.upDateTab switches to the distribution center.
 */
public enum MainTab2 {
    STORE(R.string.tab_store, R.drawable.tab_store_selector, StoreFragment.class),
    STUDY(R.string.tab_study, R.drawable.tab_study_selector, StudyFragment.class),
    /**
     * Opens the same RetailFragment with the same icon selector as MainTab.RETAIL; only the title
     * string differs.
     */
    RETAIL(R.string.tab_retail, R.drawable.tab_retail_selector, RetailFragment.class);

    private final int resName;
    private final int resIcon;
    private final Class<?> clz;

    MainTab2(int resName, int resIcon, Class<?> clz) {
        this.resName = resName;
        this.resIcon = resIcon;
        this.clz = clz;
    }

    public int getResName() {
        return resName;
    }

    public int getResIcon() {
        return resIcon;
    }

    public Class<?> getClz() {
        return clz;
    }
}
