package com.bravitix.foshanparty.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.List;

/**
 * 把返回键事件分发给实现了FragmentBackHandler的Fragment
 */
public class BackHandlerHelper {

    /**
     * Offers the back press to the activity's fragments, last added first. Only a visible fragment
     * implementing FragmentBackHandler is asked.
     *
     * @return true when one of them consumed it, so the activity must not handle it
     */
    public static boolean handleBackPress(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isVisible() && fragment instanceof FragmentBackHandler
                    && ((FragmentBackHandler) fragment).onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
