package com.ixvato.jqk;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabWidget;

import com.ixvato.jqk.httplib.utils.Md5Utils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reaches the 营销/学习 tab, the contracts and the learning centre from the app's start, as a user does. */
public abstract class MarketingTestCase extends ProfileTestCase {

    /** The screens post sticky events (MainActivity's superior's phone), which would outlive the test. */
    @After
    public void clearStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Logs the seed user in and shows the second main tab (营销 for levels 2–5, 学习 for levels 0–1). */
    protected MainActivity secondTab(String account) throws Exception {
        login(account);
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();
        settle();
        return main;
    }

    /** From the app's start as a guest, the 学习 tab and its grid of learning categories. */
    protected static RecyclerView guestStudyTab() throws Exception {
        open(SplashingActivity.class, null);
        MainActivity guest = next(MainActivity.class);
        ((TabWidget) guest.findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();
        settle();
        return guest.findViewById(R.id.rlv_study_center);
    }

    /**
     * Opens or closes the soft keyboard as the screen's window sees it: the visible height drops by a keyboard's
     * height, or comes back.
     */
    protected static void keyboard(Activity screen, boolean open) throws Exception {
        Display display = ShadowDisplay.getDefaultDisplay();
        shadowOf(display).setHeight(display.getHeight() + (open ? -KEYBOARD : KEYBOARD));
        screen.getWindow().getDecorView().requestLayout();
        settle();
    }

    private static final int KEYBOARD = 300;

    /** 营销 tab → 营销工具 → 签署合同. */
    protected ActivityController<SignContractActivity> contracts(String account) throws Exception {
        secondTab(account);
        tap(main, R.id.llt_marketing_tools);
        MarketingToolsActivity tools = next(MarketingToolsActivity.class);
        tap(tools, R.id.llt_sign_contract);
        ActivityController<SignContractActivity> list = nextController(SignContractActivity.class);
        settle();
        return list;
    }

    /** The contract list on SignContractActivity's tab at the position (0 签署合同, 1 已签署). */
    protected static RecyclerView contractList(ViewPager pager, int position) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.rlv_sign_contract);
    }

    /** Clicks the view after checking that a user can see it. */
    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static void tap(View view) {
        assertTrue(view + " is not shown", view.isShown());
        view.performClick();
    }

    /** Lays the list out on a phone-sized screen and returns its row at the position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** As {@link #next}, but hands back the controller, so the test can take the screen through its life. */
    protected static <T extends Activity> ActivityController<T> nextController(Class<T> screen) throws Exception {
        final Intent[] started = new Intent[1];
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertNotNull("no screen was started", started[0]);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, started[0]).setup();
    }

    /**
     * Does what the WebView does when the user taps the link with this text on its page: loads the page it shows,
     * follows the link and tells the screen's WebViewClient that the new page starts.
     */
    protected static void followLink(WebView web, String label) throws Exception {
        String page = shadowOf(web).getLastLoadedUrl();
        Matcher link = Pattern.compile("<a href=\"([^\"]+)\">" + label + "</a>").matcher(fetch(page, "GET", null, null));
        assertTrue("no link " + label + " on " + page, link.find());
        String url = new URL(new URL(page), link.group(1)).toString();
        fetch(url, "GET", null, null);
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
    }

    /**
     * Signs the seed contract for the account through the server's own routes (log in, identity, the signing
     * page's return with this result_code: 3000 signed, 3001 refused).
     */
    protected void signThroughServer(String account, int docId, String resultCode) throws Exception {
        String[] cookie = new String[1];
        fetch(server.url() + "/api/logins", "POST", form("phone", account, "password", Md5Utils.md5("jqk12345")), cookie);
        String answer = fetch(server.url() + "/api/submit/info", "POST", form("customer_name", "郑省代",
                "email", "agent3@example.com", "mobile", account, "id_card", "11010519491231002X", "doc_id", "" + docId), cookie);
        Matcher transaction = Pattern.compile("transaction_id=(T\\d+)").matcher(answer);
        assertTrue(answer, transaction.find());
        fetch(server.url() + "/contract/return?transaction_id=" + transaction.group(1) + "&result_code=" + resultCode, "GET", null, null);
    }

    private static String form(String... pairs) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int k = 0; k < pairs.length; k += 2) {
            body.append(k == 0 ? "" : "&").append(pairs[k]).append('=').append(URLEncoder.encode(pairs[k + 1], "UTF-8"));
        }
        return body.toString();
    }

    /** One request; cookie, when given, carries the session in and out. */
    private static String fetch(String url, String method, String body, String[] cookie) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setRequestMethod(method);
        if (cookie != null && cookie[0] != null) {
            http.setRequestProperty("Cookie", cookie[0]);
        }
        if (body != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(url, 200, http.getResponseCode());
        if (cookie != null && http.getHeaderField("Set-Cookie") != null) {
            cookie[0] = http.getHeaderField("Set-Cookie").split(";")[0];
        }
        try (InputStream in = http.getInputStream()) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                all.write(buffer, 0, n);
            }
            return new String(all.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
