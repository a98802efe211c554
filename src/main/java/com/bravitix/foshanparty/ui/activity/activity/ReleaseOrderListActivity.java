/*
 * Lists the orders for one id, which is passed in the launch intent under Constants.ORDER_ID.
 * onCreate binds the views, sets the title and hides the right header item, then calls initData.
 * initData sets up the RecyclerView and requests the party order list. On the main thread, a
 * response that isOK accepts becomes a new ReleaseOrderListAdapter attached to the list, and the
 * server message is toasted either way. A request error shows a failure toast and leaves the list
 * without an adapter. The back view finishes the screen.
 */
package com.bravitix.foshanparty.ui.activity.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.activity.adapter.DividerItemDecoration;
import com.bravitix.foshanparty.ui.activity.adapter.ReleaseOrderListAdapter;
import com.bravitix.foshanparty.utils.ToastUtil;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ReleaseOrderListActivity extends BaseActivity {

    @BindView(R.id.top_black)
    ImageView topBlack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ReleaseOrderListAdapter mAdapter;
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_order_list);
        ButterKnife.bind(this);
        topTitle.setText("订单列表");
        topRight.setVisibility(View.GONE);

        initData();
    }

    @Override
    protected void onDestroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void initData() {
        String orderID = getIntent().getStringExtra(Constants.ORDER_ID);
        // The layout manager, divider and animator are set before the request, so the list is
        // ready when the adapter arrives.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mSubscription = NetRequest.getInstance().getAPIInstance()
                .getpartyorderlist(orderID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((NObject results) -> {
                    if (isOK(results)) {
                        // The adapter exists only after a successful response. The data is cast to
                        // a raw List without checking element types.
                        mAdapter = new ReleaseOrderListAdapter(this, (List) results.getData());
                        mRecyclerView.setAdapter(mAdapter);
                    }
                    // This toast shows for both success and failure, so even a successful load
                    // shows the server's message.
                    ToastUtil.shortShowText(results.getMessage());
                }, throwable -> {
                    ToastUtil.shortShowText("加载失败");
                });
    }

    @OnClick({R.id.top_black})
    public void onViewClicked(View view) {
        // The switch allows more ids in the @OnClick list; right now only top_black is bound, and
        // any other id would do nothing.
        switch (view.getId()) {
            case R.id.top_black:
                finish();
                break;
        }
    }

}
