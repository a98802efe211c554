/*
 * Hosts the app's five bottom tabs and swaps the matching fragment into one container as each tab
 * is tapped, with the second tab shown first. On creation it loads the user's profile into shared
 * preferences, connects to RongCloud and shows a message dot on the fourth tab when a message
 * arrives. It may also show a topic popup once the popup-category request returns. Pressing back
 * twice within two seconds leaves the app, and both network subscriptions and the message listener
 * are released in onDestroy.
 */
package com.bravitix.foshanparty.ui.common.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.amap.api.maps.MapsInitializer;
import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.module.NewsCategory;
import com.bravitix.foshanparty.module.UserBean;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.branch.fragment.BranchFragment;
import com.bravitix.foshanparty.ui.home.activity.SearchActivity;
import com.bravitix.foshanparty.ui.home.fragment.HomeFragementRoot;
import com.bravitix.foshanparty.ui.home.fragment.HomeFragment;
import com.bravitix.foshanparty.ui.mine.activity.IdentityActivity;
import com.bravitix.foshanparty.ui.mine.fragment.MessgeFragmentTo;
import com.bravitix.foshanparty.ui.mine.fragment.MyFragment;
import com.bravitix.foshanparty.ui.share.ShareFragment;
import com.bravitix.foshanparty.utils.BackHandlerHelper;
import com.bravitix.foshanparty.utils.LogcatUtil;
import com.bravitix.foshanparty.utils.RongYunUtils;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.Util;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 主界面
 * 五个底部按钮所在界面的父界面
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Index order is the tab order: 0 branch, 1 share, 2 home root, 3 messages, 4 mine. The same
     * instances are reused on every switch, and code elsewhere in this class casts mFragments[2]
     * and mFragments[3] to their concrete types, so reordering breaks those casts.
     */
    private Fragment[] mFragments = {new BranchFragment(),
            new ShareFragment(),
            new HomeFragementRoot(),
            new MessgeFragmentTo(),
            new MyFragment()};
    BranchFragment branchFragment;
    ShareFragment shareFragment;
    HomeFragment homeFragment;
    MessgeFragmentTo messgeFragment;
    MyFragment myFragment;
    /**
     * Index into mFragments of the tab last chosen in onClick.
     */
    int position = 0;

    // 五个底部按钮
    RadioButton tvParty1;
    RadioButton tvParty2;
    RadioButton tvParty3;
    RadioButton tvParty4;
    RadioButton tvParty5;
    RelativeLayout rl_serach;
    Button btn_serach;
    public ImageView iv_close;
    public ImageView iv_context;
    /**
     * Written by getUserInfo and saved under Constants.IS_MEMBER.
     */
    boolean isMember;

    UserBean userBean;

    /**
     * Created lazily by showTopicPopWindow, which starts the popup-category request only on the
     * call that creates it.
     */
    PopupWindow TopicPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tvParty1 = (RadioButton) findViewById(R.id.tv_party1);
        tvParty2 = (RadioButton) findViewById(R.id.tv_party2);
        tvParty3 = (RadioButton) findViewById(R.id.tv_party3);
        tvParty4 = (RadioButton) findViewById(R.id.tv_party4);
        tvParty5 = (RadioButton) findViewById(R.id.tv_party5);
        rl_serach = (RelativeLayout) findViewById(R.id.rl_serach);
        btn_serach = (Button) findViewById(R.id.btn_serach);

        tvParty1.setOnClickListener(this);
        tvParty2.setOnClickListener(this);
        tvParty3.setOnClickListener(this);
        tvParty4.setOnClickListener(this);
        tvParty5.setOnClickListener(this);
        rl_serach.setOnClickListener(this);
        btn_serach.setOnClickListener(this);

        // The key is set before any map fragment can be added by setCurrentPage below.
        MapsInitializer.setApiKey("YOUR_AMAP_API_KEY");

        // default fragment
        setCurrentPage(1);
        LogcatUtil.i("MainActivity", "onCreate");

        tvParty2.setChecked(true);
        LogcatUtil.i("MainActivity", "userId = " + SPUtil.get(Constants.USER_ID, "userID").toString());

        //获取用户信息
        getUserInfo();
        //连接融云
        RongYunUtils.connect();
        //接受融云消息
        setRongYun();

        // Posting defers building the popup until the message queue runs after layout. The popup
        // is shown only later, from getPopUpCategory's success callback, anchored to tvParty1's
        // window.
        tvParty2.post(new Runnable() {
            @Override
            public void run() {
                showTopicPopWindow();
            }
        });
    }

    private RongIMClient.OnReceiveMessageListener onReceiveMessageListener;

    /**
     * 接受融云消息
     */
    private void setRongYun() {
        // For each incoming message the message tab's data is reloaded, then the tab icon is
        // swapped for the dotted one. The icon change is posted to tvParty4 so it runs on the UI
        // thread. Returning false leaves the message for other handlers.
        onReceiveMessageListener = new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int i) {
                ((MessgeFragmentTo) mFragments[3]).initData();
                tvParty4.post(new Runnable() {
                    @Override
                    public void run() {
                        Drawable img_off = getResources().getDrawable(R.drawable.selector_messge_dot);
                        // Bounds are 100/120 of the drawable's minimum size, multiplied before the
                        // integer division: a 60x60 drawable becomes 50x50. onClick uses the same
                        // scale so the icon size does not jump when the dot is cleared.
                        img_off.setBounds(0, 0, img_off.getMinimumWidth() * 100 / 120, img_off.getMinimumHeight() * 100 / 120);
                        tvParty4.setCompoundDrawables(null, img_off, null, null);
                        tvParty4.setText("消息");
                    }
                });
                return false;
            }
        };
        RongIM.setOnReceiveMessageListener(onReceiveMessageListener);
    }

    /**
     * The tag is the fragment's simple class name. When a fragment with that tag is already
     * registered, nothing happens, so tapping the current tab again does not rebuild it. Otherwise
     * replace removes whatever is in container_main_page and adds the chosen instance.
     */
    public void setCurrentPage(int currentItem) {
        String tag = mFragments[currentItem].getClass().getSimpleName();
        FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentByTag(tag) == null) {
            FragmentTransaction transaction = manager.beginTransaction();
            Fragment fragment = mFragments[currentItem];
            transaction.replace(R.id.container_main_page, fragment,
                    mFragments[currentItem].getClass().getSimpleName());
            transaction.commit();
        }
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (branchFragment != null) {
            transaction.hide(branchFragment);
        }
        if (shareFragment != null) {
            transaction.hide(shareFragment);
        }
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (messgeFragment != null) {
            transaction.hide(messgeFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }

    }

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long time;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Fragments get the back press first through BackHandlerHelper. Only when none handles
            // it does the double-press exit logic run.
            if (!BackHandlerHelper.handleBackPress(this)) {
                // Example: a press at t sets time to t. A second press at t+1500 gives 1500, which
                // is not over 2000, so the app exits. A second press at t+2500 just shows the hint
                // again and resets time.
                if ((System.currentTimeMillis() - time) > 2000) {
                    time = System.currentTimeMillis();
                    showToast("再点击一次退出程序");
                } else {
                    showToast("exitSystem");
                    exitSystem();
                }

                return true;
            } else {
                // This path is reached only when handleBackPress returned true.
                LogcatUtil.d("weiminsir", "activity-BackHandlerHelper.handleBackPress(this)=true");
                return false;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends the user to the home screen, finishes this activity, then kills the whole process, so
     * any state not yet saved is lost.
     */
    public void exitSystem() {
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
        this.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onBackPressed() {
        // The default back action, which finishes the activity, runs only when no fragment
        // consumed the press.
        if (!BackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the global RongCloud listener, which captures this activity. Both requests are
        // unsubscribed so their callbacks cannot touch a destroyed activity.
        RongIM.setOnReceiveMessageListener(null);
        if (popUpCategorySubscription != null) {
            popUpCategorySubscription.unsubscribe();
        }
        if (userInfoSubscription != null) {
            userInfoSubscription.unsubscribe();
        }
        LogcatUtil.d("weiminsir", "mainActivity   onDestroy");

    }

    @Override
    public void onClick(View v) {
        // Clicks are acted on only when verifyClickTime() from the base class returns true, so a
        // click it rejects changes neither the tab nor the icon.
        if (verifyClickTime()) {
            switch (v.getId()) {
                case R.id.tv_party1:
                    position = 0;
                    setCurrentPage(position);
                    break;
                case R.id.tv_party2:
                    position = 1;
                    setCurrentPage(position);
                    break;
                case R.id.tv_party3:
                    position = 2;
                    setCurrentPage(position);
                    break;
                case R.id.tv_party4:
                    position = 3;
                    // Opening the message tab swaps the dotted icon set by the receive listener
                    // back to the plain selector, at the same 100/120 scale.
                    Drawable img_off = getResources().getDrawable(R.drawable.selector_messge);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth() * 100 / 120, img_off.getMinimumHeight() * 100 / 120);
                    tvParty4.setCompoundDrawables(null, img_off, null, null);
                    tvParty4.setText("消息");
                    setCurrentPage(position);
                    break;
                case R.id.tv_party5:
                    position = 4;
                    setCurrentPage(position);
                    break;
                case R.id.rl_serach:
                    startActivity(new Intent(this, SearchActivity.class));
                    break;
                case R.id.btn_serach:
                    startActivity(new Intent(this, SearchActivity.class));
                    break;
            }
        }


    }

    private Subscription userInfoSubscription;

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // The request is keyed by the verify code stored at login, with "123" as the fallback when
        // none is stored.
        userInfoSubscription = NetRequest.getInstance().getAPIInstance().getUserInfo(SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        userBean = (UserBean) data.getData();
                        if (userBean != null) {
                            String identityLabel = userBean.getIdentityLabel();
                            // The user is a non-member only when the label is exactly "0". A null
                            // or empty label counts as a member.
                            if (!TextUtils.isEmpty(identityLabel) && identityLabel.equals("0")) {
                                isMember = false;
                            } else {
                                isMember = true;
                            }
                            SPUtil.put(Constants.IS_MEMBER, isMember);
                            SPUtil.put(Constants.PHONE, userBean.getMobile());
                            SPUtil.put(Constants.GENDER, userBean.getSex());
                            SPUtil.put(Constants.AVATAR, userBean.getAvatarUrl());
                            SPUtil.put(Constants.PERSON_NAME, userBean.getName());
                            //保存实名认证结果
                            String identifyStr = userBean.getIdentityCertified();
                            Log.e("实名认证结果  ", "getUserInfo:     " + identifyStr);
                            SPUtil.put(Constants.IDENTITY_TYPE, identifyStr);
                            // The pass flag is true only for status "1". Every other value,
                            // including null, stores false.
                            if ( TextUtils.equals(identifyStr,"1")){
                               SPUtil.put(Constants.IDENTITY_PASS,true);
                            }else{
                                SPUtil.put(Constants.IDENTITY_PASS,false);
                            }
                            //是否是实名认证状态
                            String contactMobile = userBean.getContactMobile();
                            // The real-name prompt is considered for status "2" or "3", or when no
                            // contact mobile is set. checkedIsReaName still shows it only if the
                            // registration flag is set.
                            if (TextUtils.equals("2", identifyStr) || TextUtils.equals("3", identifyStr)
                                    || TextUtils.isEmpty(contactMobile)) {
                                checkedIsReaName();
                            }
                            //根据身份证号中的出生年份计算年龄
                            String idCardStr = userBean.getIdCard();
                            if (!TextUtils.isEmpty(idCardStr)) {
                                // Characters 6 to 9 of the ID number are read as the birth year,
                                // and age is the difference of the two years only. For example,
                                // birth-year digits N and a current year of N+60 give 60, which
                                // sets IS_OVER_60 to true. With an empty ID number the flag is not
                                // written and keeps its earlier value.
                                String birthYearStr = idCardStr.substring(6, 10);
                                String currentYearStr = Util.getCurrentYear();
                                int age = Integer.parseInt(currentYearStr) - Integer.parseInt(birthYearStr);
                                LogcatUtil.i("MainActivity", "age = " + age);
                                if (age >= 60) {
                                    SPUtil.put(Constants.IS_OVER_60, true);
                                } else {
                                    SPUtil.put(Constants.IS_OVER_60, false);
                                }
                            }
                        }
                    }
                }, throwable -> {
                    showThrowableMsg();
                });
    }

    // 检测是否进行实名认证
    private void checkedIsReaName() {
        // The dialog is built every time but shown only when the USER_REGIST flag is true. The
        // flag is then removed, so the prompt appears once per registration.
        boolean isRedName = (boolean) SPUtil.get(Constants.USER_REGIST, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("去实名认证");
        builder.setNegativeButton("前往", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(MainActivity.this, IdentityActivity.class);
                // Type 3 is passed to IdentityActivity under the same key that getUserInfo uses to
                // save the certification status.
                intent.putExtra(Constants.IDENTITY_TYPE, 3);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.setNeutralButton("暂不", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        if (isRedName) {
            builder.create().show();
            SPUtil.remove(Constants.USER_REGIST);
        }
    }


    /*
     * 显示专题弹窗
     * */
    private void showTopicPopWindow() {
        // The view, the two image fields and the category request are set up only on first use.
        // Later calls only rebind the click listeners and reapply the window settings below.
        if (this.TopicPopWindow == null) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.popwindow_topic, null);
            this.TopicPopWindow = new PopupWindow(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            this.iv_close = (ImageView) itemView.findViewById(R.id.iv_close);
            this.iv_context = (ImageView) itemView.findViewById(R.id.iv_context);

            getPopUpCategory();
        }
        // Tapping the image closes the popup, asks the home root to show its topic fragment, then
        // clicks tvParty3 so the tab switches through onClick to index 2.
        this.iv_context.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicPopWindow.dismiss();
                Fragment mFragment = mFragments[2];
                if (mFragment instanceof HomeFragementRoot) {
                    ((HomeFragementRoot) mFragment).onClickShowTopicFragment(true);
                }
                //设置首页选中
                tvParty3.performClick();
            }
        });
        this.iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicPopWindow.dismiss();
            }
        });

        this.TopicPopWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        this.TopicPopWindow.setFocusable(true);
        this.TopicPopWindow.setOutsideTouchable(true);
        // A non-null background lets the outside-touchable setting dismiss the popup on touches
        // outside its content.
        this.TopicPopWindow.setBackgroundDrawable(new BitmapDrawable());
        this.TopicPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    private Subscription popUpCategorySubscription;

    private void getPopUpCategory() {
        popUpCategorySubscription = NetRequest.getInstance().getAPIInstance().getPopUpCategory()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> {
                    if (isOK(results)) {
                        NewsCategory data = (NewsCategory) results.getData();
                        // With no category id the popup is not shown. The home root still gets the
                        // data and is told not to show its topic fragment.
                        if (data.getCategoryId() == null) {
                            Fragment mFragment = mFragments[2];
                            if (mFragment instanceof HomeFragementRoot) {
                                HomeFragementRoot mFragment1 = (HomeFragementRoot) mFragment;
                                mFragment1.setPopUpCategory(data);
                                mFragment1.showTopicFragment(false);
                            }
                        } else {
                            // Here the cast is unchecked, unlike the branch above. The image is
                            // loaded into the popup and the popup is shown centered over
                            // tvParty1's window.
                            HomeFragementRoot mFragment1 = (HomeFragementRoot) mFragments[2];
                            mFragment1.setPopUpCategory(data);
                            Glide.with(getApplicationContext())
                                    .load(data.getImageUrl())
                                    .placeholder(R.mipmap.pic_dir)
                                    .error(R.mipmap.pic_dir)
                                    .into(iv_context);
                            TopicPopWindow.showAtLocation(tvParty1, Gravity.CENTER, 0, 0);
                        }
                    } else {
                        // A response that fails isOK shows the server's error message. A failed
                        // request instead shows the generic throwable message.
                        showErrorMsg(results);
                    }
                }, throwable -> {
                    showThrowableMsg();
                });

    }
}
