/*
 * Reaches the invite-code form from the 邀请码 grid as a user who has no superior, then submits it
 * twice. A blank code is rejected and the screen stays open. A padded, lower-case code is
 * accepted, the screen finishes, and the server records the superior.
 */
package com.ixvato.jqk;

import org.junit.Test;

import server.TestData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** DistributionCenterActivity's invite-code form, reached from 邀请码 by a user with no superior. */
public class DistributionCenterActivityTest extends DistributionTestCase {

    @Test
    public void anEmptyCodeIsRefusedAndAGoodCodeStoresTheSuperior() throws Exception {
        login("newbie@example.com");
        clickGridItem(R.id.gv_other, "邀请码");
        DistributionCenterActivity center = go(DistributionCenterActivity.class);
        assertEquals("填写邀请码", text(center, R.id.tv_title));
        assertTrue(shown(center, R.id.edit_invite_code));
        assertTrue(shown(center, R.id.tv_invite_code));

        // Spaces alone count as empty, so the input is trimmed before the check.
        type(center, R.id.edit_invite_code, "   ");
        assertEquals("邀请码不能为空", tapToast(center, R.id.tv_invite_code));
        assertFalse(center.isFinishing());

        // Accepted despite the spaces around it and its lower case, so both are normalised before
        // the server matches the code.
        type(center, R.id.edit_invite_code, " jqk100003 ");
        assertEquals("提交邀请码成功", tapToast(center, R.id.tv_invite_code));
        assertTrue(center.isFinishing());
        assertEquals(3, TestData.superior(server, "newbie@example.com"));
    }
}
