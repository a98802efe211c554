/*
 * Shows one party member's profile header and two tabbed lists of that member's postings, with
 * pull-to-refresh handed to whichever tab is on screen. onCreate reads the member id from the
 * launching intent, starts an asynchronous profile request and builds the tabs straight away; the
 * request's callback later fills the header views on the main thread. Both fragments receive the
 * same member id plus a type code, and the page index that the pager listener records in position1
 * decides which fragment handles each refresh or load-more.
 */
package com.bravitix.foshanparty.ui.branch.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.module.UserBean;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.mine.adapter.MyPagerAdapter;
import com.bravitix.foshanparty.ui.mine.fragment.PartyMemberFragment;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PartyMemberActivity extends BaseActivity {


    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.memberNameTv)
    TextView nameTv;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.skillsTv)
    TextView skillsTv;
    @BindView(R.id.memberIconIv)
    ImageView memberIconIv;
    @BindView(R.id.publishTab)
    TabLayout publishTab;
    @BindView(R.id.seekPager)
    ViewPager seekPager;
    @BindView(R.id.askHelpRefresh)
    PullToRefreshLayout askHelpRefresh;
    MyPagerAdapter myPagerAdapter;
    /**
     * Index of the page last selected; it starts at 0, so refreshes go to the first fragment until
     * the user changes page.
     */
    private int position1;


    String user_id;

    private Subscription memberInfoSubscription;

    /**
     * Holds the same fragments given to the adapter, in the same order, so a pager index can be
     * used directly as an index into this list.
     */
    ArrayList<PartyMemberFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_member);
        ButterKnife.bind(this);

        // The launching intent must carry Constants.USER_ID as an Integer; the cast unboxes it and
        // the concatenation makes a string, so 42 becomes "42".
        user_id = "" + (int) getIntent().getExtras().get(Constants.USER_ID);
        // The request runs asynchronously, so the tabs are built without waiting for the profile
        // to arrive.
        getPartyMemberInfo(user_id);
        initTab(user_id);
    }

    private void initTab(String user_id) {

        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // The first argument is a type code: "1" goes with the first tab title and "2" with the
        // second. A screen the system rebuilds gets back the fragments its pager had, under the
        // pager's page tags, so the pages shown are the ones refreshed.
        PartyMemberFragment fragment1 = (PartyMemberFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.seekPager + ":0");
        PartyMemberFragment fragment2 = (PartyMemberFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.seekPager + ":1");
        if (fragment1 == null) fragment1 = new PartyMemberFragment("1", user_id);
        if (fragment2 == null) fragment2 = new PartyMemberFragment("2", user_id);

        // Fragments are added here before the adapter gets them, so positions in this list match
        // the pager's page positions.
        fragments.add(fragment1);
        fragments.add(fragment2);

        myPagerAdapter.addFragment(fragment1, "物品");
        myPagerAdapter.addFragment(fragment2, "技能");

        seekPager.setAdapter(myPagerAdapter);
        // Tab labels are taken from the titles registered with the adapter above.
        publishTab.setupWithViewPager(seekPager);
        publishTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.mainColor));
        // Unselected tab text is grey and the selected tab uses the main color, matching the
        // indicator.
        publishTab.setTabTextColors(getResources().getColor(R.color.default_grey), getResources().getColor(R.color.mainColor));
        seekPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static final String TAG = "addOnPageChangeListener";

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the index is recorded here; no load is triggered by changing page.
                PartyMemberActivity.this.position1 = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        askHelpRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // The shared refresh layout and a mode code (1 for refresh, 2 for load-more) are
                // passed to the fragment for the current page.
                fragments.get(position1).PullToRefresh(PartyMemberActivity.this.askHelpRefresh, 1);

            }

            @Override
            public void loadMore() {
                fragments.get(position1).PullToRefresh(PartyMemberActivity.this.askHelpRefresh, 2);

            }
        });
    }

    private void getPartyMemberInfo(String userID) {
        // Results are observed on the main thread because the callback writes to views; a failed
        // request goes to showThrowableMsg.
        memberInfoSubscription = NetRequest.getInstance().getAPIInstance().getPartyMemberInfo(userID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data ->

                {
                    // When isOK rejects the response, showErrorMsg reports it and the header stays
                    // unfilled.
                    if (isOK(data)) {
                        UserBean userBean = data.getData();
                        nameTv.setText(userBean.getName());
                        // Only the first three digits are kept and eight asterisks follow, so
                        // "13812345678" is shown as "138********" after the label. A null or
                        // shorter number leaves phoneTv with its layout text.
                        String mobile = userBean.getMobile();
                        if (mobile != null && mobile.length() >= 3) {
                            phoneTv.setText("手机号:" + mobile.substring(0, 3) + "********");
                        }
                        tvMainTitle.setText(userBean.getName());

                        String imgUrl = userBean.getThumbsUrl();
                        // A null or empty URL skips loading, leaving the icon view as it is.
                        if (!TextUtils.isEmpty(imgUrl)) {
                            Glide.with(this).load(imgUrl).into(memberIconIv);
                        }

                        String skillStr = "";
                        List<UserBean.SkillListBean> skillList = userBean.getSkillList();
                        // A null or empty skill list leaves the skills text unchanged.
                        if(skillList!=null&&skillList.size()>0) {
                            for (int i = 0; i < skillList.size(); i++) {
                                // Every title is followed by a slash, so titles A and B build
                                // "A/B/".
                                skillStr += skillList.get(i).getTitle() + "/";
                            }
                            StringBuffer stringBuffer = new StringBuffer(skillStr);
                             // Removes the final character, the trailing slash, so "A/B/" becomes
                             // "A/B".
                             stringBuffer = stringBuffer.replace(stringBuffer.length() - 1, stringBuffer.length(),"");
                            skillsTv.setText("技能 : " + stringBuffer);
                        }
                    } else {
                        showErrorMsg(data);
                    }
                }, throwable ->

                {
                    showThrowableMsg();
                });
    }


    @Override
    protected void onDestroy() {
        if (memberInfoSubscription != null && !memberInfoSubscription.isUnsubscribed()) {
            memberInfoSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Only the back button is bound to this handler, so the default branch does nothing.
     */
    @OnClick(R.id.rl_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }
}
