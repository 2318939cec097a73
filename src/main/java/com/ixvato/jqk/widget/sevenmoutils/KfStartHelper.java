/*
 * Keeps the Activity given at construction only to show a toast. initSdkChat ignores all four of
 * its arguments.
 */
package com.ixvato.jqk.widget.sevenmoutils;

import android.app.Activity;

import com.ixvato.jqk.util.Util;

/**
 * Starts the online customer-service chat. That chat is an outside service this build does not
 * include, so starting it tells the user it is not available.
 */
public class KfStartHelper {
    private final Activity activity;

    public KfStartHelper(Activity activity) {
        this.activity = activity;
    }

    public void initSdkChat(String receiverAction, String accessId, String userName, String userId) {
        Util.showTextToast(activity, "在线客服暂不可用");
    }
}
