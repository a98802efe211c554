/*
 * Shows the user's help requests on four tabbed pages, each a SeekFragment built with an index
 * from 0 to 3, and opens on the page named by the launching Intent. onCreate binds the views,
 * builds the adapter in tab order, attaches it, links the TabLayout, then selects the requested
 * page. The back button finishes the activity.
 */
package com.bravitix.foshanparty.ui.mine.activity;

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
import com.bravitix.foshanparty.ui.mine.adapter.MyPagerAdapter;
import com.bravitix.foshanparty.ui.mine.fragment.SeekFragment;

public class MySeekHelpActivity extends BaseActivity {


    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;


    MyPagerAdapter myPagerAdapter;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.seekTab)
    TabLayout seekTab;
    @BindView(R.id.seekPager)
    ViewPager seekPager;
    /**
     * Index of the page to open; 0 when the Intent has no "position" extra.
     */
    int position=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_seek_help);
        ButterKnife.bind(this);
        tvMainTitle.setText("我的求助");
        // For example, a "position" of 2 opens the third page; ViewPager clamps out-of-range
        // values to the first or last page.
        position=getIntent().getIntExtra("position",0);
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // The constructor argument equals the page index.
        myPagerAdapter.addFragment(new SeekFragment(0), "待审核");
        myPagerAdapter.addFragment(new SeekFragment(1), "待帮助");
        myPagerAdapter.addFragment(new SeekFragment(2), "正在帮助");
        myPagerAdapter.addFragment(new SeekFragment(3), "帮助完成");
        seekPager.setAdapter(myPagerAdapter);
        seekTab.setupWithViewPager(seekPager);
        //修改tab的指示条的颜色
        seekTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.mainColor));
        //设置tab的文字正常和选中状态的颜色
        seekTab.setTabTextColors(getResources().getColor(R.color.default_grey), getResources().getColor(R.color.mainColor));
        // Must follow setAdapter, because before that the pager has no pages to select.
        seekPager.setCurrentItem(position);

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
