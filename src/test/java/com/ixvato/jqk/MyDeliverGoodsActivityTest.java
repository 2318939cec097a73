/*
 * Walks one distributor's deliveries through the tabs of 我的发货 and checks each action against the
 * test server. The tabs run 0 all, 1 waiting, 2 shipped, 3 under review, 4 cancelled. A waiting
 * delivery is cancelled, which puts stock and balance back, and is then deleted from the cancelled
 * tab. The shipped one is confirmed received, shows in the all tab as finished, and opens its
 * detail and logistics. The base class's tab returns a page's view, which row and count search for
 * LIST.
 */
package com.ixvato.jqk;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import server.TestData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** 我的发货: my deliveries by state; cancelling, deleting, confirming receipt and the logistics of one. */
public class MyDeliverGoodsActivityTest extends StockTestCase {

    /**
     * Every tab's page uses this same list id, so one constant serves them all.
     */
    private static final int LIST = R.id.rlv_all_self_order;

    /** A waiting delivery is cancelled (stock and fee return) and then deleted; a shipped one is received and tracked. */
    @Test
    public void cancelsDeletesReceivesAndTracksDeliveries() throws Exception {
        // Seeds a waiting delivery for the account. Cancelling it later should bring the stock
        // back to 30 and the balance to 100000.
        TestData.delivery(server, "13800000002", 101, 5, 1000, 1);
        login("13800000002");
        clickGridItem(R.id.gv_deliver_goods, "我的发货");
        MyDeliverGoodsActivity mine = next(MyDeliverGoodsActivity.class);
        settle();
        // The all tab holds two: the seeded delivery and the shipped one already on the server.
        assertEquals(2, count(tab(mine, 0), LIST));

        View waiting = tab(mine, 1);
        assertEquals(1, count(waiting, LIST));
        assertEquals("待发货", status(row(waiting, LIST, 0)));
        tap(row(waiting, LIST, 0).findViewById(R.id.tv_cancel_order));
        confirmDialog("取消订单成功！");
        settle();
        assertEquals(0, count(waiting, LIST));
        // These read the server and not the screen, to show that the cancel returned the stock and
        // the money.
        assertEquals(30, TestData.stock(server, "13800000002", 101));
        assertEquals(100000, TestData.balance(server, "13800000002"));

        View cancelled = tab(mine, 4);
        assertEquals("已取消", status(row(cancelled, LIST, 0)));
        tap(row(cancelled, LIST, 0).findViewById(R.id.tv_delete_order));
        confirmDialog("删除订单成功！");
        settle();
        assertEquals(0, count(cancelled, LIST));

        View shipped = tab(mine, 2);
        assertEquals(1, count(shipped, LIST));
        // A shipped delivery can no longer be cancelled, so its cancel button is hidden.
        assertFalse(row(shipped, LIST, 0).findViewById(R.id.tv_cancel_order).isShown());
        tapShows(row(shipped, LIST, 0).findViewById(R.id.tv_confirm_receive), "确认收货成功！");
        settle();
        assertEquals(0, count(shipped, LIST));

        View all = tab(mine, 0);
        // Only the received delivery is left, because the other one was cancelled and then
        // deleted.
        assertEquals(1, count(all, LIST));
        assertEquals("已完成", status(row(all, LIST, 0)));
        row(all, LIST, 0).performClick();
        MyDeliverOrderDetailActivity detail = next(MyDeliverOrderDetailActivity.class);
        settle();
        assertEquals("已完成", text(detail, R.id.tv_transation_status));
        assertEquals("快件已到达广州转运中心", text(detail, R.id.tv_take_infos));
        assertEquals("查看物流", text(detail, R.id.tv_check_logistics));
        tap(detail.findViewById(R.id.tv_check_logistics));
        // The logistics screen gets the delivery's server id in the order_id extra, and -1 would
        // mean it is missing.
        assertEquals(4, next(CheckLogisticsActivity.class).getIntent().getIntExtra("order_id", -1));
    }

    /** A delivery waiting for review (待审核) can be cancelled from its tab, as the server allows. */
    @Test
    public void aDeliveryUnderReviewCanBeCancelled() throws Exception {
        // Unlike the first test's delivery, this one lands in the 待审核 tab.
        TestData.delivery(server, "13800000002", 102, 12, 1000, 8);
        login("13800000002");
        // The screen is opened directly, because only the review tab matters here.
        MyDeliverGoodsActivity mine = open(MyDeliverGoodsActivity.class, new Intent(main, MyDeliverGoodsActivity.class));
        View review = tab(mine, 3);
        assertEquals("待审核", status(row(review, LIST, 0)));
        tap(row(review, LIST, 0).findViewById(R.id.tv_cancel_order));
        confirmDialog("取消订单成功！");
        // Cancelling under review also returns the stock, back to 12.
        assertEquals(12, TestData.stock(server, "13800000002", 102));
    }

    private static String status(View row) {
        return ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString();
    }
}
