/*
 * Checks the monthly dividend history reached from the dividend screen: only one record shows its
 * detail at a time, and pulling up past the last page gives a toast and adds no rows.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** MonthDividendActivity (月度分红), from 分红's history link. */
public class MonthDividendActivityTest extends WalletTestCase {

    /** The history opens with its first record expanded; tapping another expands it and closes the first; there is no next page. */
    @Test
    public void expandsOneRecordAtATime() throws Exception {
        tap(dividend(), R.id.llt_dividend_history);
        MonthDividendActivity history = next(MonthDividendActivity.class);
        settle();
        assertEquals("月度分红", text(history, R.id.tv_title));
        RecyclerView list = history.findViewById(R.id.rlv_month_dividend);
        // Five values describe two records: each record's month and money, plus the detail only
        // for the record that is expanded, here the first.
        assertEquals(Arrays.asList("2024-04", "¥1280.00", "个人积分：3200\n一阶积分：6400\n二阶积分：5600", "2024-05", "¥1560.00"),
                rows(list, R.id.tv_month, R.id.tv_money, R.id.tv_detail));
        // Child 1 is the second record. After the tap its detail follows its money, and the first
        // record's detail is gone.
        tap(list.getChildAt(1));
        settle();
        assertEquals(Arrays.asList("2024-04", "¥1280.00", "2024-05", "¥1560.00", "个人积分：4100\n一阶积分：7300\n二阶积分：6200"),
                rows(list, R.id.tv_month, R.id.tv_money, R.id.tv_detail));
        // The toast is cleared first, so that toast() reads the one this pull causes and not one
        // left from earlier.
        ShadowToast.reset();
        pullUp(history.findViewById(R.id.refreshLayout));
        assertEquals("没有更多数据了", toast());
        // The count stays 2, so the empty page appended nothing.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
