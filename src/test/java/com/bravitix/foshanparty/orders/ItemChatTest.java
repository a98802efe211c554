/*
 * Opens the owner's incoming-request list in a fragment host, follows a request row into the item
 * chat, and agrees to the offline deal from there. It checks the row's texts, the chat link's path
 * and target, and the order state stored on the server. It also checks the success dialog, whose
 * button finishes the chat.
 */
package com.bravitix.foshanparty.orders;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.FragmentHost;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.rongcloud.fast.activity.ConversationActivity;
import com.bravitix.foshanparty.ui.items.MyOrderListFragment;
import com.bravitix.foshanparty.utils.RongYunUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.bravitix.foshanparty.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The owner opens an incoming request's item chat and agrees to the offline deal. */
@RunWith(RobolectricTestRunner.class)
public class ItemChatTest {

    @Test
    public void ownerAgreesFromTheRequestsItemChat() {
        OrdersFixture.Person owner = OrdersFixture.person("13666070701", "钱大姐", "0");
        OrdersFixture.Person buyer = OrdersFixture.person("13666070702", "小冯", "10");
        // The order is created in state "0"; agreeing later moves it to "1".
        String orderId = OrdersFixture.order(buyer, OrdersFixture.item(owner, "婴儿车", "3", "2"), "0");

        owner.logIn();
        // The chat client is connected as the owner before any chat screen is opened, as
        // OrderChatTest.open also does.
        RongYunUtils.connect();
        FragmentHost host = FragmentHost.show(new MyOrderListFragment());
        ListView list = host.findViewById(R.id.publishList);
        // The list fills asynchronously; the wait ends once the single request is in.
        Backend.waitFor(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("婴儿车", text(row, R.id.thingNameTv));
        // The request row names the buyer who asked.
        assertEquals("小冯", text(row, R.id.seeTv));
        list.performItemClick(row, 0, 0);
        // Clicking the row starts a private conversation aimed at the buyer, read back from the
        // host's recorded intents.
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals("/conversation/private", open.getData().getPath());
        assertEquals(buyer.id(), open.getData().getQueryParameter("targetId"));

        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, open).setup().get();
        assertEquals("小冯", text(chat, R.id.txt1));
        TextView button = chat.findViewById(R.id.sureItemBtn);
        assertEquals("同意线下交易", button.getText().toString());
        button.performClick();
        // the tap shows a progress dialog first: wait for the success dialog the reply shows
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);
        // The dialog only appears on the reply, so by now the server has stored the agreement.
        assertEquals("1", OrdersFixture.order(orderId).orderState);
        Dialog done = ShadowDialog.getLatestDialog();
        // The dialog's message is looked up through its decor view.
        assertEquals("订单交易成功", text(done.getWindow().getDecorView(), R.id.dialog_message));
        done.findViewById(R.id.dialog_success).performClick();
        // Confirming the success dialog finishes the chat screen.
        assertTrue(chat.isFinishing());
    }
}
