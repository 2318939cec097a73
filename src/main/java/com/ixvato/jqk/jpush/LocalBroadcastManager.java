/*
 * Wraps the support library's LocalBroadcastManager behind a process-wide singleton. Receivers
 * registered here get only broadcasts sent inside this process through the same underlying
 * manager.
 */
package com.ixvato.jqk.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * In-process broadcasts for push messages, over the support library's LocalBroadcastManager.
 */
public class LocalBroadcastManager {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static LocalBroadcastManager instance;
    private final android.support.v4.content.LocalBroadcastManager manager;

    private LocalBroadcastManager(Context context) {
        manager = android.support.v4.content.LocalBroadcastManager.getInstance(context);
    }

    /**
     * synchronized, so two threads calling at once cannot create two instances.
     */
    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (instance == null) {
            // Holds the application context, so the singleton never keeps an activity alive. A
            // later call's context is ignored once instance exists.
            instance = new LocalBroadcastManager(context.getApplicationContext());
        }
        return instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    /**
     * Must get the same receiver object that was registered, or the receiver stays attached.
     */
    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }
}
