// Stand-in for the SmartRefreshLayout library: what a refresh/load-more listener may call back.
package com.scwang.smartrefresh.layout.api;

/**
 * Only the finish calls are declared, far fewer than the library's interface has.
 */
public interface RefreshLayout {
    void finishRefresh();

    void finishRefresh(int delayed);

    void finishRefresh(boolean success);

    void finishLoadMore();

    void finishLoadMore(int delayed);

    void finishLoadMore(boolean success);
}
