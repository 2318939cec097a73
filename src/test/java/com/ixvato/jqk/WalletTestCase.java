/*
 * Base for wallet, dividend and points tests. It logs seed partners in, clicks items in the grids
 * of the last main tab and seeds extra partners and restocks on the test server. It also reads
 * lists as flat text. rows() lays a list out and walks its view tree depth first, collecting the
 * visible, non-empty texts of the chosen ids. That lets a test compare a whole screen with one
 * list in reading order.
 */
package com.ixvato.jqk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.TestData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Logs a seed partner in and reaches the wallet, the bonus and the index screens from the 零售中心 tab's grids. */
public abstract class WalletTestCase extends ProfileTestCase {

    /** Clicks a shown grid item of the last main tab. */
    protected void gridItem(int gridId, String label) {
        GridView grid = main.findViewById(gridId);
        // isShown also needs every ancestor visible, so this fails when the grid sits in a tab
        // that is not shown.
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

    /** Two first-tier and two second-tier partners of the director (13800000005) restocked this month. */
    protected void partnersRestockedThisMonth() {
        // Adds two new partners, one under 13800000005 at level 4 and one under 13800000004 at
        // level 3. The next four lines each give one account a restock total.
        TestData.partner(server, "13800000005", "13900000101", "钱总代", 4);
        TestData.partner(server, "13800000004", "13900000102", "孙省代", 3);
        TestData.restocked(server, "13800000004", 800000);
        TestData.restocked(server, "13900000101", 200000);
        TestData.restocked(server, "13800000003", 150000);
        TestData.restocked(server, "13900000102", 50000);
    }

    /** From the app's start, logs the director in and opens 分红 from the 结算 grid. */
    protected DividendActivity dividend() throws Exception {
        login("13800000005");
        gridItem(R.id.gv_settle_accounts, "分红");
        DividendActivity dividend = next(DividendActivity.class);
        settle();
        // The dividend list is laid out here so its rows exist before tests read them.
        layout(dividend.findViewById(R.id.rlv_dividend));
        return dividend;
    }

    /** The names and points of the IntegralDetailActivity that opens, after checking its title. */
    protected static List<String> pointRecords(String title) throws Exception {
        IntegralDetailActivity records = next(IntegralDetailActivity.class);
        settle();
        // The screen's title is checked first, because its text is the only way the test tells
        // which list this is.
        assertEquals(title, ((TextView) records.findViewById(R.id.tv_title)).getText().toString());
        return rows(records.findViewById(R.id.rlv_integral_detail), R.id.tv_name, R.id.tv_integral);
    }

    /** The shown, non-empty texts of the views with these ids in the laid-out list, top to bottom. */
    protected static List<String> rows(View list, Integer... ids) {
        // Laid out first because a RecyclerView has no child rows before layout, and the walk
        // would then find nothing.
        layout(list);
        List<String> texts = new ArrayList<>();
        collect(list, Arrays.asList(ids), texts);
        return texts;
    }

    private static void collect(View view, List<Integer> ids, List<String> texts) {
        // A view's own text comes before its children's, so texts follow the tree order. Only the
        // view's own visibility is checked, not its parents', and an empty text adds nothing.
        if (view instanceof TextView && ids.contains(view.getId()) && view.getVisibility() == View.VISIBLE
                && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // The instanceof test in the condition gives views that are not groups zero turns.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), ids, texts);
        }
    }
}
