/*
 * Shows the user's obtained items in a list split by two tabs, and sends the selected tab's index
 * to the server as the is-need-return filter. Every load goes through getMyItemsList, which
 * fetches over the network and then, on the main thread, builds a fresh MyItemNewAdapter and a row
 * click listener for the result. mHandler is handed to that adapter so that a successful delete
 * posts the tab index back, which reloads the same list. initTab must run before the first load so
 * that the tabs exist.
 */
package com.bravitix.foshanparty.ui.items;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.MyItem;
import com.bravitix.foshanparty.module.NObjectList;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.utils.SPUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class MyGetItemsActivity extends BaseActivity {

    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.myGetTab)
    TabLayout myGetTab;
    @BindView(R.id.myGetList)
    ListView myGetList;

    MyItemNewAdapter adapter;
    /**
     * Receives the tab index from the adapter as msg.what after a delete and reloads that tab; for
     * example, what 1 reloads the need-return list. It is created while the activity is being
     * constructed, so handleMessage runs on the main thread.
     */
    Handler mHandler = new Handler () {
        @Override
        public void handleMessage(Message msg) {
            getMyItemsList(SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString(), msg.what + "","", "");
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_get_items);
        ButterKnife.bind(this);
        tvMainTitle.setText("我获得的");
        // Adds the tabs before the first load; the load that follows asks for index 0, which
        // matches the first tab, selected by default.
        initTab();
        //获取我获得的物品列表
        getMyItemsList(SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString(), 0 + "","", "");

        // Only a new selection reloads, and reselecting the current tab does nothing; the
        // position, 0 or 1, is sent as the filter string.
        myGetTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getMyItemsList(SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString(), tab.getPosition() + "", "", "");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initTab() {
        //TabLayout添加tab项
        myGetTab.addTab(myGetTab.newTab().setText("无需归还的物品"));
        myGetTab.addTab(myGetTab.newTab().setText("需要归还的物品"));
        //设置TabLayout指示器的颜色
        myGetTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.mainColor));
        //设置tab未选中和选中时的字体颜色
        myGetTab.setTabTextColors(getResources().getColor(R.color.default_grey), getResources().getColor(R.color.mainColor));
    }


    /**
     * Both the title and the back area are bound here, but only rl_back has a case, and it closes
     * the screen.
     */
    @OnClick({R.id.tv_main_title, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /*
        获取我获得的物品列表
         */
    private void getMyItemsList(String verifyCode, String isNeedReturn, String limit, String page) {
        // Every caller passes limit and page as empty strings; results are observed on the main
        // thread because the success branch touches views.
        NetRequest.getInstance().getAPIInstance().myGetItemsList(verifyCode, isNeedReturn, limit, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((NObjectList<MyItem> data) -> {
                    if (isOK(data)) {
                        final List<MyItem> myItemBeanList = data.getData();
                        // A new adapter replaces the old one on each successful load, and
                        // isNeedReturn is passed so the adapter can send the same tab index back
                        // after deleting.
                        adapter = new MyItemNewAdapter(myItemBeanList, this, mHandler, isNeedReturn);
                        myGetList.setAdapter(adapter);
                        myGetList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                //跳转到共享物品详情界面
                                Intent intent = new Intent(MyGetItemsActivity.this, ItemDetailActivity.class);
                                // The click listener captures this load's list, so a row position
                                // maps to the item shown in that row.
                                intent.putExtra(Constants.SHARE_ID, myItemBeanList.get(position).getShareId());
                                intent.putExtra(Constants.ITEM_NAME, myItemBeanList.get(position).getTitle());
                                startActivity(intent);
                            }
                        });
                    } else {
                        // Server rejections and transport failures go to separate BaseActivity
                        // helpers, and the current adapter stays in place.
                        showErrorMsg(data);
                    }
                }, throwable -> {
                    showThrowableMsg();
                });
    }

}
