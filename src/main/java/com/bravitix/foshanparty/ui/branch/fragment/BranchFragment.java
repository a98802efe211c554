/*
 * Shows a page with the back button hidden and a fixed title, fetches the top-level skill list,
 * and builds a scrollable tab strip: a leading catch-all tab, then one tab per skill. Selecting a
 * tab posts an event-bus event carrying a skill id, "0" for the leading tab, so listeners
 * elsewhere can filter by skill. onCreateView must run first, because onViewCreated and the
 * request callback use the views it looks up. onDestroyView cancels the pending request so its
 * callback cannot add tabs to a view that no longer exists.
 */
package com.bravitix.foshanparty.ui.branch.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseFragment;
import com.bravitix.foshanparty.module.Event;
import com.bravitix.foshanparty.module.SelectorEventS;
import com.bravitix.foshanparty.module.SkillType;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.utils.EventBusUtil;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class BranchFragment extends BaseFragment {

    /**
     * Created on the first call and then returned unchanged, so every caller shares one fragment
     * object.
     */
    private static BranchFragment instance;
    public static BranchFragment getInstance(){
        if (instance == null) {
            instance = new BranchFragment();
        }
        return instance;
    }

    /**
     * Filled from the response; tab position p above zero maps to skillList index p-1.
     */
    List<SkillType> skillList;
    TextView tvMainTitle;
    TabLayout branchTab;
    ViewPager branchPager;
    RelativeLayout rlBack;
    /**
     * Kept so onDestroyView can cancel the request if the response has not arrived yet.
     */
    private Subscription skillSubscription;


    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);
        // Showing or hiding a fragment through a transaction calls this instead of the lifecycle
        // callbacks, so they are forwarded by hand here.
        if (hidden) {//相当于Fragment的onPause
            onPause();
        } else {//相当于Fragment的onResume
            onResume();
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_branch;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Relies on the view fields set in onCreateView.
        rlBack.setVisibility(View.GONE);
        tvMainTitle.setText("互助");
        // The tabs arrive later on the main thread, so the styling below also applies to them.
        getSkillList();
        branchTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.mainColor));
        branchTab.setTabTextColors(getResources().getColor(R.color.default_grey),getResources().getColor(R.color.mainColor));
        // Scrollable mode keeps tabs readable however many skills the server returns.
        branchTab.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // These lookups go on the root view returned by BaseFragment.onCreateView.
        tvMainTitle = (TextView) rootView.findViewById(R.id.tv_main_title);
        branchTab = (TabLayout) rootView.findViewById(R.id.branchTab);
        branchPager = (ViewPager) rootView.findViewById(R.id.branchPager);
        rlBack = (RelativeLayout) rootView.findViewById(R.id.rl_back);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Setting the field to null lets a second call skip the unsubscribe.
        if (skillSubscription != null) {
            skillSubscription.unsubscribe();
            skillSubscription = null;
        }
        super.onDestroyView();
    }

    /**
     * Results are observed on the main thread because the callback adds tabs; a failed result
     * shows its message, and a thrown error shows a generic one.
     */
    private void getSkillList(){
        skillSubscription = NetRequest.getInstance().getAPIInstance().getSkillList("1","","")
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            Intent intent=new Intent("fragment");
            if (isOK(result)) {
                skillList = result.getData();
                // first tab is "all", the rest follow the skill list
                for (int i = 0; i<skillList.size()+1; i++){
                    // The loop runs size+1 times; with 3 skills it makes tabs 0 to 3, and tab i
                    // takes skillList.get(i-1).
                    if (i==0){
                        branchTab.addTab(branchTab.newTab().setText("全部"));
                    }else {
                        branchTab.addTab(branchTab.newTab().setText(skillList.get(i-1).getTitle()));
                    }
                }

                // Added after the tabs, so the automatic selection of the first added tab posts no
                // event; only later selections do.
                branchTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {

                        // For example, position 2 sends skillList.get(1).getSkillId().
                        int position = branchTab.getSelectedTabPosition();
                        SelectorEventS selectorEventS = new SelectorEventS();
                        if (position == 0){
                            selectorEventS.setSkill("0");
                        }else {
                            selectorEventS.setSkill(skillList.get(position-1).getSkillId());
                        }
                        // Receivers pick this event out by the same numeric code, so both sides
                        // must change together.
                        EventBusUtil.sendEvent(new Event(2236961, selectorEventS));
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });

            } else {
                showErrorMsg(result);
            }
        }, throwable -> showThrowableMsg());
    }
}
