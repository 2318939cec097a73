package com.ixvato.jqk;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.TestData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Logs a seed partner in and reaches the wallet, the bonus and the index screens from the 零售中心 tab's grids. */
public abstract class WalletTestCase extends ProfileTestCase {

    /** Clicks a shown grid item of the last main tab. */
    protected void gridItem(int gridId, String label) {
        GridView grid = main.findViewById(gridId);
        assertTrue("the grid of " + label + " is not shown", grid.isShown());
        clickGridItem(gridId, label);
    }

    /** From the app's start, logs the partner (level 2 to 5) in and opens 钱包管理. */
    protected MyWalletActivity wallet(String account) throws Exception {
        login(account);
        gridItem(R.id.gv_my_wallet, "钱包管理");
        MyWalletActivity wallet = next(MyWalletActivity.class);
        settle();
        return wallet;
    }

    /** Two first-tier and two second-tier partners of the director (13800000005) restocked this month. */
    protected void partnersRestockedThisMonth() {
        TestData.partner(server, "13800000005", "13900000101", "钱总代", 4);
        TestData.partner(server, "13800000004", "13900000102", "孙省代", 3);
        TestData.restocked(server, "13800000004", 800000);
        TestData.restocked(server, "13900000101", 200000);
        TestData.restocked(server, "13800000003", 150000);
        TestData.restocked(server, "13900000102", 50000);
    }

    /** From the app's start, logs the director in and opens 分红 from the 结算 grid. */
    protected DividendActivity dividend() throws Exception {
        login("13800000005");
        gridItem(R.id.gv_settle_accounts, "分红");
        DividendActivity dividend = next(DividendActivity.class);
        settle();
        layout(dividend.findViewById(R.id.rlv_dividend));
        return dividend;
    }

    /** The names and points of the IntegralDetailActivity that opens, after checking its title. */
    protected static List<String> pointRecords(String title) throws Exception {
        IntegralDetailActivity records = next(IntegralDetailActivity.class);
        settle();
        assertEquals(title, ((TextView) records.findViewById(R.id.tv_title)).getText().toString());
        return rows(records.findViewById(R.id.rlv_integral_detail), R.id.tv_name, R.id.tv_integral);
    }

    /** Clicks a view after checking that a user can see it. */
    protected static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertTrue(screen.getResources().getResourceEntryName(id) + " is not shown", view.isShown());
        view.performClick();
    }

    /** Taps a shown view and returns the next toast. */
    protected static String tapToast(Activity screen, int id) throws Exception {
        ShadowToast.reset();
        tap(screen, id);
        return toast();
    }

    /** Taps the digits on a shown pay-password pad. */
    protected static void pad(Activity screen, int padId, String digits) {
        View keys = screen.findViewById(padId);
        assertEquals(View.VISIBLE, keys.getVisibility());
        for (char digit : digits.toCharArray()) {
            findText(keys, String.valueOf(digit)).performClick();
        }
    }

    /** The shown, non-empty texts of the views with these ids in the laid-out list, top to bottom. */
    protected static List<String> rows(View list, Integer... ids) {
        layout(list);
        List<String> texts = new ArrayList<>();
        collect(list, Arrays.asList(ids), texts);
        return texts;
    }

    private static void collect(View view, List<Integer> ids, List<String> texts) {
        if (view instanceof TextView && ids.contains(view.getId()) && view.getVisibility() == View.VISIBLE
                && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), ids, texts);
        }
    }

    /** Pulls the shown refresh layout up by a finger, as a user asks for the next page. */
    protected static void pullUp(View refreshLayout) throws Exception {
        assertTrue(refreshLayout.isShown());
        layout(refreshLayout);
        long t = SystemClock.uptimeMillis();
        int[] ys = {1500, 1400, 900, 900};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + 10 * i, actions[i], 500, ys[i], 0);
            refreshLayout.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    /** Lays a list out on a phone-sized screen so that its rows exist. */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
