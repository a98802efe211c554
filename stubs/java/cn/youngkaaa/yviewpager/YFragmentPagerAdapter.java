/*
 * Stand-in for the vertical-pager library's YFragmentPagerAdapter: only the members this app
 * uses. A support FragmentPagerAdapter (getItem and getCount are left to subclasses), since the
 * stand-in YViewPager is a ViewPager.
 */
package cn.youngkaaa.yviewpager;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public abstract class YFragmentPagerAdapter extends FragmentPagerAdapter {

    public YFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
