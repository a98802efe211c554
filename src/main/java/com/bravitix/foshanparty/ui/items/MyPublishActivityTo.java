/*
 * Shows the user's published items in two tabs, each a PublishFragmentTo built with a different
 * string argument and hosted in a ViewPager with a TabLayout header. onCreate inflates the layout,
 * binds the views, hides the right title and calls initWidget, which builds the adapter and links
 * the tabs to the pages. Of the bound clicks, only the back container acts: it finishes the
 * activity.
 */
package com.bravitix.foshanparty.ui.items;

import android.os.Bundle;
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
import com.bravitix.foshanparty.ui.mine.adapter.MyPagerAdapter;

import java.util.ArrayList;

public class MyPublishActivityTo extends BaseActivity {

    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.publishTab)
    TabLayout publishTab;
    @BindView(R.id.seekPager)
    ViewPager seekPager;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    private int position1;

    MyPagerAdapter myPagerAdapter;
    ArrayList<PublishFragmentTo> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish_to);
        // Must follow setContentView, because binding looks views up in the inflated layout; every
        // @BindView field is null before this call.
        ButterKnife.bind(this);
        // Hidden although a click listener is bound to it, so it cannot be tapped while gone.
        tvRightTitle.setVisibility(View.GONE);
        initWidget();
    }

    private void initWidget() {
        tvMainTitle.setText("我发布的");

        //加载viewpager
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // The fragments go into the adapter in the same order as their titles, so tab 0 shows the
        // "0" fragment and tab 1 the "2" fragment.
        PublishFragmentTo fragment1 = new PublishFragmentTo("0");
        PublishFragmentTo fragment2 = new PublishFragmentTo("2");
        fragments.add(fragment1);
        fragments.add(fragment2);

        myPagerAdapter.addFragment(fragment1, "一次共享");
        myPagerAdapter.addFragment(fragment2, "长期共享");

        seekPager.setAdapter(myPagerAdapter);

        // setupWithViewPager builds the tabs from the adapter's page titles, so it must come after
        // setAdapter.
        publishTab.setupWithViewPager(seekPager);

        publishTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.mainColor));

        // The first color is for unselected tab text, the second for the selected tab, which
        // matches the indicator color.
        publishTab.setTabTextColors(getResources().getColor(R.color.default_grey), getResources().getColor(R.color.mainColor));

        seekPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static final String TAG = "addOnPageChangeListener";

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the index of the last selected page; 0 is the first tab.
                position1 = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }



    /**
     * rl_right and tv_right_title also reach this method, but the switch has no case for them, so
     * they do nothing.
     */
    @OnClick({R.id.rl_back, R.id.rl_right, R.id.tv_right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
