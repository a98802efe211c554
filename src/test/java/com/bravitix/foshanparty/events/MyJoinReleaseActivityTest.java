/*
 * Tests the screen listing the events the user joined. One unpaid and one paid order are stored,
 * and the first tab's list must show both. Cancelling the unpaid one must update both the stored
 * order and its row. Asking a refund for the paid one goes through an AlertDialog whose reason is
 * stored with the order. Assertions read the same Order objects the test created, so the stub
 * server changes them in place.
 */
package com.bravitix.foshanparty.events;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.Ui;
import com.bravitix.foshanparty.ui.mine.activity.MyJoinReleaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.PartyApi;
import stubserver.User;

import static com.bravitix.foshanparty.Ui.tap;
import static com.bravitix.foshanparty.Ui.toast;
import static org.junit.Assert.assertEquals;

/** My joined events: cancelling an unpaid order and asking a paid one's points back. */
@RunWith(RobolectricTestRunner.class)
public class MyJoinReleaseActivityTest {

    /**
     * A fresh row view is built on each call, so the text reflects the adapter's data after each
     * change.
     */
    private static String text(ListView list, int row, int id) {
        return Ui.text(list.getAdapter().getView(row, null, list), id);
    }

    @Test
    public void cancelsAnUnpaidOrderAndAsksAPaidOnesPointsBack() {
        User owner = Party.user("13966660001", "主办人", "0");
        User me = Party.login("13966660002", "李四", "0");
        // The fourth argument is the order status: "1" shows as awaiting payment and "2" as paid.
        PartyApi.Order unpaid = Party.order(me, Party.event(owner, "摄影讲座", "5", "0"), "1", "李四");
        PartyApi.Order paid = Party.order(me, Party.event(owner, "园艺课", "5", "0"), "2", "李四");

        // started as MyFragment's 我参加的 row starts it; the first tab lists every order
        MyJoinReleaseActivity a = Robolectric.setupActivity(MyJoinReleaseActivity.class);
        // Fragment 0 is the tab that lists every order.
        Fragment all = a.getSupportFragmentManager().getFragments().get(0);
        ListView list = all.getView().findViewById(R.id.seekList);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("报名成功已支付", text(list, 0, R.id.tv_state));
        assertEquals("申请退款", text(list, 0, R.id.m_again));
        assertEquals("报名成功待支付", text(list, 1, R.id.tv_state));

        // m_delete on the unpaid row cancels it.
        tap(list.getAdapter().getView(1, null, list).findViewById(R.id.m_delete));
        Backend.waitFor(() -> "订单已取消".equals(toast()));
        // The cancelled order is stored with status "3".
        assertEquals("3", unpaid.status);
        assertEquals("已取消", text(list, 1, R.id.tv_state));
        // The paid row keeps its position and state after the other order is cancelled.
        assertEquals("报名成功已支付", text(list, 0, R.id.tv_state));

        // On a paid row, m_again opens a dialog asking for a refund reason.
        tap(list.getAdapter().getView(0, null, list).findViewById(R.id.m_again));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.delete_content)).setText("家里有事");
        tap(d.findViewById(R.id.delete_sure));
        Backend.waitFor(() -> "已提交退还申请".equals(toast()));
        // The refund request is stored with status "6", and the typed reason is kept in content.
        assertEquals("6", paid.status);
        assertEquals("申请退还", text(list, 0, R.id.tv_state));
        assertEquals("家里有事", paid.content);
    }
}
