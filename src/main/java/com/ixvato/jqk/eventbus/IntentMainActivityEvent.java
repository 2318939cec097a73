/*
 * Carries the int position of the screen to show in the main activity.
 */
package com.ixvato.jqk.eventbus;

/**
 * 跳转到mainActivity
 */

public class IntentMainActivityEvent {

    public int position;//显示界面

    public IntentMainActivityEvent(int position) {
        this.position = position;
    }
}
