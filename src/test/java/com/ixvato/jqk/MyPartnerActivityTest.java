/*
 * Checks 分销伙伴 for a level-3 account with two pending applications. Refusing one and approving the
 * other updates both the application list and the waiting count on the main screen, which stays
 * open behind. The same PartnerDetailActivity then shows potential customers and first-tier
 * partners, each with its own title. review taps a row's button and confirms in the dialog it
 * opens.
 */
package com.ixvato.jqk;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import server.TestData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 分销伙伴: the superior, the second-tier partners, and from there applications, potential customers and first-tier partners. */
public class MyPartnerActivityTest extends DistributionTestCase {

    @Test
    public void refusingOneApplicationAndApprovingOneUpdateTheCountAndTheLists() throws Exception {
        // Adds a second application besides the one already on the server, so the waiting count
        // starts at 2.
        TestData.apply(server, "newbie@example.com", "13800000003", "林女士");
        // These two users appear later, one among the second-tier partners and one among the
        // potential customers.
        TestData.user(server, "13800000002", 1, "卫准代", "13800000011", null);
        TestData.user(server, "13800000003", 0, "蒋先生", "13800000012", null);
        login("13800000003");
        clickGridItem(R.id.gv_distribution_manage, "分销伙伴");
        MyPartnerActivity partners = go(MyPartnerActivity.class);
        assertEquals("吴总代", text(partners, R.id.tv_superior_name));
        assertEquals("总代理", text(partners, R.id.tv_superior_level));
        assertEquals("2", text(partners, R.id.tv_wait_check_num));
        assertEquals(Arrays.asList("冯准代", "卫准代"), column(partners.findViewById(R.id.rlv_second_partner), R.id.tv_name));

        click(partners, R.id.rlt_wait_check);
        PartnerDetailActivity waiting = go(PartnerDetailActivity.class);
        RecyclerView applications = waiting.findViewById(R.id.rlv_partner_list);
        assertEquals(Arrays.asList("褚先生", "林女士"), column(applications, R.id.tv_name));
        // Refusing the first row leaves one application, and the count on the partner screen drops
        // to 1 without reopening it.
        review(applications, R.id.tv_refuse, "确定不通过");
        assertEquals(Collections.singletonList("林女士"), column(applications, R.id.tv_name));
        assertEquals("1", text(partners, R.id.tv_wait_check_num));
        // Approving the last application empties the list. It shows the no-data layout and hides
        // the count on the partner screen altogether.
        review(applications, R.id.tv_pass, "确定通过");
        assertEquals(0, applications.getAdapter().getItemCount());
        assertTrue(shown(waiting, R.id.layout_no_data));
        assertEquals(View.GONE, partners.findViewById(R.id.tv_wait_check_num).getVisibility());

        click(partners, R.id.tv_potential_customer);
        PartnerDetailActivity customers = go(PartnerDetailActivity.class);
        assertEquals("我的潜在客户", text(customers, R.id.tv_title));
        assertEquals(Arrays.asList("褚先生", "蒋先生"), column(customers.findViewById(R.id.rlv_partner_list), R.id.tv_name));

        click(partners, R.id.tv_first_partner);
        PartnerDetailActivity first = go(PartnerDetailActivity.class);
        assertEquals("我的一阶合伙人", text(first, R.id.tv_title));
        // First-tier partners are checked by their level labels rather than their names.
        assertEquals(Arrays.asList("市代理", "准代理"), column(first.findViewById(R.id.rlv_partner_list), R.id.tv_level));
    }

    /** Clicks the first row's button and confirms in the dialog it opens. */
    private static void review(RecyclerView rows, int button, String confirm) throws Exception {
        // getChildAt(0) is the first row on screen, so the list must have been laid out and hold a
        // row.
        tap(rows.getChildAt(0).findViewById(button));
        settle();
        // The latest dialog is the confirm one opened by the tap. It must be showing before its
        // button is clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The confirm button is found by its text, which differs between refusing and approving.
        findText(dialog.getWindow().getDecorView(), confirm).performClick();
        // settle lets the request and the list refresh finish before the caller reads the lists.
        settle();
    }
}
