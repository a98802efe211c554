/*
 * Tests the home tab's news page through HomeTab. open() logs in a user, opens the news fragment,
 * and waits until the tabs, the first row and the full category list have all loaded. The tests
 * follow banner slides and list rows into WebViewActivity. They also check the subscription popup:
 * tagCloudView holds the category tags, saveBut saves and saveBut2 cancels. Saves apply per user
 * and survive a rebuild of the page, and the selected tab follows the user's bound community.
 */
package com.bravitix.foshanparty.home;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.Event;
import com.bravitix.foshanparty.module.SelectorEventS;
import com.bravitix.foshanparty.ui.home.activity.WebViewActivity;
import com.bravitix.foshanparty.ui.home.fragment.HomeFragment;
import com.bravitix.foshanparty.utils.EventBusUtil;
import com.bravitix.foshanparty.utils.SPUtil;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.User;

import static com.bravitix.foshanparty.Ui.popup;
import static com.bravitix.foshanparty.Ui.text;
import static com.bravitix.foshanparty.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news feed and the subscribed categories, on the news page of the main screen's home tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private HomeTab tab;
    private HomeFragment home;

    private void open(String mobile) {
        // Logs in a new user with that number and opens the page for it.
        open(Backend.logIn(mobile));
    }

    private void open(User user) {
        tab = new HomeTab(user);
        home = tab.openNews();
        // The three conditions cover the three separate loads, so tests start only once tabs, news
        // rows and categories are all present.
        Backend.waitFor(() -> tabs().size() > 0 && rowTitle(0) != null && !HomeTab.allCategories(home).isEmpty());
    }

    private TabLayout tabLayout() {
        return (TabLayout) home.getView().findViewById(R.id.newsTab);
    }

    private List<String> tabs() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabLayout().getTabCount(); i++) {
            names.add(String.valueOf(tabLayout().getTabAt(i).getText()));
        }
        return names;
    }

    private String selectedTab() {
        TabLayout t = tabLayout();
        return String.valueOf(t.getTabAt(t.getSelectedTabPosition()).getText());
    }

    private ListView newsList() {
        return (ListView) home.getView().findViewById(R.id.newsList);
    }

    private String rowTitle(int i) {
        return rowTitle(home, i);
    }

    /**
     * Static so other tests can read a row title; it returns null while the adapter is missing or
     * has too few rows, so waitFor conditions can poll it without throwing.
     */
    static String rowTitle(HomeFragment home, int i) {
        ListView list = (ListView) home.getView().findViewById(R.id.newsList);
        ListAdapter a = list.getAdapter();
        if (a == null || a.getCount() <= i) {
            return null;
        }
        // A new row view built from the adapter's current data, not the one on screen.
        View row = a.getView(i, null, list);
        return text(row, R.id.tv_news_title);
    }

    private Intent nextStarted() {
        // Activities started from the fragment are recorded on the hosting main activity, so
        // intents are read from tab.main.
        return shadowOf(tab.main).getNextStartedActivity();
    }

    @Test
    public void feedShowsBannerTabsAndListAndOpensArticles() {
        open("13955550001");
        assertEquals("资讯", text(home.getView(), R.id.tv_main_title));
        assertEquals(View.GONE, home.getView().findViewById(R.id.rl_back).getVisibility());
        // A new user sees these four default tabs.
        assertEquals("[社区动态, 党建要闻, 便民服务, 志愿活动]", tabs().toString());
        assertEquals("旧物交换市集本周六举行", rowTitle(0));
        assertEquals("社区共享屋正式开放", rowTitle(1));

        // a banner slide opens its article by id
        Banner banner = (Banner) home.getView().findViewById(R.id.myBanner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        Backend.waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        Intent slide = nextStarted();
        assertEquals(WebViewActivity.class.getName(), slide.getComponent().getClassName());
        // The first slide carries INFO_ID "1".
        assertEquals("1", slide.getStringExtra(Constants.INFO_ID));

        // another tab shows its own articles
        tabLayout().getTabAt(1).select();
        Backend.waitFor(() -> "党员先锋岗服务居民".equals(rowTitle(0)));

        // a row opens the article it shows
        newsList().performItemClick(newsList().getAdapter().getView(0, null, newsList()), 0, 0);
        Intent row = nextStarted();
        assertEquals(WebViewActivity.class.getName(), row.getComponent().getClassName());
        WebViewActivity detail = Robolectric.buildActivity(WebViewActivity.class, row).setup().get();
        // The article is loaded with loadDataWithBaseURL, so its body is checked through the
        // shadow's last loaded data.
        String html = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("党员先锋岗服务居民") && html.contains("咨询和代办服务"));
    }

    @Test
    public void savedCategoriesBecomeTheTabs() {
        open("13955550002");
        home.getView().findViewById(R.id.iv_right).performClick();
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        // The popup offers 9 category tags.
        assertEquals(9, home.tagCloudView.getChildCount());

        // 党建要闻 off, 健康养老 and 升平社区 on
        home.tagCloudView.getChildAt(1).performClick();
        home.tagCloudView.getChildAt(4).performClick();
        home.tagCloudView.getChildAt(6).performClick();
        home.saveBut.performClick();
        // Waits for both the new tab count and the popup closing, which come after the save's
        // answer.
        Backend.waitFor(() -> tabs().size() == 5 && !popup.isShowing());
        assertEquals("栏目订阅已保存", toast());
        assertEquals("[社区动态, 便民服务, 志愿活动, 健康养老, 升平社区]", tabs().toString());

        // the choice is this user's only
        open("13955550003");
        // Another user still gets the four defaults.
        assertEquals(4, tabs().size());
    }

    @Test
    public void emptySelectionIsRefusedAndCancelKeepsTheTabs() {
        open("13955550004");
        home.getView().findViewById(R.id.iv_right).performClick();
        PopupWindow popup = popup();
        // Toggling indices 0 to 3 clears all four defaults, leaving no selection.
        for (int i = 0; i < 4; i++) {
            home.tagCloudView.getChildAt(i).performClick();
        }
        home.saveBut.performClick();
        Backend.waitFor(() -> "请至少选择一个栏目".equals(toast()));
        // The empty save is refused and the popup stays open.
        assertTrue(popup.isShowing());
        // saveBut2 closes the popup without saving, so the tabs stay at four.
        home.saveBut2.performClick();
        assertFalse(popup.isShowing());
        assertEquals(4, tabs().size());
    }

    @Test
    public void backOnTheHomeTabThePopupShowsWhatASaveSends() {
        open("13955550006");
        home.getView().findViewById(R.id.iv_right).performClick();
        home.tagCloudView.getChildAt(4).performClick();
        // The toggle at index 4 is cancelled, so it is never saved.
        home.saveBut2.performClick();

        // another tab and back: the page is built again (and loads every category again)
        List<?> categories = HomeTab.allCategories(home);
        // Leaving for another main tab and coming back builds the news page again.
        tab.tap(R.id.tv_party1);
        tab.tap(R.id.tv_party3);
        Backend.waitFor(() -> tab.news() != null && tab.news().getView() != null);
        home = tab.news();
        Backend.waitFor(() -> tabs().size() == 4 && rowTitle(0) != null && HomeTab.allCategories(home) != categories);
        home.getView().findViewById(R.id.iv_right).performClick();
        // Toggles index 5 on the rebuilt page's popup.
        home.tagCloudView.getChildAt(5).performClick();
        // what the popup shows as chosen is what is saved
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < home.tagCloudView.getChildCount(); i++) {
            View tag = home.tagCloudView.getChildAt(i);
            // A tag counts as chosen when its background has the same constant state as
            // sikll_style.
            if (tag.getBackground().getConstantState().equals(
                    home.getResources().getDrawable(R.drawable.sikll_style).getConstantState())) {
                shown.add(((TextView) tag).getText().toString());
            }
        }
        home.saveBut.performClick();
        Backend.waitFor(() -> tabs().size() == shown.size());
        // The saved tabs equal the tags the popup showed as chosen, in the same order.
        assertEquals(shown, tabs());
    }

    @Test
    public void theBoundCommunitysTabIsSelected() {
        // the user bound 升平社区 (c1), as MyFragment does through Usernew/bindingCommunity
        User user = Backend.logIn("13955550005");
        // The bound community is set both in the user record and in SPUtil's "communityId".
        user.addressList.addressId = "c1";
        SPUtil.put("communityId", "c1");
        open(user);
        // Four defaults plus the bound community's tab make 5, and that tab opens selected.
        assertEquals(5, tabs().size());
        assertEquals("升平社区", selectedTab());
        Backend.waitFor(() -> "升平社区垃圾分类宣传".equals(rowTitle(0)));

        // after a save the tabs are built again and the community's tab is still the one shown
        home.getView().findViewById(R.id.iv_right).performClick();
        // Toggling index 7 on raises the tab count from 5 to 6.
        home.tagCloudView.getChildAt(7).performClick();
        // Kept to compare by identity, so the wait below accepts only a list loaded after the
        // save.
        ListAdapter before = newsList().getAdapter();
        home.saveBut.performClick();
        Backend.waitFor(() -> tabs().size() == 6);
        assertEquals("升平社区", selectedTab());
        // the list the new tabs ask for, not the one shown before the save
        Backend.waitFor(() -> newsList().getAdapter() != before && "升平社区垃圾分类宣传".equals(rowTitle(0)));

        // binding another community (MyFragment) moves the page to that community's tab
        EventBusUtil.sendEvent(new Event<>(2236962, new SelectorEventS("c2")));
        assertEquals("普君社区", selectedTab());
        Backend.waitFor(() -> "普君社区共享图书角".equals(rowTitle(0)));

        // a save that drops the bound community's tab shows the first tab and its news
        home.getView().findViewById(R.id.iv_right).performClick();
        // Toggling index 6 off drops the count from 6 to 5, and selection falls back to the first
        // tab.
        home.tagCloudView.getChildAt(6).performClick();
        home.saveBut.performClick();
        Backend.waitFor(() -> tabs().size() == 5);
        assertEquals("社区动态", selectedTab());
        Backend.waitFor(() -> "旧物交换市集本周六举行".equals(rowTitle(0)));
    }
}
