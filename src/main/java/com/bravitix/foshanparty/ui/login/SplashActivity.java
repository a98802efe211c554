/*
 * Splash screen that, on launch, leads either to a first-run guide carousel, to a countdown over a
 * single fetched image, or straight to WelcomeActivity. onCreate binds the views, shows the
 * countdown's starting value and calls initData. initData goes to WelcomeActivity when offline,
 * fetches guide images while the stored first-login flag is 0, and otherwise fetches the single
 * image. Both requests deliver results on the main thread and fall back to WelcomeActivity on an
 * error response or failure. The countdown state (time, timer, task) is shared by getFigure, the
 * timer task and onDestroy. The destroyed flag stops delayed callbacks from touching views after
 * onDestroy.
 */
package com.bravitix.foshanparty.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.module.FigureBean;
import com.bravitix.foshanparty.module.GuideBean;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.utils.PreferencesUtil;
import com.bravitix.foshanparty.utils.Util;
import com.bravitix.foshanparty.widget.CircleIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;

public class SplashActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.viewpage)
    ViewPager viewPage;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.rl_guide)
    RelativeLayout rlGuide;
    @BindView(R.id.img_visualize)
    ImageView imgVisualize;
    @BindView(R.id.rl_visualize)
    FrameLayout rlVisualize;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_skip)
    RelativeLayout rlSkip;

    /**
     * Pages of the guide carousel; onPageSelected compares the page index against its size, so
     * page callbacks rely on getGuide having filled it.
     */
    private List<ImageView> imgList;
    /**
     * Seconds left on the countdown; each timer tick subtracts one, and the screen moves on at 0,
     * so 3 takes three ticks.
     */
    private int time = 3;
    /**
     * Shared by getFigure, which schedules the task, and onDestroy, which cancels it; a cancelled
     * java.util.Timer cannot be scheduled again.
     */
    private Timer timer = new Timer();
    /**
     * Handler posts and timer ticks can outlive the activity, so callbacks check this flag before
     * touching views.
     */
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Binding must come before initView, which writes to tvTime.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void initView() {
        // Shows the starting value, "3s", before the first tick.
        tvTime.setText(time + "s");
    }

    public void initData() {
        if (Util.isNetworkAvailable(this)) {
            // A flag of 0 means the guide has not been finished; tapping tv_next stores 1, so
            // later launches take the getFigure path.
            if (PreferencesUtil.getKeyFirstLogin() == 0) {
                imgList = new ArrayList<>();
                getGuide();
            } else {
                getFigure();
            }
        } else {
            // Without a network, both requests are skipped.
            startActivity(new Intent(this,WelcomeActivity.class));
            finish();
        }
    }

    private void getGuide() {
        // observeOn moves both callbacks to the main thread so they can touch views.
        NetRequest.getInstance().getAPIInstance().getGuide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        GuideBean guideBean = (GuideBean) data.getData();
                        List<GuideBean.ArrayBean> array = guideBean.getArray();
                        String imageUrl;
                        // Replaces the list made in initData, so each response builds its pages
                        // from scratch.
                        imgList = new ArrayList<>();
                        for (GuideBean.ArrayBean arrayBean : array) {
                             // Only the first image of each entry is used, and entries with an
                             // empty URL are skipped, so there can be fewer pages than entries.
                             imageUrl = (String) arrayBean.getImg().get(0);
                            if (!TextUtils.isEmpty(imageUrl)) {
                                ImageView imageView = new ImageView(this);
                                // Glide fills the view asynchronously, so a page may show before
                                // its image arrives.
                                Glide.with(this).load(imageUrl).into(imageView);
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                imgList.add(imageView);
                            }
                        }
                        // With two or more pages the indicator shows, and tvNext stays hidden
                        // until onPageSelected reaches the last page; the guide appears after 3000
                        // ms.
                        if (imgList.size() > 1){
                            MyPageAdapter adapter = new MyPageAdapter(imgList);
                            viewPage.setAdapter(adapter);
                            indicator.setViewPager(viewPage);
                            viewPage.setOnPageChangeListener(this);
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    viewPage.setVisibility(View.VISIBLE);
                                    indicator.setVisibility(View.VISIBLE);
                                    rlGuide.setVisibility(View.VISIBLE);
                                }
                            }, 3000);
                        }else if (imgList.size() > 0 && imgList.size() <= 1){
                            MyPageAdapter adapter = new MyPageAdapter(imgList);
                            viewPage.setAdapter(adapter);
                            indicator.setViewPager(viewPage);
                            viewPage.setOnPageChangeListener(this);
                            Handler handler = new android.os.Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    viewPage.setVisibility(View.VISIBLE);
                                    indicator.setVisibility(View.GONE);
                                    tvNext.setVisibility(View.VISIBLE);
                                    rlGuide.setVisibility(View.VISIBLE);
                                }
                            }, 3000);
                        }else{
                            // 跳转
                            startAcByTab();
                        }
                    } else {
                        // An error response skips the guide entirely.
                        startActivity(new Intent(this,WelcomeActivity.class));
                        finish();
                        showErrorMsg(data);
                    }
                }, throwable -> {
                    startActivity(new Intent(this,WelcomeActivity.class));
                    finish();
                    showThrowableMsg();
                });
    }

    public void getFigure() {
        NetRequest.getInstance().getAPIInstance().getFigure()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        FigureBean figureBean = (FigureBean) data.getData();
                        // The image appears after a one-second delay, and ticks start one second
                        // after that.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The delayed post can run after onDestroy, so it returns without
                                // touching views.
                                if (destroyed) return;
                                rlVisualize.setVisibility(View.VISIBLE);
                                Glide.with(SplashActivity.this).load(figureBean.getImageUrl()).into(imgVisualize);
                                // Hiding the skip control leaves the countdown as the only way
                                // forward.
                                rlSkip.setVisibility(View.GONE);
                                // One-second first delay and one-second period: with time at 3,
                                // ticks show 2s, 1s, 0s, and the third tick moves on.
                                timer.schedule(task,1000,1000);
                            }
                        }, 1000);
                    } else {
                        startActivity(new Intent(this,WelcomeActivity.class));
                        finish();
                        showErrorMsg(data);
                    }
                }, throwable -> {
                    startActivity(new Intent(this,WelcomeActivity.class));
                    finish();
                    showThrowableMsg();
                });
    }

    /**
     * Runs on the Timer's background thread, so view work is posted to the UI thread, and the
     * destroyed check happens there because a tick queued before onDestroy can run after it.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (destroyed) return;
                    time--;
                    tvTime.setText(time + "s");
                    // Cancelling first stops further ticks before leaving, so startAcByTab runs
                    // once.
                    if (time <= 0) {
                        timer.cancel();
                        startAcByTab();
                    }
                }
            });
        }
    };

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * With three pages, index 2 shows tvNext and hides the indicator; going back to an earlier
     * page reverses this.
     */
    @Override
    public void onPageSelected(int i) {
        if (i == imgList.size()-1){
            tvNext.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.GONE);
        }else{
            indicator.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @OnClick({R.id.img_visualize, R.id.tv_next, R.id.rl_skip})
    public void onClick(View view) {
        // Only tv_next acts; clicks on the other two bound views fall through to default and do
        // nothing.
        switch (view.getId()) {
            case R.id.tv_next:
                // Storing 1 sends the next launch through getFigure instead of the guide.
                PreferencesUtil.setKeyFirstLogin(1);
               startAcByTab();
                break;
            default:
                break;
        }
    }


    /**
     * finish removes the splash from the back stack, so Back from WelcomeActivity does not return
     * here.
     */
    private void startAcByTab() {
        startActivity(new Intent(this,WelcomeActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Set before cancelling, so a tick already posted to the UI thread sees it and returns.
        destroyed = true;
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Pages are the prebuilt ImageViews themselves: each is added to the container and returned as
     * its own key, so isViewFromObject is an identity check.
     */
    class MyPageAdapter extends PagerAdapter{

        private List<ImageView> list;

        public MyPageAdapter(List<ImageView> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages rather than failing.
            return list == null ? 0 : list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view stays in the list after removal, so instantiateItem can add it again when
            // the user pages back.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = list.get(position);
            ((ViewPager)container).addView(imageView);
            return imageView;
        }
    }

}
