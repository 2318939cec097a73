/*
 * Seeds partner restocks for the current month, logs in as the director and reads the five money
 * fields of the sales-index screen reached from the 结算 grid.
 */
package com.ixvato.jqk;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** SalesIndexActivity (销售指数), from the 结算 grid's 指数. */
public class SalesIndexActivityTest extends WalletTestCase {

    /** The director's stock at its price, this month's sales of both tiers and the earnings. */
    @Test
    public void showsTheSalesFigures() throws Exception {
        partnersRestockedThisMonth();
        login("13800000005");
        gridItem(R.id.gv_settle_accounts, "指数");
        SalesIndexActivity index = next(SalesIndexActivity.class);
        // settle waits for the index request to finish before any field is read.
        settle();
        assertEquals("销售指数", text(index, R.id.tv_title));
        assertEquals("¥23600.00", text(index, R.id.tv_inventory));
        // Amounts are shown with a ¥ sign and two decimals, and tv_stock stays at ¥0.00 even after
        // this month's restocks.
        assertEquals("¥0.00", text(index, R.id.tv_stock));
        assertEquals("¥10000.00", text(index, R.id.tv_sale_first));
        assertEquals("¥2000.00", text(index, R.id.tv_sale_second));
        assertEquals("¥3560.00", text(index, R.id.tv_anticipated_income));
    }
}
