/*
 * Tests binding a first e-mail address and changing a bound one through BindingEmailActivity.
 * Account 13800000002 has no address and gets the bind form; account 13800000003 has one and gets
 * the change form, which also needs a code sent to the current address. Each test opens the screen
 * through the profile's e-mail row, and the successful ones reopen the profile to see the saved
 * address. Codes come from the server's last code sent to each address.
 */
package com.ixvato.jqk;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** BindingEmailActivity, from the e-mail row of the profile: binds a first address or changes it. */
public class BindingEmailActivityTest extends ProfileTestCase {

    /**
     * Overloads the inherited open(Class, Intent). It opens the profile of the given account and
     * follows its e-mail row to the screen.
     */
    private BindingEmailActivity open(String account) throws Exception {
        click(profile(account), R.id.rlt_email);
        BindingEmailActivity email = next(BindingEmailActivity.class);
        settle();
        return email;
    }

    /** A user without an e-mail binds one with the code sent to it (a wrong code is refused); the profile shows it. */
    @Test
    public void bindsAnEmail() throws Exception {
        BindingEmailActivity bind = open("13800000002");
        assertEquals("绑定邮箱", text(bind, R.id.tv_title));
        type(bind, R.id.et_email_new, "wang@example.com");
        assertEquals("验证码发送成功，请耐心接收", tapToast(bind, R.id.tv_send_new_phone_code));
        type(bind, R.id.et_email_code_new, "12345");
        assertEquals("验证码错误", tapToast(bind, R.id.tv_bind_email));
        // After a wrong code the screen stays open; only a right code finishes it.
        assertFalse(bind.isFinishing());
        type(bind, R.id.et_email_code_new, server.lastCode("wang@example.com"));
        assertEquals("绑定邮箱成功！", tapToast(bind, R.id.tv_bind_email));
        assertTrue(bind.isFinishing());
        // A reopened profile loads the address again, so this checks what the server saved.
        assertEquals("wang@example.com", text(reopen(), R.id.tv_email));
    }

    /** A bound e-mail changes with the codes sent to the old and the new address; a wrong old code is refused. */
    @Test
    public void changesTheEmail() throws Exception {
        BindingEmailActivity change = open("13800000003");
        assertEquals("当前邮箱：agent3@example.com", text(change, R.id.tv_now_email));
        // The code for the current address is requested first; its value is entered last, below.
        assertEquals("验证码发送成功，请耐心接收", tapToast(change, R.id.tv_send_email_code));
        type(change, R.id.et_email_new, "zheng@example.com");
        assertEquals("验证码发送成功，请耐心接收", tapToast(change, R.id.tv_send_new_phone_code));
        type(change, R.id.et_email_code_new, server.lastCode("zheng@example.com"));
        // Both codes are needed; the wrong old one alone is enough to be refused.
        type(change, R.id.et_email_code, "12345");
        assertEquals("旧邮箱验证码错误", tapToast(change, R.id.tv_bind_email));
        type(change, R.id.et_email_code, server.lastCode("agent3@example.com"));
        assertEquals("更换邮箱成功！", tapToast(change, R.id.tv_bind_email));
        assertTrue(change.isFinishing());
        assertEquals("zheng@example.com", text(reopen(), R.id.tv_email));
    }

    /** Binding needs the address and its code. */
    @Test
    public void bindingNeedsAddressAndCode() throws Exception {
        BindingEmailActivity bind = open("13800000002");
        // The send and bind buttons use different texts for an empty address: 不能为空 for the send,
        // 不为空 for the bind.
        assertEquals("邮箱不能为空", tapToast(bind, R.id.tv_send_new_phone_code));
        assertEquals("邮箱不为空", tapToast(bind, R.id.tv_bind_email));
        type(bind, R.id.et_email_new, "wang@example.com");
        assertEquals("验证码不为空", tapToast(bind, R.id.tv_bind_email));
    }

    /** Changing needs the new address, its code and the old address's code. */
    @Test
    public void changingNeedsBothCodes() throws Exception {
        BindingEmailActivity change = open("13800000003");
        assertEquals("新邮箱不能为空", tapToast(change, R.id.tv_send_new_phone_code));
        type(change, R.id.et_email_new, "zheng@example.com");
        assertEquals("新邮箱验证码不为空", tapToast(change, R.id.tv_bind_email));
        // Any non-empty new code passes this step; the next missing field is the old address's
        // code.
        type(change, R.id.et_email_code_new, "123456");
        assertEquals("旧邮箱验证码不为空", tapToast(change, R.id.tv_bind_email));
    }
}
