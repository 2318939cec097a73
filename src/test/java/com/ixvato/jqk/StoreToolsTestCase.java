/*
 * Base for the store's tool screens. It reaches the store tab through login() and then a real
 * click on the first tab of the TabWidget, so the tab switch follows a user's path. layout() gives
 * lists a window-sized layout so their rows exist, and pick() drives one level of a wheel picker
 * dialog at a time.
 */
package com.ixvato.jqk;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TabWidget;

import org.robolectric.shadows.ShadowDialog;

/** Reaches the store tab as a user taps it, lays screens out and chooses on pickers, for the store's tools (addresses, material, rooms, messages). */
public abstract class StoreToolsTestCase extends ProfileTestCase {

    /** Logs the seed user in and shows the store tab (the first), as a user taps it. */
    protected MainActivity store(String account) throws Exception {
        login(account);
        // Tab 0 is the store tab, and it is tapped even if already selected, as a user would.
        tap(((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(0));
        settle();
        return main;
    }

    /** Lays the screen out on a phone-sized window, so its lists make their rows. */
    protected static void layout(Activity screen) {
        layout(screen.getWindow().getDecorView());
    }

    /** Chooses the item at this index on the newest picker dialog and confirms it. */
    protected static void pick(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the first wheel of the dialog is set, so a picker with several levels takes one
        // pick() per dialog it opens.
        wheels(dialog).get(0).setValue(index);
        // The confirm button is found by its text 确定 rather than by an id.
        findText(dialog.getWindow().getDecorView(), "确定").performClick();
    }
}
