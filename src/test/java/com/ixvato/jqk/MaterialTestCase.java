/*
 * Gives the material screen tests a way from the app's start to the 营销 tab, and helpers that act
 * on views, pagers and saved pictures as a user would see them. makerTab uses login and tab from
 * the base class and returns its shared main activity. tapText climbs from the view found by its
 * text to the first ancestor that has a click listener. showPage jumps the pager and then lays it
 * out and settles, so that page() can find the fragment under the tag that FragmentPagerAdapter
 * gives it. lastSaved and centre read back what a save wrote to the public Pictures folder.
 */
package com.ixvato.jqk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.io.File;

import static org.junit.Assert.assertNotNull;

/** Reaches the 营销 tab of a partner from the app's start, and taps rows of the material screens as a user does. */
public abstract class MaterialTestCase extends ProfileTestCase {

    /** Logs the partner (levels 2–5) in and shows the 营销 tab. */
    protected MainActivity makerTab(String account) throws Exception {
        // The order matters: login must come first, because tab(1) picks the second main tab on
        // the screen that login leaves up.
        login(account);
        tab(1);
        // This returns the base class's main field, so callers tap on the same activity the base
        // class drives.
        return main;
    }

    /** Clicks the shown view that carries the text, or its nearest clickable parent. */
    protected static void tapText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no text " + text, view);
        // The climb stops at the root, where the parent is no longer a View. In that case tap gets
        // the topmost view reached, even if it has no listener.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** Shows the pager's page i at once (a tab tap's smooth scroll never ends here) and lets its fragments load. */
    protected static void showPage(AppCompatActivity screen, int pagerId, int i) throws Exception {
        ViewPager pager = screen.findViewById(pagerId);
        // Passing false makes the page current at once. layout then gives its views sizes, and
        // settle lets the fragment's requests finish before page() reads it.
        pager.setCurrentItem(i, false);
        layout(pager);
        settle();
    }

    /** The view of the tab's page i, for pagers of fragments (FragmentPagerAdapter). */
    protected static View page(AppCompatActivity screen, int pagerId, int i) {
        // The tag is built from the pager id and the position, so page 1 is looked up under a tag
        // ending in ":1". getView can still be null if the fragment has not created its view.
        Fragment fragment = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + i);
        assertNotNull("no page " + i, fragment);
        return fragment.getView();
    }

    /** The picture saved to the gallery last, or null. */
    protected static File lastSaved() {
        // listFiles gives null when the folder is missing or unreadable. The loop then runs over
        // an empty array and null is returned.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        File last = null;
        for (File file : files == null ? new File[0] : files) {
            // With >=, a file whose time equals the best so far replaces it, so of equal times the
            // one listed later wins.
            if (last == null || file.lastModified() >= last.lastModified()) {
                last = file;
            }
        }
        return last;
    }

    /** The colour in the middle of a saved picture. */
    protected static int centre(File picture) {
        Bitmap bitmap = BitmapFactory.decodeFile(picture.getPath());
        // The middle pixel sits at half the width and height, for example (200, 200) in a 400×400
        // picture.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
