/*
 * Searches by keyword and shows the results page by page in a list that supports pull-down refresh
 * and load-more. A search action stores the keyword, drops the adapter and resets the page to 1.
 * The refresh layout's callbacks go through PullToRefresh, which sets REFRESH_TYPE and the page
 * before calling searchList. searchList handles the response on the main thread: it builds an
 * adapter when there is none or passes the page to addDataList, and loadFinsh stops whichever
 * indicator REFRESH_TYPE names. keywords, SELECTOR_PAGENO, REFRESH_TYPE and adapter are the state
 * these calls share.
 */
package com.bravitix.foshanparty.ui.home.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.module.SearchBean;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.home.adapter.SearchAdapter;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

import scut.carson_ho.searchview.ICallBack;
import scut.carson_ho.searchview.SearchView;
import scut.carson_ho.searchview.bCallBack;

public class SearchActivity extends BaseActivity {
    private SearchView searchView;
    private ListView searchListView;
    /**
     * Advanced before each load-more request, moved back by one when that request fails, and set
     * back to 1 by a new search; pull-down refresh leaves it unchanged.
     */
    private int SELECTOR_PAGENO = 1;//默认加载第一页
    /**
     * Set by PullToRefresh just before a request and cleared to 0 by loadFinsh when the response
     * arrives, so a plain keyword search runs with 0.
     */
    private int REFRESH_TYPE = 0;//刷新类型（默认不刷新  0  下拉刷新 1 加载更多 2）
    private int REFRESH_TYPE_REFRESH = 1;//下拉刷新
    private int REFRESH_TYPE_LOAD_MORE = 2;//加载更多
    private SearchAdapter adapter;
    private PullToRefreshLayout askHelpRefresh;
    private String keywords = "";
    private final String pageSize = "8";//默认每页查询8条数据
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchView = (SearchView) findViewById(R.id.search_view);
        searchListView = (ListView) findViewById(R.id.lv_search);
        askHelpRefresh= (PullToRefreshLayout) findViewById(R.id.askHelpRefresh);
        searchView.setOnClickSearch(new ICallBack() {
            @Override
            public void SearchAciton(String string) {
                keywords = string;
                // With no adapter, the next successful response builds a new one, so the old
                // results are replaced instead of merged into.
                adapter = null;
                // A new keyword starts again at page 1.
                SELECTOR_PAGENO = 1;
                searchList(pageSize, SELECTOR_PAGENO + "");
            }
        });
        searchView.setOnClickBack(new bCallBack() {
            @Override
            public void BackAciton() {
                finish();
            }
        });
        askHelpRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                PullToRefresh(askHelpRefresh, 1);
            }
            @Override
            public void loadMore() {
                PullToRefresh(askHelpRefresh, 2);
            }
        });


    }

    /**
     * 查询列表
     */
    private void searchList(String pageSize, String pageNo) {
        showProgressDialog("搜索中.....");
        // Captured now because the success handler calls loadFinsh, which clears REFRESH_TYPE,
        // before its failure branch checks for load-more.
        final boolean loadMore = REFRESH_TYPE == REFRESH_TYPE_LOAD_MORE;
        NetRequest.getInstance().getAPIInstance().searchList(keywords, pageSize, pageNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    loadFinsh();
                    if (isOK(data)) {
                        List<SearchBean> data1 = data.getData();
                        // A pull-down refresh keeps the adapter, so its page 1 is merged through
                        // addDataList rather than replacing the list.
                        if (adapter==null){
                            adapter=new SearchAdapter(data1,this);
                            searchListView.setAdapter(adapter);
                        }else {
                            adapter.addDataList(data1);
                        }
                    }else {
                        // Roll back only if the counter still equals the requested page; e.g. page
                        // 3 fails, the counter goes from 3 to 2, and the next load-more asks for
                        // page 3 again.
                        if (loadMore && (SELECTOR_PAGENO + "").equals(pageNo)) {
                            SELECTOR_PAGENO--;
                        }
                        showErrorMsg(data);
                    }
                    dismissProgressDialog();
                }, throwable -> {
                    if (loadMore && (SELECTOR_PAGENO + "").equals(pageNo)) {
                        SELECTOR_PAGENO--;
                    }
                    dismissProgressDialog();
                    loadFinsh();
                    showThrowableMsg();
                });
    }
    //refreshType 刷新类型（默认不刷新  0  下拉刷新 1 加载更多 2）
    public void PullToRefresh(PullToRefreshLayout askHelpRefresh, int refreshType) {
        this.askHelpRefresh=askHelpRefresh;
        switch (refreshType) {
            case 0:
                break;
            case 1:
                REFRESH_TYPE = REFRESH_TYPE_REFRESH;
                searchList(pageSize, "1");
                break;
            case 2:
                REFRESH_TYPE = REFRESH_TYPE_LOAD_MORE;
                SELECTOR_PAGENO++;
                searchList(pageSize, SELECTOR_PAGENO + "");
                break;
        }
    }

    /**
     * 刷新数据
     */
    private void loadFinsh() {
        if (REFRESH_TYPE == REFRESH_TYPE_REFRESH) {
            askHelpRefresh.finishRefresh();
        } else if (REFRESH_TYPE == REFRESH_TYPE_LOAD_MORE) {
            askHelpRefresh.finishLoadMore();
        }

        REFRESH_TYPE = 0;
    }

}
