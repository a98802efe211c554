/*
 * Shows a tabbed, paged list of party activities. On creation it requests the tag groups, flattens
 * their tags behind an "全部" entry with an empty id, and adds one tab per entry, so a tab's
 * position is also its index into minBean. Selecting a tab, pulling to refresh and loading more
 * all end in getNetList. That method fetches one page for the chosen tag, then uses the refresh
 * layout's current state to decide whether to replace or extend the shown list. The page counter
 * paheNo and the tab index mSelectorPosition are shared by all three paths.
 */
package com.bravitix.foshanparty.ui.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.ActivityBean;
import com.bravitix.foshanparty.module.NObjectList;
import com.bravitix.foshanparty.module.ThemeBean;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.activity.adapter.ListAdapter;
import com.bravitix.foshanparty.ui.activity.callback.ClickCallBack;
import com.bravitix.foshanparty.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

public class ActivityListActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, BGARefreshLayout.BGARefreshLayoutDelegate, ClickCallBack {

    @BindView(R.id.top_black)
    ImageView topBlack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.list_tab)
    TabLayout listTab;
    @BindView(R.id.activity_theme_list)
    ListView activityThemeList;

    @BindView(R.id.rl_modulename_refresh)
    BGARefreshLayout rlModulenameRefresh;

    /**
     * Page size sent with every list request; it is turned into a string, so 20 goes out as "20".
     */
    private int pageSize = 20;   //默认页面数量
    /**
     * Current 1-based page. It is reset to 1 on tab change and refresh, and incremented before
     * each load-more.
     */
    private int paheNo = 1;    //页面coude
    private ListAdapter adapter;
    /**
     * Index of the selected tab, used to look up the tag id in minBean.
     */
    private int mSelectorPosition = 0;  //默认tab的选择
    /**
     * Flattened tags in tab order, with the "全部" entry at index 0. It stays null until the tag
     * request succeeds, and every load path checks for that first.
     */
    private List<ActivityBean.TagsBean> minBean;
    private List<ActivityBean> maxBean;
    private List<Fragment> fragments;
    private Map<Integer, List<ThemeBean>> requestMap = new HashMap<>();
    /**
     * List handed to the adapter. It is null until the selected tab's first page arrives. Load-more
     * appends to it, and a refresh or tab change replaces it.
     */
    private List<ThemeBean> slectorBean;
    private int PAGER = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_activity);
        ButterKnife.bind(this);
        topTitle.setText("活动列表");
        topRight.setText("发布");
        // The tag request in addTab is asynchronous, so the tab listener registered below is
        // already in place when its response adds the tabs.
        initData();
        addTab();
        initListView();
        listTab.addOnTabSelectedListener(this);
    }

    private void initData() {
        listTab.setTabGravity(TabLayout.GRAVITY_FILL);
        listTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        rlModulenameRefresh = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        rlModulenameRefresh.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshViewHolder.setPullDownRefreshText("开始刷新...");
        refreshViewHolder.setRefreshingText("正在刷新....");
        refreshViewHolder.setReleaseRefreshText("刷新完成...");
        refreshViewHolder.setLoadingMoreText("正在加载.....");
        rlModulenameRefresh.setRefreshViewHolder(refreshViewHolder);
        refreshViewHolder.setLoadingMoreText("正在加载数据 请稍后");
        // Passes a null custom header view, with true as the second argument.
        rlModulenameRefresh.setCustomHeaderView(null, true);
    }


    private void initListView() {
        // Starts with no data; rows arrive only through adapter.add in getNetList.
        adapter = new ListAdapter(null, this);
        activityThemeList.setAdapter(adapter);
        adapter.setClickCallBack(this);
    }


    private void addTab() {
        // Requests the tag groups with type "2". On failure no tabs are added and minBean stays
        // null, so refresh and load-more do nothing.
        NetRequest.getInstance().getAPIInstance().getpartytype("2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    maxBean = data.getData();
                    getChildBean(maxBean);
                }, throwable -> {
                    showToast("网络连接失败!");
                    dismissProgressDialog();
                });
    }

    /**
     * Builds minBean only when at least one group arrived. Groups with null or empty tags add
     * nothing. For example, groups with tags [A, B] and [C] give tabs 全部, A, B, C. The first tab
     * added is selected by TabLayout, which fires onTabSelected and loads page 1 for "全部".
     */
    private void getChildBean(List<ActivityBean> maxBean) {
        if (maxBean != null && maxBean.size() > 0) {
            minBean = new ArrayList<>();
            ActivityBean.TagsBean tagsBean = new ActivityBean.TagsBean();
            tagsBean.setName("全部");
            tagsBean.setTId("");
            minBean.add(0, tagsBean);
            for (int i = 0; i < maxBean.size(); i++) {
                ActivityBean activityBean = maxBean.get(i);
                List<ActivityBean.TagsBean> tags1 = activityBean.getTags();
                if (tags1 != null && tags1.size() > 0) {
                    minBean.addAll(tags1);
                }
            }
        }
        if (minBean != null && minBean.size() > 0) {
            for (int i = 0; i < minBean.size(); i++) {
                listTab.addTab(listTab.newTab().setText(minBean.get(i).getName()));

            }
        }
    }

    @OnClick({R.id.top_black, R.id.top_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_black:
                finish();
                break;
            case R.id.top_right:
                Intent intent_room = new Intent(this, ReleaseActivity.class);
                startActivity(intent_room);
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The position indexes minBean directly, because tabs were added in minBean order.
        mSelectorPosition = tab.getPosition();  //0  1  这是个position
        if (mSelectorPosition != -1) {
            // Hands null to the adapter before the new tag's page is requested.
            adapter.add(null);
            slectorBean = null;
            // A refresh or load-more of the previous tab no longer applies; its reply is dropped.
            rlModulenameRefresh.endRefreshing();
            rlModulenameRefresh.endLoadingMore();
            // A new tab always starts again from page 1.
            paheNo = 1;
            getActivityList(mSelectorPosition);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Without tags (the tag request failed) there is nothing to load.
        if (minBean == null) {
            refreshLayout.endRefreshing();
            return;
        }
        // Restarts at page 1 for the current tab; getNetList replaces the list when it sees the
        // REFRESHING state.
        paheNo = 1;
        getNetData(mSelectorPosition, paheNo);

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Nothing of this tab is shown yet, so there is no next page to load.
        if (slectorBean == null) {
            return false;
        }
        // The page is advanced before the request, because getNetData reads the page from the
        // paheNo field.
        paheNo++;
        getNetData(mSelectorPosition, PAGER);
        // Returning true keeps the layout in its loading-more state until getNetList calls
        // endLoadingMore.
        return true;
    }

    private void getActivityList(int position) {
        if (minBean != null) {
            ActivityBean.TagsBean tagsBean = minBean.get(position);
            String name = tagsBean.getTId();
            selectorTab(position);
        }
    }

    private void getNetData(int selectorTab, int pager) {
        if (minBean != null) {
            // Maps the tab index to its tag id; the "全部" tab sends an empty id.
            String tId = minBean.get(selectorTab).getTId();
            getNetList(tId, pageSize, paheNo, selectorTab);
        }
    }

    @Override
    public void onSignUpClick(Object data, int position) {
        // The adapter is expected to pass a ThemeBean; its aId is sent to the details screen under
        // Constants.ORDER_ID.
        ThemeBean bean = (ThemeBean) data;
        Intent intent = new Intent(this, ActivityDitailsActivity.class);
        intent.putExtra(Constants.ORDER_ID, bean.getAId());
        startActivity(intent);

    }

    private void selectorTab(int i) {
        List<ThemeBean> beanList = new ArrayList<>();
        if (minBean != null) {
            ActivityBean.TagsBean activityBean = minBean.get(i);
            String tId = activityBean.getTId();
            getNetList(tId, pageSize, paheNo, i);
        }
    }


    /**
     * The parameters shadow the fields of the same name, so the refresh branch writes the field
     * through this.paheNo. For example, pageSize 20 and page 3 are sent as "20" and "3". When the
     * response carries null data, the list is kept and only the layout's loading state is ended.
     */
    private void getNetList(String tId, int pageSize, int paheNo, int selectorTab) {
        NetRequest.getInstance().getAPIInstance().getPartyList(tId, pageSize + "", paheNo + "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (selectorTab != mSelectorPosition) {
                        return;
                    }
                    List<ThemeBean> data1 = data.getData();
                    if (data1 != null) {
                        // The layout's state tells this response which request produced it. After
                        // a refresh the page resets; after a load-more the new rows are appended
                        // and the whole list is passed again; any other case (a tab change)
                        // replaces the list.
                        if (rlModulenameRefresh.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
                            rlModulenameRefresh.endRefreshing();
                            slectorBean = data1;
                            adapter.add(slectorBean);
                            this.paheNo = 1;

                        } else if (rlModulenameRefresh.isLoadingMore()) {
                            rlModulenameRefresh.endLoadingMore();
                            slectorBean.addAll(data1);
                            adapter.add(slectorBean);
                        } else {
                            slectorBean = data1;
                            adapter.add(slectorBean);
                        }
                    } else {
                        endFailedLoad();
                    }
                }, throwable -> {
                    showToast("网络连接失败!");
                    dismissProgressDialog();
                    if (selectorTab == mSelectorPosition) {
                        endFailedLoad();
                    }
                });
    }

    private void endFailedLoad() {
        if (rlModulenameRefresh.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            rlModulenameRefresh.endRefreshing();
        } else if (rlModulenameRefresh.isLoadingMore()) {
            rlModulenameRefresh.endLoadingMore();
            paheNo--;
        }
    }

    /**
     * Returns false for status "1" and true for status "2" when limit or number is empty. Any
     * other status gives false. Non-numeric limit or number strings throw NumberFormatException
     * from new Integer.
     */
    private boolean getStatus(ThemeBean themeBean, String limit, String number) {
        boolean temp = false;
        Date date = new Date();
        String nowSrtTime = DateUtil.date2Str(date, DateUtil.FORMAT_YMDHMS);
        if ("1".equals(themeBean.getStatus())) {
            temp = false;
        } else if ("2".equals(themeBean.getStatus())) {
            if (limit == null || TextUtils.isEmpty(limit) || number == null || TextUtils.isEmpty(number)) {
                temp = true;
            } else {
                Integer limit_integer = new Integer(limit);
                Integer number_integer = new Integer(number);
                // The cases below only decide between limit <= number (false) and limit > number
                // (true). For example, limit 30 and number 25 reaches the final else and gives
                // true.
                if (limit_integer == 0 && limit_integer <= number_integer) {
                    temp = false;
                } else if (limit_integer != 0 && limit_integer <= number_integer) {
                    temp = false;
                } else if (limit_integer != 0 && limit_integer > number_integer && limit_integer - number_integer == 10) {
                    temp = true;
                } else if (limit_integer != 0 && limit_integer > number_integer && limit_integer - number_integer > 10) {
                    temp = true;
                } else if (limit_integer != 0 && limit_integer > number_integer && limit_integer - number_integer < 5) {
                    temp = true;
                } else {
                    temp = true;
                }

                if (temp) {
                    // A true result survives only if dateDiff between the current time and the
                    // deadline, both in FORMAT_YMDHMS, is positive.
                    long timeDiff = DateUtil.dateDiff(nowSrtTime, themeBean.getDeadline(), DateUtil.FORMAT_YMDHMS);
                    if (timeDiff > 0) {
                        temp = true;
                    } else {
                        temp = false;
                    }
                }
            }
        }
        return temp;
    }
}
