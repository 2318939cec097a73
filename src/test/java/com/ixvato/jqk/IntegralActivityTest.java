/*
 * Tests IntegralActivity, opened from the dividend screen after partnersRestockedThisMonth has set
 * up the data. One test opens both tiers' point records. The other adds more first-tier partners
 * so that the records load in pages.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import server.TestData;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** IntegralActivity (积分), from 分红: its links open the first- and second-tier point records. */
public class IntegralActivityTest extends WalletTestCase {

    @Test
    public void opensBothTiersRecords() throws Exception {
        partnersRestockedThisMonth();
        tap(dividend(), R.id.tv_integral);
        IntegralActivity integral = next(IntegralActivity.class);
        assertEquals("积分", text(integral, R.id.tv_title));
        tap(integral, R.id.tv_check_first);
        // The expected list alternates each partner's name with that partner's points line.
        assertEquals(Arrays.asList("吴总代", "积分：8000", "钱总代", "积分：2000"), pointRecords("一阶积分明细"));
        tap(integral, R.id.tv_check_second);
        assertEquals(Arrays.asList("郑省代", "积分：1500", "孙省代", "积分：500"), pointRecords("二阶积分明细"));
    }

    /** Twelve first-tier partners come in two pages; pulling up adds the second page's two. */
    @Test
    public void aLoadMoreAddsTheNextPage() throws Exception {
        partnersRestockedThisMonth();
        // Adds ten partners under the account 13800000005, with phones 13900000200 to 13900000209.
        // With the existing two this gives the twelve the test comment counts on.
        for (int i = 0; i < 10; i++) {
            TestData.partner(server, "13800000005", "1390000020" + i, "新市代" + i, 2);
        }
        tap(dividend(), R.id.tv_integral);
        tap(next(IntegralActivity.class), R.id.tv_check_first);
        IntegralDetailActivity records = next(IntegralDetailActivity.class);
        settle();
        RecyclerView list = records.findViewById(R.id.rlv_integral_detail);
        // The first page holds ten rows.
        assertEquals(10, list.getAdapter().getItemCount());
        // pullUp scrolls the list to its last row before the gesture, then waits for the next
        // page.
        pullUp(records.findViewById(R.id.refreshLayout), list);
        settle();
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
