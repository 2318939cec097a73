/*
 * Binds the RecyclerView with id rlv_dialog_share into the share dialog's field, and reset clears
 * that field to null again.
 */
package com.ixvato.jqk.dialog;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;

public class ShareDialog$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ShareDialog target, Object source) {
        target.shareRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_dialog_share, "field 'rlvShare'");
    }

    public static void reset(ShareDialog target) {
        target.shareRecyclerView = null;
    }
}
