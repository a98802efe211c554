/*
 * Shows five tabbed pages of the user's joined activities, each a MyJoinReleaseFragment built with
 * a status code from "1" to "5", swiped through a ViewPager whose tabs a TabLayout mirrors.
 * onCreate binds the views first, then fills the adapter in tab order, attaches it and links the
 * tab strip to it. agreeOrder is a public entry point: it sends an order request carrying the
 * stored verify code, and shows the server's reply through the BaseActivity message and
 * progress-dialog helpers. The back button only finishes the activity.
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
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.mine.adapter.MyPagerAdapter;
import com.bravitix.foshanparty.ui.mine.fragment.MyJoinReleaseFragment;
import com.bravitix.foshanparty.utils.LogcatUtil;
import com.bravitix.foshanparty.utils.SPUtil;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MyJoinReleaseActivity extends BaseActivity {


    /**
     * Created in onCreate; the order in which fragments are added to it is the page index and tab
     * order.
     */
    MyPagerAdapter myPagerAdapter;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.seekPager)
    ViewPager seekPager;
    @BindView(R.id.seekTab)
    TabLayout seekTab;
    /**
     * Holds the same five fragment instances in the same order as the adapter, so index i here is
     * page i.
     */
    ArrayList<MyJoinReleaseFragment> fragments = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_join_release);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout; binding earlier would fail the required-view lookups.
        ButterKnife.bind(this);
        tvMainTitle.setText("我参加的活动");
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // Page index i gets code i+1; for example the third tab, index 2, gets "3".
        MyJoinReleaseFragment fragment1=new MyJoinReleaseFragment("1");
        MyJoinReleaseFragment fragment2=new MyJoinReleaseFragment("2");
        MyJoinReleaseFragment fragment3=new MyJoinReleaseFragment("3");
        MyJoinReleaseFragment fragment4=new MyJoinReleaseFragment("4");
        MyJoinReleaseFragment fragment5=new MyJoinReleaseFragment("5");
        fragments.add(fragment1);;
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
        fragments.add(fragment5);
        myPagerAdapter.addFragment(fragment1, "全部");
        myPagerAdapter.addFragment(fragment2, "待付款");
        myPagerAdapter.addFragment(fragment3, "待参与");
        myPagerAdapter.addFragment(fragment4, "已取消");
        myPagerAdapter.addFragment(fragment5, "已完成");
        // With five pages and a limit of five, every page stays alive once it has been created, so
        // switching tabs does not tear down and rebuild the other pages.
        seekPager.setOffscreenPageLimit(5);
        seekPager.setAdapter(myPagerAdapter);
        // Must come after setAdapter so the tabs are built from the pages already in the adapter.
        seekTab.setupWithViewPager(seekPager);
        //修改tab的指示条的颜色
        seekTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.mainColor));
        //设置tab的文字正常和选中状态的颜色
        seekTab.setTabTextColors(getResources().getColor(R.color.default_grey), getResources().getColor(R.color.mainColor));
        seekPager.setCurrentItem(0);
        seekPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            public static final String TAG = "addOnPageChangeListener";

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Remembers the index of the page the user last selected.
                position1 = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
    @OnClick({R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
       }
    }

    /**
     * Starts at 0, matching the first page, and changes only when the page listener fires.
     */
    private int position1;

    public void agreeOrder(String mShareId,String mOrderId) {
        // Both the result and the error callbacks dismiss this dialog, so it closes however the
        // request ends.
        showProgressDialog();
        // Reads the saved verify code from SPUtil, falling back to the given default when nothing
        // is stored.
        String log_verify_code = (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123");
        // Sends the verify code, share id, order id and a fixed "2". The result is observed on the
        // main thread, so the dialog and message helpers run on the UI thread.
        NetRequest.getInstance().getAPIInstance().agreeOrder(log_verify_code,mShareId, mOrderId,"2")
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((NObject data) -> {
                    // Whether or not isOK accepts the reply, its message is shown and the dialog
                    // is closed.
                    if (isOK(data)) {
                        showErrorMsg(data);
                        dismissProgressDialog();
                    } else {
                        showErrorMsg(data);
                        dismissProgressDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request is logged, the dialog closed and a short message shown.
                        LogcatUtil.i("upload","headImg =异常22"+throwable.getMessage());
                        dismissProgressDialog();
                        showThrowableMsg();
                    }
                });
    }

}
