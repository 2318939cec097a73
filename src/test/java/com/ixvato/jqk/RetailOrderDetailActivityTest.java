/*
 * Checks RetailOrderDetailActivity for a shop. One test opens a freshly paid order from the shop's
 * list; the other opens order 1 directly through the order_id extra. Native graphics mode together
 * with layout() gives real text sizes, so the position checks in assertEachOnItsOwnLine compare
 * measured views. Dates are checked against today and against time(), both formatted in the JVM
 * default time zone.
 */
package com.ixvato.jqk;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** RetailOrderDetailActivity: a shop's retail order, opened from its row in the shop's 零售订单. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RetailOrderDetailActivityTest extends RetailOrderTestCase {

    /** A paid order shows its status, the buyer's address, its goods, the shop's difference and its times. */
    @Test
    public void aShopsOrderShowsStatusAddressGoodsDifferenceAndTimes() throws Exception {
        // Two goods, sku 101 ×1 and sku 102 ×2, marked paid so the detail shows 待发货.
        assertTrue(server.markPaid(String.valueOf(retailOrder(101, 1, 102, 2))));
        login(SHOP);
        tap(main.findViewById(R.id.rlt_retail_order));
        ViewPager pager = next(RetailOrderActivity.class).findViewById(R.id.tab_viewpager);
        settle();
        RecyclerView list = page(pager, 0).findViewById(R.id.rlv_retail_all);
        assertEquals(3, list.getAdapter().getItemCount());
        View row = row(list, 0);
        // In the shop's list, tv_order_id shows the buyer instead of an order number.
        assertEquals("买家:陈小姐", ((TextView) row.findViewById(R.id.tv_order_id)).getText().toString());
        tap(row);
        RetailOrderDetailActivity detail = next(RetailOrderDetailActivity.class);
        settle();
        // Lays out the whole window so the getTop and getRight values used by
        // assertEachOnItsOwnLine are real.
        layout(detail.getWindow().getDecorView());

        // The order was just created, so only the date prefix is compared and the clock time
        // cannot fail the test.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals("待发货", text(detail, R.id.tv_transation_status));
        assertTrue(text(detail, R.id.tv_transation_time).startsWith("创建时间: " + today));
        assertEquals("陈小姐", text(detail, R.id.tv_take_name));
        assertEquals("13800000000", text(detail, R.id.tv_take_phone));
        assertEquals("广东省广州市天河区体育西路100号", text(detail, R.id.tv_take_location));
        RecyclerView goods = detail.findViewById(R.id.rlv_distribution_order_detail);
        assertEquals(2, goods.getAdapter().getItemCount());
        assertEquals("乐享减脂代餐粉", ((TextView) row(goods, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("X1", ((TextView) row(goods, 0).findViewById(R.id.tv_buy_count)).getText().toString());
        assertEquals("乐享轻体酵素饮", ((TextView) row(goods, 1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("X2", ((TextView) row(goods, 1).findViewById(R.id.tv_buy_count)).getText().toString());
        // The amounts agree with each other: 454.00 plus the 10.00 profit is the 464.00 paid; the
        // 100.00 spread is not added in.
        assertEquals("¥454.00", text(detail, R.id.tv_stock_money_detail));
        assertEquals("¥10.00", text(detail, R.id.tv_profit));
        assertEquals("¥100.00", text(detail, R.id.tv_price_spread_detail));
        assertEquals("¥464.00", text(detail, R.id.tv_pay_actual));
        assertEquals("陈小姐", text(detail, R.id.tv_buyer));
        assertTrue(text(detail, R.id.tv_check_time).startsWith("付款时间: " + today));
        // A paid, unshipped order shows only the payment time. The shipping and receipt times, the
        // tracking row and the bottom bar stay hidden.
        assertTrue(detail.findViewById(R.id.tv_check_time).isShown());
        assertFalse(detail.findViewById(R.id.tv_deliver_time).isShown());
        assertFalse(detail.findViewById(R.id.tv_take_time).isShown());
        assertFalse(detail.findViewById(R.id.rlt_sign_for_status).isShown());
        assertFalse(detail.findViewById(R.id.rlt_bottom_status).isShown());
        assertEachOnItsOwnLine(detail);
    }

    /** A shipped order shows its latest tracking entry, which opens the whole tracking record. */
    @Test
    public void aShippedOrderShowsItsLatestTracking() throws Exception {
        login(SHOP);
        // Order 1 is a shipped order already on the server; opening it by intent skips the list.
        RetailOrderDetailActivity detail = open(RetailOrderDetailActivity.class,
                new Intent(main, RetailOrderDetailActivity.class).putExtra("order_id", 1));
        settle();
        assertEquals("待收货", text(detail, R.id.tv_transation_status));
        // time() formats the stored shipping timestamp, given in seconds, in the default zone, as
        // the screen must.
        assertEquals("发货时间: " + time(1718090000), text(detail, R.id.tv_deliver_time));
        assertEquals("广州天河区派送中", text(detail, R.id.tv_sign_for_name));
        // The tracking time is compared as a literal because the screen shows the entry's own
        // text.
        assertEquals("2024-06-12 09:30:00", text(detail, R.id.tv_sign_for_time));
        tap(detail.findViewById(R.id.rlt_sign_for_status));
        CheckLogisticsActivity logistics = next(CheckLogisticsActivity.class);
        settle();
        RecyclerView tracking = logistics.findViewById(R.id.rlv_logistics);
        assertEquals(2, tracking.getAdapter().getItemCount());
        assertEquals("快件已发出", ((TextView) row(tracking, 0).findViewById(R.id.tv_logistics_context)).getText().toString());
    }

    /** The time shows below the status, and the address below the name and phone, none over another. */
    static void assertEachOnItsOwnLine(Activity detail) {
        View status = detail.findViewById(R.id.tv_transation_status);
        View time = detail.findViewById(R.id.tv_transation_time);
        View name = detail.findViewById(R.id.tv_take_name);
        View phone = detail.findViewById(R.id.tv_take_phone);
        View address = detail.findViewById(R.id.tv_take_location);
        // Nonzero heights prove a layout happened; with all edges at zero, the comparisons below
        // would pass trivially.
        assertTrue(status.getHeight() > 0 && name.getHeight() > 0);
        assertTrue("the time prints over the status", time.getTop() >= status.getBottom());
        // The phone must sit to the right of the name on the same line, not below it.
        assertTrue("the phone prints over the name", phone.getLeft() >= name.getRight());
        assertTrue("the address prints over the name", address.getTop() >= name.getBottom());
        assertTrue("the address prints over the phone", address.getTop() >= phone.getBottom());
    }

    static String time(long seconds) {
        // Seconds are multiplied by 1000 into the milliseconds Date expects; seconds is a long, so
        // the product does not overflow.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }
}
