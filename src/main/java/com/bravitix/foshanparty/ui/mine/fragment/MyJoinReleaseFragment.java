/*
 * Shows a paged list of the user's own parties for one status type. The list is reloaded from the
 * server when the view is created, on every resume, and whenever the pull-to-refresh layout asks
 * for a refresh or the next page. Every request goes through initData, which first cancels the
 * previous subscription so that only the newest response updates the list. The response either
 * builds a new adapter for page 1 or appends to the current one. The adapter also calls back into
 * this fragment on sign-up clicks so the list is redrawn.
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
import com.bravitix.foshanparty.module.JoinReleaseBean;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.activity.callback.ClickCallBack;
import com.bravitix.foshanparty.ui.items.adapter.JoinReleaseAdapter;
import com.bravitix.foshanparty.utils.SPUtil;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

@SuppressLint("ValidFragment")
public class MyJoinReleaseFragment extends BaseFragment implements ClickCallBack {
    @BindView(R.id.testTv)
    TextView testTv;
    @BindView(R.id.seekList)
    ListView seekList;
    private int SELECTOR_PAGENO = 1;
    private JoinReleaseAdapter adapter;//listview的适配器对象
    private List<JoinReleaseBean> data;//listview的数据对象
    /**
     * Set by the constructor, sent with every request, and handed to every new adapter.
     */
    public String type = "1";//加入参与状态
    String titleStr;

    @BindView(R.id.m_refresh)
    BGARefreshLayout mRefresh;
    private RefreshProxy refreshProxy;
    private String mPageSize = "8";
    /**
     * Last page number handed over by the refresh layout, so onResume reloads that page rather
     * than always page 1.
     */
    private String  mPageNo = "1";
    private Subscription mSubscription;


    @SuppressWarnings("ValidFragment")
    public MyJoinReleaseFragment(String type) {
        super();
        this.type = type;
    }

    /**
     * 生成Fragment需要的数据
     */
    private void initData(String pageSize,String pageno) {
        // Dropping the older request keeps a slow earlier response from replacing or appending
        // rows after a newer one has arrived.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // The stored login code, type, page size and page number are the request parameters. The
        // response is observed on the main thread, so the views below can be changed directly.
        mSubscription = NetRequest.getInstance().getAPIInstance().getownpartylist(SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString(),type,pageSize, pageno).observeOn(AndroidSchedulers.mainThread()).subscribe(results -> {
            // Stops the refresh or load-more indicator whether or not the response has rows.
            refreshProxy.loadFinsh();
            data = results.getData();//获取接口返回对象
            // When isOK fails, the server message is shown only if nothing is listed yet, so an
            // empty later page leaves the loaded rows in place.
            if (isOK(results)) {//对象不空，显示内容
                testTv.setVisibility(View.GONE);
                // Page 1 (or the first result) creates the adapter, binds the list and registers
                // this fragment for sign-up clicks; a later page is merged into it.
                if(adapter==null||"1".equals(pageno)){
                    adapter = new JoinReleaseAdapter(data, getActivity(),type);
                    seekList.setAdapter(adapter);//绑定listview适配器
                    adapter.notifyDataSetChanged();
                    adapter.setClickCallBack(this);
                }else {
                    adapter.addDataList(data);
                    adapter.notifyDataSetChanged();
                }

            } else if(adapter==null||adapter.getCount()<=0){
            //对象空，显示状态信息
            testTv.setText(results.getMessage());
            testTv.setVisibility(View.VISIBLE);

           }
        }, throwable -> refreshProxy.loadFailed());//异常情况
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_listview;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The first load starts before refreshProxy is assigned below; its result comes back later
        // through the main-thread scheduler, by which time refreshProxy is set.
        initData(mPageSize,mPageNo);
        testTv.setText(titleStr);
        // Each callback stores the page number chosen by RefreshProxy before loading, so a later
        // onResume repeats that page.
        refreshProxy = new RefreshProxy(mRefresh, getContext()) {
            @Override
            public void onRefreshing(String mPageNo) {
                MyJoinReleaseFragment.this.mPageNo = mPageNo;
                initData(mPageSize,mPageNo);
            }

            @Override
            public void onLoadingMore(String mPageNo) {
                MyJoinReleaseFragment.this.mPageNo = mPageNo;
                initData(mPageSize,mPageNo);
            }
        };

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the last requested page each time the fragment returns to the foreground.
        initData(mPageSize,mPageNo);
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops a late response from touching the list after its view is gone.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * The adapter passes its list with the cancelled order already marked "3"; this redraws it,
     * without a network call.
     */
    @Override
    public void onSignUpClick(Object data, int dataPos) {
        //点击取消报名
        adapter.refreshListData((List<JoinReleaseBean>) data);
    }
}
