/*
 * Shows a paged list of share items of one type in a pull-to-refresh ListView. The constructor
 * fixes the type. onViewCreated loads the first page and sets up a RefreshProxy whose refresh and
 * load-more callbacks store the page number they are given and reload through initData. initData
 * fetches one page and handles it on the main thread: it creates the adapter for the first page
 * and again after a pull-to-refresh, adds load-more pages to it, and sets a click listener that
 * opens ItemDetailActivity for the tapped row. A failed response shows the server message in
 * testTv when no rows are loaded.
 */
package com.bravitix.foshanparty.ui.items;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseFragment;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.MyItem;
import com.bravitix.foshanparty.module.NObjectList;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.mine.fragment.RefreshProxy;
import com.bravitix.foshanparty.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The constructor takes the list type as an argument, which lint would otherwise flag for a
 * fragment.
 */
@SuppressLint("ValidFragment")
public class PublishFragmentTo extends BaseFragment{
    /**
     * Paging values are strings because they go straight into the request; mPageNo starts at 1 and
     * is then replaced by whatever page the RefreshProxy reports.
     */
    private String mPageSize = "8";
    private String mPageNo = "1";
    /**
     * Sent with every request, handed to the adapter, and compared with "2" in the click handler.
     */
    String type = "0";
    @BindView(R.id.m_refresh)
    BGARefreshLayout mRefresh;
    private RefreshProxy refreshProxy;
    @BindView(R.id.publishList)
    ListView publishList;

    public PublishFragmentTo(String type){
        this.type = type;
    }

    public PublishFragmentTo() {
    }

    @BindView(R.id.testTv)
    TextView testTv;


    /**
     * Created from the first non-empty page and recreated on a pull-to-refresh; load-more pages
     * are appended with addDataList.
     */
    ItemListAdapterTo adapter;

    List<MyItem> itemList = new ArrayList<>();
    /**
     * Bundle key under which the tapped MyItem is passed to ItemDetailActivity.
     */
    public static String key = "1122";

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_publish;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first request starts before refreshProxy is assigned; its handler calls
        // refreshProxy.loadFinsh, and runs only after this method returns because results are
        // delivered on the main thread.
        initData(type, mPageSize, mPageNo);
        refreshProxy = new RefreshProxy(mRefresh, getContext()){
            @Override
            public void onRefreshing(String pageNo) {
                mPageNo=pageNo;
                isRefreshing = true;
                initData(type, mPageSize, mPageNo);
            }

            @Override
            public void onLoadingMore(String pageNo) {
                mPageNo=pageNo;
                isRefreshing = false;
                initData(type, mPageSize, mPageNo);
            }
        };

    }

    int newMessage;
    boolean isReplyMessage = false;
    private boolean isRefreshing = false;

    /**
     * Requests one page using the stored verify code, or a fixed default when none is saved, and
     * handles the result on the main thread.
     */
    private void initData(String type, String pageSize, String pageNo){
        NetRequest.getInstance().getAPIInstance().getShareListOut((String)SPUtil.get(Constants.LOG_VERIFY_CODE,"123"), type, pageSize, pageNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Loading indicators are stopped first, whatever the response holds.
                    refreshProxy.loadFinsh();
                    if (isOK(data)) {
                        itemList = data.getData();
                        // A null or empty page leaves the current adapter and rows untouched.
                        if (itemList!=null&&itemList.size()>0) {
                            testTv.setVisibility(View.GONE);
                            if (adapter==null||isRefreshing){
                                isRefreshing = false;
                                adapter = new ItemListAdapterTo(itemList, getActivity(), type);
                                publishList.setAdapter(adapter);
                            }else {
                                adapter.addDataList(itemList);
                            }
                            // The listener is set again after every page; it reads the adapter's
                            // list at click time, so a position maps onto all loaded rows.
                            if (publishList != null && adapter != null) {
                                publishList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                        Intent intent = new Intent(getActivity(), ItemDetailActivity.class);
                                        ItemListAdapterTo adapter = (ItemListAdapterTo) publishList.getAdapter();
                                        List<MyItem> list = adapter.list;

                                        intent.putExtra(Constants.SHARE_ID, list.get(position).getShareId());

                                        intent.putExtra(Constants.ITEM_NAME, list.get(position).getTitle());
                                        isReplyMessage = false;
                                        if (!TextUtils.isEmpty(list.get(position).getNewMessage())) {
                                            newMessage = Integer.parseInt(list.get(position).getNewMessage());
                                            String newMsg = list.get(position).getNewMessage();
                                            if (newMsg == null) {
                                                newMsg = "0";
                                            }
                                            newMessage = Integer.parseInt(newMsg);
                                            if (newMessage > 0 && type.equals("2")) {
                                                if (type.equals("2")) {
                                                    isReplyMessage = true;
                                                } else {
                                                    isReplyMessage = false;
                                                }
                                                intent.putExtra("isReply", isReplyMessage);
                                            }
                                        }


                                        Bundle bundle = new Bundle();
                                        // The whole item goes along as a Serializable extra, in
                                        // addition to its id and title as separate extras.
                                        bundle.putSerializable(key, list.get(position));
                                        intent.putExtras(bundle);
                                        intent.putExtra("isReply", isReplyMessage);

                                        startActivity(intent);

                                    }
                                });
                            }
                        }
                    }else {
                        // The server message takes the list's place only while nothing is shown
                        // yet; once rows exist, only showErrorMsg reports the error.
                        if (adapter==null||adapter.getCount()<=0) {
                            testTv.setText(data.getMessage());
                            testTv.setVisibility(View.VISIBLE);
                        }
                        showErrorMsg(data);
                    }
                }, throwable -> {
                    // A thrown network error only stops the refresh indicators, gives a failed
                    // load-more's page back and shows no message.
                    refreshProxy.loadFailed();
                });
    }

}
