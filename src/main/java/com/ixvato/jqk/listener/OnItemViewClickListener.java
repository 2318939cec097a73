/*
 * Like OnItemClickListener, but it also passes the clicked view, so the implementer can tell which
 * child was tapped.
 */
package com.ixvato.jqk.listener;

import android.view.View;

/**
 * 列表条目点击回调，带被点击的条目View
 */
public interface OnItemViewClickListener {
    void onItemClick(int position, View view);
}
