/*
 * Carries a distribution flag and, optionally, the Fragment it concerns; both can be changed later
 * through setters.
 */
package com.ixvato.jqk.eventbus;

import android.support.v4.app.Fragment;

public class BooleanObjectEvent {

    private boolean isDistribution;
    private Fragment mFragment;

    /**
     * With this constructor mFragment stays null, so getFragment returns null unless setFragment
     * is called.
     */
    public BooleanObjectEvent(boolean isDistribution){
        this.isDistribution=isDistribution;
    }

    public BooleanObjectEvent(boolean isDistribution,Fragment mFragment){
        this.isDistribution=isDistribution;
        this.mFragment=mFragment;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public boolean isDistribution() {
        return isDistribution;
    }

    public void setDistribution(boolean distribution) {
        isDistribution = distribution;
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }
}
