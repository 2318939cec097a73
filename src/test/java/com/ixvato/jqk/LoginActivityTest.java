/*
 * Reaches LoginActivity the way a guest does: splash, then MainActivity, then the head picture on
 * the last tab. The helpers loginScreen, clickHead and logIn are also used by other test classes.
 * After logging in, the tests check the flags the app saved through SpUtils, and they check the
 * toasts for each refusal.
 */
package com.ixvato.jqk;

import android.widget.TabWidget;

import com.ixvato.jqk.util.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** LoginActivity: phone or e-mail with a password, its checks, and the ways to registration, recovery and WeChat. */
public class LoginActivityTest extends AppTestCase {

    /** From the app's start as a guest, the head picture of the 零售中心 tab opens LoginActivity. */
    static LoginActivity loginScreen() throws Exception {
        // No intent is given, so the splash screen starts the way a launch would.
        open(SplashingActivity.class, null);
        clickHead(next(MainActivity.class));
        return next(LoginActivity.class);
    }

    /** Clicks the head picture on the last tab (LoginActivity for a guest, else PersonalInfoActivity). */
    static void clickHead(MainActivity main) throws Exception {
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(2).performClick();
        // Lets the newly chosen tab's fragment build its views before its head picture is clicked.
        settle();
        click(main, R.id.civ_headview);
    }

    /** Logs the account in and returns the MainActivity the app opens. */
    static MainActivity logIn(LoginActivity login, String account, String password) throws Exception {
        // logIn does not check for a toast; it only waits for MainActivity.
        type(login, R.id.et_input_phone_or_email, account);
        type(login, R.id.et_input_pwd_login, password);
        click(login, R.id.btn_login);
        return next(MainActivity.class);
    }

    @Test
    public void anEmailLoginStoresTheFlagsAndOpensMain() throws Exception {
        MainActivity main = logIn(loginScreen(), "customer@example.com", "jqk12345");
        assertTrue(ShadowToast.showedToast("登录成功"));
        // Each default (-1, true, false) differs from the expected value, so a key the login did
        // not write fails its assert.
        assertEquals(1, SpUtils.getInt(main, "isuser", -1));
        assertEquals(0, SpUtils.getInt(main, "levelId", -1));
        assertEquals(false, SpUtils.getBoolean(main, "isDistribution", true));
        assertEquals(true, SpUtils.getBoolean(main, "parent_user_id", false));
        assertEquals("customer@example.com", SpUtils.getString(main, "phone"));
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.btn_login);
        assertEquals("手机号不能为空", toast());
        type(login, R.id.et_input_phone_or_email, "13800000003");
        click(login, R.id.btn_login);
        assertEquals("密码不能为空", toast());
        // Cleared because the wrong-password answer comes from the server; without this, toast()
        // would return the earlier toast at once.
        ShadowToast.reset();
        type(login, R.id.et_input_pwd_login, "wrong-password");
        click(login, R.id.btn_login);
        assertEquals("账号或密码错误", toast());
        // The expected 0 is not the default of -1, so a refused login is expected to leave isuser
        // stored as 0.
        assertEquals(0, SpUtils.getInt(login, "isuser", -1));
    }

    @Test
    public void leadsToRegistrationFindingThePasswordAndBrowsing() throws Exception {
        // The three links are clicked on the same login screen, because it stays alive after each
        // screen it starts.
        LoginActivity login = loginScreen();
        click(login, R.id.tv_go_register);
        next(RegisterActivity.class);
        click(login, R.id.tv_forget_pwd);
        next(FindPwdActivity.class);
        click(login, R.id.tv_go_around);
        next(MainActivity.class);
    }

    @Test
    public void weChatLoginSaysWeChatIsNotInstalled() throws Exception {
        LoginActivity login = loginScreen();
        // No WeChat client is installed under Robolectric, so the app shows its not-installed
        // toast.
        click(login, R.id.tv_login_by_wechat);
        assertEquals("您还未安装微信客户端", toast());
    }
}
