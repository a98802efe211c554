/*
 * Shows a banner of party activities above a three-tab list of help requests, loaded page by page
 * from the server with pull-to-refresh and load-more. onCreate binds the views, sets up the banner
 * loader, tabs and refresh listener, then fetches the banner and the first page. Every list load
 * goes through getRequestList, using the shared fields position1 (tab state 1 to 3) and
 * SELECTOR_PAGENO (page). Each tab's results build up in its own HelpAdapter. loadFinsh uses
 * REFRESH_TYPE to stop whichever pull indicator started the request.
 */
package com.bravitix.foshanparty.ui.branch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.NObjectList;
import com.bravitix.foshanparty.module.PartyBanner;
import com.bravitix.foshanparty.module.RequestItem;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.branch.adapter.HelpAdapter;
import com.bravitix.foshanparty.utils.LogcatUtil;
import com.bravitix.foshanparty.utils.PicassoImgLoader;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.widget.NoScrollListView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class AskHelpListActivity extends BaseActivity {

    @BindView(R.id.partyBanner)
    Banner partyBanner;
    @BindView(R.id.askHelpTab)
    TabLayout askHelpTab;
    @BindView(R.id.askHelpList)
    NoScrollListView askHelpList;
    @BindView(R.id.noListTv)
    TextView noListTv;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_main_title)
    TextView tv_main_title;
    @BindView(R.id.helpScroll)
    ScrollView helpScroll;
    @BindView(R.id.askHelpRefresh)
    PullToRefreshLayout askHelpRefresh;
    /**
     * Picture URLs taken from bannerList in order, keeping only non-empty ones; this is what the
     * banner displays.
     */
    List<String> urlList;
    List<PartyBanner> bannerList;
    String skillIDStr;
    /**
     * Current tab as a request state from 1 to 3, sent to the server and used to choose the
     * adapter; starts at 1 for the first tab.
     */
    private int position1 = 1;
    /**
     * One adapter per state, so each tab keeps the rows it has gathered when the user switches
     * away and back.
     */
    HelpAdapter helpAdapter1;
    HelpAdapter helpAdapter2;
    HelpAdapter helpAdapter3;
    /**
     * Records which gesture started the pending request so loadFinsh can stop the matching
     * indicator; 0 means no gesture is pending.
     */
    private int REFRESH_TYPE = 0;
    private int REFRESH_TYPE_REFRESH = 1;
    private int REFRESH_TYPE_LOAD_MORE = 2;
    /**
     * 1-based page number of the current tab; reset to 1 when a tab is selected and increased by
     * load-more.
     */
    private int SELECTOR_PAGENO = 1;
    /**
     * Sent as text; each page asks for eight items.
     */
    private final String pageSize="8";
    int PageIndex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_help_list);
        ButterKnife.bind(this);
        tv_main_title.setText("求助列表");
        // Read here and only logged; the list requests below always send skillId "0".
        skillIDStr = getIntent().getStringExtra(Constants.SKILL_ID);
        LogcatUtil.i("requestList", "skillID = " + skillIDStr);
        LogcatUtil.i("requestList", "onCreate");
        setParams();
        initTab();
        getPartyBanner();
        // The final argument is accepted but not read by getRequestList.
        getRequestList("0", "" + SELECTOR_PAGENO, "" + pageSize, position1,2);

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogcatUtil.i("requestList", "onResume");
        // Also runs right after onCreate and each time the screen returns, requesting the current
        // page of the current tab again through the same path.
        getRequestList("0", "" + SELECTOR_PAGENO, "" + pageSize, position1,2);
    }

    private void setParams() {
        partyBanner.setImageLoader(new PicassoImgLoader());
        if (helpScroll != null) {
            helpScroll.smoothScrollTo(0, 20);
        }
        // Keeps the list inside the scroll view from taking focus.
        askHelpList.setFocusable(false);
    }

    private void initTab() {

        // Tab order fixes the state: index 0, 1 and 2 become states 1, 2 and 3 through position1.
        askHelpTab.addTab(askHelpTab.newTab().setText("等待帮助"));
        askHelpTab.addTab(askHelpTab.newTab().setText("正在帮助"));
        askHelpTab.addTab(askHelpTab.newTab().setText("帮助完成"));
        askHelpTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.mainColor));
        askHelpTab.setTabTextColors(getResources().getColor(R.color.default_grey), getResources().getColor(R.color.mainColor));

        // A pull-down maps to case 1 (refresh) in pullToRefresh, and a pull-up maps to case 2
        // (load more).
        askHelpRefresh.setRefreshListener( new BaseRefreshListener() {
            @Override
            public void refresh() {
                pullToRefresh(askHelpRefresh,1);
            }

            @Override
            public void loadMore() {
                pullToRefresh(askHelpRefresh,2);
            }
        });

        askHelpTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // For example, picking the third tab (index 2) sets position1 to 3, so its results
                // go to helpAdapter3.
                position1 = tab.getPosition() + 1;
                SELECTOR_PAGENO = 1;
                getRequestList("0", "" + SELECTOR_PAGENO, "" + pageSize, position1,2);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Sets REFRESH_TYPE before requesting so that loadFinsh, run when the response arrives, knows
     * which indicator to close.
     */
    public void pullToRefresh(PullToRefreshLayout pullToRefreshLayout, int state) {
        askHelpRefresh = pullToRefreshLayout;
        switch (state) {
            case 1:// 刷新
                REFRESH_TYPE = REFRESH_TYPE_REFRESH;
                // Asks for page 1 directly; SELECTOR_PAGENO is not changed here.
                getRequestList("0", "" + 1, "" + pageSize, position1,2);
                break;
            case 2:// 加载更多
                REFRESH_TYPE = REFRESH_TYPE_LOAD_MORE;
                // The next page is asked for, so from page 1 a load-more asks for page "2" of 8
                // items; the counter goes up when that page arrives with rows.
                getRequestList("0", "" + (SELECTOR_PAGENO + 1), "" + pageSize, position1,2);
                break;
        }
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * 获取Banner
     */
    public void getPartyBanner() {
        // Fetches the banner list and handles the reply on the main thread, since it updates
        // views.
        NetRequest.getInstance().getAPIInstance()
                .getPartyBanner()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {

                            if (isOK(data)) {
                                urlList = new ArrayList<>();
                                bannerList = new ArrayList<>();
                                // Entries with an empty picture are skipped in both urlList and
                                // bannerList, so slide positions match bannerList.
                                for (int i = 0; i < data.getData().size(); i++) {
                                    String tmpUrl = data.getData().get(i).getPicture();
                                    if (!TextUtils.isEmpty(tmpUrl)) {
                                        urlList.add(tmpUrl);
                                        bannerList.add(data.getData().get(i));
                                    }

                                }
                                // The banner is given images and started only when the server
                                // returned at least one entry.
                                if (data.getData().size() > 0) {
                                    partyBanner.setImages(urlList);
                                    partyBanner.start();
                                }

                                partyBanner.setOnBannerClickListener(new OnBannerClickListener() {
                                    @Override
                                    public void OnBannerClick(int position) {

                                        Intent intent = new Intent(AskHelpListActivity.this, PartyDetailActivity.class);
                                        // The click position is treated as 1-based: tapping the
                                        // first slide gives position 1, which reads bannerList
                                        // index 0.
                                        intent.putExtra(Constants.ACTIVITY_ID, bannerList.get(position - 1).getActivityId());
                                        LogcatUtil.i("PartyTest", "position = " + position + ", activityID = " + bannerList.get(position - 1).getActivityId());
                                        startActivity(intent);
                                    }
                                });

                            }else{
                                showErrorMsg(data);
                            }


                        },
                        throwable -> {
                            showThrowableMsg();
                        }
                );
    }

    /**
     * 获取帮助列表
     */
    public void getRequestList(String skillId, String pageNo, String pageSize, int state, int refreshType) {
        // Sends the value stored under LOG_VERIFY_CODE (with a fallback if none is stored) plus
        // skillId, page, size and state. The reply is handled on the main thread.
        NetRequest.getInstance().getAPIInstance()
                .getRequestList((String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123"), skillId, pageNo, pageSize, state)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> {
                            // Runs first on every reply, successful or not, so the pull indicator
                            // stops before the data is checked.
                            loadFinsh();
                            if (isOK(results)) {
                                if (results != null) {
                                    List<RequestItem> requestItemList = new ArrayList<>();
                                    requestItemList = results.getData();

                                    LogcatUtil.i("requestTest", "requestItemList = " + requestItemList);

                                    // A null or empty first page of the current tab shows the
                                    // empty-message view and hides the list; an empty later page
                                    // (pulled up past the end) keeps the rows shown.
                                    if (requestItemList != null && requestItemList.size() > 0) {
                                        if (state == position1) {
                                            noListTv.setVisibility(View.GONE);
                                            askHelpList.setVisibility(View.VISIBLE);
                                        }
                                        if (state == position1 && String.valueOf(SELECTOR_PAGENO + 1).equals(pageNo)) {
                                            SELECTOR_PAGENO = SELECTOR_PAGENO + 1;
                                        }
                                        // The first non-empty reply for a state creates that
                                        // state's adapter, and later replies are merged into it.
                                        // The adapter is set on the shared list view only when
                                        // the reply is for the current tab.
                                        switch (state) {
                                            case 1:
                                                if (helpAdapter1 == null) {
                                                    helpAdapter1 = new HelpAdapter(requestItemList, state, this);
                                                } else {
                                                    helpAdapter1.addDataList(requestItemList);
                                                }
                                                if (state == position1) {
                                                    askHelpList.setAdapter(helpAdapter1);
                                                }
                                                break;
                                            case 2:
                                                if (helpAdapter2 == null) {
                                                    helpAdapter2 = new HelpAdapter(requestItemList, state, this);
                                                } else {
                                                    helpAdapter2.addDataList(requestItemList);
                                                }
                                                if (state == position1) {
                                                    askHelpList.setAdapter(helpAdapter2);
                                                }
                                                break;
                                            case 3:
                                                if (helpAdapter3 == null) {
                                                    helpAdapter3 = new HelpAdapter(requestItemList, state, this);
                                                } else {
                                                    helpAdapter3.addDataList(requestItemList);
                                                }
                                                if (state == position1) {
                                                    askHelpList.setAdapter(helpAdapter3);
                                                }
                                                break;
                                        }
                                    } else if ("1".equals(pageNo) && state == position1) {
                                        noListTv.setVisibility(View.VISIBLE);
                                        askHelpList.setVisibility(View.GONE);
                                    }
                                }

                            }else{
                                showErrorMsg(results);
                            }

                        },
                        throwable -> {
                            loadFinsh();
                            showThrowableMsg();
                        }
                );
    }

    /**
     * 结束刷新或加载更多
     */
    private void loadFinsh() {
        // Closes only the indicator that the pending gesture opened. A request from a tab change
        // or onResume leaves REFRESH_TYPE at 0 and closes nothing.
        if (REFRESH_TYPE == REFRESH_TYPE_REFRESH) {
            askHelpRefresh.finishRefresh();
        } else if (REFRESH_TYPE == REFRESH_TYPE_LOAD_MORE) {
            askHelpRefresh.finishLoadMore();
        }
        // Reset so that a later request not started by a gesture does not close an indicator.
        REFRESH_TYPE = 0;
    }
}
