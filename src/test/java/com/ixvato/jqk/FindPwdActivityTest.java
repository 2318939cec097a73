/*
 * Reaches FindPwdActivity through the login screen's forgot-password link and asks the stub server
 * to send a code. The code is read back with server.lastCode, and entering it moves on to
 * ResetPwdActivity. One test completes a reset and logs in with the new password. The other goes
 * through the refusals in the order the two screens check them.
 */
package com.ixvato.jqk;

import com.ixvato.jqk.util.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** FindPwdActivity and ResetPwdActivity: a code sent to the phone lets the user set a new password. */
public class FindPwdActivityTest extends AppTestCase {

    /**
     * Each call starts the app again from its splash screen, as LoginActivityTest.loginScreen
     * does.
     */
    private static FindPwdActivity findPwdScreen() throws Exception {
        click(LoginActivityTest.loginScreen(), R.id.tv_forget_pwd);
        return next(FindPwdActivity.class);
    }

    @Test
    public void aResetPasswordLogsIn() throws Exception {
        FindPwdActivity find = findPwdScreen();
        type(find, R.id.et_input_phone_number, "13800000003");
        // Cleared before the request so that toast() waits for the answer to the send. Otherwise
        // it would return an earlier toast straight away.
        ShadowToast.reset();
        click(find, R.id.tv_send_verification_code);
        assertEquals("验证码发送成功！", toast());
        // After a successful send, the send link is expected to be disabled.
        assertFalse(find.findViewById(R.id.tv_send_verification_code).isEnabled());
        type(find, R.id.et_input_sms_code, server.lastCode("13800000003"));
        click(find, R.id.btn_next_step);
        ResetPwdActivity reset = next(ResetPwdActivity.class);
        type(reset, R.id.et_input_new_pwd, "newpass1");
        type(reset, R.id.et_input_new_pwd_again, "newpass1");
        click(reset, R.id.btn_confirm_change);
        // Confirming the reset leads back to LoginActivity. The new password must log in, and the
        // stored levelId of 3 shows the intended account was used.
        MainActivity main = LoginActivityTest.logIn(next(LoginActivity.class), "13800000003", "newpass1");
        assertEquals(3, SpUtils.getInt(main, "levelId", -1));
    }

    @Test
    public void aWrongCodeAndBadInputAreRefused() throws Exception {
        FindPwdActivity find = findPwdScreen();
        click(find, R.id.tv_send_verification_code);
        assertEquals("手机号不能为空", toast());
        type(find, R.id.et_input_phone_number, "13800000003");
        click(find, R.id.btn_next_step);
        assertEquals("验证码不能为空", toast());
        ShadowToast.reset();
        click(find, R.id.tv_send_verification_code);
        assertEquals("验证码发送成功！", toast());
        String code = server.lastCode("13800000003");
        // Picks a code that cannot match the real one: 111111 if the server sent 000000, otherwise
        // 000000.
        type(find, R.id.et_input_sms_code, code.equals("000000") ? "111111" : "000000");
        // Cleared because the wrong-code answer comes from the server, after the earlier toasts.
        ShadowToast.reset();
        click(find, R.id.btn_next_step);
        assertEquals("验证码错误", toast());
        type(find, R.id.et_input_sms_code, code);
        click(find, R.id.btn_next_step);
        ResetPwdActivity reset = next(ResetPwdActivity.class);
        // Both password fields are still empty here.
        click(reset, R.id.btn_confirm_change);
        assertEquals("请输入第一次新密码", toast());
        type(reset, R.id.et_input_new_pwd, "newpass1");
        type(reset, R.id.et_input_new_pwd_again, "newpass2");
        click(reset, R.id.btn_confirm_change);
        assertEquals("新密码不一致", toast());
    }
}
