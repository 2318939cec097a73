package com.ixvato.jqk;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvato.jqk.httplib.utils.Md5Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Retail orders: places a customer's orders through the server's own routes and reads the order lists as a user does. */
public abstract class RetailOrderTestCase extends ProfileTestCase {

    /** The seed customer (level 0), whose superior is the shop 13800000002. */
    static final String CUSTOMER = "13800000000";
    static final String SHOP = "13800000002";

    private String cookie;

    /** The personal centre's screens post sticky events (the superior's phone), which would outlive the test. */
    @After
    public void clearStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Places an unpaid retail order of the seed customer for its cart of these goods (sku id, count, ...) to its address; returns its id. */
    protected int retailOrder(int... skuAndNum) throws Exception {
        if (cookie == null) {
            call("POST", "/api/logins", "phone=" + CUSTOMER + "&password=" + Md5Utils.md5("jqk12345"), false);
        }
        for (int i = 0; i < skuAndNum.length; i += 2) {
            call("POST", "/api/goods/carts", "sku_id=" + skuAndNum[i] + "&num=" + skuAndNum[i + 1], false);
        }
        JsonArray cart = new JsonArray();
        for (JsonElement row : call("GET", "/api/goods/carts", null, false).getAsJsonObject("list").getAsJsonArray("data")) {
            JsonObject line = new JsonObject();
            line.add("cart_id", row.getAsJsonObject().get("id"));
            cart.add(line);
        }
        JsonObject body = new JsonObject();
        body.add("cart", cart);
        body.add("address_id", call("GET", "/api/user/address", null, false).getAsJsonArray("list").get(0).getAsJsonObject().get("id"));
        JsonObject order = call("POST", "/api/orders", body.toString(), true);
        assertTrue(order.toString(), order.get("status").getAsBoolean());
        return order.getAsJsonObject("data").get("order_id").getAsInt();
    }

    /** Cancels the seed customer's unpaid order through PUT /api/order/cancel/{id}. */
    protected void cancelRetailOrder(int orderId) throws Exception {
        assertTrue(call("PUT", "/api/order/cancel/" + orderId, null, false).get("status").getAsBoolean());
    }

    private JsonObject call(String method, String path, String body, boolean json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", json ? "application/json" : "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        String session = c.getHeaderField("Set-Cookie");
        if (session != null) {
            cookie = session.split(";")[0];
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                answer.write(buf, 0, n);
            }
        }
        return new JsonParser().parse(answer.toString("UTF-8")).getAsJsonObject();
    }

    /** The view of the pager's fragment at index i, laid out on a phone-sized screen. */
    protected static View page(ViewPager pager, int i) {
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        View view = fragment.getView();
        layout(view);
        return view;
    }

    /** Measures and lays the view out at 1080 px wide and the given height. */
    protected static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    protected static void layout(View view) {
        layout(view, 1920);
    }

    /** The list's row at this adapter position, laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        int width = list.getWidth() > 0 ? list.getWidth() : 1080;
        int height = list.getHeight() > 0 ? list.getHeight() : 1920;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + height);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, holder != null);
        return holder.itemView;
    }

    /** Scrolls the list to its end and pulls up there, as a user loads the next page. */
    protected static void pullUp(SmartRefreshLayout refresh, RecyclerView list) throws Exception {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(refresh, refresh.getHeight());
        long t = SystemClock.uptimeMillis();
        float x = 540;
        float y = refresh.getHeight() - 100;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y - step * 60, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 600, 0));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Clicks the view after checking that a user sees it. */
    protected static void tap(View view) {
        assertTrue("not shown: " + view, view.isShown());
        view.performClick();
    }
}
