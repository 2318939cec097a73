package com.ixvato.jqk;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TabWidget;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvato.jqk.httplib.utils.Md5Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Clicks only what a user sees, and reads lists and pickers, for the store's tools (addresses, material, rooms, messages). */
public abstract class StoreToolsTestCase extends ProfileTestCase {

    @After
    public void clearStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Logs the seed user in and shows the store tab (the first), as a user taps it. */
    protected MainActivity store(String account) throws Exception {
        login(account);
        tap(((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(0));
        settle();
        return main;
    }

    /**
     * Adds data a test needs through the server's own route, called as the seed user with a JSON or form body (or
     * none); returns its JSON answer.
     */
    protected JsonObject call(String account, String method, String path, String body) throws Exception {
        String cookie = send(null, "POST", "/api/logins", "application/x-www-form-urlencoded",
                "phone=" + account + "&password=" + Md5Utils.md5("jqk12345"))[0];
        String type = body != null && body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded";
        return new JsonParser().parse(send(cookie, method, path, type, body)[1]).getAsJsonObject();
    }

    /** Returns the session cookie the server set (or the one sent) and the answer's body. */
    private String[] send(String cookie, String method, String path, String type, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        String session = c.getHeaderField("Set-Cookie");
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                answer.write(buf, 0, n);
            }
        }
        return new String[]{session == null ? cookie : session.split(";")[0], answer.toString("UTF-8")};
    }

    /** Lays the screen out on a phone-sized window, so its lists make their rows. */
    protected static void layout(Activity screen) {
        layout(screen.getWindow().getDecorView());
    }

    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Clicks the view after checking that a user sees it. */
    protected static void tap(View view) {
        assertTrue(view + " is not shown", view.isShown());
        view.performClick();
    }

    protected static void tap(Activity screen, int id) {
        layout(screen);
        tap(screen.findViewById(id));
    }

    /** Clicks the shown view and returns the next toast. */
    protected static String tapToast(Activity screen, int id) throws Exception {
        ShadowToast.reset();
        tap(screen, id);
        return toast();
    }

    /** The list's row at this position, after laying the list out. */
    protected static View row(RecyclerView list, int position) {
        layout(list.getRootView());
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Scrolls the list in the refresh layout to its end and pulls up, as a user loads the next page. */
    protected static void pullUp(SmartRefreshLayout refresh, RecyclerView list) throws Exception {
        layout(refresh.getRootView());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(refresh.getRootView());
        assertTrue(refresh.isShown());
        long t = SystemClock.uptimeMillis();
        int[] ys = {1500, 1400, 300, 300};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + 50 * i, actions[i], 540, ys[i], 0);
            refresh.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Types the pay password on the shown PasswordView's keys. */
    protected static void typePassword(View pad, String password) {
        assertTrue("the password pad is not shown", pad.isShown());
        for (char digit : password.toCharArray()) {
            tap(findText(pad, String.valueOf(digit)));
        }
    }

    /** Chooses the item at this index on the newest picker dialog and confirms it. */
    protected static void pick(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(index);
        findText(dialog.getWindow().getDecorView(), "确定").performClick();
    }

    private static void collect(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
