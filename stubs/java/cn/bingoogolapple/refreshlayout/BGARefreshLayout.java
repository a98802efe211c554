/*
 * Stand-in for the refresh-layout library's BGARefreshLayout: the members this app calls, plus
 * beginLoadingMore so a load-more can also be started from code (a test does).
 * A vertical LinearLayout around the content given in XML, with a header line above it and a
 * footer line below it. Pulling down while the content is at its top (past a threshold) starts
 * a refresh; pulling up while it is at its end starts a load-more if the view holder enables
 * it (the gesture is standin.PullGesture). Each calls the delegate; the state lasts until
 * endRefreshing/endLoadingMore.
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import standin.PullGesture;

public class BGARefreshLayout extends LinearLayout {

    public enum RefreshStatus {
        IDLE, REFRESHING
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

    private final TextView mHeaderView;
    private final TextView mFooterView;
    private final PullGesture mPullGesture;
    private BGARefreshLayoutDelegate mDelegate;
    private BGANormalRefreshViewHolder mRefreshViewHolder;
    private RefreshStatus mCurrentRefreshStatus = RefreshStatus.IDLE;
    private boolean mIsLoadingMore;

    /** The constructor layout inflation uses: every BGARefreshLayout of the app is in a layout. */
    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mRefreshViewHolder = new BGANormalRefreshViewHolder(context, false);
        mPullGesture = new PullGesture(this) {
            @Override
            protected boolean isBusy() {
                return mCurrentRefreshStatus == RefreshStatus.REFRESHING || mIsLoadingMore;
            }

            @Override
            protected boolean canPullUp() {
                return mRefreshViewHolder.mIsLoadingMoreEnabled;
            }

            @Override
            protected void onPull(boolean down, boolean pastTrigger) {
                if (down) {
                    showHeader(pastTrigger ? mRefreshViewHolder.mReleaseRefreshText : mRefreshViewHolder.mPullDownRefreshText);
                }
            }

            @Override
            protected void onRelease(boolean down, boolean triggered) {
                if (down) {
                    endRefreshing();
                    if (triggered) {
                        beginRefreshing();
                    }
                } else if (triggered) {
                    beginLoadingMore();
                }
            }
        };
        mHeaderView = mPullGesture.statusLine();
        mFooterView = mPullGesture.statusLine();
        addView(mHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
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

    public void setRefreshViewHolder(BGANormalRefreshViewHolder refreshViewHolder) {
        mRefreshViewHolder = refreshViewHolder;
    }

    /**
     * The app passes null only (no view of its own above the content), which the layout already
     * has, so there is nothing to do.
     */
    public void setCustomHeaderView(View customHeaderView, boolean scrollable) {
    }

    public RefreshStatus getCurrentRefreshStatus() {
        return mCurrentRefreshStatus;
    }

    public boolean isLoadingMore() {
        return mIsLoadingMore;
    }

    private void beginRefreshing() {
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
                || !mRefreshViewHolder.mIsLoadingMoreEnabled || mDelegate == null) {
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

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mPullGesture.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mPullGesture.onTouchEvent(ev) || super.onTouchEvent(ev);
    }
}
