/*
 * Stand-in for the refresh-layout library's BGARefreshViewHolder: the type BGARefreshLayout
 * takes. It holds whether load-more is enabled and the texts the layout shows while pulling,
 * refreshing and loading more.
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public abstract class BGARefreshViewHolder {

    protected final Context mContext;
    private final boolean mIsLoadingMoreEnabled;
    String mPullDownRefreshText = "下拉刷新";
    String mReleaseRefreshText = "释放更新";
    String mRefreshingText = "加载中...";
    String mLoadingMoreText = "加载中...";

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }
}
