package com.ixvato.jqk;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** RetailOrderActivity: the customer's orders by state, opened from the 我的订单 items of the personal centre. */
public class RetailOrderActivityTest extends RetailOrderTestCase {

    /** 待付款 opens its tab, which pages ten orders at a time; 待发货 opens an empty tab, 待收货 the shipped order. */
    @Test
    public void myOrderItemsOpenTheirTabsWhichPage() throws Exception {
        for (int i = 0; i < 11; i++) {
            retailOrder(103, 1);
        }
        login(CUSTOMER);
        clickGridItem(R.id.gv_my_order, "待付款");
        RetailOrderActivity orders = next(RetailOrderActivity.class);
        settle();
        ViewPager pager = orders.findViewById(R.id.tab_viewpager);
        assertEquals(1, pager.getCurrentItem());
        View unpaid = page(pager, 1);
        RecyclerView list = unpaid.findViewById(R.id.rlv_retail_all);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("待付款", ((TextView) row(list, 0).findViewById(R.id.tv_order_status)).getText().toString());
        pullUp(unpaid.findViewById(R.id.refreshLayout), list);
        assertEquals(11, list.getAdapter().getItemCount());
        ShadowToast.reset();
        pullUp(unpaid.findViewById(R.id.refreshLayout), list);
        assertEquals("没有更多数据了", toast());
        assertEquals(11, list.getAdapter().getItemCount());

        clickGridItem(R.id.gv_my_order, "待发货");
        pager = next(RetailOrderActivity.class).findViewById(R.id.tab_viewpager);
        settle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(page(pager, 2).findViewById(R.id.llt_all).isShown());

        clickGridItem(R.id.gv_my_order, "待收货");
        pager = next(RetailOrderActivity.class).findViewById(R.id.tab_viewpager);
        settle();
        assertEquals(3, pager.getCurrentItem());
        View shipped = page(pager, 3);
        assertEquals(View.GONE, shipped.findViewById(R.id.llt_all).getVisibility());
        list = shipped.findViewById(R.id.rlv_retail_all);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("待收货", ((TextView) row(list, 0).findViewById(R.id.tv_order_status)).getText().toString());
    }
}
