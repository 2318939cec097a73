package com.ixvato.jqk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TabWidget;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Logs a seed user in from the app's start and reaches the profile from the last main tab, as a user does. */
public abstract class ProfileTestCase extends AppTestCase {

    protected MainActivity main;

    /** From the app's start as a guest, logs the seed user in (password jqk12345). */
    protected MainActivity login(String account) throws Exception {
        return logIn(LoginActivityTest.loginScreen(), account);
    }

    /** Logs the account in (password jqk12345) and shows the last tab of the MainActivity the app opens. */
    protected MainActivity logIn(LoginActivity login, String account) throws Exception {
        main = LoginActivityTest.logIn(login, account, "jqk12345");
        lastTab(main);
        return main;
    }

    /** Shows the last tab (零售中心/分销中心), where the profile is reached. */
    private static void lastTab(MainActivity screen) throws Exception {
        TabWidget tabs = screen.findViewById(android.R.id.tabs);
        tabs.getChildTabViewAt(tabs.getTabCount() - 1).performClick();
        settle();
    }

    protected PersonalInfoActivity profile(String account) throws Exception {
        login(account);
        return reopen();
    }

    /** Opens the profile again from the tab's settings row. */
    protected PersonalInfoActivity reopen() throws Exception {
        click(main, R.id.llt_setting);
        PersonalInfoActivity profile = next(PersonalInfoActivity.class);
        settle();
        return profile;
    }

    /** Checks that the screen closed and hands its result to the screen that started it. */
    protected static void back(Activity screen, Activity caller) throws Exception {
        assertTrue(screen.getClass().getSimpleName() + " stays open", screen.isFinishing());
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
    }

    /** Clicks the view and returns the next toast. */
    protected static String clickToast(Activity activity, int id) throws Exception {
        ShadowToast.reset();
        click(activity, id);
        return toast();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the item of the tab's icon grid that carries this label. */
    protected void clickGridItem(int gridId, String label) {
        GridView grid = main.findViewById(gridId);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (label.equals(((Map<?, ?>) grid.getAdapter().getItem(i)).get("text"))) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                return;
            }
        }
        fail("no grid item " + label);
    }

    /** The first view under root that is a TextView showing this text. */
    protected static TextView findText(View root, String text) {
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
}
