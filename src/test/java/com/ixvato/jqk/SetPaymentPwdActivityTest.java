/*
 * Opens SetPaymentPwdActivity from user 13800000003's profile and drives its form: a phone code,
 * then the new pay password entered twice on two separate password pads. open() is the shared
 * entry point, and pad() taps a field to bring up its pad and types the digits on it. Toasts are
 * the only feedback checked, so ShadowToast is reset before any action whose toast must not be
 * confused with an earlier one.
 */
package com.ixvato.jqk;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** SetPaymentPwdActivity, from the pay-password row of the profile. */
public class SetPaymentPwdActivityTest extends ProfileTestCase {

    private SetPaymentPwdActivity open() throws Exception {
        click(profile("13800000003"), R.id.rlt_change_pwd);
        SetPaymentPwdActivity set = next(SetPaymentPwdActivity.class);
        // settle lets the screen fill in the current phone number before callers read it.
        settle();
        return set;
    }

    /** Opens the pad of the field and taps the digits on it. */
    private static void pad(Activity screen, int field, int pad, String digits) {
        click(screen, field);
        // Each field has its own pad view, so the field id and the pad id must be passed as a
        // matching pair.
        typePassword(screen.findViewById(pad), digits);
    }

    /** The password typed twice on the pads is set with the code sent to the phone; a wrong code is refused. */
    @Test
    public void setsThePayPassword() throws Exception {
        SetPaymentPwdActivity set = open();
        assertEquals("手机: 13800000003", text(set, R.id.tv_now_phone));
        assertEquals("发送验证码成功", tapToast(set, R.id.tv_send_phone_code));
        type(set, R.id.activity_edit_bind_phone_code, "12345");
        pad(set, R.id.activity_edit_pay_pwd, R.id.passwordview, "654321");
        pad(set, R.id.activity_edit_bind_new_pay_pwd, R.id.passwordviews, "654321");
        // The reset means the latest toast read below can only come from the submit click, not
        // from the send-code toast.
        ShadowToast.reset();
        click(set, R.id.tv_change_pay_pwd);
        settle();
        // A made-up code is rejected by the server with 验证码错误, and the screen stays open.
        assertNotEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());
        // The code the server actually sent replaces the wrong one, and the passwords typed
        // earlier are kept.
        type(set, R.id.activity_edit_bind_phone_code, server.lastCode("13800000003"));
        assertEquals("设置成功", tapToast(set, R.id.tv_change_pay_pwd));
        assertTrue(set.isFinishing());
    }

    /** A missing code or password, and two entries that differ, are refused. */
    @Test
    public void missingOrDifferingEntriesAreRefused() throws Exception {
        SetPaymentPwdActivity set = open();
        // The checks run in a fixed order: code, first password, second password, then equality.
        // Each step therefore fills in only the next missing entry.
        assertEquals("验证码不为空", tapToast(set, R.id.tv_change_pay_pwd));
        type(set, R.id.activity_edit_bind_phone_code, "123456");
        assertEquals("新密码不能为空", tapToast(set, R.id.tv_change_pay_pwd));
        pad(set, R.id.activity_edit_pay_pwd, R.id.passwordview, "111111");
        assertEquals("第二次密码不能为空", tapToast(set, R.id.tv_change_pay_pwd));
        ShadowToast.reset();
        pad(set, R.id.activity_edit_bind_new_pay_pwd, R.id.passwordviews, "222222");
        // Typing a second password that differs shows 两次密码不一致 at once, before any submit; the
        // submit then says 密码不一致.
        assertEquals("两次密码不一致", toast());
        assertEquals("密码不一致", tapToast(set, R.id.tv_change_pay_pwd));
        assertFalse(set.isFinishing());
    }
}
