/*
 * Robolectric tests for a member's own published items, run against the stub server. Each test
 * first fills the server store with users and shares. It then stores the owner's session under
 * Constants.LOG_VERIFY_CODE so the activity's requests run as that owner, and reads rows from the
 * pager's current page through pageList. The first test checks one pager page, then edits one row
 * and deletes another. The second checks the older list's first page, then the page at index 2
 * after a stranger has ordered the owner's item.
 */
package com.bravitix.foshanparty.items;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.Ui;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.ui.items.EditPublishItemActivity;
import com.bravitix.foshanparty.ui.items.ItemDetailActivity;
import com.bravitix.foshanparty.ui.items.MyPublishActivity;
import com.bravitix.foshanparty.ui.items.MyPublishActivityTo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubserver.Share;
import stubserver.User;

import static com.bravitix.foshanparty.Ui.dialog;
import static com.bravitix.foshanparty.Ui.click;
import static com.bravitix.foshanparty.items.ItemsFixture.login;
import static com.bravitix.foshanparty.items.ItemsFixture.rowTexts;
import static com.bravitix.foshanparty.items.ItemsFixture.share;
import static com.bravitix.foshanparty.items.ItemsFixture.start;
import static com.bravitix.foshanparty.items.ItemsFixture.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My published items (by sharing mode, editing a skill, delete) and the older "我发布的" list. */
@RunWith(RobolectricTestRunner.class)
public class MyPublishedTest {

    /** The list of the pager's current page. */
    private static ListView pageList(android.support.v7.app.AppCompatActivity a, int pagerId) {
        // The pager is looked up by the id the caller passes, so one helper serves both
        // activities: seekPager for MyPublishActivityTo and publishPager for MyPublishActivity.
        ViewPager pager = (ViewPager) a.findViewById(pagerId);
        // Asks the pager's adapter for the fragment at the current position. The page must already
        // have a view, because getView() is dereferenced right after.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        // Each page keeps its rows in a ListView with the same id, R.id.publishList, whichever
        // pager hosts it.
        return (ListView) page.getView().findViewById(R.id.publishList);
    }

    /**
     * Fixture: repair and kettle use the default sharing mode, ladder uses shareMode "2", and a
     * fourth share belongs to someone else. Only repair and kettle may appear on the page, and
     * they are acted on one after the other.
     */
    @Test
    public void ownerSeesOnceSharesEditsOneAndDeletesAnother() {
        User owner = login("13377060001", "发布人");
        Share repair = share(owner, "上门修椅子", "133");
        // The stored share is changed in place after share() created it. The edit form later has
        // to offer the "家政" classification for this item.
        repair.type = "2";
        Share kettle = share(owner, "电水壶", "23");
        Share ladder = share(owner, "人字梯", "46");
        // Giving the ladder shareMode "2" must keep it off the first page, as the assertion after
        // the list loads checks.
        ladder.shareMode = "2";
        // Logging in as another member makes a share the owner's list must exclude.
        share(login("13377060002", "别人"), "别人的东西", "26");
        // The owner logs in again because the previous login switched the current user to the
        // other member.
        login("13377060001", "发布人");
        // A fresh server session for the owner is saved where the app reads its login token, so
        // the list request is answered for this owner.
        com.bravitix.foshanparty.utils.SPUtil.put(Constants.LOG_VERIFY_CODE, Backend.server().store().newSession(owner));

        // The activity is started with an empty intent, so whatever it shows comes from the server
        // request alone.
        MyPublishActivityTo mine = start(MyPublishActivityTo.class, new Intent());
        // The wait waits for exactly two rows, not any rows, so a list that also showed the ladder
        // or the stranger's share would time out here.
        Backend.waitFor(() -> pageList(mine, R.id.seekPager).getAdapter() != null
                && pageList(mine, R.id.seekPager).getAdapter().getCount() == 2);
        ListView list = pageList(mine, R.id.seekPager);
        List<String> shown = rowTexts(list);
        assertTrue(shown.toString(), shown.contains("上门修椅子") && shown.contains("电水壶"));
        assertTrue(shown.toString(), !shown.contains("人字梯") && !shown.contains("别人的东西"));

        // Row order is not fixed, so the relative position of the two titles in rowTexts picks the
        // repair row. If "上门修椅子" comes before "电水壶", repairRow is 0 and the kettle row is 1 - 0 =
        // 1. Otherwise repairRow is 1 and the kettle row is 0.
        int repairRow = rowTexts(list).indexOf("上门修椅子") < rowTexts(list).indexOf("电水壶") ? 0 : 1;
        // getView builds a fresh row view from the adapter. Its left button is the edit action for
        // that row.
        click(list.getAdapter().getView(repairRow, null, list).findViewById(R.id.leftBtn));
        // getNextStartedActivity removes the intent it returns. The item click near the end
        // therefore sees only the detail intent.
        Intent edit = shadowOf(mine).getNextStartedActivity();
        assertEquals(EditPublishItemActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(repair.shareId, edit.getStringExtra(Constants.SHARE_ID));
        // The edit form is started from the captured intent itself, so it receives the same
        // SHARE_ID extra.
        EditPublishItemActivity form = start(EditPublishItemActivity.class, edit);
        // The condition clicks the classification row before it reads the dialog, so each check
        // reopens the chooser. The wait ends only once a dialog offers "家政".
        Ui.await(() -> {
            click(form.findViewById(R.id.ll_classify));
            return withText(dialog(), "家政") != null;
        });

        // 1 - repairRow is the kettle's row. Its right button deletes the share on the server.
        click(list.getAdapter().getView(1 - repairRow, null, list).findViewById(R.id.rightBtn));
        // The items table is read by the wait's condition each time it is checked.
        Map<String, Share> items = Backend.server().store().table("items");
        // Both conditions must hold: the kettle is gone from the server store, and the list has
        // reloaded down to one row.
        Backend.waitFor(() -> !items.containsKey(kettle.shareId) && list.getAdapter().getCount() == 1);

        // Position 0 is the only row left, which is the repair share. A click on it must open its
        // detail page with its id.
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(repair.shareId, detail.getStringExtra(Constants.SHARE_ID));
    }

    /**
     * Fixture: the owner has a racket, another member has a racket of their own, and that other
     * member orders the owner's racket with the value "4". The session saved afterwards is the
     * owner's.
     */
    @Test
    public void myPublishedTabListsOnlyTheMembersOwnShares() {
        User owner = login("13377060003", "老用户");
        Share racket = share(owner, "羽毛球拍", "25");
        User other = login("13377060004", "旁人");
        share(other, "旁人的球拍", "25");
        // Records the other member's order on the owner's racket. The page at index 2 is later
        // expected to show this member's name.
        ItemsFixture.order(racket, other, "4");
        com.bravitix.foshanparty.utils.SPUtil.put(Constants.LOG_VERIFY_CODE, Backend.server().store().newSession(owner));

        // The older list uses the publishPager pager rather than seekPager.
        MyPublishActivity mine = start(MyPublishActivity.class, new Intent());
        // Unlike the first test, any non-empty first page ends this wait.
        Backend.waitFor(() -> pageList(mine, R.id.publishPager).getAdapter() != null
                && pageList(mine, R.id.publishPager).getAdapter().getCount() > 0);
        List<String> shown = rowTexts(pageList(mine, R.id.publishPager));
        assertTrue(shown.toString(), shown.contains("羽毛球拍") && !shown.contains("旁人的球拍"));

        ((ViewPager) mine.findViewById(R.id.publishPager)).setCurrentItem(2);
        // After switching to the page at index 2, the wait lasts until some row text holds the
        // ordering member's name.
        Backend.waitFor(() -> rowTexts(pageList(mine, R.id.publishPager)).contains("旁人"));
        shown = rowTexts(pageList(mine, R.id.publishPager));
        // Rows on this page carry no "删除" or "编辑" text, so the owner cannot delete or edit from
        // here.
        assertTrue(shown.toString(), !shown.contains("删除") && !shown.contains("编辑"));
    }
}
