package com.ixvato.jqk;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Logs a seed partner in and reaches the wallet, the bonus and the index screens from the 零售中心 tab's grids. */
public abstract class WalletTestCase extends ProfileTestCase {

    /** Clicks a shown grid item of the last main tab. */
    protected void gridItem(int gridId, String label) {
        GridView grid = main.findViewById(gridId);
        assertTrue("the grid of " + label + " is not shown", grid.isShown());
        clickGridItem(gridId, label);
    }

    /** From the app's start, logs the partner (level 2 to 5) in and opens 钱包管理. */
    protected MyWalletActivity wallet(String account) throws Exception {
        login(account);
        gridItem(R.id.gv_my_wallet, "钱包管理");
        MyWalletActivity wallet = next(MyWalletActivity.class);
        settle();
        return wallet;
    }

    /** Clicks a view after checking that a user can see it. */
    protected static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertTrue(screen.getResources().getResourceEntryName(id) + " is not shown", view.isShown());
        view.performClick();
    }

    /** Taps the digits on a shown pay-password pad. */
    protected static void pad(Activity screen, int padId, String digits) {
        View keys = screen.findViewById(padId);
        assertEquals(View.VISIBLE, keys.getVisibility());
        for (char digit : digits.toCharArray()) {
            findText(keys, String.valueOf(digit)).performClick();
        }
    }

    /** Lays a list out on a phone-sized screen so that its rows exist. */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
