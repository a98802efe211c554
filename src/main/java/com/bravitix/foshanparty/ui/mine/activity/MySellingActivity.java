/*
 * Shows the user's sold items on two tabbed pages, each a MySellngFragment: the first page has
 * code "2" and the second has code "1". onCreate binds the views, fills the adapter in that order,
 * attaches it and links the TabLayout. agreeOrder is a public entry point: it sends an order
 * request carrying the stored verify code and shows the reply through the BaseActivity dialog and
 * message helpers. The back button finishes the activity.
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
import com.bravitix.foshanparty.ui.mine.fragment.MySellngFragment;
import com.bravitix.foshanparty.utils.LogcatUtil;
import com.bravitix.foshanparty.utils.SPUtil;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MySellingActivity extends BaseActivity {


    MyPagerAdapter myPagerAdapter;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.seekPager)
    ViewPager seekPager;
    @BindView(R.id.seekTab)
    TabLayout seekTab;
    /**
     * Holds the two fragment instances in page order, index 0 first.
     */
    ArrayList<MySellngFragment> fragments = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_selling);
        ButterKnife.bind(this);
        tvMainTitle.setText("我卖出的");
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // The codes do not follow the page order: index 0 gets "2" and index 1 gets "1".
        MySellngFragment fragment2=new MySellngFragment("2");
        MySellngFragment fragment1=new MySellngFragment("1");
        fragments.add(fragment2);
        fragments.add(fragment1);
        myPagerAdapter.addFragment(fragment2, "交易请求");
        myPagerAdapter.addFragment(fragment1, "已完成订单");
        // No off-screen limit is set; with two pages and the ViewPager default of one, both pages
        // stay loaded.
        seekPager.setAdapter(myPagerAdapter);
        // Must come after setAdapter so the tabs come from the pages already added.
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
                // Remembers the index of the last page the user selected.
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
     * Starts at 0, matching the first page, and is changed only by the page listener.
     */
    private int position1;

    public void agreeOrder(String mShareId,String mOrderId) {
        // Shown before the request; both callbacks dismiss it.
        showProgressDialog();
        // Reads the saved verify code through SPUtil, using the given default when none is stored.
        String log_verify_code = (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123");
        // Sends the verify code, share id, order id and a fixed "2", and observes the result on
        // the main thread so the UI helpers run there.
        NetRequest.getInstance().getAPIInstance().agreeOrder(log_verify_code,mShareId, mOrderId,"2")
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((NObject data) -> {
                    // In either branch the reply's message is shown and the dialog is closed.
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
                        // On failure the message is logged, the dialog dismissed and the user told.
                        LogcatUtil.i("upload","headImg =异常22"+throwable.getMessage());
                        dismissProgressDialog();
                        showThrowableMsg();
                    }
                });
    }
}
