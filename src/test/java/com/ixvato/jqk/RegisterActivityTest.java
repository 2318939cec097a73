/*
 * Reaches RegisterActivity from the login screen and finds its phone or e-mail fragment through
 * the support fragment manager. The tests fill the fragment's four fields and request a code, then
 * read that code from the stub server and register. Registering leads to LoginActivity. Other
 * tests follow the terms and browse links from both pages, and walk the input checks in the order
 * the page applies them.
 */
package com.ixvato.jqk;

import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.ixvato.jqk.fragment.RegisterByEmailFragment;
import com.ixvato.jqk.fragment.RegisterByPhoneFragment;
import com.ixvato.jqk.util.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** RegisterActivity with its phone and e-mail fragments: codes, registration, the terms link and the input checks. */
public class RegisterActivityTest extends AppTestCase {

    /**
     * Settles so that the phone fragment is attached and has a view before tests look for it.
     */
    private static RegisterActivity registerScreen() throws Exception {
        click(LoginActivityTest.loginScreen(), R.id.tv_go_register);
        RegisterActivity register = next(RegisterActivity.class);
        settle();
        return register;
    }

    /**
     * Settles, then returns the view of the first attached fragment of the given class. If no
     * fragment of that class is attached, it throws an AssertionError naming the class.
     */
    private static View page(RegisterActivity register, Class<? extends Fragment> kind) throws Exception {
        settle();
        for (Fragment fragment : register.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    /**
     * Sets all four fields every time, so an empty string clears a field that an earlier call
     * filled.
     */
    private static void fill(View page, String account, String code, String password, String again) {
        ((EditText) page.findViewById(R.id.et_phone_number)).setText(account);
        ((EditText) page.findViewById(R.id.et_verification_code)).setText(code);
        ((EditText) page.findViewById(R.id.et_login_pwd)).setText(password);
        ((EditText) page.findViewById(R.id.et_login_pwd_confirm)).setText(again);
    }

    @Test
    public void aPhoneRegistrationCanLogIn() throws Exception {
        View page = page(registerScreen(), RegisterByPhoneFragment.class);
        // The code field is left empty; the real code is entered once the server has sent it.
        fill(page, "13900000009", "", "secret99", "secret99");
        ShadowToast.reset();
        // Cleared first because the send's answer comes back asynchronously.
        page.findViewById(R.id.llt_get_verification_codes).performClick();
        assertEquals("验证码发送成功，请耐心接收！", toast());
        ((EditText) page.findViewById(R.id.et_verification_code)).setText(server.lastCode("13900000009"));
        page.findViewById(R.id.btn_register).performClick();
        // next has already idled until the login screen started, so the registration toast is the
        // latest one and is read directly.
        LoginActivity login = next(LoginActivity.class);
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        // Login is clicked without typing, so the test depends on registration filling in the new
        // account and password.
        click(login, R.id.btn_login);
        MainActivity main = next(MainActivity.class);
        // A newly registered account logs in as a user at level 0.
        assertEquals(1, SpUtils.getInt(main, "isuser", -1));
        assertEquals(0, SpUtils.getInt(main, "levelId", -1));
    }

    @Test
    public void anEmailRegistrationOpensLoginWithTheAccount() throws Exception {
        RegisterActivity register = registerScreen();
        // Switches the register screen to its e-mail fragment, which page then finds.
        click(register, R.id.rlt_register_by_email);
        View page = page(register, RegisterByEmailFragment.class);
        fill(page, "new@example.com", "", "secret99", "secret99");
        ShadowToast.reset();
        page.findViewById(R.id.llt_get_verification_code_email).performClick();
        assertEquals("验证码发送成功，请耐心接收！", toast());
        ((EditText) page.findViewById(R.id.et_verification_code)).setText(server.lastCode("new@example.com"));
        page.findViewById(R.id.btn_register).performClick();
        LoginActivity login = next(LoginActivity.class);
        // The login screen is expected to open with the e-mail address and the password already
        // entered.
        assertEquals("new@example.com", ((EditText) login.findViewById(R.id.et_input_phone_or_email)).getText().toString());
        assertEquals("secret99", ((EditText) login.findViewById(R.id.et_input_pwd_login)).getText().toString());
    }

    @Test
    public void theTermsLinksOpenTheTerms() throws Exception {
        RegisterActivity register = registerScreen();
        page(register, RegisterByPhoneFragment.class).findViewById(R.id.tv_terms_of_services).performClick();
        JianQingkeProtocolActivity terms = next(JianQingkeProtocolActivity.class);
        // The terms screen is expected to load the bundled asset page into its WebView.
        String page = shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("file:///android_asset/jianqingke_protocol.html", page);
        // The \A delimiter makes the whole asset one token, so next() returns the full HTML.
        Scanner html = new Scanner(terms.getAssets().open("jianqingke_protocol.html"), "UTF-8").useDelimiter("\\A");
        assertTrue(html.next().contains("服务条款"));
        // The e-mail page has its own terms link, which opens the same screen.
        click(register, R.id.rlt_register_by_email);
        page(register, RegisterByEmailFragment.class).findViewById(R.id.tv_terms_of_services).performClick();
        next(JianQingkeProtocolActivity.class);
    }

    @Test
    public void bothPagesLetTheUserBrowseWithoutAnAccount() throws Exception {
        RegisterActivity register = registerScreen();
        // The register screen stays alive after MainActivity starts, so the e-mail page can be
        // tried next.
        page(register, RegisterByPhoneFragment.class).findViewById(R.id.tv_go_around).performClick();
        next(MainActivity.class);
        click(register, R.id.rlt_register_by_email);
        page(register, RegisterByEmailFragment.class).findViewById(R.id.tv_go_around).performClick();
        next(MainActivity.class);
    }

    @Test
    public void theInputChecksRefuseBadInput() throws Exception {
        RegisterActivity register = registerScreen();
        View page = page(register, RegisterByPhoneFragment.class);
        // The phone field is still empty here.
        page.findViewById(R.id.llt_get_verification_codes).performClick();
        assertEquals("手机号不能为空", toast());
        fill(page, "13900000009", "", "secret99", "secret99");
        page.findViewById(R.id.btn_register).performClick();
        assertEquals("验证码不能为空", toast());
        // The code 123456 was never sent. The password mismatch is reported first, so this check
        // runs before the code reaches the server.
        fill(page, "13900000009", "123456", "secret99", "secret98");
        page.findViewById(R.id.btn_register).performClick();
        assertEquals("两次输入的密码不一致", toast());
        fill(page, "13900000009", "123456", "secret99", "secret99");
        // The first click clears the terms box, which the other tests leave ticked when they
        // register. The click at 626 ticks it again.
        page.findViewById(R.id.iv_check).performClick();
        page.findViewById(R.id.btn_register).performClick();
        assertEquals("请勾选服务条款", toast());
        page.findViewById(R.id.iv_check).performClick();
        // Cleared because the wrong-code answer is the only one that comes from the server.
        ShadowToast.reset();
        page.findViewById(R.id.btn_register).performClick();
        assertEquals("验证码错误", toast());
        click(register, R.id.rlt_register_by_email);
        page = page(register, RegisterByEmailFragment.class);
        // All fields on the e-mail page are empty, so the e-mail check comes first.
        page.findViewById(R.id.btn_register).performClick();
        assertEquals("邮箱不能为空", toast());
        // The confirmation field is left empty.
        fill(page, "new@example.com", "123456", "secret99", "");
        page.findViewById(R.id.btn_register).performClick();
        assertEquals("确认密码不能为空", toast());
    }
}
