/*
 * Tests of the help request list against the stub backend. request stores a user's request
 * straight in the store. open builds the screen and waits until both list replies have landed.
 * rows and row read the adapter's rows, and select switches a state tab and waits for its first
 * row. The tests check row fields, which screen a row opens on each tab, the banner of branch
 * activities, and paging by pull-up. Each test logs in a poster, stores its requests and then logs
 * in the viewer before opening.
 */
package com.bravitix.foshanparty.branch;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.ui.branch.activity.AskHelpDetailActivity;
import com.bravitix.foshanparty.ui.branch.activity.AskHelpListActivity;
import com.bravitix.foshanparty.ui.branch.activity.PartyDetailActivity;
import com.bravitix.foshanparty.ui.mine.activity.HelpDetailActivity;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.Recourse;
import stubserver.User;

import static com.bravitix.foshanparty.Ui.tap;
import static com.bravitix.foshanparty.Ui.text;
import static com.bravitix.foshanparty.branch.BranchHost.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help requests by state (waiting, being helped, done) under a banner of branch activities. */
@RunWith(RobolectricTestRunner.class)
public class AskHelpListActivityTest {

    /** A member's own request in a state, posted by the given user. */
    static Recourse request(String id, User by, int state, String description) {
        // Each request gets one picture path, and the poster's mobile as its contact, which the
        // rows show masked.
        Recourse rc = new Recourse();
        rc.recourseId = id;
        rc.userId = by.userId;
        rc.skillId = "1";
        rc.state = state;
        rc.description = description;
        rc.addressDetail = "禅城区普君北路" + id + "号";
        rc.addressMobile = by.mobile;
        rc.createAt = "2026-12-18 10:00:00";
        rc.picture.add("static/" + id + ".png");
        // Written into the store's table directly, so no app call is needed to post it.
        Backend.server().store().table("recourses").put(id, rc);
        return rc;
    }

    /**
     * Opens the screen; a waiting request must exist. Its list is asked for twice (created,
     * resumed), each reply showing the list and hiding the empty message; the server (its store
     * locked) answers once the replies are watched. The message, shown again after the first
     * reply, tells when the second is in, so neither comes late to a test's later steps.
     */
    static AskHelpListActivity open() {
        Intent intent = new Intent().putExtra(Constants.SKILL_ID, "0");
        AskHelpListActivity a;
        // setup() runs create and resume inside the lock, so both list requests are sent before
        // the server can answer either.
        synchronized (Backend.server().store()) {
            a = Robolectric.buildActivity(AskHelpListActivity.class, intent).setup().get();
        }
        View noList = a.findViewById(R.id.noListTv);
        // An array, so the lambda can change the flag.
        boolean[] firstIn = {false};
        // Checked after each main-looper task. Before any reply the adapter is null, so it keeps
        // waiting. The first reply sets the adapter, and the flag and the shown message are set.
        // Only the second reply, hiding the message again, ends the wait.
        Backend.waitForEach(() -> {
            if (list(a).getAdapter() == null || firstIn[0]) {
                return firstIn[0] && noList.getVisibility() == View.GONE;
            }
            firstIn[0] = true;
            noList.setVisibility(View.VISIBLE);
            return false;
        });
        return a;
    }

    static ListView list(AskHelpListActivity a) {
        return a.findViewById(R.id.askHelpList);
    }

    /** The descriptions of the rows shown. */
    static List<String> rows(AskHelpListActivity a) {
        List<String> rows = new ArrayList<>();
        ListView list = list(a);
        // The adapter is checked on every pass, so before the first reply the result is an empty
        // list.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add(text(row(a, i), R.id.helpContentTv));
        }
        return rows;
    }

    static View row(AskHelpListActivity a, int i) {
        // A null convertView makes the adapter build a fresh row each call; the checks read that
        // view, not one on screen.
        return list(a).getAdapter().getView(i, null, list(a));
    }

    static void select(AskHelpListActivity a, int tab, String firstRow) {
        ((TabLayout) a.findViewById(R.id.askHelpTab)).getTabAt(tab).select();
        // The previous tab's rows stay until the new reply lands, so the wait is for this tab's
        // first row, not just any rows.
        Backend.waitFor(() -> !rows(a).isEmpty() && rows(a).get(0).equals(firstRow));
    }

    @Test
    public void listsRequestsByStateAndOpensTheirDetails() {
        User poster = logIn("13944440001", "0", "");
        // A branch activity is stored alongside, so the waiting tab lists it after the member's
        // request.
        PartyDetailActivityTest.activity("b404");
        request("b401", poster, 1, "阳台晾衣架坏了");
        request("b402", poster, 2, "帮忙搬一个衣柜");
        request("b403", poster, 3, "帮忙取快递");
        logIn("13944440002", "1", "");
        AskHelpListActivity a = open();
        assertEquals("求助列表", text(a, R.id.tv_main_title));
        Backend.waitFor(() -> !rows(a).isEmpty() && rows(a).get(0).equals("阳台晾衣架坏了"));
        View first = row(a, 0);
        assertEquals("用户0001", text(first, R.id.nameTv));
        assertEquals("139********", text(first, R.id.phoneTv));
        assertEquals("禅城区普君北路b401号", text(first, R.id.locationTv));
        assertEquals("2026-12-18 10:00:00", text(first, R.id.formTv));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tagTv).getVisibility());
        // a branch activity waits for helpers too, shown with the branch and without a badge
        assertEquals("社区义诊活动b404", rows(a).get(1));
        assertEquals("测试党支部b404", text(row(a, 1), R.id.nameTv));
        assertEquals(View.GONE, row(a, 1).findViewById(R.id.tagTv).getVisibility());

        tap(row(a, 0).findViewById(R.id.itemLL));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(AskHelpDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("b401", detail.getStringExtra(Constants.RESOURCE_ID));
        // A waiting row opens the request's detail with its state, while on the being-helped tab a
        // row opens HelpDetailActivity without the add button.
        assertEquals(1, detail.getIntExtra(Constants.REQUEST_STATE, 0));

        select(a, 1, "帮忙搬一个衣柜");
        tap(row(a, 0).findViewById(R.id.itemLL));
        Intent helping = shadowOf(a).getNextStartedActivity();
        assertEquals(HelpDetailActivity.class.getName(), helping.getComponent().getClassName());
        assertEquals("b402", helping.getStringExtra(Constants.RESOURCE_ID));
        assertFalse(helping.getBooleanExtra(Constants.SHOW_ADD_BTN, true));
        select(a, 2, "帮忙取快递");

        // the banner shows the open branch activities; a slide opens its activity
        Banner banner = a.findViewById(R.id.partyBanner);
        ViewPager slides = findPager(banner);
        Backend.waitFor(() -> slides.getAdapter() != null);
        // The pager's first child is tapped as the first slide; the expected id is taken from the
        // store.
        tap(slides.getChildAt(0));
        Intent activity = shadowOf(a).getNextStartedActivity();
        assertEquals(PartyDetailActivity.class.getName(), activity.getComponent().getClassName());
        assertEquals(firstBannerActivity(), activity.getStringExtra(Constants.ACTIVITY_ID));
    }

    static ViewPager findPager(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            // Only direct children of the banner are searched.
            if (group.getChildAt(i) instanceof ViewPager) {
                return (ViewPager) group.getChildAt(i);
            }
        }
        throw new AssertionError("no pager");
    }

    /** The id of the first open branch activity with a picture, the banner's first slide. */
    static String firstBannerActivity() {
        // Goes by the table's iteration order and returns null when no activity matches.
        for (Object o : Backend.server().store().table("recourses").values()) {
            Recourse rc = (Recourse) o;
            if (rc.isPartyShow.equals("1") && rc.state == 1 && !rc.picture.isEmpty()) {
                return rc.recourseId;
            }
        }
        return null;
    }

    /** Whether the pull-up footer still says it is loading. */
    static boolean loadingMore(PullToRefreshLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View v = layout.getChildAt(i);
            // Any visible TextView child of the layout is taken as the footer's loading text.
            if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void pullingUpAddsPagesOfEightAndKeepsTheRowsAtTheEnd() {
        User poster = logIn("13944440003", "0", "");
        // Nine done requests with ids b410 to b418 fill more than a page of eight; the waiting one
        // lets open() finish.
        for (int i = 0; i < 9; i++) {
            request("b41" + i, poster, 3, "已完成的求助" + i);
        }
        request("b419", poster, 1, "等待帮助的求助");
        AskHelpListActivity a = open();
        select(a, 2, "已完成的求助8");
        assertEquals(8, rows(a).size());
        PullToRefreshLayout refresh = a.findViewById(R.id.askHelpRefresh);
        int count;
        // Pulls up until a pull adds no rows: with nine done requests the first pull goes from 8
        // to 9 rows, the second adds none and the loop ends.
        do {
            count = rows(a).size();
            refresh.autoLoadMore();
            Backend.waitFor(() -> !loadingMore(refresh));
        } while (rows(a).size() > count);
        assertTrue(rows(a).contains("已完成的求助0"));
        // After the last, empty page the list stays shown and the empty message stays hidden.
        assertEquals(View.VISIBLE, list(a).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.noListTv).getVisibility());
    }
}
