/*
 * Tests the items list screen, which has a ListView of categories and topics on the left and a
 * RecyclerView grid of item cells on the right. The extra goods_and_skill_type selects goods (0),
 * skills (1) or one room (2), given by a houseId extra. open waits until the left rows and the
 * grid's adapter exist. The tests then tap rows, read cell titles through the fixture and scroll
 * to the grid's end. They check which shares are listed, that paging ends with a "no more" toast
 * and that a cell opens the matching detail.
 */
package com.bravitix.foshanparty.items;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.ui.items.ItemDetailActivity;
import com.bravitix.foshanparty.ui.items.ItemsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.Share;
import stubserver.User;

import static com.bravitix.foshanparty.Ui.toast;
import static com.bravitix.foshanparty.items.ItemsFixture.cell;
import static com.bravitix.foshanparty.items.ItemsFixture.cellTitles;
import static com.bravitix.foshanparty.items.ItemsFixture.login;
import static com.bravitix.foshanparty.items.ItemsFixture.rowTexts;
import static com.bravitix.foshanparty.items.ItemsFixture.share;
import static com.bravitix.foshanparty.items.ItemsFixture.start;
import static com.bravitix.foshanparty.items.ItemsFixture.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browsing the goods and skills lists by category, topic and share room. */
@RunWith(RobolectricTestRunner.class)
public class ItemsListTest {

    /**
     * Rows come from the server asynchronously. The wait requires at least one row text and a grid
     * adapter, so callers can index rows right away.
     */
    private static ItemsListActivity open(Intent intent) {
        ItemsListActivity list = start(ItemsListActivity.class, intent);
        ListView left = (ListView) list.findViewById(R.id.item_oneLevel);
        Backend.waitFor(() -> left.getAdapter() != null && rowTexts(left).size() > 0
                && ((RecyclerView) list.findViewById(R.id.item_twoLevel)).getAdapter() != null);
        return list;
    }

    /**
     * Works on a copy, so the caller's list is not reordered. Grid order is not asserted, only
     * which titles are present.
     */
    private static List<String> sorted(List<String> l) {
        List<String> c = new ArrayList<>(l);
        Collections.sort(c);
        return c;
    }

    /**
     * The grid is scrolled at its end: the next page is asked for once, though the scroll's
     * state changes again before it comes, and there is none.
     */
    private static void loadMore(RecyclerView grid) {
        // Scrolling by one pixel and stopping makes the grid report a scroll at its end. The first
        // toast is checked without waiting, so it appears as soon as the scroll happens. The
        // second toast arrives with the server's empty next page.
        grid.smoothScrollBy(0, 1);
        grid.stopScroll();
        assertEquals("正在加载中，请稍后!", toast());
        Backend.waitFor(() -> "后面没有数据了哦!".equals(toast()));
    }

    @Test
    public void memberBrowsesGoodsByCategoryAndTopicAndOpensOne() {
        User owner = login("13377030001", "书友");
        Share novel = share(owner, "三国演义", "18");
        share(owner, "唐诗三百首", "18");
        Share fan = share(owner, "落地扇", "23");
        fan.topicId = "2";
        Share hidden = share(owner, "待审核的东西", "18");
        // The grid is later expected to hold exactly the two other book titles, so a share with
        // isChecked "0" is left out of the list.
        hidden.isChecked = "0";
        login("13377030002", "浏览者");

        Intent intent = new Intent();
        intent.putExtra("goods_and_skill_type", 0);
        ItemsListActivity list = open(intent);
        ListView left = (ListView) list.findViewById(R.id.item_oneLevel);
        RecyclerView grid = (RecyclerView) list.findViewById(R.id.item_twoLevel);
        // The topic rows arrive after the categories, so the test waits for one of them before
        // reading all rows.
        Backend.waitFor(() -> rowTexts(left).contains("旧书换新知"));
        List<String> rows = rowTexts(left);
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("图书", "电器", "旧书换新知", "闲置家电共享")));
        assertTrue(rows.toString(), !rows.contains("植物"));
        assertEquals(Arrays.asList("三国演义", "唐诗三百首"), sorted(cellTitles(grid)));
        loadMore(grid);

        // indexOf on rowTexts serves as the row position, which holds only while each row shows
        // exactly one visible text.
        left.performItemClick(null, rows.indexOf("电器"), 0);
        Backend.waitFor(() -> cellTitles(grid).equals(Collections.singletonList("落地扇")));
        // The fan carries topicId "2" and is expected both under its category and under this topic
        // row.
        left.performItemClick(null, rowTexts(left).indexOf("闲置家电共享"), 0);
        Backend.waitFor(() -> cellTitles(grid).equals(Collections.singletonList("落地扇")));
        left.performItemClick(null, rowTexts(left).indexOf("图书"), 0);
        Backend.waitFor(() -> cellTitles(grid).size() == 2);

        int at = cellTitles(grid).indexOf("三国演义");
        // cell binds a fresh holder for that position, and clicking it starts the detail with the
        // share's id.
        cell(grid, at).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(novel.shareId, detail.getStringExtra(Constants.SHARE_ID));
    }

    @Test
    public void aCategoryTappedBeforeTheTopicsComeShowsItsItems() {
        share(login("13377030004", "邻居"), "羽绒服", "47");
        ItemsListActivity list;
        // the server (its store locked) answers once the screen is up, so the topics come later
        synchronized (Backend.server().store()) {
            list = start(ItemsListActivity.class, new Intent().putExtra("goods_and_skill_type", 0));
        }
        ListView left = (ListView) list.findViewById(R.id.item_oneLevel);
        // Only the category adapter is awaited here, so the tap below happens while the store is
        // still busy with the topics.
        Backend.waitForEach(() -> left.getAdapter() != null);
        // The category tap alone must fill the grid, even though the topics have not come in.
        left.performItemClick(null, rowTexts(left).indexOf("衣物"), 0);
        RecyclerView grid = (RecyclerView) list.findViewById(R.id.item_twoLevel);
        Backend.waitFor(() -> cellTitles(grid).contains("羽绒服"));
    }

    @Test
    public void skillsListShowsSkillCategoriesAndARoomListShowsOnlyThatRoom() {
        User owner = login("13377030003", "师傅");
        share(owner, "上门修水管", "133");
        Share book = share(owner, "小屋里的书", "18");
        book.houseId = "1";
        // Two book shares in different houses, so the room list can be checked for filtering by
        // the houseId extra.
        share(owner, "别处的书", "18").houseId = "2";

        Intent skills = new Intent();
        skills.putExtra("goods_and_skill_type", 1);
        ItemsListActivity skillList = open(skills);
        // The skills mode (type 1) shows its own title and categories, and its grid pages to the
        // end like the goods grid.
        assertEquals("技能列表", texts(skillList.findViewById(R.id.tv_main_title)).get(0));
        assertTrue(rowTexts((ListView) skillList.findViewById(R.id.item_oneLevel)).contains("家政"));
        RecyclerView skillGrid = (RecyclerView) skillList.findViewById(R.id.item_twoLevel);
        Backend.waitFor(() -> cellTitles(skillGrid).contains("上门修水管"));
        loadMore(skillGrid);

        Intent room = new Intent();
        room.putExtra("goods_and_skill_type", 2);
        room.putExtra("houseId", "1");
        room.putExtra("room_title", "祖庙共享小屋");
        ItemsListActivity roomList = open(room);
        RecyclerView roomGrid = (RecyclerView) roomList.findViewById(R.id.item_twoLevel);
        Backend.waitFor(() -> cellTitles(roomGrid).contains("小屋里的书"));
        // Only shares whose houseId matches the extra "1" are listed; the book in house "2" must
        // not appear.
        assertTrue(!cellTitles(roomGrid).contains("别处的书"));
    }
}
