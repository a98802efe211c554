/*
 * Tests the collected and liked item lists. The item helper puts shares straight into the server's
 * "items" table for an owner, and a second user is then added to each share's favorites or votes.
 * opensTheItem waits for a single row, checks its title and category, and clicks it to open
 * ItemDetailActivity with the share id. The paging test fills 21 collected items and drives
 * RefreshListView's scroll callbacks by hand to trigger and then exhaust the next-page load.
 */
package com.bravitix.foshanparty.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.ui.items.ItemDetailActivity;
import com.bravitix.foshanparty.ui.mine.activity.CollectionActivity;
import com.bravitix.foshanparty.ui.mine.activity.MyFabulousActivity;
import com.bravitix.foshanparty.widget.RefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Share;
import stubserver.Store;
import stubserver.User;

import static com.bravitix.foshanparty.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My collected and my liked items, each opening the item. */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    private static Share item(User owner, String title) {
        Store store = Backend.server().store();
        Share sh = new Share();
        // The id joins the store's next "share" counter, a "0" and the owner's id, so each call
        // gets a new key.
        sh.shareId = store.nextId("share") + "0" + owner.userId;
        sh.userId = owner.userId;
        sh.title = title;
        sh.description = "九成新";
        sh.catName = "家电";
        store.<Share>table("items").put(sh.shareId, sh);
        return sh;
    }

    private static int rows(ListView list) {
        // Footer views are subtracted so that only data rows count, and a list with no adapter yet
        // counts as zero.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - ((ListView) list).getFooterViewsCount();
    }

    private static void opensTheItem(Activity activity, ListView list, Share sh) {
        // Exactly one row is expected, so each list must show only its own kind of item.
        Backend.waitFor(() -> rows(list) == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(sh.title, text(row, R.id.item_collection_title));
        assertEquals("分类:家电", text(row, R.id.item_collection_classify));
        // Clicking row 0 is expected to open the detail screen, with the share id passed as an
        // extra.
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(sh.shareId, next.getStringExtra(Constants.SHARE_ID));
    }

    @Test
    public void collectedAndLikedItemsAreListed() {
        User owner = Backend.logIn("13610000081");
        Share fan = item(owner, "电风扇");
        Share pot = item(owner, "电饭锅");
        User u = Backend.logIn("13610000082");
        // Favorites feed the collection list and votes feed the liked list, so each list should
        // show one different item.
        fan.favorites.add(u.userId);
        pot.votes.add(u.userId);

        CollectionActivity collections = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        opensTheItem(collections, (ListView) collections.findViewById(R.id.collection_list), fan);
        MyFabulousActivity likes = Robolectric.buildActivity(MyFabulousActivity.class).setup().get();
        opensTheItem(likes, (ListView) likes.findViewById(R.id.fabulous_list), pot);
    }

    /** The list stops scrolling with its last row (the footer) in view. */
    private static void scrollToTheEnd(RefreshListView list) {
        int count = list.getAdapter().getCount();
        // With first visible index 0 and both the visible and total counts equal to the adapter
        // count, every row counts as visible, the footer included, which is the position the list
        // treats as the end.
        list.onScroll(list, 0, count, count);
        // Going idle after reaching the end is what triggers the next-page load.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Whether the footer's "正在加载..." shows. */
    private static boolean loading(ListView list) {
        // The footer is the last adapter position, and its collection_top view shows while a page
        // is loading.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        return footer.findViewById(R.id.collection_top).getVisibility() == View.VISIBLE;
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOnce() {
        User owner = Backend.logIn("13610000083");
        User u = Backend.logIn("13610000084");
        // Twenty-one items make one full page of 20 plus a second page of 1.
        for (int i = 1; i <= 21; i++) {
            item(owner, "物品" + i).favorites.add(u.userId);
        }

        CollectionActivity collections = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RefreshListView list = (RefreshListView) collections.findViewById(R.id.collection_list);
        Backend.waitFor(() -> rows(list) == 20);
        scrollToTheEnd(list);
        Backend.waitFor(() -> rows(list) == 21 && !loading(list));

        // A second scroll to the end must finish loading with the count still at 21, so no extra
        // rows are added once the data runs out.
        scrollToTheEnd(list);
        Backend.waitFor(() -> !loading(list));
        assertEquals(21, rows(list));
    }
}
