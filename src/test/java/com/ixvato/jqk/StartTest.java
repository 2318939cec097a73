/*
 * Launches SplashingActivity for a guest and checks that the stored isuser flag is overwritten
 * from the server's answer and that MainActivity shows the three customer tabs.
 */
package com.ixvato.jqk;

import com.ixvato.jqk.util.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The launcher: SplashingActivity asks /api/islogins, stores the flags and opens MainActivity with its tabs. */
public class StartTest extends AppTestCase {

    @Test
    public void aGuestGetsTheCustomerTabs() throws Exception {
        // A stale value of 1 is planted first, so reading 0 afterwards proves the splash wrote it.
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "isuser", 1);
        open(SplashingActivity.class, null);
        MainActivity main = next(MainActivity.class);
        assertEquals(0, SpUtils.getInt(main, "isuser", -1));
        assertEquals(Arrays.asList("商城", "学习", "零售中心"), tabNames(main));
    }
}
