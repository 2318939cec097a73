package com.ixvato.jqk.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Replaces Robolectric's TabHost.TabSpec shadow, so the real TabSpec builds its indicator views. */
@Implements(TabHost.TabSpec.class)
public class EmptyTabSpecShadow {
}
