/*
 * Stand-in for the pull-to-refresh library's PullToRefreshLayout: the members this app calls,
 * plus autoRefresh/autoLoadMore so a refresh or load-more can also be started from code (tests
 * do). A FrameLayout around the content given in XML, with a status line over its top and one over
 * its bottom. Pulling down while the content is at its top (past a threshold) calls the
 * listener's refresh(); pulling up while it is at its end calls loadMore() (the gesture is
 * standin.PullGesture). Each state lasts until finishRefresh/finishLoadMore.
 */
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import standin.PullGesture;

public class PullToRefreshLayout extends FrameLayout {

    private TextView headerView;
    private TextView footerView;
    private final PullGesture pullGesture;
    private BaseRefreshListener refreshListener;
    private boolean refreshing;
    private boolean loadingMore;

    /** The constructor layout inflation uses: every PullToRefreshLayout of the app is in a layout. */
    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullGesture = new PullGesture(this) {
            @Override
            protected boolean isBusy() {
                return refreshing || loadingMore;
            }

            @Override
            protected boolean canPullUp() {
                return true;
            }

            @Override
            protected void onPull(boolean down, boolean pastTrigger) {
                if (down) {
                    showStatus(headerView, pastTrigger ? "释放刷新" : "下拉刷新");
                } else {
                    showStatus(footerView, pastTrigger ? "释放加载" : "上拉加载");
                }
            }

            @Override
            protected void onRelease(boolean down, boolean triggered) {
                if (down) {
                    hideStatus(headerView);
                    if (triggered) {
                        autoRefresh();
                    }
                } else {
                    hideStatus(footerView);
                    if (triggered) {
                        autoLoadMore();
                    }
                }
            }
        };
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
        TextView textView = pullGesture.statusLine();
        textView.setBackgroundColor(0xFFF5F5F5);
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

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pullGesture.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pullGesture.onTouchEvent(ev) || super.onTouchEvent(ev);
    }
}
