package com.ixvato.jqk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabWidget;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;

import java.io.File;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Reaches the 营销 tab of a partner from the app's start, and taps rows of the material screens as a user does. */
public abstract class MaterialTestCase extends ProfileTestCase {

    @After
    public void clearStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Logs the partner (levels 2–5) in and shows the 营销 tab. */
    protected MainActivity makerTab(String account) throws Exception {
        login(account);
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();
        settle();
        return main;
    }

    /** Clicks the view after checking that the user sees it. */
    protected static void tap(View view) {
        assertTrue(view + " is not shown", view.isShown());
        view.performClick();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Clicks the shown view that carries the text, or its nearest clickable parent. */
    protected static void tapText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no text " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** Lays the list out at a phone's size, so that its rows exist, and returns the row at the position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Shows the pager's page i at once (a tab tap's smooth scroll never ends here) and lets its fragments load. */
    protected static void showPage(AppCompatActivity screen, int pagerId, int i) throws Exception {
        ViewPager pager = screen.findViewById(pagerId);
        pager.setCurrentItem(i, false);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        settle();
    }

    /** Pulls the list's refresh layout up by 500 px, as a finger does to load the next page. */
    protected static void pullUp(View refreshLayout) {
        refreshLayout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        refreshLayout.layout(0, 0, 1080, 1600);
        long t = SystemClock.uptimeMillis();
        int[] ys = {1200, 1100, 700};
        for (int i = 0; i < ys.length; i++) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 540, ys[i], 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 540, 700, 0));
    }

    /** The view of the tab's page i, for pagers of fragments (FragmentPagerAdapter). */
    protected static View page(AppCompatActivity screen, int pagerId, int i) {
        Fragment fragment = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + i);
        assertNotNull("no page " + i, fragment);
        return fragment.getView();
    }

    protected static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** The picture saved to the gallery last, or null. */
    protected static File lastSaved() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        File last = null;
        for (File file : files == null ? new File[0] : files) {
            if (last == null || file.lastModified() >= last.lastModified()) {
                last = file;
            }
        }
        return last;
    }

    /** The colour in the middle of a saved picture. */
    protected static int centre(File picture) {
        Bitmap bitmap = BitmapFactory.decodeFile(picture.getPath());
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
