/*
 * Shows the current user's published activities in a tab-filtered, paged list with pull-to-refresh
 * and load-more, and lets the user republish, delete, start, end or cancel each entry. Choosing a
 * tab sets the status code, resets paging and calls getInfo, which requests one page and either
 * replaces or extends selectorList before handing it to MyReleaseAdapter. Row buttons come back
 * through onSignUpClick, which dispatches by action code to methods that send a request and, on
 * success, change selectorList at that position and give it to the adapter again. Every action
 * indexes selectorList by the adapter position, so the list must match what the adapter shows.
 */
package com.bravitix.foshanparty.ui.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.bravitix.foshanparty.module.MyReleaseBean;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.activity.activity.ActivityDitailsActivity;
import com.bravitix.foshanparty.ui.activity.activity.ReleaseActivity;
import com.bravitix.foshanparty.ui.activity.callback.ClickCallBack;
import com.bravitix.foshanparty.ui.mine.adapter.MyReleaseAdapter;
import com.bravitix.foshanparty.utils.LogcatUtil;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.ToastUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 我发布的活动
 */
public class MyReleaseActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, ClickCallBack {
    @BindView(R.id.top_black)
    ImageView topBlack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.m_tabs)
    TabLayout mTabs;
    @BindView(R.id.m_release_list)
    ListView mReleaseList;
    @BindView(R.id.m_refresh)
    BGARefreshLayout mRefresh;
    private MyReleaseAdapter myReleaseAdapter;
    /**
     * Rows gathered for the current tab; null before the first page arrives and right after a tab
     * switch, and given to the adapter after every change.
     */
    private List<MyReleaseBean> selectorList;
    // 0全部 1 待审核 2 已审核  3 未通过
    private int typeInt[] = {1, 2, 7, 3};
    /**
     * Status code sent as the request's type parameter, taken from typeInt by tab position; starts
     * at 1, the value for the first tab.
     */
    private int RELEASE_TYPE = 1;
    private int PAGER_SIZE = 10;
    /**
     * Page number counts from 1: refresh and tab changes set it back to 1, and load-more
     * increments it.
     */
    private int PAGER_NO = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myrelease);
        ButterKnife.bind(this);
        topTitle.setText("我发布的活动");
        topRight.setVisibility(View.GONE);
        initTabs();
        initRefresh();
        initListView();

        mTabs.getTabAt(0).select();
        // The first page is requested directly rather than through the tab listener; RELEASE_TYPE
        // is already 1, so this loads the first tab.
        getInfo(PAGER_SIZE, PAGER_NO);
    }

    private void initTabs() {
        String status[] = new String[]{"全部", "待审核", "已审核", "未通过"};
        for (int i = 0; i < status.length; i++) {
            TabLayout.Tab tab = mTabs.newTab();
            if (tab != null) {
                tab.setText(status[i]);
            }
            mTabs.addTab(tab);
        }

        // Matches typeInt[0], so the starting type agrees with the first tab.
        RELEASE_TYPE =1;
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Maps the tab index through typeInt; for example the third tab (position 2) sends
                // type 7.
                RELEASE_TYPE = typeInt[tab.getPosition()];
                PAGER_SIZE = 10;
                PAGER_NO = 1;
                // Clearing the list first empties the view while the new tab loads, and the null
                // makes getInfo replace the list rather than append to it.
                selectorList = null;
                myReleaseAdapter.addData(selectorList);
                getInfo(PAGER_SIZE, PAGER_NO);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initRefresh() {
        if (mRefresh != null) {
            mRefresh.setDelegate(this);
            BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
            refreshViewHolder.setPullDownRefreshText("开始刷新...");
            refreshViewHolder.setRefreshingText("正在刷新....");
            refreshViewHolder.setReleaseRefreshText("刷新完成...");
            refreshViewHolder.setLoadingMoreText("正在加载.....");
            mRefresh.setRefreshViewHolder(refreshViewHolder);
            String loadingMoreText = "正在加载数据 请稍后";
            // Replaces the loading-more text set a few lines above, so this string is the one
            // shown.
            refreshViewHolder.setLoadingMoreText(loadingMoreText);
            mRefresh.setCustomHeaderView(null, true);
        }
    }

    private void initListView() {
        myReleaseAdapter = new MyReleaseAdapter(this, null);
        mReleaseList.setAdapter(myReleaseAdapter);
        myReleaseAdapter.setActivityCallBack(this);
        mReleaseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyReleaseActivity.this, ActivityDitailsActivity.class);

                // The position indexes the adapter's own data list; the row's id is passed to the
                // details screen under Constants.ORDER_ID.
                intent.putExtra(Constants.ORDER_ID, myReleaseAdapter.getmDatas().get(position).getAId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Going back to page 1 makes getInfo replace the list with fresh rows instead of
        // appending.
        PAGER_NO = 1;
        getInfo(PAGER_SIZE, PAGER_NO);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The page is advanced before the request; returning true tells the layout a load is under
        // way until closeLoadMoring ends it.
        PAGER_NO++;

        getInfo(PAGER_SIZE, PAGER_NO);
        return true;
    }

    /**
     * The parameters hide the fields of the same names, so the callbacks below use the page number
     * this call was made with, not a later value of the field.
     */
    private void getInfo(int PAGER_SIZE, int PAGER_NO) {
        int requestType = RELEASE_TYPE;
        String type;
        // Any code other than -1 is sent as its decimal string, e.g. 3 becomes "3".
        if (RELEASE_TYPE == -1) {
            type = "";
        } else {
            type = "" + RELEASE_TYPE;
        }

        // The stored verify code is read from SPUtil, with the fallback string used if none is
        // saved.
        NetRequest.getInstance().getAPIInstance()
                .geTownJoinParty((String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123"), type, "" + PAGER_SIZE, "" + PAGER_NO)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            if (requestType != RELEASE_TYPE) {
                                return;
                            }
                            if (isOK(data)) {
                                List<MyReleaseBean> beanList = data.getData();
                                // Page 1 or a cleared list replaces the rows outright; later pages
                                // are appended.
                                if (PAGER_NO == 1 || selectorList == null) {
                                    selectorList = beanList;
                                } else {
                                    // A page is appended only when it is not already wholly in the
                                    // list, so repeating a page (e.g. page 2 twice) adds no
                                    // duplicates; this depends on MyReleaseBean equality.
                                    if (!selectorList.containsAll(beanList))
                                        selectorList.addAll(beanList);
                                }

                                myReleaseAdapter.addData(selectorList);
                                myReleaseAdapter.notifyDataSetChanged();
                            } else {
                                if (PAGER_NO > 1 && this.PAGER_NO == PAGER_NO) {
                                    this.PAGER_NO = PAGER_NO - 1;
                                }
                                ToastUtil.shortShowText("下面没有数据了哦!");
                            }
                            // Both closers run after either branch, so the spinner stops whichever
                            // gesture started the request.
                            closeLoadMoring();
                            closeRefreshing();

                        },
                        throwable -> {
                            if (requestType != RELEASE_TYPE) {
                                return;
                            }
                            // A failed first page empties the list; a failed later page keeps the
                            // rows already shown.
                            if (PAGER_NO == 1) {
                                selectorList = null;
                                myReleaseAdapter.addData(selectorList);
                            } else {
                                if (this.PAGER_NO == PAGER_NO) {
                                    this.PAGER_NO = PAGER_NO - 1;
                                }
                                ToastUtil.shortShowText("下面没有数据了哦!");
                            }
                            closeLoadMoring();
                            closeRefreshing();
                        });
    }

    private void closeRefreshing() {
        // Ending only when actually refreshing keeps this a no-op after load-more or the initial
        // load.
        if (mRefresh.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING)
            mRefresh.endRefreshing();

    }

    private void closeLoadMoring() {
        // Guarded the same way, so calling it after a pull-down refresh does nothing.
        if (mRefresh.isLoadingMore())
            mRefresh.endLoadingMore();
    }

    // 接口回调列表点击的信息
    // 0 活动重新发布 1 删除活动  2 开始活动 3 结束活动  4  取消活动
    @Override
    public void onSignUpClick(Object data, int position) {
        // The adapter passes the action code as a boxed int; codes outside 0–4 match no case and
        // are ignored.
        int handle = (int) data;
        switch (handle) {
            case 0:
                againRelease(position);
                break;
            case 1:
                deleteItem(position);
                break;
            case 2:
                showStartDiaLog(position);
                break;
            case 3:
                endActivity(position);
                break;
            case 4:
                showCancelDiaLog(position);
                break;
        }
    }

    /**
     * Asks for a cancellation reason; the dialog closes only when the text is non-empty, otherwise
     * it stays open with a toast.
     */
    private void showCancelDiaLog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = View.inflate(this, R.layout.dialog_delete, null);
        EditText deleteContent = (EditText) inflate.findViewById(R.id.delete_content);
        Button btnSures = (Button) inflate.findViewById(R.id.delete_sure);
        Button btnCancel = (Button) inflate.findViewById(R.id.delete_cancel);
        builder.setView(inflate);
        AlertDialog alertDialog = builder.create();
        btnSures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mContentSrt = deleteContent.getText().toString();
                if (deleteContent != null && mContentSrt != null && !TextUtils.isEmpty(mContentSrt)) {
                    cancelActivity(mContentSrt, position);
                    alertDialog.dismiss();
                } else {
                    ToastUtil.shortShowText("请填写删除理由");
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        //对话框大小适配
        WindowManager windowManager = alertDialog.getWindow().getWindowManager();
        Display d = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        d.getMetrics(metrics);
        // 宽度
        int widths = metrics.widthPixels;
        // 高度
        int heights = metrics.heightPixels;
        // The shown dialog's window is set to wrap its content and sit in the centre of the
        // screen.
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();//获取对话框当前的参数值
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        alertDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * The id is empty when no list is loaded; on success the row is removed at the same position
     * and the shortened list is handed to the adapter.
     */
    private void cancelActivity(String mContentSrt, int position) {
        String aId = "";
        if (selectorList != null) {
            aId = selectorList.get(position).getAId();
        }
        NetRequest.getInstance().getAPIInstance()
                .cancelParty((String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123"), aId, mContentSrt)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            if (isOK(data)) {
                                selectorList.remove(position);
                                myReleaseAdapter.addData(selectorList);
                                ToastUtil.shortShowText("取消活动成功!");
                            } else {
                                ToastUtil.shortShowText(data.getMessage());
                            }
                        },
                        throwable -> {
                            ToastUtil.shortShowText("网络连接异常，请稍后再试!");
                            LogcatUtil.e("当前崩溃行数 288  当前Activity "+getClass().getName());
                        });
    }

    /**
     * Only the row id is sent, with no verify code; on success the row is dropped from
     * selectorList, and a non-OK reply shows the server message.
     */
    private void deleteItem(int position) {
        String aId = "";
        if (selectorList != null) {
            aId = selectorList.get(position).getAId();
        }

        NetRequest.getInstance().getAPIInstance()
                .deleteParty(aId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            if (isOK(data)) {
                                selectorList.remove(position);
                                myReleaseAdapter.addData(selectorList);
                            } else {
                                ToastUtil.shortShowText(data.getMessage());
                            }

                        },
                        throwable -> {
                            ToastUtil.shortShowText("网络连接异常，请稍后再试!");
                            LogcatUtil.e("当前崩溃行数 288  当前Activity "+getClass().getName());
                        });

    }

    /**
     * Sends the whole row bean, release type "1" and the row's current status to ReleaseActivity
     * so it can open prefilled.
     */
    private void againRelease(int position) {
        Intent intent = new Intent(this, ReleaseActivity.class);
        intent.putExtra("release_data", selectorList.get(position));
        intent.putExtra("release_type", "1");
        String status = selectorList.get(position).getStatus();
        intent.putExtra("release_status", status);
        startActivity(intent);

    }


    /**
     * An overload taking a list position, separate from the startActivity(Intent) used for
     * navigation; it sends trigger code "1" for the row.
     */
    private void startActivity(int position) {
        String aId = "";
        if (selectorList != null) {
            aId = selectorList.get(position).getAId();
        }
        // The progress dialog is dismissed on both success and error; a non-OK reply only closes
        // it, with no message.
        showProgressDialog();
        NetRequest.getInstance().getAPIInstance()
                .triggerParty((String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123"), "1", aId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            if (isOK(data)) {
                                // On success the row is updated in place to status "2" and
                                // reviewed "2" instead of reloading the page.
                                selectorList.get(position).setStatus("2");
                                selectorList.get(position).setReviewed("2");
                                myReleaseAdapter.addData(selectorList);
                            }
                            dismissProgressDialog();
                        },
                        throwable -> {
                            dismissProgressDialog();
                            ToastUtil.shortShowText("网络连接异常，请稍后再试!");
                            LogcatUtil.e("当前崩溃行数 320  当前Activity "+getClass().getName());
                        });
    }


    /**
     * Same flow as starting, but sends trigger code "2" and on success sets the row to status "3"
     * and reviewed "2".
     */
    private void endActivity(int position) {
        String aId = "";
        if (selectorList != null) {
            aId = selectorList.get(position).getAId();
        }

        showProgressDialog();
        NetRequest.getInstance().getAPIInstance()
                .triggerParty((String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123"), "2", aId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            if (isOK(data)) {
                                selectorList.get(position).setStatus("3");
                                selectorList.get(position).setReviewed("2");
                                myReleaseAdapter.addData(selectorList);
                            }
                            dismissProgressDialog();
                        },
                        throwable -> {
                            dismissProgressDialog();
                            ToastUtil.shortShowText("网络连接异常，请稍后再试!");
                            LogcatUtil.e("当前崩溃行数 346  当前Activity "+getClass().getName());
                        });

    }

    @OnClick(R.id.top_black)
    public void onViewClicked() {
        // The back arrow closes this screen.
        finish();
    }

    /**
     * Confirmation before starting; only the positive button calls startActivity(position), and
     * the message warns that a started activity cannot be ended.
     */
    private void showStartDiaLog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("请注意,活动一旦开始便无法结束!");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(position);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

}
