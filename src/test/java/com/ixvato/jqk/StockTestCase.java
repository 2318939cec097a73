/*
 * Base class for the delivery and restock tests, adding list and pager helpers on top of
 * ProfileTestCase. row and count each come in an Activity version and a View version. Layout must
 * run before a row is looked up, because the layout manager only knows the views it has placed.
 * The toast helpers reset ShadowToast first and then idle until the expected text appears, so late
 * network callbacks are waited for. payWithPassword expects the pay dialog to be open already.
 */
package com.ixvato.jqk;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

/** Delivery and restock screens: reached from the partner's 分销中心 tab; lists laid out, the pay dialog and pad used as a user does. */
public abstract class StockTestCase extends ProfileTestCase {

    /** The list's row at the position, laid out. */
    protected static View row(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        // The window's decor view is laid out first so the list gets a real size;
        // findViewByPosition returns null for any position it has not placed.
        layout(screen.getWindow().getDecorView());
        layout(list);
        return list.getLayoutManager().findViewByPosition(position);
    }

    protected static int count(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        // A list whose adapter is not set yet counts as empty instead of throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Shows the tab's page (without the smooth scroll Robolectric never ends) and returns its fragment's view. */
    protected static View tab(Activity screen, int position) throws Exception {
        ViewPager pager = screen.findViewById(R.id.tab_viewpager);
        pager.setCurrentItem(position, false);
        settle();
        // Returns the view of the fragment that the adapter's getItem gives for the position, laid
        // out so its lists can be read at once.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
        layout(page);
        return page;
    }

    protected static int count(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row at the position of the list under root, laid out. */
    protected static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        // Only the list is laid out here, so root must already be attached and sized, as tab()
        // leaves it.
        layout(list);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Confirms the open CommonAlertDialog and waits for the toast that should follow. */
    protected static void confirmDialog(String expected) throws Exception {
        // The reset before tapping stops a toast shown earlier from satisfying the wait.
        ShadowToast.reset();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertToast(expected);
    }

    /** Clicks the shown view and waits for the toast that should follow. */
    protected static void tapShows(View view, String expected) throws Exception {
        ShadowToast.reset();
        tap(view);
        assertToast(expected);
    }

    /** Idles until this toast has been shown since the last ShadowToast.reset(), whatever other toasts come too. */
    protected static void assertToast(final String expected) throws Exception {
        // showedToast checks every toast shown since the reset, so an extra toast after the
        // expected one does not fail the wait. The assertion after it reports the last toast if
        // the wait ended without a match.
        idleUntil(() -> ShadowToast.showedToast(expected));
        assertTrue("no toast " + expected + ", last: " + ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast(expected));
    }

    /** In the open pay dialog, confirms the balance payment and types the pay password on the pad. */
    protected static void payWithPassword(Activity screen, String digits) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The password pad is looked up on the activity, not on the dialog, once the confirm
        // button has been clicked.
        dialog.findViewById(R.id.btn_confirm_pay).performClick();
        typePassword(screen.findViewById(R.id.passwordview), digits);
    }
}
