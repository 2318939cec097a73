// Stand-in for the SmartRefreshLayout library: a FrameLayout around its content that refreshes on pull-down and loads more on pull-up.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private final int touchSlop;
    /** Pull distance in px that starts a refresh or load, and the content offset while it runs. */
    private final int threshold;
    private BezierRadarHeader header;
    private BallPulseFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private int state = IDLE;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int drag;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    public void setRefreshHeader(BezierRadarHeader newHeader) {
        removeView(header);
        header = newHeader;
        addIndicator(header, Gravity.TOP);
    }

    public void setRefreshFooter(BallPulseFooter newFooter) {
        removeView(footer);
        footer = newFooter;
        addIndicator(footer, Gravity.BOTTOM);
    }

    private void addIndicator(View indicator, int gravity) {
        indicator.setVisibility(GONE);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                gravity | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    public void finishRefresh() {
        finish(REFRESHING, 0);
    }

    @Override
    public void finishRefresh(int delayed) {
        finish(REFRESHING, delayed);
    }

    /**
     * success is ignored here, so the layout resets as if the refresh worked, unlike the library,
     * whose header shows a failed state when success is false.
     */
    @Override
    public void finishRefresh(boolean success) {
        finish(REFRESHING, 0);
    }

    @Override
    public void finishLoadMore() {
        finish(LOADING, 0);
    }

    @Override
    public void finishLoadMore(int delayed) {
        finish(LOADING, delayed);
    }

    /**
     * success is ignored here too, so a failed load looks like a finished one, unlike the library,
     * which reports the failure in its footer.
     */
    @Override
    public void finishLoadMore(boolean success) {
        finish(LOADING, 0);
    }

    private void finish(final int running, int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == running) {
                    state = IDLE;
                    // The content jumps back at once, unlike the library, which animates it back
                    // into place.
                    offset(0, 0);
                }
            }
        }, delayed);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            drag = 0;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && drag == 0) {
            drag = direction(e.getY() - downY);
        }
        return drag != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                drag = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (drag == 0) {
                    drag = direction(dy);
                }
                if (drag != 0) {
                    offset(drag > 0 ? Math.max(0, dy) : Math.min(0, dy), e.getX());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drag != 0) {
                    release(e.getActionMasked() == MotionEvent.ACTION_UP && dy * drag >= threshold);
                }
                drag = 0;
                break;
        }
        return true;
    }

    /** Which way a move of dy may pull, given the state, the switches and whether the content can still scroll. */
    private int direction(float dy) {
        if (state != IDLE || Math.abs(dy) < touchSlop) {
            return 0;
        }
        View content = content();
        if (dy > 0 && enableRefresh && refreshListener != null
                && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        // Load-more starts only on a pull-up here, whereas the library by default also loads more
        // on its own when the list is scrolled to its end.
        if (dy < 0 && enableLoadMore && loadMoreListener != null
                && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    private void release(boolean start) {
        if (!start) {
            offset(0, 0);
            return;
        }
        offset(drag * threshold, 0);
        if (drag > 0) {
            state = REFRESHING;
            refreshListener.onRefresh(this);
        } else {
            state = LOADING;
            loadMoreListener.onLoadMore(this);
        }
    }

    /** Moves the content by y (down when positive) and shows the matching indicator; x is the finger's position. */
    private void offset(float y, float x) {
        View content = content();
        if (content != null) {
            content.setTranslationY(y);
        }
        if (header != null) {
            header.setVisibility(y > 0 ? VISIBLE : GONE);
            header.setTranslationY(Math.min(0, y - header.getHeight()));
            header.setTranslationX(header.isEnableHorizontalDrag() && x > 0 ? x - getWidth() / 2f : 0);
        }
        if (footer != null) {
            footer.setVisibility(y < 0 ? VISIBLE : GONE);
            if (footer.getSpinnerStyle() == SpinnerStyle.Scale) {
                float scale = Math.min(1, -y / threshold);
                footer.setScaleX(scale);
                footer.setScaleY(scale);
            } else {
                footer.setTranslationY(Math.max(0, footer.getHeight() + y));
            }
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }
}
