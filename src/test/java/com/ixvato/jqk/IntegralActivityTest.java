/*
 * Reaches IntegralActivity through the tv_integral link on the director's 分红 screen. Each of its
 * two check links must open the same tier records that the dividend screen's own rows open, with
 * the same names and points.
 */
package com.ixvato.jqk;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** IntegralActivity (积分), from 分红: its links open the first- and second-tier point records. */
public class IntegralActivityTest extends WalletTestCase {

    @Test
    public void opensBothTiersRecords() throws Exception {
        partnersRestockedThisMonth();
        // dividend() is shared with the 分红 test, so both tests start from the same screen.
        tap(dividend(), R.id.tv_integral);
        IntegralActivity integral = next(IntegralActivity.class);
        assertEquals("积分", text(integral, R.id.tv_title));
        tap(integral, R.id.tv_check_first);
        assertEquals(Arrays.asList("吴总代", "积分：8000", "钱总代", "积分：2000"), pointRecords("一阶积分明细"));
        tap(integral, R.id.tv_check_second);
        assertEquals(Arrays.asList("郑省代", "积分：1500", "孙省代", "积分：500"), pointRecords("二阶积分明细"));
    }
}
