/*
 * Walks every tab view in the TabLayout's strip and gives it new LinearLayout params. Each tab
 * gets an equal weighted width, full height and the given side margins converted to pixels; for
 * example, 10 dp at density 3 becomes 30 px.
 */
package com.ixvato.jqk.widget.tablayout;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Narrows each tab, and so its underline, by margins given in dp. Run after the tabs are laid out.
 */
public class TablayoutUnderline {

    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // The strip does not exist yet, so there is nothing to change.
        if (tabs.getChildCount() == 0) {
            return;
        }
        // The only child of a TabLayout is the strip that holds the tab views and draws the line.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        float density = tabs.getResources().getDisplayMetrics().density;
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = (int) (leftDip * density);
            params.rightMargin = (int) (rightDip * density);
            tab.setLayoutParams(params);
        }
        // setLayoutParams already asks for a new layout; invalidate also asks the strip to redraw
        // its line.
        strip.invalidate();
    }
}
