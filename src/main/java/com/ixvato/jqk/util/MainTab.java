/*
 * Each constant ties a tab title string, a selector icon and the fragment class shown for that
 * tab, and the getters expose them. values() returns the constants in declaration order: store,
 * maker, retail.
 */
package com.ixvato.jqk.util;

import com.ixvato.jqk.R;
import com.ixvato.jqk.fragment.MakerFragment;
import com.ixvato.jqk.fragment.RetailFragment;
import com.ixvato.jqk.fragment.StoreFragment;

/**
 * Main tabs of agents (levels 2–5): store, marketing system and the distribution center.
 */
public enum MainTab {
    STORE(R.string.tab_store, R.drawable.tab_store_selector, StoreFragment.class),
    MAKER(R.string.tab_maker, R.drawable.tab_maker_selector, MakerFragment.class),
    RETAIL(R.string.tab_distribution, R.drawable.tab_retail_selector, RetailFragment.class);

    private final int resName;
    private final int resIcon;
    private final Class<?> clz;

    MainTab(int resName, int resIcon, Class<?> clz) {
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
