/*
 * Wraps a BGARefreshLayout by setting up its header texts and delegate. It turns pull-down and
 * load-more gestures into page numbers and passes them to the subclass through onRefreshing and
 * onLoadingMore. After each load, the subclass must call loadFinsh on success or loadFailed on
 * failure. Either call ends the layout's visible refresh or load-more state and clears the pending
 * type.
 */
package com.bravitix.foshanparty.ui.mine.fragment;

import android.content.Context;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public abstract class RefreshProxy {
    BGARefreshLayout mRefresh;
    private final Context context;

    public RefreshProxy(BGARefreshLayout view, Context activity) {
        mRefresh = view;
        context = activity;
        initRefresh();
    }

    public abstract void onLoadingMore(String status);

    public abstract void onRefreshing(String status);


    public void initRefresh() {
        // A null layout gets no delegate, so no pull ever reaches PullToRefresh through it.
        if (mRefresh != null) {
            //下拉刷新相关
            mRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
                @Override
                public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                    PullToRefresh(1);
                }

                @Override
                public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                    // Every pull returns true, so none is refused here; the load-more state then
                    // ends through loadFinsh or loadFailed.
                    PullToRefresh(2);
                    return true;
                }
            });

            BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(context, true);
            refreshViewHolder.setPullDownRefreshText("\u5f00\u59cb\u5237\u65b0...");
            refreshViewHolder.setRefreshingText("\u6b63\u5728\u5237\u65b0....");
            refreshViewHolder.setReleaseRefreshText("\u5237\u65b0\u5b8c\u6210...");
            refreshViewHolder.setLoadingMoreText("\u6b63\u5728\u52a0\u8f7d.....");

            mRefresh.setRefreshViewHolder(refreshViewHolder);
            refreshViewHolder.setLoadingMoreText("\u6b63\u5728\u52a0\u8f7d\u6570\u636e" + " \u8bf7\u7a0d\u540e");
            mRefresh.setCustomHeaderView(null, true);
            //end下拉刷新相关
        }
    }


    private int REFRESH_TYPE = 0;     // 0:不刷新 1刷新 2加载更多
    private int REFRESH_TYPE_REFRESH = 1;
    private int REFRESH_TYPE_LOAD_MORE = 2;

    private int SELECTOR_PAGENO = 1;  //当前页数

    public void PullToRefresh( int type) {
        switch (type) {
            case 1: {//刷新
                REFRESH_TYPE = REFRESH_TYPE_REFRESH;
                SELECTOR_PAGENO = 1;
                onRefreshing(1 + "");
                break;
            }
            case 2: {//加载更多
                REFRESH_TYPE = REFRESH_TYPE_LOAD_MORE;
                // The counter moves forward before the request, so onLoadingMore receives the page
                // to fetch: from page 1, a load more asks for "2".
                SELECTOR_PAGENO++;
                onLoadingMore(SELECTOR_PAGENO + "");
                break;
            }
        }
    }

    public void loadFinsh() {//关闭下拉刷新
        if (REFRESH_TYPE == REFRESH_TYPE_REFRESH) {
            closeRefreshing();
        } else if (REFRESH_TYPE == REFRESH_TYPE_LOAD_MORE) {
            closeLoadMoring();
        }
        REFRESH_TYPE = 0;
    }

    /**
     * Ends a failed load; a failed load more gives its page number back, so the next pull asks for
     * the same page again.
     */
    public void loadFailed() {
        // Example: at page 2, a failed load more drops back to 1, and the next pull asks for "2"
        // again. A failed refresh keeps page 1, and the guard stops the counter going below 1.
        if (REFRESH_TYPE == REFRESH_TYPE_LOAD_MORE && SELECTOR_PAGENO > 1) {
            SELECTOR_PAGENO--;
        }
        loadFinsh();
    }

    private void closeRefreshing() {
        // Ending is asked for only while the layout reports REFRESHING, so finishing after the
        // refresh has already stopped does nothing.
        if (mRefresh.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            mRefresh.endRefreshing();
        }
    }

    private void closeLoadMoring() {
        if (mRefresh.isLoadingMore()) {
            mRefresh.endLoadingMore();
        }
    }
}
