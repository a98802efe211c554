/*
 * Stand-in for the pull-to-refresh library's listener: only the members this app implements.
 */
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {

    /**
     * Called when a pull-down refresh starts; it lasts until finishRefresh.
     */
    void refresh();

    /**
     * Called when a pull-up load-more starts; it lasts until finishLoadMore.
     */
    void loadMore();
}
