package com.ixvato.jqk.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Replaces Robolectric's TabHost shadow, which never creates tab buttons, so FragmentTabHost draws and clicks its real tabs. */
@Implements(TabHost.class)
public class EmptyTabHostShadow extends ShadowViewGroup {
}
