/*
 * Hosts a pager of child fragments: an optional topic fragment followed by the main home fragment.
 * The isShow and isClick flags must be set through showTopicFragment and onClickShowTopicFragment
 * before initView runs, since initView reads them. isShow matters only on the first run, when the
 * fragment list is built, while isClick picks the starting page on every run. Choosing a category
 * in the topic fragment moves the pager to the home fragment and passes it the category id.
 */
package com.bravitix.foshanparty.ui.home.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import butterknife.BindView;

import cn.youngkaaa.yviewpager.YFragmentPagerAdapter;
import cn.youngkaaa.yviewpager.YViewPager;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseFragment;
import com.bravitix.foshanparty.module.NewsCategory;

import java.util.ArrayList;

public class HomeFragementRoot extends BaseFragment {

    @BindView(R.id.viewpager)
    YViewPager viewpager;
     private ArrayList<Fragment> mFragments = new ArrayList<>();
     private HomeTopicFragment homeTopicFragment = new HomeTopicFragment();
     private HomeFragment homeFragment = new HomeFragment();

    private boolean isShow  = true;
    private boolean isClick = false;

    /**
     * Set false at the end of the first initView, so later calls only attach a fresh adapter to
     * the existing fragment list rather than adding the fragments again.
     */
    boolean isFirest = true;
    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_home_root;
    }

    @Override
    public void initView() {
        if (!isFirest) {
            viewpager.setAdapter(new FragmentAdapter(getChildFragmentManager()));
            if (isClick)
                viewpager.setCurrentItem(mFragments.indexOf(homeTopicFragment));
            else
                viewpager.setCurrentItem(mFragments.indexOf(homeFragment));
        }else{
            if (isShow) {
                homeTopicFragment.setCallBlack(new CallBlack(){
                    @Override
                    public void select(String categoryId) {
                        viewpager.setCurrentItem(mFragments.indexOf(homeFragment));
                        homeFragment.selectCategory(categoryId);

                    }
                });
                // With isShow true the list is [topic, home], so home sits at index 1; with isShow
                // false it is [home] alone, so home sits at index 0.
                mFragments.add(homeTopicFragment);
            }
            mFragments.add(homeFragment);
            viewpager.setDirection(0);
            viewpager.setAdapter(new FragmentAdapter(getChildFragmentManager()));
            if (isClick)
                viewpager.setCurrentItem(mFragments.indexOf(homeTopicFragment));
            else
                viewpager.setCurrentItem(mFragments.indexOf(homeFragment));
            isFirest = false;
        }
    }

    public void showTopicFragment(boolean isShow)
    {
        this.isShow = isShow;
    }

    public void onClickShowTopicFragment(boolean isClick)
    {
        this.isClick = isClick;
    }

    class FragmentAdapter extends YFragmentPagerAdapter {
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    abstract  class CallBlack{
        public  abstract void select(String categoryId);
    }

    public void setPopUpCategory(NewsCategory title) {
        // homeTopicFragment is created when this fragment is constructed, so the category is
        // passed on whether or not the topic page was added to the pager.
        if(homeTopicFragment!=null){
            homeTopicFragment.setPopUpCategory(title);
        }
    }

}
