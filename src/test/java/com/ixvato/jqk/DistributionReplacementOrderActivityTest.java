/*
 * Seeds two orders that wait for the agent's stock and checks them from the superior's screens.
 * The replacement list gives the per-order counts and an order-all total. Tapping a row's buyer
 * area opens the detail. Its replenish button opens BookingGoodsActivity, whose normal-booking tab
 * should offer that order's items.
 */
package com.ixvato.jqk;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.ixvato.jqk.fragment.NormalBookingFragment;

import org.junit.Test;

import java.util.Arrays;

import server.TestData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 代分销补货: orders waiting for the agent's stock, one order's detail, and re-ordering its goods. */
public class DistributionReplacementOrderActivityTest extends DistributionTestCase {

    @Test
    public void waitingOrdersOneOrdersDetailAndReorderingItsGoods() throws Exception {
        TestData.restockFromSuperior(server, "13800000002", 102, 1, 1);
        TestData.restockFromSuperior(server, "13800000002", 104, 3, 0);
        login("13800000003");
        assertEquals("2", text(main, R.id.tv_distribution_replacement_order));

        assertTrue(shown(main, R.id.rlt_distribution_replacement_order));
        click(main, R.id.rlt_distribution_replacement_order);
        DistributionReplacementOrderActivity orders = go(DistributionReplacementOrderActivity.class);
        RecyclerView rows = orders.findViewById(R.id.rlv_distribution_replacement_order);
        assertEquals(Arrays.asList("待补货", "待补货"), column(rows, R.id.tv_order_status));
        // The order seeded second comes first in the list.
        assertEquals(Arrays.asList("共3件商品", "共1件商品"), column(rows, R.id.tv_count));
        // The order-all button sums the rows: 3 + 1 = 4.
        assertEquals("全单订货（4）", text(orders, R.id.btn_replenishment_all));

        rows.getChildAt(0).findViewById(R.id.rlt_buyer).performClick();
        DistributionReplacementOrderDetailActivity detail = go(DistributionReplacementOrderDetailActivity.class);
        assertEquals("待补货", text(detail, R.id.tv_order_status));
        assertEquals("买家：王市代", text(detail, R.id.tv_buyer));
        assertEquals("共3件商品", text(detail, R.id.tv_total_count));

        // Re-ordering the first row carries its 3 items into the booking screen's 立即订货 count.
        tap(rows.getChildAt(0).findViewById(R.id.tv_replenishment));
        BookingGoodsActivity booking = go(BookingGoodsActivity.class);
        settle();
        // Returns as soon as the NormalBookingFragment is found. Falling out of the loop means the
        // tab was never created.
        for (Fragment fragment : booking.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NormalBookingFragment) {
                assertEquals("立即订货（3）", text(fragment, R.id.btn_booking_now));
                return;
            }
        }
        throw new AssertionError("no 普通订货 tab");
    }

    /**
     * Reads a TextView from the fragment's own view, not from the activity's whole view tree.
     */
    private static String text(Fragment fragment, int id) {
        return ((android.widget.TextView) fragment.getView().findViewById(id)).getText().toString();
    }
}
