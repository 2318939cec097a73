/*
 * Keeps one process-wide list of open activities so that all of them can be finished together.
 * Screens register with addActivity and unregister with removeActivity. removeAllActivity finishes
 * each one and empties the list, and exit only calls it. The list has no locking of its own.
 */
package com.ixvato.jqk.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens, so they can all be closed at once (logout, exit).
 */
public final class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open screen. */
    public void removeAllActivity() {
        // The loop runs over a copy, so a removeActivity call made while a screen finishes cannot
        // change the list mid-loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /** Leaves the app by closing all of its screens. */
    public void exit() {
        removeAllActivity();
    }
}
