/*
 * Opens the director's 分红 screen after partners have restocked this month and checks the summary
 * figures. Tapping the first- and second-tier rows must open records whose points add up to the
 * summary's totals.
 */
package com.ixvato.jqk;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** DividendActivity (分红) of the director, from the 结算 grid: this month's points, the rank, the tiers' records. */
public class DividendActivityTest extends WalletTestCase {

    /** The summary counts the tiers' points and the difference to the next rank; its tiers open their records. */
    @Test
    public void showsThisMonthsPointsAndOpensTheTierRecords() throws Exception {
        partnersRestockedThisMonth();
        DividendActivity dividend = dividend();
        assertEquals("0", text(dividend, R.id.tv_self_score));
        // The first tier's 10000 is the sum of its records below, 8000 + 2000.
        assertEquals("10000", text(dividend, R.id.tv_first_score));
        // The second tier's 2000 is likewise 1500 + 500.
        assertEquals("2000", text(dividend, R.id.tv_second_score));
        assertEquals("次月5日结算，次月10日发放", text(dividend, R.id.tv_account_day));
        assertEquals("水晶董事", text(dividend, R.id.tv_level));
        assertEquals("3000", text(dividend, R.id.tv_seft_integral));
        assertEquals("0", text(dividend, R.id.tv_humble_integral));
        assertEquals("3000", text(dividend, R.id.tv_two_interfaces_integral));
        tap(dividend, R.id.llt_first_score);
        assertEquals(Arrays.asList("吴总代", "积分：8000", "钱总代", "积分：2000"), pointRecords("一阶积分明细"));
        tap(dividend, R.id.llt_tv_second_score);
        assertEquals(Arrays.asList("郑省代", "积分：1500", "孙省代", "积分：500"), pointRecords("二阶积分明细"));
    }
}
