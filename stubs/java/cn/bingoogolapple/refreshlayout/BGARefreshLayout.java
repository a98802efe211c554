/*
 * Stand-in for the refresh-layout library's BGARefreshLayout: the members this app calls, plus
 * beginRefreshing/beginLoadingMore so a refresh or load-more can also be started from code.
 * A vertical LinearLayout around the content given in XML, with a header line above it and a
 * footer line below it. Pulling down while the content is at its top (past a threshold) starts
 * a refresh; pulling up while it is at its end starts a load-more if the view holder enables
 * it. Each calls the delegate; the state lasts until endRefreshing/endLoadingMore.
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BGARefreshLayout extends LinearLayout {

    public enum RefreshStatus {
        IDLE, PULL_DOWN, RELEASE_REFRESH, REFRESHING
    }

    public interface BGARefreshLayoutDelegate {
        /**
         * Called when a refresh starts.
         */
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /**
         * Called when a load-more starts; returning true keeps the layout loading more until
         * endLoadingMore, false ends it at once.
         */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private final TextView mHeaderView;
    private final TextView mFooterView;
    private View mCustomHeaderView;
    private BGARefreshLayoutDelegate mDelegate;
    private BGARefreshViewHolder mRefreshViewHolder;
    private RefreshStatus mCurrentRefreshStatus = RefreshStatus.IDLE;
    private boolean mIsLoadingMore;

    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mDownY;
    private int mDragMode = DRAG_NONE;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        mRefreshViewHolder = new BGANormalRefreshViewHolder(context, false);
        mHeaderView = statusText(context);
        mFooterView = statusText(context);
        addView(mHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView statusText(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(14);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setVisibility(GONE);
        return textView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content fills the space left by the header and footer, so the footer stays visible.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            if (child != mHeaderView && params.height == LayoutParams.MATCH_PARENT) {
                params.height = 0;
                params.weight = 1;
            }
        }
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        mRefreshViewHolder = refreshViewHolder;
    }

    /**
     * Puts a view of the caller's between the header and the content; null removes it.
     */
    public void setCustomHeaderView(View customHeaderView, boolean scrollable) {
        if (mCustomHeaderView != null) {
            removeView(mCustomHeaderView);
        }
        mCustomHeaderView = customHeaderView;
        if (customHeaderView != null) {
            addView(customHeaderView, indexOfChild(mHeaderView) + 1);
        }
    }

    public RefreshStatus getCurrentRefreshStatus() {
        return mCurrentRefreshStatus;
    }

    public boolean isLoadingMore() {
        return mIsLoadingMore;
    }

    public void beginRefreshing() {
        if (mCurrentRefreshStatus == RefreshStatus.REFRESHING || mIsLoadingMore) {
            return;
        }
        mCurrentRefreshStatus = RefreshStatus.REFRESHING;
        showHeader(mRefreshViewHolder.mRefreshingText);
        if (mDelegate != null) {
            mDelegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        mCurrentRefreshStatus = RefreshStatus.IDLE;
        mHeaderView.setVisibility(GONE);
    }

    public void beginLoadingMore() {
        if (mIsLoadingMore || mCurrentRefreshStatus == RefreshStatus.REFRESHING
                || !mRefreshViewHolder.isLoadingMoreEnabled() || mDelegate == null) {
            return;
        }
        mIsLoadingMore = true;
        mFooterView.setText(mRefreshViewHolder.mLoadingMoreText);
        mFooterView.setVisibility(VISIBLE);
        if (!mDelegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            endLoadingMore();
        }
    }

    public void endLoadingMore() {
        mIsLoadingMore = false;
        mFooterView.setVisibility(GONE);
    }

    private void showHeader(String text) {
        mHeaderView.setText(text);
        mHeaderView.setVisibility(VISIBLE);
    }

    /**
     * The first child that is not the header, footer or custom header view.
     */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView && child != mCustomHeaderView) {
                return child;
            }
        }
        return null;
    }

    private boolean isBusy() {
        return mCurrentRefreshStatus == RefreshStatus.REFRESHING || mIsLoadingMore;
    }

    /**
     * Picks the drag direction once the finger has moved past the touch slop: down while the
     * content is at its top, up while it is at its end.
     */
    private int dragModeFor(float dy) {
        View content = getContentView();
        if (dy > mTouchSlop && (content == null || !content.canScrollVertically(-1))) {
            return DRAG_DOWN;
        }
        if (dy < -mTouchSlop && mRefreshViewHolder.isLoadingMoreEnabled()
                && (content == null || !content.canScrollVertically(1))) {
            return DRAG_UP;
        }
        return DRAG_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragMode = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isBusy() && mDragMode == DRAG_NONE) {
                    mDragMode = dragModeFor(ev.getY() - mDownY);
                }
                return mDragMode != DRAG_NONE;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragMode = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isBusy()) {
                    return true;
                }
                if (mDragMode == DRAG_NONE) {
                    mDragMode = dragModeFor(dy);
                }
                if (mDragMode == DRAG_DOWN) {
                    mCurrentRefreshStatus = dy >= mTriggerDistance ? RefreshStatus.RELEASE_REFRESH : RefreshStatus.PULL_DOWN;
                    showHeader(dy >= mTriggerDistance ? mRefreshViewHolder.mReleaseRefreshText : mRefreshViewHolder.mPullDownRefreshText);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                int dragMode = mDragMode;
                mDragMode = DRAG_NONE;
                if (dragMode == DRAG_DOWN && !isBusy()) {
                    endRefreshing();
                    if (released && dy >= mTriggerDistance) {
                        beginRefreshing();
                    }
                } else if (dragMode == DRAG_UP && released && -dy >= mTriggerDistance) {
                    beginLoadingMore();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
