/*
 * Tests ordering stock on 普通订货 and confirming it on 确认进货 as level-4 partner 13800000004. The sale
 * total must reach ¥2000. Below the province minimum the order is priced at the city tier, and it
 * is paid from the balance with a password. Worked through the tests: row 0 costs ¥198 at the sale
 * price (5 for ¥990) and ¥158 at the city tier, and row 1 costs ¥128 and ¥98. So 10 plus 3 is
 * ¥2364 at sale prices and ¥1874 at the tier. The balance is counted in hundredths of a yuan, so
 * paying ¥1874 takes 187400.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.TestData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 普通订货 → 确认进货: the minimum, the price tier of the order's total, paying from the balance, and the order's detail. */
public class ConfirmBookingGoodsActivityTest extends StockTestCase {

    /**
     * The goods list on the 普通订货 page.
     */
    private static final int GOODS = R.id.rlv_booking_goods;

    /**
     * A level-4 partner's ¥990 order is under the ¥2000 minimum; ¥2364 at sale prices, under the province minimum this
     * month, is priced at the city tier (¥1874), paid, and its detail's lines add up to what was paid.
     */
    @Test
    public void aNormalOrderIsPricedAtItsTierAndPaid() throws Exception {
        BookingGoodsActivity booking = booking();
        // The second tab of the booking screen is 普通订货.
        View normal = tab(booking, 1);
        assertEquals(4, count(normal, GOODS));
        typeCount(normal, 0, "5");
        // The button counts units, not lines: five of row 0 shows 5.
        assertEquals("立即订货（5）", ((TextView) normal.findViewById(R.id.btn_booking_now)).getText().toString());
        tap(normal.findViewById(R.id.btn_booking_now));
        ConfirmBookingGoodsActivity confirm = next(ConfirmBookingGoodsActivity.class);
        settle();
        assertEquals("总订单额小于2000.00元，无法订货", text(confirm, R.id.tv_price_balance));
        // Under the minimum the submit button is disabled.
        assertFalse(confirm.findViewById(R.id.tv_submit_order).isEnabled());
        click(confirm, R.id.rlt_back);
        back(confirm, booking);

        typeCount(normal, 0, "10");
        typeCount(normal, 1, "3");
        tap(normal.findViewById(R.id.btn_booking_now));
        confirm = next(ConfirmBookingGoodsActivity.class);
        settle();
        // ¥2364 plus the ¥2636 gap is ¥5000, the province minimum with nothing yet ordered this
        // month.
        assertEquals("差¥2636.00特惠价可定省代进货价格", text(confirm, R.id.tv_price_balance));
        // At the city tier: 10 × ¥158 + 3 × ¥98 = ¥1874.
        assertEquals("¥1874.00", text(confirm, R.id.tv_total_prices));
        assertEquals("特惠总价：¥2364.00", text(confirm, R.id.tv_discount));
        assertTrue(confirm.findViewById(R.id.tv_submit_order).isEnabled());
        click(confirm, R.id.tv_submit_order);
        payWithPassword(confirm, "123456");
        MyOrderDetailActivity detail = next(MyOrderDetailActivity.class);
        settle();
        assertEquals("¥1874.00", text(detail, R.id.tv_actual_price));
        assertEquals("¥158.00", price(row(detail, R.id.rlv_order_goods, 0)));
        assertEquals("¥98.00", price(row(detail, R.id.rlv_order_goods, 1)));
        assertEquals(800000 - 187400, TestData.balance(server, "13800000004"));

        back(confirm, booking);
        // Back on booking after paying, the ordered row's count is back to 0.
        assertEquals("0", ((EditText) row(normal, GOODS, 0).findViewById(R.id.et_buy_count)).getText().toString());
    }

    /** A line deleted on 确认进货 is neither ordered nor paid for. */
    @Test
    public void aDeletedLineIsNotOrdered() throws Exception {
        BookingGoodsActivity booking = booking();
        View normal = tab(booking, 1);
        // 11 × ¥198 = ¥2178 at sale prices, enough for the ¥2000 minimum even after one line is
        // deleted.
        typeCount(normal, 0, "11");
        typeCount(normal, 1, "3");
        tap(normal.findViewById(R.id.btn_booking_now));
        ConfirmBookingGoodsActivity confirm = next(ConfirmBookingGoodsActivity.class);
        settle();
        tap(row(confirm, R.id.rlv_confirm_booking_goods, 1).findViewById(R.id.llt_delete_deliver));
        // The delete asks for a confirmation in a dialog; its confirm button removes the line.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Only row 0 is left: 11 × ¥158 = ¥1738, which is also what the balance loses.
        assertEquals("¥1738.00", text(confirm, R.id.tv_total_prices));
        click(confirm, R.id.tv_submit_order);
        payWithPassword(confirm, "123456");
        MyOrderDetailActivity detail = next(MyOrderDetailActivity.class);
        settle();
        assertEquals(1, count(detail, R.id.rlv_order_goods));
        assertEquals(800000 - 173800, TestData.balance(server, "13800000004"));
    }

    /** What was ordered this month counts toward the province minimum in the gap shown on 普通订货 and 确认进货. */
    @Test
    public void theGapToTheNextTierCountsThisMonthsOrders() throws Exception {
        // ¥1000 already ordered this month, so the gap falls from ¥2636 to ¥1636: 5000 − 1000 −
        // 2364.
        TestData.restocked(server, "13800000004", 100000);
        BookingGoodsActivity booking = booking();
        View normal = tab(booking, 1);
        typeCount(normal, 0, "10");
        typeCount(normal, 1, "3");
        // 普通订货 shows the same gap before confirming as 确认进货 shows after.
        assertEquals("差¥1636.00特惠价可定省代进货价格", text(normal, R.id.tv_price_balance));
        tap(normal.findViewById(R.id.btn_booking_now));
        ConfirmBookingGoodsActivity confirm = next(ConfirmBookingGoodsActivity.class);
        settle();
        assertEquals("差¥1636.00特惠价可定省代进货价格", text(confirm, R.id.tv_price_balance));
    }

    /** 订货 from the level-4 partner's 分销中心. */
    private BookingGoodsActivity booking() throws Exception {
        login("13800000004");
        clickGridItem(R.id.gv_order_goods, "订货");
        BookingGoodsActivity booking = next(BookingGoodsActivity.class);
        settle();
        return booking;
    }

    /** Types the count into the row's field, as a user does after tapping it. */
    private static void typeCount(View page, int position, String count) {
        EditText field = row(page, GOODS, position).findViewById(R.id.et_buy_count);
        // Focus is taken before the text and dropped after it, as when a user types into the field
        // and leaves it.
        assertTrue(field.requestFocus());
        field.setText(count);
        field.clearFocus();
    }

    private static String price(View row) {
        return ((TextView) row.findViewById(R.id.tv_goods_price)).getText().toString();
    }
}
