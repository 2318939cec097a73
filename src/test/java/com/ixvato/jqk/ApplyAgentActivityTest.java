/*
 * Takes a user through applying to be an agent from 分销中心. The user reads the terms, fills in the
 * certification form and sees the pending state; then the server refuses the application and the
 * centre offers to apply again. The form's checks come in a fixed order: the region is checked
 * before the ID number, and only an 18-character number is taken.
 */
package com.ixvato.jqk;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.TestData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 分销中心's application status (apply, waiting, refused) and applying through ApplyAgentActivity and ApplyCertificationActivity. */
public class ApplyAgentActivityTest extends DistributionTestCase {

    @Test
    public void anApplicationGoesFromTheTermsThroughCertificationToWaitingThenRefused() throws Exception {
        login("13800000000");
        clickGridItem(R.id.gv_other, "分销中心");
        DistributionCenterActivity center = go(DistributionCenterActivity.class);
        assertEquals("分销中心", text(center, R.id.tv_title));
        assertTrue(shown(center, R.id.tv_to_apply_daili));

        click(center, R.id.tv_to_apply_daili);
        ApplyAgentActivity terms = go(ApplyAgentActivity.class);
        assertTrue(text(terms, R.id.tv_zhi2_terms1).startsWith("一、代理资格"));
        assertTrue(shown(terms, R.id.tv_agree_deal));
        click(terms, R.id.tv_agree_deal);
        ApplyCertificationActivity certification = go(ApplyCertificationActivity.class);
        type(certification, R.id.et_name, "陈小红");
        // Only 17 characters long; it is kept so the region check is reached first and then the ID
        // length check fails.
        type(certification, R.id.et_id_card, "44010119900101123");
        assertEquals("请选择所在地区", tapToast(certification, R.id.btn_submit));
        click(certification, R.id.rlt_region);
        settle();
        // Three confirmations, one for each picker the region row opens in turn; together they
        // make the three-part region text below.
        pick();
        pick();
        pick();
        assertEquals("北京市北京市朝阳区", text(certification, R.id.tv_region));
        assertEquals("请输入18位身份证号码", tapToast(certification, R.id.btn_submit));
        type(certification, R.id.et_id_card, "44010119900101123X");
        assertEquals("提交成功，请等待审核", tapToast(certification, R.id.btn_submit));

        back(certification, terms);
        back(terms, center);
        // Sending the application leaves the centre finishing; the wait gives its requests time to
        // answer before its views are checked.
        idleUntil(center::isFinishing);
        assertTrue(center.isFinishing());
        assertEquals(View.VISIBLE, center.findViewById(R.id.layout_invite_wait).getVisibility());
        assertEquals("快联系你的推荐人王市代, 把你的审核通过吧。", text(center, R.id.tv_username));

        // Marks the application as refused on the server; the centre is then opened again so it
        // loads the new status.
        TestData.refuse(server, "13800000000");
        center = open(DistributionCenterActivity.class, new Intent(main, DistributionCenterActivity.class).putExtra("parent_id", 4));
        settle();
        assertTrue(shown(center, R.id.tv_to_apply_refused));
        click(center, R.id.tv_to_apply_refused);
        go(ApplyAgentActivity.class);
    }

    /** Takes the option the open picker shows first. */
    private static void pick() throws Exception {
        Dialog picker = ShadowDialog.getLatestDialog();
        // Searches the picker's window for the 确定 button and presses it; settle lets the next
        // picker or the result appear.
        findText(picker.getWindow().getDecorView(), "确定").performClick();
        settle();
    }
}
