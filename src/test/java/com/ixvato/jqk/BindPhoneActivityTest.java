/*
 * Binds a phone to an account that has none, which is reached from the profile grid's 手机 item. The
 * first test needs the code the server last sent to that number, so a send must come before the
 * bind. The second shows the order of the checks: empty number, then missing code, then a number
 * another account already has.
 */
package com.ixvato.jqk;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** BindPhoneActivity, from the 手机 item of the tab of a user without a phone. */
public class BindPhoneActivityTest extends ProfileTestCase {

    /** The code sent to the phone binds it (a wrong code is refused); the user then logs in with that phone. */
    @Test
    public void bindsAPhoneWithTheSentCode() throws Exception {
        login("newbie@example.com");
        clickGridItem(R.id.gv_other, "手机");
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        type(bind, R.id.activity_edit_bind_email, "13900000011");
        assertEquals("发送验证码成功", tapToast(bind, R.id.tv_send_new_phone_code));
        type(bind, R.id.activity_edit_bind_new_phone_code, "12345");
        // A wrong code is refused with a toast and the screen stays open, so the user can try
        // again.
        assertEquals("验证码错误", tapToast(bind, R.id.tv_change_phone));
        assertFalse(bind.isFinishing());
        // The server's last code for this number, the one the send above produced.
        type(bind, R.id.activity_edit_bind_new_phone_code, server.lastCode("13900000011"));
        assertEquals("绑定手机成功", tapToast(bind, R.id.tv_change_phone));
        assertTrue(bind.isFinishing());
        // Proves the binding worked by logging in with the new phone on a fresh login screen.
        logIn(open(LoginActivity.class, null), "13900000011");
    }

    /** An empty phone or code is refused, and so is a phone that another account has. */
    @Test
    public void emptyOrTakenPhoneIsRefused() throws Exception {
        login("newbie@example.com");
        clickGridItem(R.id.gv_other, "手机");
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        assertEquals("手机号不能为空", tapToast(bind, R.id.tv_send_new_phone_code));
        // This number already belongs to another test account, so the send fails with the
        // taken-phone message.
        type(bind, R.id.activity_edit_bind_email, "13800000003");
        assertEquals("请输入验证码", tapToast(bind, R.id.tv_change_phone));
        assertEquals("该手机号已被绑定", tapToast(bind, R.id.tv_send_new_phone_code));
    }
}
