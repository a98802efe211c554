/*
 * Tests the tag-filtered event list. Three tag-4 events are stored: one with free places, one
 * filled by an order, one past its deadline. The list screen is opened and must load six tabs and
 * its first page before tab 4 is selected. Each row's sign-up label is then checked, and tapping
 * it must start the details screen with that event's id. Rows are located by title, so the test
 * does not depend on the list's order.
 */
package com.bravitix.foshanparty.events;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.ThemeBean;
import com.bravitix.foshanparty.ui.activity.activity.ActivityDitailsActivity;
import com.bravitix.foshanparty.ui.activity.activity.ActivityListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.PartyApi;
import stubserver.User;

import static com.bravitix.foshanparty.Ui.tap;
import static com.bravitix.foshanparty.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Events by tag; a row's sign-up label opens the event. */
@RunWith(RobolectricTestRunner.class)
public class ActivityListActivityTest {

    /** An in-progress event of tag 4 (环保). */
    private static PartyApi.Party event(User owner, String title, String limit, String deadline) {
        // Price "0", so these tests involve no points.
        PartyApi.Party p = Party.event(owner, title, "0", limit);
        // Tag "4" is what the fifth tab, "环保", filters on.
        p.tags = "4";
        p.status = "2";
        p.deadline = deadline;
        return p;
    }

    /**
     * getView builds a fresh row from the adapter's current item. Null comes back when no item has
     * the title, which makes label() fail on that row.
     */
    private static View row(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((ThemeBean) list.getAdapter().getItem(i)).getTitle())) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        return null;
    }

    private static String label(ListView list, String title) {
        return text(row(list, title), R.id.item_signup);
    }

    @Test
    public void showsATagsEventsAndOpensOne() {
        User owner = Party.user("13966630001", "主办人", "0");
        Party.login("13966630002", "李四", "100");
        PartyApi.Party open = event(owner, "河涌清洁", "10", "2030-04-30 18:00:00");
        PartyApi.Party full = event(owner, "植树活动", "2", "2030-04-30 18:00:00");
        // Two attendees fill the limit of 2, so that row reports it is full.
        Party.order(owner, full, "2", "甲", "乙");
        // This event's deadline has already passed, and its row is expected to show the expiry
        // label.
        event(owner, "旧衣回收", "0", "2020-01-01 00:00:00");

        // started as MyFragment's 活动列表 row starts it
        ActivityListActivity a = Robolectric.setupActivity(ActivityListActivity.class);
        TabLayout tabs = a.findViewById(R.id.list_tab);
        Backend.waitFor(() -> tabs.getTabCount() == 6);
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("环保", tabs.getTabAt(4).getText().toString());
        ListView list = a.findViewById(R.id.activity_theme_list);
        // The first tab's list is left to load before switching tabs. The later count of exactly 3
        // can then come only from the tag-4 reload.
        Backend.waitFor(() -> list.getAdapter().getCount() > 3);
        tabs.getTabAt(4).select();
        Backend.waitFor(() -> list.getAdapter().getCount() == 3);

        // A limit of 10 with no orders leaves 10 places.
        assertEquals("仅剩10人", label(list, "河涌清洁"));
        assertEquals("人数已满", label(list, "植树活动"));
        assertEquals("报名时间到期", label(list, "旧衣回收"));

        tap(row(list, "河涌清洁").findViewById(R.id.item_signup));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivityDitailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(open.aId, next.getStringExtra(Constants.ORDER_ID));
    }
}
