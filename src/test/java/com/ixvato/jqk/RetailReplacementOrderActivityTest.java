/*
 * Drives the shop's 代零售补货 flow end to end. Two retail orders are created and marked paid on the
 * server, then the shop logs in and opens the replacement list. Each replenish button is followed
 * into BookingGoodsActivity, and the all-orders path goes on to ConfirmBookingGoodsActivity. The
 * helpers normalBooking and count read the booking screen's 普通订货 page and each goods' quantity
 * field. Screens are taken in order with next(), so each tap must start exactly the activity the
 * following line expects.
 */
package com.ixvato.jqk;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** RetailReplacementOrderActivity (代零售补货): the shop's paid retail orders its stock can't cover, and replenishing them. */
public class RetailReplacementOrderActivityTest extends RetailOrderTestCase {

    /** 补货 on an order, and 全单订货 (the goods summed over the orders), open the normal booking with those quantities; a total under the minimum is refused. */
    @Test
    public void replenishesOneOrAllOrdersWithTheirQuantitiesUnderTheMinimumRefused() throws Exception {
        // Both markPaid calls must succeed, or the list would not hold two rows waiting for stock.
        assertTrue(server.markPaid(String.valueOf(retailOrder(103, 2, 104, 3))));
        assertTrue(server.markPaid(String.valueOf(retailOrder(103, 1))));
        login(SHOP);
        tap(main.findViewById(R.id.rlt_retail_replacement_order));
        RetailReplacementOrderActivity orders = next(RetailReplacementOrderActivity.class);
        settle();
        RecyclerView list = orders.findViewById(R.id.rlv_distribution_replacement_order);
        layout(list);
        // Worked total: the orders carry 2 and 3 of two goods, plus 1 more of the first, so the
        // all-orders button reads 6 = 2 + 3 + 1.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("待补货", ((TextView) first.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("买家：陈小姐", ((TextView) first.findViewById(R.id.tv_buyer)).getText().toString());
        assertEquals("全单订货（6）", text(orders, R.id.btn_replenishment_all));

        // The row at position 1 carries the 2-and-3 order, so the order created later is listed
        // first.
        tap(row(list, 1).findViewById(R.id.tv_replenishment));
        RecyclerView goods = normalBooking(next(BookingGoodsActivity.class)).findViewById(R.id.rlv_booking_goods);
        assertEquals("2", count(goods, "乐享益生菌固体饮料"));
        assertEquals("3", count(goods, "乐享膳食纤维代餐棒"));

        tap(orders.findViewById(R.id.btn_replenishment_all));
        View normal = normalBooking(next(BookingGoodsActivity.class));
        goods = normal.findViewById(R.id.rlv_booking_goods);
        // Summed over both orders, the first goods reaches 2 + 1 = 3, and goods in no order still
        // get a row, showing 0.
        assertEquals("3", count(goods, "乐享益生菌固体饮料"));
        assertEquals("3", count(goods, "乐享膳食纤维代餐棒"));
        assertEquals("0", count(goods, "乐享减脂代餐粉"));
        assertEquals("立即订货（6）", ((TextView) normal.findViewById(R.id.btn_booking_now)).getText().toString());

        tap(normal.findViewById(R.id.btn_booking_now));
        ConfirmBookingGoodsActivity confirm = next(ConfirmBookingGoodsActivity.class);
        settle();
        // Six items do not reach the 2000.00 minimum, so the confirm screen shows the refusal and
        // keeps submit disabled.
        assertEquals("总订单额小于2000.00元，无法订货", text(confirm, R.id.tv_price_balance));
        assertFalse(confirm.findViewById(R.id.tv_submit_order).isEnabled());
    }

    /** The 普通订货 tab, which the screen opens on. */
    private static View normalBooking(BookingGoodsActivity booking) throws Exception {
        // settle lets the booking screen load its pages before the pager's current item is read.
        settle();
        ViewPager pager = booking.findViewById(R.id.tab_viewpager);
        assertEquals(1, pager.getCurrentItem());
        return page(pager, 1);
    }

    /** The quantity field of the booking row showing this goods. */
    private static String count(RecyclerView goods, String name) {
        for (int i = 0; i < goods.getAdapter().getItemCount(); i++) {
            View row = row(goods, i);
            if (findText(row, name) != null) {
                return ((TextView) row.findViewById(R.id.et_buy_count)).getText().toString();
            }
        }
        // fail throws an AssertionError, so the null return after it is never reached.
        fail("no row " + name);
        return null;
    }
}
