/*
 * Seeds four restock orders through the server and checks them from the superior agent's side. The
 * main screen's badges are checked first, then the order list's two tabs, each a fragment found by
 * class through list. The second expired order's detail must match the number in its list row.
 */
package com.ixvato.jqk;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.ixvato.jqk.fragment.OverdueFragment;
import com.ixvato.jqk.fragment.TransactionSuccessFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import server.TestData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 分销订单: a province agent's completed and expired distribution orders, and one order's detail. */
public class DistributionOrderActivityTest extends DistributionTestCase {

    @Test
    public void completedAndExpiredOrdersAndOneOrdersDetail() throws Exception {
        TestData.restockFromSuperior(server, "13800000002", 101, 2, 0);
        TestData.restockFromSuperior(server, "13800000002", 102, 1, 8);
        TestData.restockFromSuperior(server, "13800000002", 104, 2, 9);
        TestData.restockFromSuperior(server, "13800000002", 102, 3, 0);
        login("13800000003");
        // The four seeded orders give a badge of 4. One of them is also counted as waiting for
        // replacement stock.
        assertEquals("4", text(main, R.id.tv_distribution_order));
        assertEquals("1", text(main, R.id.tv_distribution_replacement_order));

        assertTrue(shown(main, R.id.rlt_distribution_order));
        click(main, R.id.rlt_distribution_order);
        DistributionOrderActivity orders = go(DistributionOrderActivity.class);
        assertEquals("分销订单", text(orders, R.id.tv_title));
        RecyclerView completed = list(orders, TransactionSuccessFragment.class);
        assertEquals(Arrays.asList("已完成", "已完成"), column(completed, R.id.tv_status));
        assertEquals(Arrays.asList("共2件商品", "共20件商品"), column(completed, R.id.tv_total_count));

        ((ViewPager) orders.findViewById(R.id.tab_viewpager)).setCurrentItem(1, false);
        settle();
        RecyclerView expired = list(orders, OverdueFragment.class);
        assertEquals(Arrays.asList("已过期", "已过期"), column(expired, R.id.tv_status));
        // The order numbers are read before the click, so the detail's number can be compared with
        // its own row.
        List<String> numbers = column(expired, R.id.tv_order_number);
        expired.getChildAt(1).performClick();
        DistributionOrderDetailActivity detail = go(DistributionOrderDetailActivity.class);
        assertEquals("已过期", text(detail, R.id.tv_order_status));
        assertEquals("买家：王市代", text(detail, R.id.tv_buyer));
        assertEquals("共1件商品", text(detail, R.id.tv_total_count));
        assertEquals(numbers.get(1), text(detail, R.id.tv_order_sn));
    }

    /**
     * Both tabs use the same list id, so the list is found through the fragment's class rather
     * than by id on the activity. This assumes the tab's fragment has already been created, with a
     * view.
     */
    private static RecyclerView list(DistributionOrderActivity orders, Class<? extends Fragment> tab) {
        for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.rlv_retail_success);
            }
        }
        // Reached only when no fragment of that class exists, for example a tab the pager has not
        // yet created.
        throw new AssertionError("no tab " + tab.getSimpleName());
    }
}
