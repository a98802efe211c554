/*
 * Shows the signed-in user's liked items as a list and opens an item's detail screen when a row is
 * tapped. onCreate binds the views, sets the title and back action, and then calls initViewData,
 * which attaches an empty CollctionAdapter and the click listener. Only after that does
 * initNextData request the first page, so the adapter always exists when the response arrives.
 * Fetched pages are appended to the adapter rather than replacing its contents, and the list is
 * then told that loading has finished.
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

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.CollectionBean;
import com.bravitix.foshanparty.module.NObjectList;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.items.ItemDetailActivity;
import com.bravitix.foshanparty.ui.mine.adapter.CollctionAdapter;
import com.bravitix.foshanparty.ui.mine.callback.RefreshCallBack;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.widget.RefreshListView;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 我的点赞
 */

public class MyFabulousActivity extends BaseActivity implements RefreshCallBack {

    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.fabulous_list)
    RefreshListView fabulousList;

    /**
     * Inflated in onCreate; headLoadingView sets its visibility using one of the View visibility
     * constants.
     */
    private View mHeadView;
    private List<CollectionBean> collectionBeanList;
    private CollctionAdapter collctionAdapter;
    private Subscription mSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitty_fabulous);
        ButterKnife.bind(this);
        tvMainTitle.setText("我的点赞列表");
        mHeadView=View.inflate(this,R.layout.collection_head,null);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initViewData();
        // Requests page 1 with 20 entries per page.
        initNextData(20,1);
    }

    private void initViewData() {
        // Starts with no data; rows arrive later through addDataList.
        collctionAdapter = new CollctionAdapter(this,null);
        fabulousList.setAdapter(collctionAdapter);
        fabulousList.setRefreshCallBack(this);

        fabulousList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Reads the adapter's current list at click time, so position indexes whatever
                // pages have been appended so far.
                List<CollectionBean> dataList = collctionAdapter.getDataList();
                String shareId = dataList.get(position).getShareId();
                //跳转到展示详情的界面
                Intent intent = new Intent(MyFabulousActivity.this, ItemDetailActivity.class);
                intent.putExtra(Constants.SHARE_ID,shareId);
                startActivity(intent);
            }
        });

    }

    private void initNextData(int pagerSize,int page) {
        // The login code is read from SPUtil with "123" as the fallback. Page size and page number
        // are sent as strings, so 20 and 1 become "20" and "1". Results are delivered on the main
        // thread.
        mSubscription = NetRequest.getInstance().getAPIInstance().getFabousAll(SPUtil.get(Constants.LOG_VERIFY_CODE,"123").toString(),""+pagerSize,""+page)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(data->{
                        collectionBeanList = data.getData();
                        MyFabulousActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    collctionAdapter.addDataList(collectionBeanList);
                                    // Tells the RefreshListView the load is done, after the new
                                    // rows have been added.
                                    fabulousList.loadComplete();
                                }
                            });
                        },throwable->{
                                // Any network or parsing error only shows a message, and the list
                                // keeps the rows it already had.
                                showThrowableMsg();
                          });
    }

    private void headLoadingView(int isHeadView) {//头部显示隐藏的控制
        mHeadView.setVisibility(isHeadView);
    }

    @Override
    public void onRefreshing() {
        // Likes are loaded as one page (page 1 only), so this only hides the footer again.
        fabulousList.loadComplete();
    }

    @Override
    protected void onDestroy() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

}
