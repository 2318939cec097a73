// Stand-in for the SmartRefreshLayout library's ball-pulse footer: a spinner shown below the content while loading more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * A plain spinner, not the library's three pulsing balls.
 */
public class BallPulseFooter extends ProgressBar {
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    public BallPulseFooter(Context context) {
        super(context);
    }

    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        spinnerStyle = style;
        return this;
    }

    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    /**
     * Tints at all times; the library uses this color only while animating.
     */
    public BallPulseFooter setAnimatingColor(int color) {
        setIndeterminateTintList(ColorStateList.valueOf(color));
        return this;
    }
}
