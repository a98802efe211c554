/*
 * Exercises the chat list tab of the main screen. An order and its last message are created
 * through the API as the buyer. The list row must then name the owner and show the message.
 * Tapping the row must open the order chat link with the order's ids and state, and the delete
 * button must hide the chat for the buyer alone.
 */
package com.bravitix.foshanparty.orders;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.module.orderStateDataBean;
import com.bravitix.foshanparty.net.APIClient;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.common.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.bravitix.foshanparty.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat list tab of the main screen, one row per order, opening the order chat and deleting a chat. */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {

    @Test
    public void listShowsTheOtherSideOpensTheOrderChatAndDeletes() {
        OrdersFixture.Person owner = OrdersFixture.person("13666070101", "王阿姨", "0");
        OrdersFixture.Person buyer = OrdersFixture.person("13666070102", "小李", "20");
        String shareId = OrdersFixture.item(owner, "电钻", "5", "2");
        APIClient api = NetRequest.getInstance().getAPIInstance();
        // The order is created directly through the API as the buyer, and a last message is
        // attached so the row has text to show.
        orderStateDataBean order = OrdersFixture.call(api.orderState(buyer.code, shareId, "3", "")).getData();
        OrdersFixture.call(api.addLastMessage(buyer.code, "明天方便吗", "2026-01-02 09:30:00", order.getOrderId()));

        buyer.logIn();
        MainActivity host = Robolectric.setupActivity(MainActivity.class);
        // The message tab's views appear only after switching to it, so the test waits for the
        // list view to exist and then for its data.
        host.findViewById(R.id.tv_party4).performClick();
        Backend.waitFor(() -> host.findViewById(R.id.lv_messagerlist) != null);
        ListView list = host.findViewById(R.id.lv_messagerlist);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        // The row shows the other side of the order, here the owner.
        assertEquals("王阿姨", text(row, R.id.tv_name));
        assertEquals("明天方便吗", text(row, R.id.tv_message));

        list.performItemClick(row, 0, 0);
        Intent chat = shadowOf(host).getNextStartedActivity();
        // Every query value below is read from the link the row builds; the order state it carries
        // is asserted as "4".
        assertEquals("/conversation2/private", chat.getData().getPath());
        assertEquals(owner.id(), chat.getData().getQueryParameter("targetId"));
        assertEquals(order.getOrderId(), chat.getData().getQueryParameter("orderId"));
        assertEquals("4", chat.getData().getQueryParameter("orderState"));
        assertEquals(owner.id(), chat.getData().getQueryParameter("sellUserId"));

        row.findViewById(R.id.delete_button).performClick();
        // The row disappears from the list, while the order itself stays on the server.
        Backend.waitFor(() -> list.getAdapter().getCount() == 0);
        // Deleting records the buyer in the order's hiddenFor set instead of removing the order.
        assertTrue(OrdersFixture.order(order.getOrderId()).hiddenFor.contains(buyer.id()));
    }
}
