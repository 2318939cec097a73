/*
 * Exercises RetailOrderActivity for the seed customer and for its shop against the test server.
 * Orders are placed through server routes by retailOrder, not through the UI. The test then logs
 * in, opens a tab from a 我的订单 item or the shop's count tile, and reads the tab's page with page()
 * and row(). Paging is checked with pullUp: a first load shows ten rows, one pull adds the rest,
 * and a further pull shows the no-more-data toast and adds nothing.
 */
package com.ixvato.jqk;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.TestData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** RetailOrderActivity: the customer's orders by state, opened from the 我的订单 items of the personal centre. */
public class RetailOrderActivityTest extends RetailOrderTestCase {

    /** 待付款 opens its tab, which pages ten orders at a time; 待发货 opens an empty tab; 待收货 pages the shipped orders. */
    @Test
    public void myOrderItemsOpenTheirTabsWhichPage() throws Exception {
        // Eleven unpaid orders, so a ten-row first page leaves exactly one for the pull.
        for (int i = 0; i < 11; i++) {
            retailOrder(103, 1);
        }
        // Ten orders of another sku are paid and shipped. The 待收货 tab later counts eleven, so one
        // shipped order exists before the test.
        for (int i = 0; i < 10; i++) {
            int shipped = retailOrder(101, 1);
            // markPaid takes the id as a string and reports success as a boolean.
            assertTrue(server.markPaid(String.valueOf(shipped)));
            TestData.ship(server, shipped);
        }
        login(CUSTOMER);
        clickGridItem(R.id.gv_my_order, "待付款");
        RetailOrderActivity orders = next(RetailOrderActivity.class);
        settle();
        ViewPager pager = orders.findViewById(R.id.tab_viewpager);
        // 待付款 selects tab 1; 待发货 and 待收货 select 2 and 3 below.
        assertEquals(1, pager.getCurrentItem());
        View unpaid = page(pager, 1);
        RecyclerView list = unpaid.findViewById(R.id.rlv_retail_all);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("待付款", ((TextView) row(list, 0).findViewById(R.id.tv_order_status)).getText().toString());
        pullUp(unpaid.findViewById(R.id.refreshLayout), list);
        assertEquals(11, list.getAdapter().getItemCount());
        // Reset so toast() reads only the message of this second pull.
        ShadowToast.reset();
        pullUp(unpaid.findViewById(R.id.refreshLayout), list);
        assertEquals("没有更多数据了", toast());
        assertEquals(11, list.getAdapter().getItemCount());

        clickGridItem(R.id.gv_my_order, "待发货");
        pager = next(RetailOrderActivity.class).findViewById(R.id.tab_viewpager);
        settle();
        assertEquals(2, pager.getCurrentItem());
        // llt_all is the empty-state view; it shows because no order is paid but unshipped.
        assertTrue(page(pager, 2).findViewById(R.id.llt_all).isShown());

        clickGridItem(R.id.gv_my_order, "待收货");
        pager = next(RetailOrderActivity.class).findViewById(R.id.tab_viewpager);
        settle();
        assertEquals(3, pager.getCurrentItem());
        View shipped = page(pager, 3);
        assertEquals(View.GONE, shipped.findViewById(R.id.llt_all).getVisibility());
        list = shipped.findViewById(R.id.rlv_retail_all);
        assertEquals(10, list.getAdapter().getItemCount());
        pullUp(shipped.findViewById(R.id.refreshLayout), list);
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("待收货", ((TextView) row(list, 10).findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("订单号: 20240610103000101", ((TextView) row(list, 10).findViewById(R.id.tv_order_id)).getText().toString());
    }

    /** 取消订单 moves an unpaid order to 已取消, 确认收货 moves the shipped one to 已完成, whose 查看物流 lists its tracking. */
    @Test
    public void cancelsAnUnpaidOrderConfirmsReceiptAndShowsTracking() throws Exception {
        // One unpaid order to cancel. The all tab later holds three rows: this one first, and a
        // shipped order at index 2.
        retailOrder(103, 1);
        login(CUSTOMER);
        clickGridItem(R.id.gv_my_order, "待付款");
        ViewPager pager = next(RetailOrderActivity.class).findViewById(R.id.tab_viewpager);
        settle();
        View unpaid = page(pager, 1);
        RecyclerView list = unpaid.findViewById(R.id.rlv_retail_all);
        TextView cancel = row(list, 0).findViewById(R.id.tv_check);
        assertEquals("取消订单", cancel.getText().toString());
        // Cancelling asks for confirmation in a dialog, and only the dialog's tv_confirm sends the
        // cancel.
        tap(cancel);
        ShadowToast.reset();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals("取消订单成功！", toast());
        settle();
        // The cancelled order leaves the unpaid list, which falls back to the empty state.
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(page(pager, 1).findViewById(R.id.llt_all).isShown());

        tap(main.findViewById(R.id.tv_check_all_order));
        pager = next(RetailOrderActivity.class).findViewById(R.id.tab_viewpager);
        settle();
        list = page(pager, 0).findViewById(R.id.rlv_retail_all);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("已取消", ((TextView) row(list, 0).findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("待收货", ((TextView) row(list, 2).findViewById(R.id.tv_order_status)).getText().toString());
        // On a shipped row, tv_delete reads 确认收货 and tv_check opens the tracking.
        TextView receive = row(list, 2).findViewById(R.id.tv_delete);
        assertEquals("确认收货", receive.getText().toString());
        ShadowToast.reset();
        tap(receive);
        assertEquals("确认收货成功！", toast());
        settle();
        // The row is read again after settling because the adapter rebinds it with the new status,
        // which hides 确认收货.
        View shipped = row(list, 2);
        assertEquals("已完成", ((TextView) shipped.findViewById(R.id.tv_order_status)).getText().toString());
        assertFalse(shipped.findViewById(R.id.tv_delete).isShown());

        tap(shipped.findViewById(R.id.tv_check));
        CheckLogisticsActivity logistics = next(CheckLogisticsActivity.class);
        settle();
        RecyclerView tracking = logistics.findViewById(R.id.rlv_logistics);
        // Two tracking entries; index 1 is the in-delivery one, while the detail test finds the
        // first entry at index 0.
        assertEquals(2, tracking.getAdapter().getItemCount());
        assertEquals("广州天河区派送中", ((TextView) row(tracking, 1).findViewById(R.id.tv_logistics_context)).getText().toString());
    }

    /** A shop's 零售订单 lists its customers' orders by state, with a tab of the cancelled ones. */
    @Test
    public void aShopsTabsListItsCustomersOrdersByState() throws Exception {
        // One unpaid order and one cancelled order, added to what the server already holds.
        retailOrder(103, 1);
        cancelRetailOrder(retailOrder(104, 2));
        login(SHOP);
        tap(main.findViewById(R.id.rlt_retail_order));
        ViewPager pager = next(RetailOrderActivity.class).findViewById(R.id.tab_viewpager);
        settle();
        // The shop gets a fifth tab for cancelled orders.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("已取消", pager.getAdapter().getPageTitle(4).toString());
        // Counts per tab are all, unpaid, paid, shipped and cancelled. The all tab counts four,
        // one more than the other tabs together; a null in first means there is no row to check.
        int[] counts = {4, 1, 0, 1, 1};
        String[] first = {"已取消", "待付款", null, "待收货", "已取消"};
        for (int tab = 0; tab < counts.length; tab++) {
            // Switches without smooth scrolling, so the page's fragment is created before settle.
            pager.setCurrentItem(tab, false);
            settle();
            View page = page(pager, tab);
            RecyclerView list = page.findViewById(R.id.rlv_retail_all);
            assertEquals(counts[tab] == 0, page.findViewById(R.id.llt_all).isShown());
            // A tab that found no orders may have no adapter yet, which counts as zero rows.
            assertEquals(counts[tab], list.getAdapter() == null ? 0 : list.getAdapter().getItemCount());
            if (first[tab] != null) {
                assertEquals(first[tab], ((TextView) row(list, 0).findViewById(R.id.tv_order_status)).getText().toString());
            }
        }
    }
}
