/*
 * Shows three swipeable pages of MyBuyingFragment, each built with a different type string "1",
 * "2" or "3" and given a tab title through MyPagerAdapter.addFragment. The TabLayout is tied to
 * the ViewPager, so tapping a tab and swiping a page stay in step. The page listener only records
 * the selected index, and the back view finishes the activity.
 */
package com.bravitix.foshanparty.ui.mine.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.ui.mine.adapter.MyPagerAdapter;
import com.bravitix.foshanparty.ui.mine.fragment.MyBuyingFragment;

import java.util.ArrayList;

public class MyBuyingActivity extends BaseActivity {
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.seekPager)
    ViewPager seekPager;
    @BindView(R.id.seekTab)
    TabLayout seekTab;
    MyPagerAdapter myPagerAdapter;
    /**
     * Holds the fragments in the order they are added to the adapter, so index i here is page i.
     */
    ArrayList<MyBuyingFragment> fragments = new ArrayList<>();
    private int position1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mybuying);
        ButterKnife.bind(this);
        tvMainTitle.setText("我买入的");

        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        MyBuyingFragment fragment1 = new MyBuyingFragment("1");
        MyBuyingFragment fragment2 = new MyBuyingFragment("2");
        MyBuyingFragment fragment3 = new MyBuyingFragment("3");

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        myPagerAdapter.addFragment(fragment1, "交易请求");
        myPagerAdapter.addFragment(fragment2, "需要归还");
        myPagerAdapter.addFragment(fragment3, "不需要归还");
        // A limit of 3 with three pages keeps every fragment alive, so switching tabs does not
        // rebuild pages.
        seekPager.setOffscreenPageLimit(3);
        seekPager.setAdapter(myPagerAdapter);
        // Runs after setAdapter so the tabs are built from the three titles added above.
        seekTab.setupWithViewPager(seekPager);
        seekTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.mainColor));
        // Unselected tab text is default_grey and the selected tab is mainColor, the same color as
        // the indicator.
        seekTab.setTabTextColors(getResources().getColor(R.color.default_grey), getResources().getColor(R.color.mainColor));
        seekPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public static final String TAG = "addOnPageChangeListener";

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only written here; it holds the index of the last selected page, starting at 0
                // before any change.
                MyBuyingActivity.this.position1 = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @OnClick(R.id.rl_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
