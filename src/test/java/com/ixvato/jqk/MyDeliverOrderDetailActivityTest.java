/*
 * Opens a delivery's detail directly by its id and checks that the buttons follow its status. A
 * waiting delivery shows 取消订单 in the logistics button's place, and once cancelled that button
 * hides and 删除订单 appears, which finishes the screen.
 */
package com.ixvato.jqk;

import android.content.Intent;

import org.junit.Test;

import server.TestData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 订单详情 of a delivery: the buttons its status offers. */
public class MyDeliverOrderDetailActivityTest extends StockTestCase {

    /** A waiting delivery offers cancelling, not deleting; once cancelled it offers deleting, which closes the screen. */
    @Test
    public void aWaitingDeliveryIsCancelledThenDeleted() throws Exception {
        // delivery returns the new delivery's id, which the screen reads from the datas_detail2
        // extra.
        int id = TestData.delivery(server, "13800000002", 101, 5, 1000, 1);
        login("13800000002");
        MyDeliverOrderDetailActivity detail = open(MyDeliverOrderDetailActivity.class,
                new Intent(main, MyDeliverOrderDetailActivity.class).putExtra("datas_detail2", id));
        settle();
        layout(detail.getWindow().getDecorView());
        assertEquals("待发货", text(detail, R.id.tv_transation_status));
        // One view serves as both the logistics button and the cancel button. Its text is set from
        // the status.
        assertEquals("取消订单", text(detail, R.id.tv_check_logistics));
        assertFalse(detail.findViewById(R.id.tv_delete_order).isShown());
        tap(detail.findViewById(R.id.tv_check_logistics));
        confirmDialog("取消订单成功！");
        settle();
        assertEquals("已取消", text(detail, R.id.tv_transation_status));
        // After cancelling, the status is re-read and the buttons are swapped without reopening
        // the screen.
        assertFalse(detail.findViewById(R.id.tv_check_logistics).isShown());
        assertEquals("删除订单", text(detail, R.id.tv_delete_order));
        tap(detail.findViewById(R.id.tv_delete_order));
        confirmDialog("删除订单成功！");
        // Deleting finishes the screen, since there is no delivery left to show.
        assertTrue(detail.isFinishing());
    }
}
