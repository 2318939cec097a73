/*
 * Base for tests that need a logged-in seed user on MainActivity. login or logIn drives
 * LoginActivityTest's screens with the shared password, stores the resulting MainActivity in main
 * and shows its last tab. tab, reopen and clickGridItem all act on that field, so a login must
 * come first. The class also has view-tree helpers (text lookup, number pickers, pay-password
 * keys). It also reaches the test server directly over HttpURLConnection: send performs one
 * request and carries a session cookie in a one-element array, and call adds data as a given
 * account by logging it in first through serverSession.
 */
package com.ixvato.jqk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvato.jqk.httplib.utils.Md5Utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Logs a seed user in from the app's start and reaches the profile from the last main tab, as a user does. */
public abstract class ProfileTestCase extends AppTestCase {

    /**
     * Set by every logIn and null before one; tab, reopen and clickGridItem read it, and
     * subclasses use it as the current main screen.
     */
    protected MainActivity main;

    /** From the app's start as a guest, logs the seed user in (password jqk12345). */
    protected MainActivity login(String account) throws Exception {
        return logIn(LoginActivityTest.loginScreen(), account);
    }

    /** Logs the account in (password jqk12345) and shows the last tab of the MainActivity the app opens. */
    protected MainActivity logIn(LoginActivity login, String account) throws Exception {
        main = LoginActivityTest.logIn(login, account, "jqk12345");
        // Every login ends on the last tab, so tests start where the settings row and grids live.
        lastTab(main);
        return main;
    }

    /** Shows the last tab (零售中心/分销中心), where the profile is reached. */
    private static void lastTab(MainActivity screen) throws Exception {
        TabWidget tabs = screen.findViewById(android.R.id.tabs);
        // The last tab's index is count - 1, e.g. 2 when three tabs are shown; its label changes
        // with the user's level, so it is reached by position rather than by name.
        tabs.getChildTabViewAt(tabs.getTabCount() - 1).performClick();
        settle();
    }

    /** Shows the main tab at this index. */
    protected void tab(int index) throws Exception {
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(index).performClick();
        settle();
    }

    /**
     * Logs in and opens PersonalInfoActivity from the last tab.
     */
    protected PersonalInfoActivity profile(String account) throws Exception {
        login(account);
        return reopen();
    }

    /** Opens the profile again from the tab's settings row. */
    protected PersonalInfoActivity reopen() throws Exception {
        click(main, R.id.llt_setting);
        // next fetches the activity the click started; settle lets its loading finish before the
        // test reads it.
        PersonalInfoActivity profile = next(PersonalInfoActivity.class);
        settle();
        return profile;
    }

    /** Checks that the screen closed and hands its result to the screen that started it. */
    protected static void back(Activity screen, Activity caller) throws Exception {
        // The message names the screen's class when it did not call finish.
        assertTrue(screen.getClass().getSimpleName() + " stays open", screen.isFinishing());
        // The closing screen's result code and result intent are handed to the caller, paired with
        // the intent that started the screen, so the caller runs its result handling as it would
        // on a device.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
    }

    protected static String text(Activity activity, int id) {
        // The view must be a TextView; any other view throws a ClassCastException, and a missing
        // id throws a NullPointerException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with this id under root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the item of the tab's icon grid that carries this label. */
    protected void clickGridItem(int gridId, String label) {
        GridView grid = main.findViewById(gridId);
        // The grid's items are Maps whose "text" entry is the label. The matching item gets a
        // freshly built view (no convertView), and its position is passed as both position and id
        // to performItemClick.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (label.equals(((Map<?, ?>) grid.getAdapter().getItem(i)).get("text"))) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                return;
            }
        }
        // Reached only when no item carries the label.
        fail("no grid item " + label);
    }

    /** The first view under root that is a TextView showing this text. */
    protected static TextView findText(View root, String text) {
        // A depth-first search that checks a view before its children and children in order, so
        // the first match in drawing order wins; it returns null when nothing matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The number pickers of the dialog, in their order on it. */
    protected static List<NumberPicker> wheels(Dialog dialog) {
        List<NumberPicker> found = new ArrayList<>();
        // The search starts at the window's decor view, so pickers anywhere in the dialog are
        // found.
        collect(dialog.getWindow().getDecorView(), found);
        return found;
    }

    private static void collect(View view, List<NumberPicker> found) {
        // A NumberPicker is added without descending into it, so its own inner views are never
        // searched.
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Types the digits on the shown pay-password pad's keys. */
    protected static void typePassword(View pad, String digits) {
        // Each character is tapped on the pad key labelled with it. A digit with no key makes
        // findText return null, which is then handed to tap.
        assertTrue("the password pad is not shown", pad.isShown());
        for (char digit : digits.toCharArray()) {
            tap(findText(pad, String.valueOf(digit)));
        }
    }

    /** Logs the seed user in through the server's own route (password jqk12345); returns its session cookie. */
    protected String serverSession(String account) throws Exception {
        // The one-element array is an out-parameter: send writes the session cookie into it.
        String[] cookie = new String[1];
        // The password goes out as its MD5 hash in a form body. ok is false, so a refused login
        // does not fail here and the result is then null.
        send("POST", "/api/logins", form("phone", account, "password", Md5Utils.md5("jqk12345")), cookie, false);
        return cookie[0];
    }

    /**
     * Adds data a test needs through the server's own route, called as the seed user with a JSON or form body (or
     * none); returns its JSON answer.
     */
    protected JsonObject call(String account, String method, String path, String body) throws Exception {
        // Each call logs the account in again for a fresh cookie; the answer body must be a JSON
        // object or parsing throws.
        return new JsonParser().parse(send(method, path, body, new String[]{serverSession(account)}, false)).getAsJsonObject();
    }

    /** A form body of these names and values. */
    protected static String form(String... pairs) throws Exception {
        StringBuilder body = new StringBuilder();
        // Arguments alternate name, value; only values are URL-encoded. For example form("phone",
        // "138", "password", "a b") gives "phone=138&password=a+b". An odd count throws at pairs[k
        // + 1].
        for (int k = 0; k < pairs.length; k += 2) {
            body.append(k == 0 ? "" : "&").append(pairs[k]).append('=').append(URLEncoder.encode(pairs[k + 1], "UTF-8"));
        }
        return body.toString();
    }

    /**
     * One request to the server, at a path of it or a full url, with a JSON body (one that starts with "{"), a form
     * body or none; cookie, when given, carries the session in and out; ok: the server must answer 200. Returns the
     * answer's body (an error's too).
     */
    protected String send(String method, String url, String body, String[] cookie, boolean ok) throws Exception {
        // Anything not starting with "http" is taken as a path on the test server.
        String address = url.startsWith("http") ? url : server.url() + url;
        HttpURLConnection http = (HttpURLConnection) new URL(address).openConnection();
        http.setRequestMethod(method);
        // A cookie is sent only once one is known, so a first login goes out without one.
        if (cookie != null && cookie[0] != null) {
            http.setRequestProperty("Cookie", cookie[0]);
        }
        if (body != null) {
            http.setDoOutput(true);
            // The content type is chosen by the body's first character alone: "{" means JSON and
            // anything else is treated as a form.
            http.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (ok) {
            // getResponseCode sends the request; when ok is set, a non-200 answer fails with the
            // address as the message.
            assertEquals(address, 200, http.getResponseCode());
        }
        // Only the name=value part before the first ";" is kept. For example "sid=abc; Path=/"
        // becomes "sid=abc", ready to go back as a Cookie header.
        if (cookie != null && http.getHeaderField("Set-Cookie") != null) {
            cookie[0] = http.getHeaderField("Set-Cookie").split(";")[0];
        }
        // Codes of 400 and above are read from the error stream, because getInputStream throws for
        // them; this lets callers see an error's body.
        try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The loop reads in 4096-byte chunks until read returns -1, then decodes the whole
            // body as UTF-8.
            for (int n; (n = in.read(buffer)) > 0; ) {
                all.write(buffer, 0, n);
            }
            return new String(all.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
