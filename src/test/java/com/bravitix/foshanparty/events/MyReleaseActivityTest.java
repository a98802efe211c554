/*
 * Robolectric tests that drive MyReleaseActivity against stub-server data seeded through Party.
 * Each test logs in an organiser, seeds events and sometimes orders, and opens the list through
 * open(). It then taps row buttons and checks both the labels the rows show and the stub records
 * the app changed. open() returns only once the adapter holds the expected number of rows, so
 * later button() calls find a row at each index they ask for.
 */
package com.bravitix.foshanparty.events;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.ui.mine.activity.MyReleaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.PartyApi;
import stubserver.User;

import static com.bravitix.foshanparty.Ui.tap;
import static com.bravitix.foshanparty.Ui.text;
import static com.bravitix.foshanparty.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My published events: start, end, delete, cancel, and the review-state tabs. */
@RunWith(RobolectricTestRunner.class)
public class MyReleaseActivityTest {

    /** Started as MyFragment's 我发布的 row starts it. */
    private static ListView open(MyReleaseActivity[] out, int rows) {
        Intent intent = new Intent().putExtra("release_type", "0");
        MyReleaseActivity a = Robolectric.buildActivity(MyReleaseActivity.class, intent).setup().get();
        // The activity goes out through the one-element array because the method already returns
        // the list; only the review-tab test reads it, to reach the TabLayout.
        out[0] = a;
        ListView list = a.findViewById(R.id.m_release_list);
        // Waiting for the exact row count, not just any adapter, shows the server's answer has
        // been bound; a wrong expected count makes the wait run on instead of failing at once.
        Backend.waitFor(() -> list.getAdapter().getCount() == rows);
        return list;
    }

    private static TextView button(ListView list, int row, int id) {
        // getView with a null convertView builds a new row from the adapter's current data on each
        // call, so a label read after a change shows the re-bound state.
        return list.getAdapter().getView(row, null, list).findViewById(id);
    }

    @Test
    public void startsEndsAndDeletesAnEvent() {
        User me = Party.login("13966650001", "主办人", "0");
        PartyApi.Party p = Party.event(me, "太极晨练", "0", "0");
        ListView list = open(new MyReleaseActivity[1], 1);
        // The m_delete button carries the state action, reading 开始活动 for an event fresh from
        // Party.event.
        assertEquals("开始活动", button(list, 0, R.id.m_delete).getText().toString());

        tap(button(list, 0, R.id.m_delete));
        // The start tap opens a confirmation dialog, and only its positive button sends the
        // request; afterwards the stub event's status is "2".
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> "结束活动".equals(button(list, 0, R.id.m_delete).getText().toString()));
        assertEquals("2", p.status);

        // The second tap on the same button needs no dialog, and the status moves to "3".
        tap(button(list, 0, R.id.m_delete));
        Backend.waitFor(() -> "重新发布".equals(button(list, 0, R.id.m_delete).getText().toString()));
        assertEquals("3", p.status);

        // In this state m_again deletes: the row leaves the list while the stub record stays in
        // the table with deleted set.
        tap(button(list, 0, R.id.m_again));
        Backend.waitFor(() -> list.getAdapter().getCount() == 0);
        assertTrue(p.deleted);
    }

    @Test
    public void cancelsAnEventWithAReasonAndRefundsItsOrders() {
        User me = Party.login("13966650002", "主办人", "0");
        User buyer = Party.user("13966650003", "李四", "0");
        PartyApi.Party p = Party.event(me, "亲子手工", "15", "0");
        // One attendee at value "15" gives the order a unit of 15 × 1 = 15, and the buyer starts
        // with "0" points.
        PartyApi.Order paid = Party.order(buyer, p, "2", "李四");
        ListView list = open(new MyReleaseActivity[1], 1);
        assertEquals("取消活动", button(list, 0, R.id.m_again).getText().toString());

        tap(button(list, 0, R.id.m_again));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming with an empty reason only shows a toast, so the dialog stays open for the
        // second attempt.
        tap(d.findViewById(R.id.delete_sure));
        assertEquals("请填写删除理由", toast());
        ((EditText) d.findViewById(R.id.delete_content)).setText("场地临时维修");
        tap(d.findViewById(R.id.delete_sure));
        // On success the row is gone, the reason is stored, the paid order moves to status "3",
        // and the buyer's points go from 0 to 0 + 15 = "15".
        Backend.waitFor(() -> "取消活动成功!".equals(toast()));
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("场地临时维修", p.cancelReason);
        assertEquals("3", paid.status);
        assertEquals("15", buyer.points);
    }

    @Test
    public void theAwaitingReviewTabShowsOnlyThoseEvents() {
        User me = Party.login("13966650004", "主办人", "0");
        Party.event(me, "已审核的活动", "0", "0");
        PartyApi.Party waiting = Party.event(me, "待审核的活动", "0", "0");
        // Only this event gets reviewed "1", which is what separates it from the other one on the
        // second tab.
        waiting.reviewed = "1";
        MyReleaseActivity[] a = new MyReleaseActivity[1];
        // The first tab lists both events whatever their review state.
        ListView list = open(a, 2);
        ((TabLayout) a[0].findViewById(R.id.m_tabs)).getTabAt(1).select();
        // Selecting tab index 1 loads the list again, and the count dropping from 2 to 1 shows the
        // filtered answer arrived.
        Backend.waitFor(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("待审核的活动", text(row, R.id.m_title));
        assertEquals("待审核", text(row, R.id.m_status));
        // A row awaiting review labels m_delete 编辑 instead of a state action.
        assertEquals("编辑", text(row, R.id.m_delete));
    }
}
