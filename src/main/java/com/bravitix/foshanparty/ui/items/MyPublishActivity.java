/*
 * Hosts a ViewPager of three tabs: two PublishFragments built with arguments 1 and 2, and a
 * MyOrderListFragment. onCreate sets the layout, binds views, adjusts the title bar and builds the
 * pager; the back button finishes the activity, and an event with one particular code and integer
 * data 1 switches back to the first tab.
 */
package com.bravitix.foshanparty.ui.items;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.module.Event;
import com.bravitix.foshanparty.ui.mine.adapter.MyPagerAdapter;

public class MyPublishActivity extends BaseActivity {

    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.publishTab)
    TabLayout publishTab;
    @BindView(R.id.publishPager)
    ViewPager publishPager;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;

    MyPagerAdapter myPagerAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish);
        // Must follow setContentView, because the required lookups fail on views that are not yet
        // inflated.
        ButterKnife.bind(this);
        tvRight.setText("消息");
        // The right-hand text stays invisible but keeps its space, while tvRightTitle is removed
        // from layout entirely.
        tvRight.setVisibility(View.INVISIBLE);
        tvRightTitle.setVisibility(View.GONE);
        rlRight.setVisibility(View.VISIBLE);
        initWidget();
    }

    private void initWidget() {
        tvMainTitle.setText("我的物品");
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        myPagerAdapter.addFragment(new PublishFragment("1"), "我发布的");
        myPagerAdapter.addFragment(new PublishFragment("2"), "我买入的");
        myPagerAdapter.addFragment(new MyOrderListFragment(), "交易请求");

        publishPager.setAdapter(myPagerAdapter);

        // setupWithViewPager builds the tabs from the adapter's pages and titles, so it must come
        // after setAdapter.
        publishTab.setupWithViewPager(publishPager);
        publishTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.mainColor));
        publishTab.setTabTextColors(getResources().getColor(R.color.default_grey), getResources().getColor(R.color.mainColor));
    }

    @OnClick({R.id.rl_back, R.id.tv_right_title, R.id.rl_right})
    public void onViewClicked(View view) {
        // Only rl_back has a case; clicks on tv_right_title and rl_right fall through without
        // effect.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        int code = event.getCode();
        switch (code) {
            case 1118486:
                // The instanceof check keeps the unboxing cast from failing on null or non-integer
                // data; any value other than 1 is ignored.
                if (event.getData() instanceof Integer) {
                    int data = (int) event.getData();
                    if (data == 1) {
                        publishPager.setCurrentItem(0);
                    }
                }
                break;
        }
    }
}
