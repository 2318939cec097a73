/*
 * Serves as the base of the distribution tests, opening screens through go so that each one is
 * recorded. forgetSubscribers unregisters the recorded activities from the default EventBus after
 * each test. column and shown read lists and visibility the way the tests assert them.
 */
package com.ixvato.jqk;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;

import java.util.ArrayList;
import java.util.List;

/** The distribution screens: lists laid out as on a phone, and the EventBus subscribers they leave behind. */
public abstract class DistributionTestCase extends ProfileTestCase {

    /**
     * Holds every activity opened through go during one test. It is reset with each test instance,
     * so only that test's screens are cleaned up.
     */
    private final List<Activity> opened = new ArrayList<>();

    /** As next(), and unregisters the screen from EventBus when the test ends. */
    protected <T extends Activity> T go(Class<T> screen) throws Exception {
        T activity = next(screen);
        opened.add(activity);
        settle();
        return activity;
    }

    /**
     * The default EventBus is a process-wide singleton. Without this step, activities from one
     * test stay registered into the next, where they can receive its events and double-register.
     */
    @After
    public void forgetSubscribers() {
        for (Activity activity : opened) {
            if (EventBus.getDefault().isRegistered(activity)) {
                EventBus.getDefault().unregister(activity);
            }
        }
    }

    /** The text of the view with this id in each row of the list. */
    protected static List<String> column(RecyclerView rows, int id) {
        // Lays the list out first, because a RecyclerView only has children for the rows it has
        // bound. Only those rows, not every item in the adapter, are read.
        layout(rows);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    protected static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).isShown();
    }
}
