/*
 * Exercises the search screen opened from the main screen's search bar, with results served from
 * the stub server's store. open builds the main screen, closes the topic popup, taps the search
 * bar and starts SearchActivity by hand from the captured intent. searchFor types into the search
 * view's edit box and fires the keyboard search action. rows renders every adapter position and
 * joins each row's type label and name, so tests compare results as plain text. tapRow returns the
 * intent a row's tap starts.
 */
package com.bravitix.foshanparty.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.ui.home.activity.SearchActivity;
import com.bravitix.foshanparty.ui.home.activity.WebViewActivity;
import com.bravitix.foshanparty.ui.items.ItemDetailActivity;
import com.bravitix.foshanparty.ui.mine.activity.HelpDetailActivity;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Recourse;
import stubserver.Share;
import stubserver.Store;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search from the main screen's search bar, across items, news and help requests. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Set by open; every other helper needs open to have run first.
     */
    private SearchActivity search;

    private void open(String mobile) {
        HomeTab tab = new HomeTab(mobile);
        tab.main.iv_close.performClick();
        tab.tap(R.id.rl_serach);
        Intent intent = shadowOf(tab.main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private void searchFor(String keywords) {
        // Child 1 of the search view is taken as its edit box and child 0 as its back arrow
        // (clicked in the first test), so both indexes depend on that view's layout.
        EditText box = (EditText) ((ViewGroup) search.findViewById(R.id.search_view)).getChildAt(1);
        box.setText(keywords);
        // IME_ACTION_SEARCH reaches the box's editor listener the same way the keyboard's search
        // key does.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private ListView list() {
        return (ListView) search.findViewById(R.id.lv_search);
    }

    private View row(int i) {
        // Builds a new row with no recycled view, so the result reflects the adapter's current
        // data and not what is on screen.
        return list().getAdapter().getView(i, null, list());
    }

    private List<String> rows() {
        List<String> texts = new ArrayList<>();
        ListAdapter a = list().getAdapter();
        // A null adapter, before any search, gives an empty list instead of throwing, so waits can
        // poll this early.
        for (int i = 0; a != null && i < a.getCount(); i++) {
            View row = row(i);
            texts.add(((TextView) row.findViewById(R.id.seeTv)).getText() + " "
                    + ((TextView) row.findViewById(R.id.thingNameTv)).getText());
        }
        return texts;
    }

    private Intent tapRow(int i) {
        // Clicks rl_root inside a freshly built row, so the row's own listener handles the adapter
        // item at position i.
        row(i).findViewById(R.id.rl_root).performClick();
        return shadowOf(search).getNextStartedActivity();
    }

    @Test
    public void findsWhatNeighboursPublishedAndOpensIt() {
        open("13955570001");
        Store store = Backend.server().store();
        // Logging in the neighbour supplies the userId for the seeded rows. The rows go straight
        // into the store after the searcher's screen is open, and the search reads them only when
        // it is submitted.
        User neighbour = Backend.logIn("13955570002");
        Share sh = new Share();
        // Each seeded record takes the next id from its own sequence in the store.
        sh.shareId = store.nextId("share");
        sh.userId = neighbour.userId;
        sh.title = "健步走计步器";
        sh.createAt = "2026-12-08 10:00:00";
        Map<String, String> image = new LinkedHashMap<>();
        image.put("imagePath", store.url("static/pedometer.png"));
        sh.images.add(image);
        // The share goes into the items table and the help request into recourses; together with
        // the stub news, these are the three sources the search covers.
        store.<Share>table("items").put(sh.shareId, sh);
        Recourse rc = new Recourse();
        rc.recourseId = store.nextId("recourse");
        rc.userId = neighbour.userId;
        rc.description = "找人陪同健步走";
        rc.createAt = "2026-12-09 08:00:00";
        store.<Recourse>table("recourses").put(rc.recourseId, rc);

        searchFor("健步走");
        // Three results are expected: the two seeded records and one stub news entry. They are
        // ordered help request, item, then news.
        Backend.waitFor(() -> rows().size() == 3);
        assertEquals("[发布类型:求助 找人陪同健步走, 发布类型:物品 健步走计步器, 发布类型:资讯 公园社区健步走活动]",
                rows().toString());

        Intent help = tapRow(0);
        assertEquals(HelpDetailActivity.class.getName(), help.getComponent().getClassName());
        // Each result type opens its own detail screen with its own id extra: RESOURCE_ID,
        // SHARE_ID or INFO_ID.
        assertEquals(rc.recourseId, help.getStringExtra(Constants.RESOURCE_ID));
        Intent item = tapRow(1);
        assertEquals(ItemDetailActivity.class.getName(), item.getComponent().getClassName());
        assertEquals(sh.shareId, item.getStringExtra(Constants.SHARE_ID));
        Intent news = tapRow(2);
        assertEquals(WebViewActivity.class.getName(), news.getComponent().getClassName());
        // This news id comes from the stub data, not from anything seeded here.
        assertEquals("10", news.getStringExtra(Constants.INFO_ID));

        // the back arrow leaves the search
        ((ViewGroup) search.findViewById(R.id.search_view)).getChildAt(0).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void moreResultsComePageByPageAndANewSearchStartsAtTheFirst() {
        open("13955570003");
        PullToRefreshLayout refresh = (PullToRefreshLayout) search.findViewById(R.id.askHelpRefresh);
        searchFor("社区");
        // The first page holds eight rows, and autoLoadMore asks for the next page, so the list
        // must grow past eight.
        Backend.waitFor(() -> rows().size() == 8);
        refresh.autoLoadMore();
        Backend.waitFor(() -> rows().size() > 8);
        int all = rows().size();
        // pulling down brings page 1 again without repeating its rows
        refresh.autoRefresh();
        // The wait ends once the latest dialog stops showing, which is taken as the point where
        // the refresh reply has been applied. The row count must then equal the count before the
        // refresh.
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(all, rows().size());

        searchFor("粤剧");
        // A new keyword leaves exactly one row, so the earlier pages were dropped, not kept.
        Backend.waitFor(() -> rows().size() == 1);
        assertEquals("[发布类型:资讯 粤剧进社区演出]", rows().toString());
    }
}
