/*
 * Reaches SelectPayStyleActivity in two ways: through the 待付款 list after an unpaid retail order is
 * created through the API, and directly with a goods_price extra. In both cases the Alipay choice
 * ends in a 支付失败 toast, yet the server still records a payment id. TestData.payment reads the
 * amount that payment asked for, so the yuan-to-fen conversion can be checked.
 */
package com.ixvato.jqk;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.ixvato.jqk.fragment.WaitPayRetailOrderFrament;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.TestData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** Paying an unpaid retail order from 待付款: no method chosen is refused, and Alipay's stand-in leaves it unpaid. */
public class SelectPayStyleActivityTest extends StoreTestCase {

    @Test
    public void nothingChosenIsRefusedAndAlipayLeavesTheOrderUnpaid() throws Exception {
        store("13800000000");
        // The order is placed at the user's first saved address, so a user with no saved address
        // would make get(0) throw.
        int addressId = api().locationManage().blockingFirst().getList().get(0).getId();
        api().comfirmRetailOrders(addressId + "", 2, 102).blockingFirst();
        tab(2);
        clickGridItem(R.id.gv_my_order, "待付款");
        RetailOrderActivity orders = next(RetailOrderActivity.class);
        settle();
        RecyclerView rows = null;
        // The activity holds several fragments and only the unpaid page's list is wanted; if none
        // matches, rows stays null and the next assertion fails.
        for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WaitPayRetailOrderFrament) {
                rows = fragment.getView().findViewById(R.id.rlv_retail_all);
            }
        }
        assertNotNull(rows);
        assertEquals(1, rows.getAdapter().getItemCount());
        tapSettle(findText(rows, "付款"));

        SelectPayStyleActivity screen = next(SelectPayStyleActivity.class);
        assertEquals("266.00", text(screen, R.id.tv_pay_money));
        // Pressing pay before choosing a method is refused with a toast and nothing is charged.
        assertEquals("请选择支付方式", tapToast(screen, R.id.btn_pay));
        tapSettle(screen, R.id.rlt_pay_alipay);
        assertEquals("支付失败", tapToast(screen, R.id.btn_pay));
        // A failed payment leaves the screen open, and the order's status below stays 0, as it was
        // when created.
        assertFalse(screen.isFinishing());
        assertNotNull(server.lastPaymentId());
        assertEquals(0, api().getMyOrders(1).blockingFirst().getList().getData().get(0).getStatus());
    }

    /** A price in yuan and fen, opened as the 待付款 row opens the screen, is charged to the fen. */
    @Test
    public void aPriceIsChargedToTheFen() throws Exception {
        store("13800000000");
        SelectPayStyleActivity screen = open(SelectPayStyleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectPayStyleActivity.class).putExtra("goods_price", "19.99"));
        settle();
        tapSettle(screen, R.id.rlt_pay_alipay);
        assertEquals("支付失败", tapToast(screen, R.id.btn_pay));
        // Worked amount: the extra "19.99" is sent as 1999, exactly yuan times 100.
        assertEquals(1999, TestData.payment(server, server.lastPaymentId()));
    }
}
