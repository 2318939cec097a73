/*
 * Fills the fragment's three view fields with views looked up by id in the source, and can null
 * them again; inject must run before the fragment uses these fields.
 */
package com.ixvato.jqk.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendsCircleDynamicFragment$$ViewInjector
{
	/**
	 * findRequiredView throws when an id is absent from the source, naming the quoted field in its
	 * message.
	 */
	public static void inject(ButterKnife.Finder finder, final FriendsCircleDynamicFragment target, Object source)
	{
		target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
		target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.fragment_rlv_dynamic, "field 'recyclerView'");
		target.noDataLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_all, "field 'noDataLayout'");
	}

	public static void reset(FriendsCircleDynamicFragment target)
	{
		target.refreshLayout = null;
		target.recyclerView = null;
		target.noDataLayout = null;
	}
}
