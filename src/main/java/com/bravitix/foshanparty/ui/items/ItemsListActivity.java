/*
 * Shows a two-pane browser for shared goods, shared skills or a shared room: a left list of
 * categories (with share topics after them for goods and room) and a three-column grid of the
 * items under the selected row, fetched fifteen per page. onCreate reads the intent, and the
 * chosen loader fills the left list, stores the selection in SELECTOR_ID or topicId, and calls
 * setSelectorOnLevel, which builds the grid adapter or appends to it. Tapping another left row
 * clears the grid and requests the new selection. Scrolling to the last grid item raises
 * SELECTOR_PAGENO and fetches the next page, and tapping an item opens ItemDetailActivity.
 */
package com.bravitix.foshanparty.ui.items;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.GoodsBean;
import com.bravitix.foshanparty.module.MyItem;
import com.bravitix.foshanparty.module.TopicBean;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.items.adapter.ItemList2Adapter;
import com.bravitix.foshanparty.ui.items.adapter.MItemAdapter;
import com.bravitix.foshanparty.ui.items.adapter.MItemClickListener;
import com.bravitix.foshanparty.ui.mine.activity.RoomInfoActivity;
import com.bravitix.foshanparty.utils.SpaceItemDecoration;
import com.bravitix.foshanparty.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements MItemClickListener so that MItemAdapter can report grid taps back to OnClickListener.
 */
public class ItemsListActivity extends BaseActivity implements MItemClickListener {

    @BindView(R.id.itemList)
    ListView itemListView;
    @BindView(R.id.item_oneLevel)
    ListView itemOneLevel;
    @BindView(R.id.item_twoLevel)
    RecyclerView itemTwoLevel;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    /**
     * Kept as a field because the scroll listener asks it for visible positions and the item
     * count.
     */
    private GridLayoutManager gridLayoutManager;

    /**
     * These codes are the values expected in the "goods_and_skill_type" extra; goods and room
     * share the same loading path.
     */
    private static final int GOODS_TYPE = 0;
    private static final int SKILL_TYPE = 1;
    private static final int HOUSE_TYPE = 2;

    /**
     * The detail screen must read the tapped MyItem back from its bundle under this same key.
     */
    public static String key = "1122";//传递参数的key
    private ItemList2Adapter adapter;
    private MItemAdapter mItemAdapter;

    /**
     * Holds the categories left after FormatItemList. In goods and room mode its size is also the
     * row index of the first topic in itemListAll.
     */
    private List<GoodsBean.DataBean> itemList;

    /**
     * Being static, these three selections are shared by every instance and outlive the activity,
     * so a new launch starts with whatever the last one left until a loader overwrites them;
     * SELECTOR_PAGENO is set back to 1 on opening and by a left-row tap.
     */
    private static int SELETOR_TYPE = GOODS_TYPE;//0: 物品分享 ；1 :技能分享 ; 2 : 小屋共享
    private static String SELECTOR_ID = "0";
    private static Integer SELECTOR_PAGENO = 1;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.rl_right)
    RelativeLayout rl_right;
    /**
     * Read from the "houseId" extra and sent with every item request; null when the extra is
     * absent.
     */
    private String house_id;
    /**
     * The room details are filled only in room mode and are forwarded unchanged by the right-hand
     * button.
     */
    String infoContentStr;
    String jingduStr;
    String weiduStr;
    String titleStr;

    @BindView(R.id.item_swip_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    private int lastVisibleItem;
    /**
     * Guards paging against overlapping loads; it is cleared once a page response passes isOK.
     */
    private boolean isRefreshing = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_list);
        // The bind must come after setContentView so the layout's views exist, and before any
        // bound field is used below.
        ButterKnife.bind(this);
        //创建布局管理器对象(按照Grid样式显示)
        gridLayoutManager = new GridLayoutManager(this, 3);
        //设置布局管理器显示效果(垂直排列)
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        //绑定布局管理器
        itemTwoLevel.setLayoutManager(gridLayoutManager);

        //设置RecycelerView分割线
        itemTwoLevel.addItemDecoration(new SpaceItemDecoration(20, 60, this));

        // Responses are delivered on the main thread after onCreate returns, so the scroll
        // listener installed next is already in place when grid data arrives.
        getIntentData();
        //设置滚动分页加载
        initRecyclerView();
    }

    /**
     * 获取意图传递过来的数据
     */
    private void getIntentData() {
        Intent intent = getIntent();
        // -1 means the extra is missing: then nothing is loaded and the title stays as the layout
        // sets it.
        int type = intent.getIntExtra("goods_and_skill_type", -1);
        SELECTOR_PAGENO = 1;
        house_id = intent.getStringExtra("houseId");
        if (type != -1) {
            switch (type) {
                case GOODS_TYPE:
                    SELETOR_TYPE = GOODS_TYPE;
                    tvMainTitle.setText("物品列表");
                    getGoodsOneLevel();
                    break;
                case SKILL_TYPE:
                    SELETOR_TYPE = SKILL_TYPE;
                    tvMainTitle.setText("技能列表");
                    getSkillsOneLevel();
                    break;
                // Room mode reuses the goods categories; it differs by showing the right-hand
                // button, keeping the room details and sending house_id with each item request.
                case HOUSE_TYPE:
                    SELETOR_TYPE = HOUSE_TYPE;
                    tvMainTitle.setText("共享小屋");
                    iv_right.setBackgroundResource(R.drawable.umeng_socialize_more);
                    rl_right.setVisibility(View.VISIBLE);
                    infoContentStr = getIntent().getStringExtra("room_info");
                    jingduStr = getIntent().getStringExtra("room_jingdu");
                    weiduStr = getIntent().getStringExtra("room_weidu");
                    titleStr = getIntent().getStringExtra("room_title");

                    getGoodsOneLevel();
                    break;
            }
        }
    }

    /**
     * 获取一级物品分类数据
     */
    private void getGoodsOneLevel() {
        // Chain: categories, then topics in getShareTopic, then the first page of items, each step
        // handled on the main thread.
        showProgressDialog();
        NetRequest.getInstance().getAPIInstance()
                .getShareList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    dismissProgressDialog();
                    if (isOK(data)) {
                        //获取一级菜单数据
                        itemList = data.getData();
                        if (itemList != null && itemList.size() > 0) {
                            // Empty categories are filtered out before binding, so that list
                            // positions line up with itemList.
                            itemList = FormatItemList(itemList);
                            // Until the topics are merged in, the rows are the categories alone.
                            itemListAll = itemList;
                            //创建适配器
                            adapter = new ItemList2Adapter(itemList, this);
                            //配置适配器
                            itemOneLevel.setAdapter(adapter);
                            //设置ID号
                            SELECTOR_ID = itemList.get(0).getId();
                            //设置点击事件
                            itemOneLevel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    // The grid adapter appends every response, so it is emptied
                                    // first; otherwise the new selection's items would follow the
                                    // old ones.
                                    if (mItemAdapter != null) {
                                        mItemAdapter.clean();
                                        mItemAdapter.notifyDataSetChanged();
                                    }

                                    SELECTOR_PAGENO = 1;
                                    // Rows index into the merged itemListAll, categories first and
                                    // topics after them.
                                    Object o = itemListAll.get(i);

                                    // Category id and topic id are exclusive: a topic row sends an
                                    // empty category id and a category row sends an empty topic
                                    // id.
                                    if (o instanceof TopicBean) {
                                        TopicBean dataBean = (TopicBean) o;
                                        SELECTOR_ID = "";
                                        topicId = dataBean.getTopicId();
                                        setSelectorOnLevel(SELECTOR_ID, topicId);
                                    }
                                    if (o instanceof GoodsBean.DataBean) {
                                        GoodsBean.DataBean dataBean = (GoodsBean.DataBean) o;
                                        SELECTOR_ID = dataBean.getId();
                                        topicId = "";
                                        setSelectorOnLevel(SELECTOR_ID, topicId);
                                    }

                                    //改变item的背景颜色
                                    adapter.setSelectedItem(i);
                                    adapter.notifyDataSetChanged();

                                }
                            });
                        }

                        // Topics are fetched only after categories succeed, because the merged
                        // list is built from itemList.
                        getShareTopic();
                    }
                }, throwable -> {
                    showToast("网络连接失败!");
                    dismissProgressDialog();
                });
    }

    private List itemListAll;

    private String topicId = "";

    /**
     * 获取分享主题，和物品集合做合并
     */
    private void getShareTopic() {

        showProgressDialog();
        NetRequest.getInstance().getAPIInstance()
                .getShareTopic()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    dismissProgressDialog();
                    if (isOK(data)) {
                        List<TopicBean> data1 = data.getData();
                        // The merged list is rebuilt each time with categories first, so category
                        // row i keeps index i. The new adapter replaces the categories-only one,
                        // while the click listener stays on the ListView and highlights through
                        // the adapter field.
                        itemListAll = new ArrayList();
                        itemListAll.addAll(itemList);
                        itemListAll.addAll(data1);

                        //创建适配器
                        adapter = new ItemList2Adapter(itemListAll, this);
                        //配置适配器
                        itemOneLevel.setAdapter(adapter);

                        // A "select_id" extra preselects a topic, whose row sits after all
                        // categories: with 4 categories and a match at topic index 1, row 5 is
                        // highlighted, and SELECTOR_ID is cleared so the request filters by topic
                        // alone.
                        String selectId = getIntent().getStringExtra("select_id");
                        if (selectId != null && !selectId.isEmpty()) {
                            for (int i = 0; i < data1.size(); i++) {
                                if (selectId.equals(data1.get(i).getTopicId()) && itemList != null) {
                                    topicId = data1.get(i).getTopicId();
                                    adapter.setSelectedItem(itemList.size() + i);
                                    SELECTOR_ID = "";
                                }
                            }
                        }
                    }
                    // Runs whether or not the topic request passed isOK, loading either the first
                    // category or the preselected topic.
                    setSelectorOnLevel(SELECTOR_ID, topicId);

                }, throwable -> {
                    showToast("网络连接失败!");
                    dismissProgressDialog();
                });


    }


    /**
     * Returns a new list holding only the categories whose countNum is not "0"; a null countNum is
     * kept. Counts "3", "0", "5" keep the first and third.
     */
    private List<GoodsBean.DataBean> FormatItemList(List<GoodsBean.DataBean> itemList) {
        List<GoodsBean.DataBean> tempData = new ArrayList<>();
        for (int i = 0; i < itemList.size(); i++) {
            GoodsBean.DataBean dataBean = itemList.get(i);
            String countNum = dataBean.getCountNum();
            if (!"0".equals(countNum)) {
                tempData.add(dataBean);
            }
        }
        return tempData;
    }

    /**
     * 获取技能一级分类
     */
    private void getSkillsOneLevel() {
        // Skills have no topics, so items are loaded right after the categories are bound.
        showProgressDialog();
        NetRequest.getInstance().getAPIInstance()
                .getShareSkillList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        //获取一级菜单数据
                        itemList = data.getData();
                        if (itemList != null && itemList.size() > 0) {
                            itemList = FormatItemList(itemList);
                            //创建适配器
                            adapter = new ItemList2Adapter(itemList, this);
                            //配置适配器
                            itemOneLevel.setAdapter(adapter);
                            SELECTOR_ID = itemList.get(0).getId();
                            //设置点击事件
                            itemOneLevel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    if (mItemAdapter != null) {
                                        mItemAdapter.clean();
                                        mItemAdapter.notifyDataSetChanged();
                                    }

                                    SELECTOR_PAGENO = 1;//默认显示第一页
                                    // With no topics merged, skill rows index itemList directly.
                                    SELECTOR_ID = itemList.get(i).getId();
                                    //改变item的背景颜色
                                    adapter.setSelectedItem(i);
                                    adapter.notifyDataSetChanged();
                                    //根据Id获取对应的数据
                                    topicId = "";
                                    setSelectorOnLevel(SELECTOR_ID, topicId);
                                }
                            });

                            // Skill requests never carry a topic filter.
                            topicId = "";
                            setSelectorOnLevel(SELECTOR_ID, topicId);

                        }
                    }
                    dismissProgressDialog();
                }, throwable -> {
                    showToast("网络连接失败!");
                    dismissProgressDialog();
                });
    }

    private List<MyItem> myItems;

    /**
     * Requests page SELECTOR_PAGENO (read at call time) of 15 items for a category id or a topic
     * id, plus house_id. The first non-empty response creates the grid adapter and registers this
     * activity as its listener; every later one is appended.
     */
    private void setSelectorOnLevel(String selectorPosition, String topicId) {
        showProgressDialog();
        final int pageNo = SELECTOR_PAGENO;

        NetRequest.getInstance().getAPIInstance()
                .getMyItemsListNew(selectorPosition + "", "", "", "15", SELECTOR_PAGENO + "", house_id,topicId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        myItems = data.getData();

                        // An empty result past page 1 means the end of the data; on page 1 it
                        // means the selection has no items.
                        if (myItems != null && myItems.size() > 0) {

                            if (mItemAdapter == null) {
                                mItemAdapter = new MItemAdapter(myItems, this);
                                mItemAdapter.setListener(ItemsListActivity.this);
                                //设置数据
                                itemTwoLevel.setAdapter(mItemAdapter);
                            } else {
                                //分页加载数据，追加数据
                                Log.e("length", "setSelectorOnLevel:     length   == " + myItems.size());
                                if (myItems.size() > 0) {
                                    mItemAdapter.addMyListData(myItems);//分页追加数据
                                    mItemAdapter.notifyDataSetChanged();
                                }
                            }
                        } else if (SELECTOR_PAGENO > 1) {
                            showToast("后面没有数据了哦!");
                        } else {
                            showToast("暂时没有数据哦!");
                        }
                        // The paging guard is released by every reply.
                        isRefreshing = false;
                    } else {
                        if (pageNo > 1 && SELECTOR_PAGENO == pageNo) {
                            SELECTOR_PAGENO--;
                        }
                        isRefreshing = false;
                        showToast("暂时没有数据哦!");
                    }
                    dismissProgressDialog();
                }, throwable -> {
                    if (pageNo > 1 && SELECTOR_PAGENO == pageNo) {
                        SELECTOR_PAGENO--;
                    }
                    isRefreshing = false;
                    showToast("网络连接失败!");
                    dismissProgressDialog();
                });
    }

    @Override
    public void OnClickListener(String selectorID, String title, int position, String sharedID, MyItem myItem) {
        // Sends the share id and title as extras and the whole MyItem serialized in a bundle under
        // key.
        Intent intent = new Intent(this, ItemDetailActivity.class);
        intent.putExtra(Constants.SHARE_ID, sharedID);
        intent.putExtra(Constants.ITEM_NAME, title);
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, myItem);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    private void initRecyclerView() {
        // The pull gesture is turned off, so paging is driven only by the scroll listener below.
        swipeRefreshLayout.setEnabled(false);
        itemTwoLevel.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked on every scroll-state change, not just when scrolling stops.
                int lastCompletelyVisibleItemPosition = gridLayoutManager.findLastCompletelyVisibleItemPosition();
                // When the second-to-last item is the last one fully shown, the gap between the
                // list's inner bottom edge and that item is measured and the list scrolls back up
                // by it, provided the list is not at its top.
                if (lastCompletelyVisibleItemPosition == gridLayoutManager.getItemCount() - 2) {
                    int firstCompletelyVisibleItemPosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                    View childView = gridLayoutManager.findViewByPosition(lastCompletelyVisibleItemPosition);//获取最后一个完全可见的item
                    int deltaY = itemTwoLevel.getBottom() - itemTwoLevel.getPaddingBottom() - childView.getBottom();//让RecyclerView滚动到底部
                    if (deltaY > 0 && firstCompletelyVisibleItemPosition != 0) {
                        itemTwoLevel.smoothScrollBy(0, -deltaY);
                        Log.e("sssss", "onScrollStateChanged: 滚动到了顶部!");
                    }

                } else if (lastCompletelyVisibleItemPosition == gridLayoutManager.getItemCount() - 1) {
                    Log.e("sssss", "onScrollStateChanged: 触发加载操作!");
                    swipeRefreshLayout.setRefreshing(false);
                    //判断加载状态,避免多次加载
                    if (isRefreshing) {
                        ToastUtil.shortShowText("正在加载中，请稍后!");
                    } else {
                        isRefreshing = true;
                        SELECTOR_PAGENO++;
                        setSelectorOnLevel(SELECTOR_ID, topicId);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
            }
        });

        //设置下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });

    }

    /**
     * tv_main_title is bound to this handler but has no case below, so taps on the title do
     * nothing.
     */
    @OnClick({R.id.tv_main_title, R.id.rl_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;

            // The right-hand button is shown only in room mode; in other modes these room fields
            // stay null.
            case R.id.iv_right:
                //跳转小屋信息页面
                Intent intent = new Intent(this, RoomInfoActivity.class);
                intent.putExtra("room_info", infoContentStr);
                intent.putExtra("room_jingdu", jingduStr);
                intent.putExtra("room_weidu", weiduStr);
                intent.putExtra("room_title", titleStr);
                startActivity(intent);
                break;
        }
    }
}
