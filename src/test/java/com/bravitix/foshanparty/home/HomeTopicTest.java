/*
 * Drives the topic page of the home tab through HomeTab. Each test logs in with its own number,
 * taps the main screen's popup image to reach the topic page, and polls with Backend.waitFor
 * before each check, because the stub backend's replies arrive asynchronously. The first test
 * reads the intents that the grid's last cell, the category button and a banner slide start. The
 * second test moves from a grid cell into the news page and checks which tab ends up selected. The
 * static helpers read the news page's TabLayout, so they need the news fragment to have a view.
 */
package com.bravitix.foshanparty.home;

import android.content.Intent;
import android.view.View;
import android.widget.GridLayout;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.ui.items.ItemsListActivity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.ui.home.activity.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.bravitix.foshanparty.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The topic page, opened from the main screen's topic popup. */
@RunWith(RobolectricTestRunner.class)
public class HomeTopicTest {

    /**
     * Collects each tab's text in order. String.valueOf turns a null text into the string "null"
     * rather than failing. It throws if the news fragment has no view yet.
     */
    static List<String> tabs(HomeTab tab) {
        TabLayout t = (TabLayout) tab.news().getView().findViewById(R.id.newsTab);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < t.getTabCount(); i++) {
            names.add(String.valueOf(t.getTabAt(i).getText()));
        }
        return names;
    }

    /**
     * Reads the tab at getSelectedTabPosition. If no tab is selected, that position is -1,
     * getTabAt gives null and this throws, so callers use it only after a tab has been chosen.
     */
    static String selectedTab(HomeTab tab) {
        TabLayout t = (TabLayout) tab.news().getView().findViewById(R.id.newsTab);
        return String.valueOf(t.getTabAt(t.getSelectedTabPosition()).getText());
    }

    @Test
    public void thePopupOpensTheTopicPage() {
        // The constructor returns only once the topic popup is showing, so its image can be
        // clicked at once.
        HomeTab tab = new HomeTab("13955560001");
        tab.main.iv_context.performClick();
        // The root, the topic fragment and its view arrive in stages, so all three are polled.
        // topic() alone would throw inside page() while root() is still null.
        Backend.waitFor(() -> tab.root() != null && tab.topic() != null && tab.topic().getView() != null);
        assertFalse(tab.topicPopup().isShowing());
        // Page 0 of the home pager is the topic page; the second test expects page 1 once it
        // switches to news.
        assertEquals(0, tab.pager().getCurrentItem());
        View topic = tab.topic().getView();
        assertEquals("专题活动", text(topic, R.id.tv_main_title));
        GridLayout grid = (GridLayout) topic.findViewById(R.id.gl_gridLayout);
        // The grid fills only after the category reply. Eight cells are expected, and the last one
        // is the cell that opens the items list.
        Backend.waitFor(() -> grid.getChildCount() == 8);
        assertEquals("社区共享专题", text(topic, R.id.tv_title2));
        assertEquals("社区动态", text(grid.getChildAt(0), R.id.textView));
        assertEquals("更多物品", text(grid.getChildAt(7), R.id.textView));

        // Tapping the last cell starts the items list with type 0 and the topic's category as
        // select_id.
        grid.getChildAt(7).performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees only what
        // the next tap starts.
        Intent more = shadowOf(tab.main).getNextStartedActivity();
        assertEquals(ItemsListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(0, more.getIntExtra("goods_and_skill_type", -1));
        assertEquals("1", more.getStringExtra("select_id"));

        // the button lists the items of the topic's category
        topic.findViewById(R.id.sureItemBtn).performClick();
        // The button sends the same select_id as the last cell, since both point at the topic's
        // category.
        Intent items = shadowOf(tab.main).getNextStartedActivity();
        assertEquals(ItemsListActivity.class.getName(), items.getComponent().getClassName());
        assertEquals("1", items.getStringExtra("select_id"));

        // a slide opens its article
        ViewPager slides = (ViewPager) ((ViewGroup) topic.findViewById(R.id.topicBanner)).getChildAt(0);
        // The banner adds its slides only after its reply, so the test waits before clicking child
        // 0.
        Backend.waitFor(() -> slides.getChildCount() > 0);
        slides.getChildAt(0).performClick();
        Intent article = shadowOf(tab.main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        // The article screen receives the slide's article id as a string extra.
        assertEquals("1", article.getStringExtra(Constants.INFO_ID));
    }

    @Test
    public void aCategoryCellShowsThatCategorysNews() {
        // The news fragment is used only after the topic grid is filled, so the cell taps below
        // act on a loaded news page.
        HomeTab tab = new HomeTab("13955560002");
        tab.main.iv_context.performClick();
        Backend.waitFor(() -> tab.topic() != null && tab.topic().getView() != null);
        GridLayout grid = (GridLayout) tab.topic().getView().findViewById(R.id.gl_gridLayout);
        // Cell taps act on the news fragment, so its view must exist as well as the grid.
        Backend.waitFor(() -> grid.getChildCount() == 8 && tab.news().getView() != null);
        // the first tab's list is in before another tab is chosen, so its reply comes first
        Backend.waitFor(() -> tabs(tab).size() == 4 && HomeFragmentTest.rowTitle(tab.news(), 0) != null);
        // a cell finds its category among all the categories: they are in too
        Backend.waitFor(() -> !HomeTab.allCategories(tab.news()).isEmpty());

        // a category the user reads: its tab
        grid.getChildAt(3).performClick();
        // Choosing an already read category moves the pager to page 1 and selects that tab. Both
        // are checked at once, with no wait in between.
        assertEquals(1, tab.pager().getCurrentItem());
        assertEquals("志愿活动", selectedTab(tab));
        // The list reloads for the chosen tab, so its first row is polled until it shows that
        // category's first article.
        Backend.waitFor(() -> "招募关爱长者志愿者".equals(HomeFragmentTest.rowTitle(tab.news(), 0)));

        // one the user does not read yet: added to the user's categories and shown
        grid.getChildAt(4).performClick();
        // A category the user did not read yet is appended, growing the tabs from four to five,
        // and is then selected.
        Backend.waitFor(() -> tabs(tab).size() == 5);
        assertEquals("健康养老", selectedTab(tab));
        Backend.waitFor(() -> "长者健康讲座报名".equals(HomeFragmentTest.rowTitle(tab.news(), 0)));
    }
}
