package com.ixvato.jqk;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TabWidget;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts stubs/server on a free port, points the app at it, and drives screens as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        System.setProperty("api.url", server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("api.url");
        server.stop();
    }

    /**
     * Screens post sticky EventBus events (e.g. the superior's phone) and register on EventBus; Robolectric destroys
     * no screen at a test's end, so both would outlive the test in this JVM. The next test gets a new default bus.
     */
    @After
    public void clearEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Idles the main looper (with short sleeps, so Retrofit's IO threads can answer) until the condition holds. */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the screen's requests answer and its views settle. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Idles until the app starts another screen, checks that it is the given one, and creates it. */
    protected static <T extends Activity> T next(Class<T> screen) throws Exception {
        return nextController(screen).get();
    }

    /** As {@link #next}, but hands back the controller, so the test can take the screen through its life. */
    protected static <T extends Activity> ActivityController<T> nextController(Class<T> screen) throws Exception {
        final Intent[] started = new Intent[1];
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                while (started[0] != null && started[0].getComponent() == null) {
                    System.out.println("(not a screen of the app: " + started[0] + ")");
                    started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                return started[0] != null;
            }
        });
        assertNotNull("no screen was started", started[0]);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, started[0]).setup();
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Clicks the view after checking that a user sees it (Robolectric clicks views that are not shown). */
    protected static void tap(View view) {
        assertTrue(view + " is not shown", view.isShown());
        view.performClick();
    }

    protected static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(activity.getResources().getResourceEntryName(id) + " is not shown", view.isShown());
        view.performClick();
    }

    /** Taps the shown view and returns the next toast. */
    protected static String tapToast(Activity activity, int id) throws Exception {
        ShadowToast.reset();
        tap(activity, id);
        return toast();
    }

    /** Measures and lays the view out on a phone-sized screen (1080 px wide, 1920 high), so that a list makes its rows. */
    protected static void layout(View view) {
        layout(view, 1920);
    }

    /** Measures and lays the view out at 1080 px wide and the given height. */
    protected static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /** The list's row at this adapter position, scrolled to and laid out (at the list's size, or a phone's). */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        int width = list.getWidth() > 0 ? list.getWidth() : 1080;
        int height = list.getHeight() > 0 ? list.getHeight() : 1920;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + height);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Pulls the shown refresh layout up by a finger, as a user asks for the next page. */
    protected static void pullUp(View refreshLayout) throws Exception {
        pullUp(refreshLayout, null);
    }

    /** Scrolls the list (when given) to its end and pulls the shown refresh layout up there, as a user loads the next page. */
    protected static void pullUp(View refreshLayout, RecyclerView list) throws Exception {
        layout(refreshLayout.getRootView());
        if (list != null) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            layout(refreshLayout.getRootView());
        }
        assertTrue(refreshLayout + " is not shown", refreshLayout.isShown());
        long t = SystemClock.uptimeMillis();
        int[] ys = {1500, 1400, 300, 300};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + 50 * i, actions[i], 540, ys[i], 0);
            refreshLayout.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Idles until a toast appears and returns its text. */
    protected static String toast() throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    protected static List<String> tabNames(MainActivity main) {
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tab_title)).getText().toString());
        }
        return names;
    }
}
