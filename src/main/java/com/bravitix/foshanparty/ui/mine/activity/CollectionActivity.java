/*
 * Shows the user's collected items in a RefreshListView, fetching them page by page from the
 * collection API, and opens ItemDetailActivity for a tapped row. onCreate binds the views, sets
 * the title and builds the adapter and row listener in initListView. It then hides the header view
 * and requests the first page of mPageSize items. Each response goes to the adapter's addDataList,
 * and loadComplete ends the list's loading state. The list's refresh callback, onRefreshing,
 * starts another request, and collectionBeanList holds the most recent page received.
 */
package com.bravitix.foshanparty.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.CollectionBean;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.items.ItemDetailActivity;
import com.bravitix.foshanparty.ui.mine.adapter.CollctionAdapter;
import com.bravitix.foshanparty.ui.mine.callback.RefreshCallBack;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class CollectionActivity extends BaseActivity implements RefreshCallBack {

    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.collection_list)
    RefreshListView collectionList;
    /**
     * Inflated in onCreate without a parent; headLoadingView only changes its visibility.
     */
    private View mHeadView;
    private View mFooterView;
    List<CollectionBean> collectionBeanList = new ArrayList<>();
    private List<CollectionBean> collectionBeenList;
    private CollctionAdapter collctionAdapter;
    /**
     * Page size and page number are sent to getCollectionAll as strings, and pages start at 1.
     */
    private int mPageSize = 20;
    private int mPage = 1;
    private int mTotolCount;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        tvMainTitle.setText("我的收藏");
        mHeadView = View.inflate(this, R.layout.collection_head, null);
        initListView();
        headLoadingView(View.GONE);
        initNextData(mPageSize, mPage);
    }


    @OnClick(R.id.rl_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    private void initListView() {
        // The adapter starts with no data; rows arrive later through addDataList.
        collctionAdapter = new CollctionAdapter(this, null);
        collectionList.setAdapter(collctionAdapter);
        collectionList.setRefreshCallBack(this);
        collectionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes straight into the adapter's list, so row order must
                // match that list.
                List<CollectionBean> dataList = collctionAdapter.getDataList();
                String shareId = dataList.get(position).getShareId();
                Intent intent = new Intent(CollectionActivity.this, ItemDetailActivity.class);
                intent.putExtra(Constants.SHARE_ID, shareId);
                startActivity(intent);
            }
        });
    }



    //联网更新数据
    private void initNextData(final int pagerSize, final int page) {
        // Sends the stored verify code (or the fallback string when none is saved), the page size
        // and the page number, and observes the result on the main thread.
        NetRequest.getInstance().getAPIInstance()
                .getCollectionAll(
                        SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString(),
                        pagerSize + "",
                        page + ""
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> {
                            collectionBeanList = data.getData();
                            // A later page that brings rows becomes the last page loaded, so the
                            // next load-more asks for the page after it.
                            if (collectionBeanList != null && !collectionBeanList.isEmpty() && page > mPage) {
                                mPage = page;
                            }
                            // The adapter update and loadComplete both touch views, so they run on
                            // the UI thread.
                            CollectionActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //刷新界面
                                    collctionAdapter.addDataList(collectionBeanList);
                                    //刷新完成
                                    collectionList.loadComplete();
                                }
                            });
                        }, throwable -> {
                            // On failure the adapter is left unchanged and the list's loading
                            // state ends.
                            showThrowableMsg();
                            collectionList.loadComplete();
                        }
                );
    }

    /**
     * 设置头布局的可见性
     *
     * @param isHeadView
     */
    private void headLoadingView(int isHeadView) {
        mHeadView.setVisibility(isHeadView);
    }

    @Override
    public void onRefreshing() {
        // Asks for the page after mPage: with mPage at 1 this requests page 2 with 20 items.
        initNextData(mPageSize, mPage + 1);
    }
}
