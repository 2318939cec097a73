/*
 * The callback gets only the position; the clicked view is not passed.
 */
package com.ixvato.jqk.listener;

/**
 * 列表条目点击回调
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
