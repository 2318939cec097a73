/*
 * Test base that brings the app to its store tab and stores the resulting MainActivity in the
 * shared main field, which card() and product() read. It gets there either through the splash
 * screen as a guest or through the login screen as a seed account. card() finds a goods name's
 * TextView in the store grid and takes its parent as the card, and product() taps it and waits for
 * the detail screen to load. The tapSettle helpers, row() and api() serve tests whose taps trigger
 * requests or that check what the server stored.
 */
package com.ixvato.jqk;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;

/** Reaches the store tab from the app's start, as a guest or a logged-in seed user, and opens its goods. */
public abstract class StoreTestCase extends ProfileTestCase {

    /** From the app's start, the store tab (the first) of a guest when account is null, else of that seed user. */
    protected MainActivity store(String account) throws Exception {
        // A null account takes the guest path, so no login request is made.
        if (account == null) {
            open(SplashingActivity.class, null);
            main = next(MainActivity.class);
        } else {
            // Every seed account is logged in with the same password.
            main = LoginActivityTest.logIn(LoginActivityTest.loginScreen(), account, "jqk12345");
        }
        settle();
        return main;
    }

    /** The store tab's goods card that shows this name. */
    protected View card(String name) {
        RecyclerView grid = main.findViewById(R.id.rlv_store_goods_list);
        TextView title = findText(grid, name);
        assertNotNull("no goods card " + name, title);
        // The card is the title's direct parent, so this holds only while the name text sits one
        // level under the card's root view.
        return (View) title.getParent();
    }

    /** Taps the goods card of this name and opens the product. */
    protected StoreGoodsDetailActivity product(String name) throws Exception {
        tapSettle(card(name));
        StoreGoodsDetailActivity detail = next(StoreGoodsDetailActivity.class);
        settle();
        return detail;
    }

    /** Taps the view as {@link #tap} does and lets the screen settle: the store's screens answer taps with requests. */
    protected static void tapSettle(View view) throws Exception {
        tap(view);
        settle();
    }

    protected static void tapSettle(Activity activity, int id) throws Exception {
        tap(activity, id);
        settle();
    }

    /** The row of the list that shows this text. */
    protected static View row(RecyclerView list, String text) {
        View view = findText(list, text);
        assertNotNull("no row " + text, view);
        // Climbs from the matched text until the view's parent is the list itself, which makes it
        // the row the RecyclerView holds. It relies on findText returning a descendant of list.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The app's own client of the API server, in the logged-in user's session, to read what the server stored. */
    protected static ShoubaServerce api() {
        // Goes through RetrofitManager as the screens do, so its requests carry the same session
        // as the logged-in screens.
        return RetrofitManager.getInstance(RuntimeEnvironment.getApplication()).getApiService(ShoubaServerce.class);
    }
}
