/*
 * Shows one user's party share list in a list view, loaded from the network eight rows per page.
 * The type and user id come from the fragment arguments, and the first page is requested once the
 * views are bound. PullToRefresh, driven by an outside pull-to-refresh layout, either refreshes
 * page 1 or asks for the next page. Each response first ends the layout's pending state through
 * loadFinsh, then either builds a new adapter or appends to the current one.
 */
package com.bravitix.foshanparty.ui.mine.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseFragment;
import com.bravitix.foshanparty.module.NObjectList;
import com.bravitix.foshanparty.module.PartyMemberShareBean;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.items.PartyMenmberShareAdapter;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PartyMemberFragment extends BaseFragment {
    @BindView(R.id.publishList)
    ListView publishList;

    public PartyMemberFragment() {
    }

    /**
     * The type and user id are also kept in the arguments, so a fragment the system recreates
     * after a restore shows the same list.
     */
    @SuppressLint("ValidFragment")
    public PartyMemberFragment(String type, String userId) {
        this.type = type;
        this.userId = userId;
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("userId", userId);
        setArguments(args);
    }

    Unbinder unbinder;

    private final String pageSize = "8";//每页显示条数

    /**
     * REFRESH_TYPE is non-zero only between a PullToRefresh call and the next response, which is
     * also when askHelpRefresh has been set. The initial load leaves it at 0, so loadFinsh touches
     * no layout then.
     */
    private int REFRESH_TYPE = 0;     // 0:不刷新 1刷新 2加载更多
    private int REFRESH_TYPE_REFRESH = 1;
    private int REFRESH_TYPE_LOAD_MORE = 2;

    /**
     * This is the highest page loaded so far; only a response carrying rows for page
     * SELECTOR_PAGENO + 1 moves it forward.
     */
    private int SELECTOR_PAGENO = 1;  //当前页数
    private PartyMenmberShareAdapter partyMenmberShareAdapter;
    String type = "1";
    private String userId;
    private Subscription subscription;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_publish;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These reads replace the values the two-argument constructor assigned with the stored
        // arguments, so arguments must be present whenever the fragment is created.
        type = getArguments().getString("type");
        userId = getArguments().getString("userId");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // The first page is requested only after binding, because the response callback writes to
        // publishList.
        getUserPartyShareList(userId, type, pageSize, SELECTOR_PAGENO + "");
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing before unbinding keeps a late response from calling setAdapter on
        // publishList after the unbinder has set it to null.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        unbinder.unbind();
    }

    private void loadFinsh() {
        if (REFRESH_TYPE == REFRESH_TYPE_REFRESH) {
            askHelpRefresh.finishRefresh();
        } else if (REFRESH_TYPE == REFRESH_TYPE_LOAD_MORE) {
            askHelpRefresh.finishLoadMore();
        }
        REFRESH_TYPE = 0;
    }

    //请求分享列表数据
    public void getUserPartyShareList(String userId, String type, String pageSize, String pageNo) {
        subscription = NetRequest.getInstance().getAPIInstance().getUserPartyShareList(userId, type, pageNo, pageSize)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(listNObjectList -> {
            loadFinsh();
            if (isOK(listNObjectList)) {
                List<PartyMemberShareBean> data = listNObjectList.getData();
                // Example: with SELECTOR_PAGENO at 3, a load more asks for "4"; a non-empty page 4
                // moves it to 4, while an empty or null page leaves it at 3. A page-1 response
                // never matches, because a refresh has already reset the counter to 1 and "1" is
                // not "2".
                if (data != null && data.size() > 0 && String.valueOf(SELECTOR_PAGENO + 1).equals(pageNo)) {
                    SELECTOR_PAGENO++;
                }
                // The first successful page and every page-1 refresh create the adapter; every
                // later page goes through addDataList.
                if (partyMenmberShareAdapter == null || "1".equals(pageNo)) {
                    partyMenmberShareAdapter = new PartyMenmberShareAdapter(data, getContext(), type);
                    publishList.setAdapter(partyMenmberShareAdapter);
                } else
                    partyMenmberShareAdapter.addDataList(data, publishList);
            } else
                showErrorMsg(listNObjectList);
        }, throwable -> {
            // A failed request also ends the pending refresh or load-more on the layout, and the
            // page number stays as it was.
            loadFinsh();
            showThrowableMsg();
        });
    }

    //下拉刷新，加载更多
    private PullToRefreshLayout askHelpRefresh;

    public void PullToRefresh(PullToRefreshLayout refreshLayout, int type) {
        this.askHelpRefresh = refreshLayout;
        // Type 1 is a pull-down refresh and type 2 a load more; any other value only stores the
        // layout and requests nothing.
        switch (type) {
            case 1: {//下拉刷新
                REFRESH_TYPE = REFRESH_TYPE_REFRESH;
                SELECTOR_PAGENO = 1;
                getUserPartyShareList(userId, this.type, pageSize, 1 + "");
                break;
            }
            case 2: {//加载更多
                REFRESH_TYPE = REFRESH_TYPE_LOAD_MORE;
                // The next page is asked for; the page number grows when that page arrives with
                // rows, so a failed page is asked for again on the next pull.
                getUserPartyShareList(userId, this.type, pageSize, (SELECTOR_PAGENO + 1) + "");
                break;
            }
        }
    }
}
