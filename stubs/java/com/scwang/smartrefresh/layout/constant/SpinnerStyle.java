// Stand-in for the SmartRefreshLayout library: how an indicator appears while pulled.
package com.scwang.smartrefresh.layout.constant;

/**
 * Two styles only; the library's enum also has fixed and match-layout styles.
 */
public enum SpinnerStyle {
    /** Slides in with the content. */
    Translate,
    /** Grows with the pull distance. */
    Scale
}
