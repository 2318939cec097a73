/*
 * Changes a bound phone through ChangePhoneActivity, which is opened from the profile of account
 * 13800000002. A change needs a code sent to the current phone and a code sent to the new one;
 * codes come from the server's last code for each number. A successful change finishes the screen,
 * and a reopened profile shows the new number. The second test shows the order of the checks: old
 * code, new phone, new code, then whether the codes are right.
 */
package com.ixvato.jqk;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** ChangePhoneActivity, from the phone row of the profile. */
public class ChangePhoneActivityTest extends ProfileTestCase {

    private ChangePhoneActivity open() throws Exception {
        PersonalInfoActivity profile = profile("13800000002");
        assertEquals("13800000002", text(profile, R.id.tv_phone));
        click(profile, R.id.rlt_phone);
        ChangePhoneActivity change = next(ChangePhoneActivity.class);
        settle();
        return change;
    }

    /** The codes sent to the old and the new phone change it (a wrong new code is refused); the profile shows it. */
    @Test
    public void changesThePhone() throws Exception {
        ChangePhoneActivity change = open();
        assertEquals("当前手机: 13800000002", text(change, R.id.tv_now_phone));
        assertEquals("验证码发送成功，请耐心接收", tapToast(change, R.id.tv_send_phone_code));
        // The field with this id takes the new phone number.
        type(change, R.id.activity_edit_bind_email, "13900000022");
        assertEquals("验证码发送成功，请耐心接收", tapToast(change, R.id.tv_send_new_phone_code));
        type(change, R.id.activity_edit_bind_phone_code, server.lastCode("13800000002"));
        type(change, R.id.activity_edit_bind_new_phone_code, "12345");
        // The wrong new code is refused even with the right old code, and the screen stays open.
        assertEquals("验证码错误", tapToast(change, R.id.tv_change_phone));
        assertFalse(change.isFinishing());
        // A fresh code is sent to the old phone and entered for the retry, together with the new
        // phone's real code.
        assertEquals("验证码发送成功，请耐心接收", tapToast(change, R.id.tv_send_phone_code));
        type(change, R.id.activity_edit_bind_phone_code, server.lastCode("13800000002"));
        type(change, R.id.activity_edit_bind_new_phone_code, server.lastCode("13900000022"));
        assertEquals("更换手机成功", tapToast(change, R.id.tv_change_phone));
        assertTrue(change.isFinishing());
        assertEquals("13900000022", text(reopen(), R.id.tv_phone));
    }

    /** The old code, the new phone and the new code must be given; a wrong old code is refused. */
    @Test
    public void missingOrWrongOldCodeIsRefused() throws Exception {
        ChangePhoneActivity change = open();
        assertEquals("请输入旧验证码", tapToast(change, R.id.tv_change_phone));
        type(change, R.id.activity_edit_bind_phone_code, "12345");
        assertEquals("新手机号不能为空", tapToast(change, R.id.tv_change_phone));
        // The send button for the new phone checks the same missing number as the change button.
        assertEquals("新手机号不能为空", tapToast(change, R.id.tv_send_new_phone_code));
        type(change, R.id.activity_edit_bind_email, "13900000022");
        assertEquals("请输入新验证码", tapToast(change, R.id.tv_change_phone));
        type(change, R.id.activity_edit_bind_new_phone_code, "54321");
        // Both codes are entered but are not what the server sent, so they are refused.
        assertEquals("验证码错误", tapToast(change, R.id.tv_change_phone));
        assertFalse(change.isFinishing());
    }
}
