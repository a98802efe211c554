/*
 * Tests the organiser's side of refund requests on ReleaseOrderListActivity. openWithRefundRequest
 * seeds one order at status "6" with a reason, opens the list and lays it out, then keeps the
 * buyer and order in fields so later assertions can read them. reviewDialog taps the row's button
 * and waits past the progress dialog for the review dialog. One test agrees to the refund, the
 * other defers and then rejects it.
 */
package com.bravitix.foshanparty.events;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.ui.activity.activity.ReleaseOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.PartyApi;
import stubserver.User;

import static com.bravitix.foshanparty.Ui.tap;
import static com.bravitix.foshanparty.Ui.text;
import static com.bravitix.foshanparty.Ui.toast;
import static org.junit.Assert.assertEquals;

/** The organiser's order list and its review of refund requests. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseOrderListActivityTest {

    /**
     * Set only by openWithRefundRequest, which each test calls first.
     */
    private User buyer;
    private PartyApi.Order order;

    /** An event of the logged-in organiser with one paid order whose buyer asked for a refund. */
    private RecyclerView openWithRefundRequest(String mobile) {
        // The suffixes "1" and "2" give owner and buyer distinct numbers from one prefix per test.
        User owner = Party.login(mobile + "1", "主办人", "0");
        buyer = Party.user(mobile + "2", "李四", "20");
        PartyApi.Party p = Party.event(owner, "插花课", "20", "10");
        // One attendee at value "20" gives a unit of 20, and the buyer holds 20 points.
        order = Party.order(buyer, p, "6", "李四");
        order.content = "临时有事";
        // started as ActivityDitailsActivity's 查看订单 starts it
        Intent intent = new Intent().putExtra(Constants.ORDER_ID, p.aId);
        ReleaseOrderListActivity a = Robolectric.buildActivity(ReleaseOrderListActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> list.getAdapter() != null);
        // RecyclerView makes view holders only during layout; without measure and layout
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    private static TextView reviewButton(RecyclerView list) {
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.m_delete);
    }

    private static Dialog reviewDialog(RecyclerView list) {
        tap(reviewButton(list));
        // the progress dialog shows first; the review dialog follows the reason's arrival
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.delete_sure) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void agreeingToARefundGivesThePointsBack() {
        RecyclerView list = openWithRefundRequest("1396662000");
        assertEquals("审核退还请求", reviewButton(list).getText().toString());
        Dialog d = reviewDialog(list);
        assertEquals("临时有事", text(d.getWindow().getDecorView(), R.id.delete_content));
        tap(d.findViewById(R.id.delete_sure));
        Backend.waitFor(() -> "已同意退还".equals(toast()));
        assertEquals("3", order.status);
        // Agreeing refunds the unit: 20 + 20 = "40".
        assertEquals("40", buyer.points);
        // Laying out again re-binds the row so the hidden button is seen.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertEquals(View.GONE, reviewButton(list).getVisibility());
    }

    @Test
    public void rejectingKeepsTheOrderAndLaterSendsNothing() {
        RecyclerView list = openWithRefundRequest("1396662001");
        // delete_after closes the dialog without a decision, so the order stays at "6" and the
        // button can be tapped again.
        tap(reviewDialog(list).findViewById(R.id.delete_after));
        assertEquals("6", order.status);

        tap(reviewDialog(list).findViewById(R.id.delete_cancel));
        Backend.waitFor(() -> "已拒绝退还".equals(toast()));
        // Rejecting moves the order to "2" and leaves the buyer's 20 points as they were.
        assertEquals("2", order.status);
        assertEquals("20", buyer.points);
    }
}
