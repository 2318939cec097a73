// Stand-in for the SmartRefreshLayout library's radar header: a spinner shown above the content while refreshing.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * A plain spinner, not the library's wave-and-radar drawing.
 */
public class BezierRadarHeader extends ProgressBar {
    private boolean horizontalDrag;

    public BezierRadarHeader(Context context) {
        super(context);
    }

    /** When on, the header follows the finger sideways while pulled. */
    public BezierRadarHeader setEnableHorizontalDrag(boolean enable) {
        horizontalDrag = enable;
        return this;
    }

    public boolean isEnableHorizontalDrag() {
        return horizontalDrag;
    }
}
