package com.bravitix.foshanparty.ui.mine.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseFragment;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.OrderListBeanTo;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.items.adapter.SellingAdapter;
import com.bravitix.foshanparty.utils.SPUtil;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Conversation;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

@SuppressLint("ValidFragment")
public class MySellngFragment extends BaseFragment {
    private static final String TAG = "MySellngFragment";
    @BindView(R.id.testTv)
    TextView testTv;
    @BindView(R.id.seekList)
    ListView seekList;
    @BindView(R.id.m_refresh)
    BGARefreshLayout mRefresh;
    private RefreshProxy refreshProxy;
    private int SELECTOR_PAGENO = 1;
    private SellingAdapter adapter;//listview的适配器对象
    private List<OrderListBeanTo> data;//listview的数据对象
    /**
     * Set by the constructor; it picks which order list the server returns and whether rows open a
     * chat.
     */
    public String type = "1";//订单列表类型
    String titleStr;
    private String mPageSize = "8";
    /**
     * Last page number handed over by the refresh layout, reused by onResume.
     */
    private String  mPageNo = "1";
    @SuppressWarnings("ValidFragment")
    public MySellngFragment(String type) {
        super();
        this.type = type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initlistener() {
        // Called again after every successful load; each call replaces the previous listener, so
        // only one listener is active.
        seekList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//对于listview的子item设置点击事件
                // data holds only the rows of the last response, not the whole list. This check
                // only guards against having no response yet, and the tapped row itself is read
                // from the adapter.
                if (data != null) {
                    switch (type) {
                        case "1":
                            break;
                        case "2":
                            // The adapter holds every page loaded, in the order shown.
                            OrderListBeanTo orderListBeanTo = (OrderListBeanTo) adapter.getItem(position);
                            String targetUserId = orderListBeanTo.getBuyUser().getBuyUserId();
                            String title = orderListBeanTo.getBuyUser().getBuyName();
                            String shareId = orderListBeanTo.getShareId();
                            String orderId = orderListBeanTo.getOrderId();
                            String orderState = orderListBeanTo.getOrderState();
                            // The buyer is the chat partner (targetId and title), and the seller's
                            // id is passed along with the order's share id, order id and state.
                            startPrivateChat(getContext(), targetUserId,title, shareId,orderId,orderState,orderListBeanTo.getSellUser().getSellUserId());
                            break;
                    }
                }
            }
        });
    }

    /**
     * 聊天界面，聊天的id
     *
     * @param context
     * @param targetUserId
     * @param title
     */
    public void startPrivateChat(Context context, String targetUserId, String title, String shareId,String orderId,String orderState,String sellUserId) {
        // Fails before any intent is built: IllegalArgumentException when there is no context or
        // buyer id, and ExceptionInInitializerError when RongContext has no instance.
        if (context == null || TextUtils.isEmpty(targetUserId))
            throw new IllegalArgumentException();

        if (RongContext.getInstance() == null)
            throw new ExceptionInInitializerError("RongCloud SDK not init");

        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation2").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                .appendQueryParameter("targetId", targetUserId)
                .appendQueryParameter("shareId",shareId)
                .appendQueryParameter("orderId",orderId)
                .appendQueryParameter("sellUserId",sellUserId)
                .appendQueryParameter("orderState",orderState)
                .appendQueryParameter("title",title).build();
        // Whatever activity matches this scheme and path handles the VIEW action; startActivity
        // throws ActivityNotFoundException if none does.
        Intent intent = new Intent("android.intent.action.VIEW", uri);

        startActivity(intent);
    }

    /**
     * 生成Fragment需要的数据
     */
    private void initData(String pagesize,String pagenum) {

        // The response arrives on the main thread. refreshProxy is already assigned by then,
        // because onViewCreated runs before the onResume that starts the first load.
        NetRequest.getInstance().getAPIInstance().orderListNew(SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString(),type,pagesize,pagenum).observeOn(AndroidSchedulers.mainThread()).subscribe(results -> {
            refreshProxy.loadFinsh();
            data = results.getData();//获取接口返回对象
            if (isOK(results)) {//对象不空，显示内容
                testTv.setVisibility(View.GONE);
                // A pagenum of "1", or having no adapter yet, builds a new adapter that replaces
                // the list; for example "2" with an adapter present appends that page's rows.
                if(adapter==null||"1".equals(pagenum)){
                    adapter = new SellingAdapter(data, getActivity(),type);
                    seekList.setAdapter(adapter);//绑定listview适配器
                }else {
                    adapter.addDataList(data);
                }
                initlistener();
            } else {
                // The server message appears only when no rows are listed, so a failed later page
                // keeps the loaded rows; showErrorMsg runs either way.
                if(adapter==null||adapter.getCount()<=0) {
                    testTv.setText(results.getMessage());
                    testTv.setVisibility(View.VISIBLE);
                }
                showErrorMsg(results);//对象空，显示状态信息
            }
        }, throwable -> refreshProxy.loadFailed());//异常情况
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_listview;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View View= super.onCreateView(inflater, container, savedInstanceState);

        return View;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // No load starts here; the first request comes from onResume, after refreshProxy below
        // exists.
        testTv.setText(titleStr);
        // Each callback stores the page number chosen by RefreshProxy before loading it, so
        // onResume repeats the same page.
        refreshProxy = new RefreshProxy(mRefresh, getContext()) {
            @Override
            public void onRefreshing(String mPageNo) {
                MySellngFragment.this.mPageNo = mPageNo;
                initData(mPageSize,mPageNo);
            }

            @Override
            public void onLoadingMore(String mPageNo) {
                MySellngFragment.this.mPageNo = mPageNo;
                initData(mPageSize,mPageNo);
            }
        };

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the page that was last requested, so an order changed in the chat (agreed there)
        // shows its new state; page 1 replaces the list, a later page is merged by orderId.
        initData(mPageSize,mPageNo);
    }
}
