/*
 * Binds the platform tab host id onto MainActivity's tabHost field and throws if the layout lacks
 * it; reset sets the field back to null.
 */
package com.ixvato.jqk;

import android.support.v4.app.FragmentTabHost;
import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, android.R.id.tabhost, "field 'mTabhost'");
		target.tabHost = (FragmentTabHost) view;

	}

	public static void reset(MainActivity target) {
		target.tabHost = null;

	}

}
