/*
 * Stand-in for the pull-to-refresh library's PullToRefreshLayout: the members this app calls,
 * plus autoRefresh/autoLoadMore so a refresh or load-more can also be started from code.
 * A FrameLayout around the content given in XML, with a status line over its top and one over
 * its bottom. Pulling down while the content is at its top (past a threshold) calls the
 * listener's refresh(); pulling up while it is at its end calls loadMore(). Each state lasts
 * until finishRefresh/finishLoadMore.
 */
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PullToRefreshLayout extends FrameLayout {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private TextView headerView;
    private TextView footerView;
    private BaseRefreshListener refreshListener;
    private boolean refreshing;
    private boolean loadingMore;

    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private int dragMode = DRAG_NONE;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the content, so the status lines are drawn over it.
        headerView = statusText();
        footerView = statusText();
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private TextView statusText() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(14);
        textView.setBackgroundColor(0xFFF5F5F5);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setVisibility(GONE);
        return textView;
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void autoRefresh() {
        if (refreshing || loadingMore) {
            return;
        }
        refreshing = true;
        showStatus(headerView, "正在刷新...");
        if (refreshListener != null) {
            refreshListener.refresh();
        }
    }

    public void autoLoadMore() {
        if (refreshing || loadingMore) {
            return;
        }
        loadingMore = true;
        showStatus(footerView, "正在加载...");
        if (refreshListener != null) {
            refreshListener.loadMore();
        }
    }

    public void finishRefresh() {
        refreshing = false;
        hideStatus(headerView);
    }

    public void finishLoadMore() {
        loadingMore = false;
        hideStatus(footerView);
    }

    private static void showStatus(TextView statusView, String text) {
        if (statusView != null) {
            statusView.setText(text);
            statusView.setVisibility(VISIBLE);
        }
    }

    private static void hideStatus(TextView statusView) {
        if (statusView != null) {
            statusView.setVisibility(GONE);
        }
    }

    /**
     * The first child from the layout, i.e. not a status line.
     */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    /**
     * Picks the drag direction once the finger has moved past the touch slop: down while the
     * content is at its top, up while it is at its end.
     */
    private int dragModeFor(float dy) {
        View content = getContentView();
        if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) {
            return DRAG_DOWN;
        }
        if (dy < -touchSlop && (content == null || !content.canScrollVertically(1))) {
            return DRAG_UP;
        }
        return DRAG_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing && !loadingMore && dragMode == DRAG_NONE) {
                    dragMode = dragModeFor(ev.getY() - downY);
                }
                return dragMode != DRAG_NONE;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (refreshing || loadingMore) {
                    return true;
                }
                if (dragMode == DRAG_NONE) {
                    dragMode = dragModeFor(dy);
                }
                if (dragMode == DRAG_DOWN) {
                    showStatus(headerView, dy >= triggerDistance ? "释放刷新" : "下拉刷新");
                } else if (dragMode == DRAG_UP) {
                    showStatus(footerView, -dy >= triggerDistance ? "释放加载" : "上拉加载");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                int mode = dragMode;
                dragMode = DRAG_NONE;
                if (refreshing || loadingMore) {
                    return true;
                }
                if (mode == DRAG_DOWN) {
                    hideStatus(headerView);
                    if (released && dy >= triggerDistance) {
                        autoRefresh();
                    }
                } else if (mode == DRAG_UP) {
                    hideStatus(footerView);
                    if (released && -dy >= triggerDistance) {
                        autoLoadMore();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
