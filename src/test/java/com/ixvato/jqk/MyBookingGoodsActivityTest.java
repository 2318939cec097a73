/*
 * Checks 我的订货 for a distributor who has just restocked. The list holds the new order and an
 * earlier June one, and the June order opens a detail showing its status, number, total and goods
 * line.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import server.TestData;

import static org.junit.Assert.assertEquals;

/** 我的订货: my restock orders, newest first, and one order's detail. */
public class MyBookingGoodsActivityTest extends StockTestCase {

    @Test
    public void listsMyRestockOrdersAndOpensOne() throws Exception {
        // Adds a restock order for the account. Together with the order already on the server this
        // gives two rows, the new one first at ¥980.00.
        TestData.restock(server, "13800000002", 102, 10, "city_price");
        login("13800000002");
        clickGridItem(R.id.gv_order_goods, "我的订货");
        MyBookingGoodsActivity orders = next(MyBookingGoodsActivity.class);
        settle();
        assertEquals(2, count(orders, R.id.rlv_my_booking));
        assertEquals("¥980.00", total(row(orders, R.id.rlv_my_booking, 0)));
        // Row 1 is the older order, whose number starts with 20240601.
        View june = row(orders, R.id.rlv_my_booking, 1);
        assertEquals("订单号: 20240601080000103", ((TextView) june.findViewById(R.id.tv_order_id)).getText().toString());
        assertEquals("¥3160.00", total(june));
        // A click on the whole row, not on a button inside it, opens the order's detail.
        june.performClick();
        MyOrderDetailActivity detail = next(MyOrderDetailActivity.class);
        settle();
        assertEquals("已付款", text(detail, R.id.tv_order_status));
        assertEquals("订单编号：20240601080000103", text(detail, R.id.tv_order_sn));
        assertEquals("¥3160.00", text(detail, R.id.tv_actual_price));
        View line = row(detail, R.id.rlv_order_goods, 0);
        assertEquals("乐享减脂代餐粉", ((TextView) line.findViewById(R.id.tv_title)).getText().toString());
        // The goods line shows its quantity as X followed by the count.
        assertEquals("X20", ((TextView) line.findViewById(R.id.tv_buy_count)).getText().toString());
    }

    private static String total(View row) {
        return ((TextView) row.findViewById(R.id.tv_total_prices)).getText().toString();
    }
}
