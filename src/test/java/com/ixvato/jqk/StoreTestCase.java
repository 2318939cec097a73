package com.ixvato.jqk;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Reaches the store tab from the app's start, as a guest or a logged-in seed user, and opens its goods. */
public abstract class StoreTestCase extends ProfileTestCase {

    /** The main screen and the store tab post the superior's phone as a sticky PhoneEvent. */
    @After
    public void clearStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** From the app's start, the store tab (the first) of a guest when account is null, else of that seed user. */
    protected MainActivity store(String account) throws Exception {
        if (account == null) {
            open(SplashingActivity.class, null);
            main = next(MainActivity.class);
        } else {
            main = LoginActivityTest.logIn(LoginActivityTest.loginScreen(), account, "jqk12345");
        }
        settle();
        return main;
    }

    /** Shows the main tab at this index. */
    protected void tab(int index) throws Exception {
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(index).performClick();
        settle();
    }

    /** The store tab's goods card that shows this name. */
    protected View card(String name) {
        RecyclerView grid = main.findViewById(R.id.rlv_store_goods_list);
        TextView title = findText(grid, name);
        assertNotNull("no goods card " + name, title);
        return (View) title.getParent();
    }

    /** Taps the goods card of this name and opens the product. */
    protected StoreGoodsDetailActivity product(String name) throws Exception {
        tap(card(name));
        StoreGoodsDetailActivity detail = next(StoreGoodsDetailActivity.class);
        settle();
        return detail;
    }

    /** Checks that the view is shown, as a user sees it, clicks it and lets the screen settle. */
    protected static void tap(View view) throws Exception {
        assertTrue("not shown: " + view, view.isShown());
        view.performClick();
        settle();
    }

    protected static void tap(Activity activity, int id) throws Exception {
        tap(activity.findViewById(id));
    }

    /** Taps the view and returns the next toast. */
    protected static String tapToast(Activity activity, int id) throws Exception {
        ShadowToast.reset();
        tap(activity, id);
        return toast();
    }

    /** The row of the list that shows this text. */
    protected static View row(RecyclerView list, String text) {
        View view = findText(list, text);
        assertNotNull("no row " + text, view);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The app's own client of the API server, in the logged-in user's session, to read what the server stored. */
    protected static ShoubaServerce api() {
        return RetrofitManager.getInstance(RuntimeEnvironment.getApplication()).getApiService(ShoubaServerce.class);
    }
}
