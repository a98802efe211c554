package com.bravitix.foshanparty.home;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.PopupWindow;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.Ui;
import com.bravitix.foshanparty.ui.common.activity.MainActivity;
import com.bravitix.foshanparty.ui.home.fragment.HomeFragementRoot;
import com.bravitix.foshanparty.ui.home.fragment.HomeFragment;
import com.bravitix.foshanparty.ui.home.fragment.HomeTopicFragment;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;

import stubserver.User;

/**
 * Test support: the main screen of a logged-in user and its home tab (HomeFragementRoot: the
 * topic page above the news page).
 */
class HomeTab {

    final MainActivity main;

    HomeTab(String mobile) {
        this(Backend.logIn(mobile));
    }

    HomeTab(User user) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the topic popup shows once the topic category has come
        Backend.waitFor(() -> topicPopup() != null && topicPopup().isShowing());
    }

    /** Closes the topic popup and opens the home tab: the news page. */
    HomeFragment openNews() {
        main.iv_close.performClick();
        tap(R.id.tv_party3);
        Backend.waitFor(() -> news() != null && news().getView() != null);
        return news();
    }

    PopupWindow topicPopup() {
        return Ui.popup();
    }

    /** Taps a bottom tab or button of the main screen (it ignores taps closer than 500 ms). */
    void tap(int id) {
        Ui.click(main.findViewById(id));
    }

    HomeFragementRoot root() {
        return (HomeFragementRoot) main.getSupportFragmentManager().findFragmentByTag("HomeFragementRoot");
    }

    ViewPager pager() {
        return (ViewPager) root().getView().findViewById(R.id.viewpager);
    }

    <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : root().getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * The page's list of every category (the subscription popup's tags, what a category cell
     * looks up), empty until its reply: the page asks for it beside the user's categories, and
     * neither the tabs nor the news list wait for it. The page keeps it in a field only.
     */
    static List<?> allCategories(HomeFragment home) {
        try {
            Field f = HomeFragment.class.getDeclaredField("categoryListAll");
            f.setAccessible(true);
            return (List<?>) f.get(home);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    HomeFragment news() {
        return page(HomeFragment.class);
    }

    HomeTopicFragment topic() {
        return page(HomeTopicFragment.class);
    }
}
