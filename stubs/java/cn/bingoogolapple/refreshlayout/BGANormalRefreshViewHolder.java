/*
 * Stand-in for the refresh-layout library's BGANormalRefreshViewHolder: only the members this
 * app calls (the app never names the library's abstract BGARefreshViewHolder, so there is none).
 * It holds whether load-more is enabled and the texts BGARefreshLayout shows while pulling,
 * refreshing and loading more. The layout reads the texts each time it shows its header or
 * footer, so a text set after setRefreshViewHolder still applies.
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public class BGANormalRefreshViewHolder {

    final boolean mIsLoadingMoreEnabled;
    String mPullDownRefreshText = "下拉刷新";
    String mReleaseRefreshText = "释放更新";
    String mRefreshingText = "加载中...";
    String mLoadingMoreText = "加载中...";

    /**
     * @param isLoadingMoreEnabled whether pulling up at the end of the content loads more
     */
    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public void setPullDownRefreshText(String pullDownRefreshText) {
        mPullDownRefreshText = pullDownRefreshText;
    }

    public void setReleaseRefreshText(String releaseRefreshText) {
        mReleaseRefreshText = releaseRefreshText;
    }

    public void setRefreshingText(String refreshingText) {
        mRefreshingText = refreshingText;
    }

    public void setLoadingMoreText(String loadingMoreText) {
        mLoadingMoreText = loadingMoreText;
    }
}
