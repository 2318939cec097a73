/*
 * Gives the marketing and learning tests shared ways to reach their screens the way a user would.
 * This means logging in and selecting the second tab, or opening the 学习 tab as a guest. It also
 * fakes keyboard open and close through the display height, and walks 营销工具 to the contract list.
 * followLink and signThroughServer drive the test server directly over HTTP, to stand in for a
 * WebView link tap and for the outside signing flow. These helpers assume a previous login has set
 * the inherited main field and that each keyboard(true) is later matched by keyboard(false).
 */
package com.ixvato.jqk;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.webkit.WebView;
import android.widget.TabWidget;

import com.ixvato.jqk.httplib.utils.Md5Utils;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reaches the 营销/学习 tab, the contracts and the learning centre from the app's start, as a user does. */
public abstract class MarketingTestCase extends ProfileTestCase {

    /** Logs the seed user in and shows the second main tab (营销 for levels 2–5, 学习 for levels 0–1). */
    protected MainActivity secondTab(String account) throws Exception {
        login(account);
        // Tab index 1 is the second tab for every level; only its label differs.
        tab(1);
        // The inherited main field is returned because login sets it to the MainActivity the login
        // opened.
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
        // Open subtracts 300 and close adds it back, so calls must alternate or the display height
        // drifts by 300 each time.
        shadowOf(display).setHeight(display.getHeight() + (open ? -KEYBOARD : KEYBOARD));
        // Relayout makes the window notice the new height, and that change is what the screen
        // reads as the keyboard opening or closing.
        screen.getWindow().getDecorView().requestLayout();
        settle();
    }

    /**
     * The 300-pixel drop each keyboard(true) applies to the display height.
     */
    private static final int KEYBOARD = 300;

    /** 营销 tab → 营销工具 → 签署合同. */
    protected ActivityController<SignContractActivity> contracts(String account) throws Exception {
        secondTab(account);
        tap(main, R.id.llt_marketing_tools);
        MarketingToolsActivity tools = next(MarketingToolsActivity.class);
        tap(tools, R.id.llt_sign_contract);
        // The controller is returned instead of the activity so that tests can drive the contract
        // screen's lifecycle, such as resuming it after signing.
        ActivityController<SignContractActivity> list = nextController(SignContractActivity.class);
        settle();
        return list;
    }

    /** The contract list on SignContractActivity's tab at the position (0 签署合同, 1 已签署). */
    protected static RecyclerView contractList(ViewPager pager, int position) {
        // The pager's fragment must already have created its view, otherwise getView() returns
        // null.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.rlv_sign_contract);
    }

    /**
     * Does what the WebView does when the user taps the link with this text on its page: loads the page it shows,
     * follows the link and tells the screen's WebViewClient that the new page starts.
     */
    protected void followLink(WebView web, String label) throws Exception {
        String page = shadowOf(web).getLastLoadedUrl();
        // The page is fetched again from the server, because the shadow WebView records the URL
        // but renders nothing.
        Matcher link = Pattern.compile("<a href=\"([^\"]+)\">" + label + "</a>").matcher(send("GET", page, null, null, true));
        assertTrue("no link " + label + " on " + page, link.find());
        String url = new URL(new URL(page), link.group(1)).toString();
        send("GET", url, null, null, true);
        // Only onPageStarted is reported, so the screen's client reacts to the new URL exactly as
        // it would during real navigation.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
    }

    /**
     * Signs the seed contract for the account through the server's own routes (log in, identity, the signing
     * page's return with this result_code: 3000 signed, 3001 refused).
     */
    protected void signThroughServer(String account, int docId, String resultCode) throws Exception {
        // A one-element array lets send store the session cookie, so the later calls run as the
        // logged-in account.
        String[] cookie = new String[1];
        // The password is sent MD5-hashed, as the login form of the app sends it.
        send("POST", "/api/logins", form("phone", account, "password", Md5Utils.md5("jqk12345")), cookie, true);
        String answer = send("POST", "/api/submit/info", form("customer_name", "郑省代",
                "email", "agent3@example.com", "mobile", account, "id_card", "11010519491231002X", "doc_id", "" + docId), cookie, true);
        // The info submission answers with a signing link; its transaction id (T followed by
        // digits) is needed to complete that transaction.
        Matcher transaction = Pattern.compile("transaction_id=(T\\d+)").matcher(answer);
        assertTrue(answer, transaction.find());
        send("GET", "/contract/return?transaction_id=" + transaction.group(1) + "&result_code=" + resultCode, null, null, true);
    }

}
