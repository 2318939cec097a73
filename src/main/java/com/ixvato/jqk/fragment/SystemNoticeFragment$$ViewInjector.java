/*
 * Binds the three views that SystemNoticeFragment uses and releases them again. inject looks up
 * each view by id in the source and casts it to its field's type, and reset sets the same three
 * fields back to null.
 */
package com.ixvato.jqk.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SystemNoticeFragment$$ViewInjector {
    /**
     * Each lookup is required, so a layout that lacks one of these ids makes inject fail instead
     * of leaving a field null.
     */
    public static void inject(ButterKnife.Finder finder, final SystemNoticeFragment target, Object source) {
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_sys_msg, "field 'recyclerView'");
        target.lltAll = (LinearLayout) finder.findRequiredView(source, R.id.llt_all, "field 'llt_all'");
    }

    public static void reset(SystemNoticeFragment target) {
        target.refreshLayout = null;
        target.recyclerView = null;
        target.lltAll = null;
    }
}
