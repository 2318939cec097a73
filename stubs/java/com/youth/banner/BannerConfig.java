// Stand-in for the Banner library: where the page indicator sits along the banner's bottom edge.
package com.youth.banner;

import android.view.Gravity;

public class BannerConfig {
    public static final int RIGHT = Gravity.RIGHT;
}
