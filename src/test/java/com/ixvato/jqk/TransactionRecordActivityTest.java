/*
 * Checks the transaction records screen reached from the wallet. It covers the seeded balance
 * records under month headers, the two tabs that keep only income or only spending, and the
 * earnings list by month. The default time zone is pinned to Asia/Shanghai before each test and
 * restored after, because which month a record falls in depends on it. rows() flattens the month,
 * content, amount and balance texts of the laid-out list in reading order, so a whole screen
 * compares as one list.
 */
package com.ixvato.jqk;

import android.support.design.widget.TabLayout;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import server.TestData;

import static org.junit.Assert.assertEquals;

/** TransactionRecordActivity (交易记录), from the wallet: balance records by month and kind, and the earnings. */
public class TransactionRecordActivityTest extends WalletTestCase {

    /**
     * The zone in force before the test, kept so restoreZone can put it back and later tests do
     * not run on Shanghai time.
     */
    private TimeZone zone;

    /** The server and the app group records by the month of the zone they run in: the app's own, China's. */
    @Before
    public void inChina() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static List<String> rows(TransactionRecordActivity records) {
        return rows(records.findViewById(R.id.rlv_transaction_record), R.id.tv_month, R.id.tv_content, R.id.tv_amount, R.id.tv_after_amount);
    }

    private static void tab(TransactionRecordActivity records, int index) throws Exception {
        TabLayout tabs = records.findViewById(R.id.tablayout);
        // A TabLayout's first child is its strip of tab views, so index selects the tab view
        // itself. By the assertions, tab 1 keeps income and tab 2 keeps spending.
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(index));
        settle();
    }

    /** 交易记录 lists every balance record under its month; 收入 and 支出 keep only their kind. */
    @Test
    public void showsBalanceRecordsByMonthAndKind() throws Exception {
        tap(wallet("13800000002"), R.id.tv_transaction_record);
        TransactionRecordActivity records = next(TransactionRecordActivity.class);
        settle();
        // Months come newest first, and each 余额 is the balance after that record: 4160.00 after
        // the +4000.00 top-up, then 4160.00 − 3160.00 = 1000.00 after the purchase.
        assertEquals(Arrays.asList("2024-06", "进货", "-3160.00", "余额：¥1000.00", "2024-05", "充值", "+4000.00", "余额：¥4160.00"),
                rows(records));
        tab(records, 1);
        assertEquals(Arrays.asList("2024-05", "充值", "+4000.00", "余额：¥4160.00"), rows(records));
        tab(records, 2);
        assertEquals(Arrays.asList("2024-06", "进货", "-3160.00", "余额：¥1000.00"), rows(records));
    }

    /** 收益明细 opens the earnings under their months, each amount to the fen. */
    @Test
    public void showsEarningsByMonth() throws Exception {
        // Adds an earning of 1050 fen, which the screen shows as +10.50.
        TestData.earn(server, "13800000002", 1050, "订单20261201090000101收益");
        tap(wallet("13800000002"), R.id.tv_earning_detail);
        TransactionRecordActivity records = next(TransactionRecordActivity.class);
        settle();
        List<String> rows = rows(records);
        // Index 0 is the new earning's month header and is left unchecked, so the earning and its
        // amount sit at 1 and 2.
        assertEquals(Arrays.asList("订单20261201090000101收益", "+10.50"), rows.subList(1, 3));
        // The seeded months follow at 3 to 8. No balance texts appear, since rows() drops the
        // balance views when they are hidden or empty.
        assertEquals(Arrays.asList("2024-06", "订单20240610103000101收益", "+56.00", "2024-05", "订单20240520090000102收益", "+30.00"),
                rows.subList(3, 9));
    }
}
