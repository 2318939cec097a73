/*
 * Drives the plain delivery path from the 发货 grid. Both stock rows are selected, the confirm
 * screen shows the address, both items and the fee, and the fee is paid with the password. Balance
 * and stock are then read from the server. Going back shows that the pick screen keeps no
 * selection after an order.
 */
package com.ixvato.jqk;

import org.junit.Test;

import server.TestData;

import static org.junit.Assert.assertEquals;

/** 发货: picking stock to deliver, then ConfirmDeliveryActivity (address, the server's fee) and paying it from the balance. */
public class DeliverGoodsActivityTest extends StockTestCase {

    @Test
    public void picksStockAndPaysTheFeeFromTheBalance() throws Exception {
        login("13800000002");
        clickGridItem(R.id.gv_deliver_goods, "发货");
        DeliverGoodsActivity pick = next(DeliverGoodsActivity.class);
        settle();
        assertEquals(2, count(pick, R.id.rlv_deliver_goods));
        // With nothing selected, the button only shows the prompt and opens no screen.
        tapShows(pick.findViewById(R.id.tv_deliver_goods), "请选择发货商品！");
        tap(row(pick, R.id.rlv_deliver_goods, 0).findViewById(R.id.rlt_select));
        tap(row(pick, R.id.rlv_deliver_goods, 1).findViewById(R.id.rlt_select));
        click(pick, R.id.tv_deliver_goods);
        ConfirmDeliveryActivity confirm = next(ConfirmDeliveryActivity.class);
        settle();
        assertEquals("王市代", text(confirm, R.id.tv_name));
        assertEquals("广东省广州市越秀区中山五路8号", text(confirm, R.id.tv_location));
        assertEquals(2, count(confirm, R.id.rlv_confirm_delivery));
        assertEquals("¥12.00", text(confirm, R.id.tv_express));
        click(confirm, R.id.tv_deliver_goods);
        payWithPassword(confirm, "123456");
        MyDeliverOrderDetailActivity detail = next(MyDeliverOrderDetailActivity.class);
        settle();
        assertEquals("待发货", text(detail, R.id.tv_transation_status));
        // ¥12.00 is 1200 cents, so the starting 100000 drops to 98800.
        assertEquals(100000 - 1200, TestData.balance(server, "13800000002"));
        assertEquals(29, TestData.stock(server, "13800000002", 101));

        // After the order, returning to the pick screen shows both rows again, unselected, so the
        // same empty-selection prompt appears.
        back(confirm, pick);
        assertEquals(2, count(pick, R.id.rlv_deliver_goods));
        tapShows(pick.findViewById(R.id.tv_deliver_goods), "请选择发货商品！");
    }
}
