/*
 * Lists the user's items of the type given to the constructor, eight per request, in a ListView
 * inside a BGARefreshLayout. RefreshProxy, created in onViewCreated, turns pull-down and load-more
 * into page numbers for initData. Each response, handled on the main thread, either replaces the
 * BuyingAdapter or extends it. When a failed response arrives and nothing is listed yet, testTv
 * shows the server message.
 */
package com.bravitix.foshanparty.ui.mine.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseFragment;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.MyItem;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.items.BuyingAdapter;
import com.bravitix.foshanparty.utils.SPUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

@SuppressLint("ValidFragment")
public class MyBuyingFragment extends BaseFragment {
    private static final String TAG = "MyBuyingFragment";
    @BindView(R.id.testTv)
    TextView testTv;
    @BindView(R.id.seekList)
    ListView seekList;
    public String type = "1";
    private BuyingAdapter buyingAdapter;
    private RefreshProxy refreshProxy;
    @BindView(R.id.m_refresh)
    BGARefreshLayout mRefresh;
    private String mPageSize = "8";
    /**
     * Holds the last page requested, so onResume asks again for that page; after a load-more that
     * is a later page and takes the merge path.
     */
    private String mPageNo = "1";

    public MyBuyingFragment(String buyType) {
        this.type = buyType;
    }
    /**
     * Loads one page. Page 1 replaces the list with a new adapter; a later page is merged into it
     * by orderId.
     */
    private void initData(String pageSize, String pageNo) {
        NetRequest.getInstance().getAPIInstance()
                .myGetItemsList(SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString(), type, pageSize, pageNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The loading indicator is finished for every response, whether or not the
                    // server reports success.
                    refreshProxy.loadFinsh();
                    if (isOK(data)) {
                        testTv.setVisibility(View.GONE);
                        List<MyItem> myItemBeanList = data.getData();
                        // For example, pageNo "1" or a first response builds a new adapter, while
                        // pageNo "2" with an existing adapter merges into it.
                        if (buyingAdapter == null || "1".equals(pageNo)) {
                            buyingAdapter = new BuyingAdapter(myItemBeanList, getContext(), type);
                            seekList.setAdapter(buyingAdapter);
                        } else {
                            buyingAdapter.addDataList(myItemBeanList);
                            buyingAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // The message is shown only when the list is empty, so a failed later page
                        // keeps the rows already shown.
                        if (buyingAdapter == null || buyingAdapter.getCount() <= 0) {
                            testTv.setText(data.getMessage());
                            testTv.setVisibility(View.VISIBLE);
                        }
                        showErrorMsg(data);
                    }
                }, throwable -> {
                    // On a network or parsing error the proxy is told the load failed.
                    showThrowableMsg();
                    refreshProxy.loadFailed();
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        initData(mPageSize, mPageNo);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_listview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This runs before refreshProxy is assigned. The response callback that uses it runs later
        // on the main thread, after this method has returned, so by then refreshProxy is set.
        initData(mPageSize, mPageNo);
        refreshProxy = new RefreshProxy(mRefresh, getContext()) {
            @Override
            public void onRefreshing(String pageNo) {
                // The page number is kept so that onResume reloads the same page.
                mPageNo = pageNo;
                initData(mPageSize, mPageNo);
            }

            @Override
            public void onLoadingMore(String pageNo) {
                mPageNo = pageNo;
                initData(mPageSize, mPageNo);
            }
        };
    }
}
