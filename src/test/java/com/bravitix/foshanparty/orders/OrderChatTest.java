/*
 * Follows an order chat through its offline deal. The buyer opens the chat by its link and asks
 * for the deal, which toasts, disables the button and sets the order state to "0". The buyer then
 * sends a message that the server stores on the order. The owner reopens the same chat and agrees,
 * which sets the state to "1". The open helper logs in, connects and waits for the button, so each
 * side gets a ready screen.
 */
package com.bravitix.foshanparty.orders;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.rongcloud.fast.activity.ConversationActivityTo;
import com.bravitix.foshanparty.utils.RongYunUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.bravitix.foshanparty.Ui.text;
import static com.bravitix.foshanparty.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The order chat: the buyer asks for the offline deal, chats, and the owner agrees. */
@RunWith(RobolectricTestRunner.class)
public class OrderChatTest {

    /** Opens the chat by its rong link, as the message list and the item screen do. */
    static ConversationActivityTo open(OrdersFixture.Person me, OrdersFixture.Person other, String shareId,
                                       String orderId, String sellUserId) {
        // Logging in and connecting happen inside open, so a second call switches the acting user.
        me.logIn();
        RongYunUtils.connect();
        Uri uri = Uri.parse("rong://com.bravitix.foshanparty/conversation2/private").buildUpon()
                .appendQueryParameter("targetId", other.id())
                .appendQueryParameter("shareId", shareId)
                .appendQueryParameter("orderId", orderId)
                .appendQueryParameter("sellUserId", sellUserId)
                .appendQueryParameter("orderState", OrdersFixture.order(orderId).orderState)
                .appendQueryParameter("title", other.user.name).build();
        ConversationActivityTo chat = Robolectric.buildActivity(ConversationActivityTo.class,
                new Intent(Intent.ACTION_VIEW, uri)).setup().get();
        // the order's button is set up once the item's detail arrives
        Backend.waitFor(() -> chat.findViewById(R.id.sureItemBtn).hasOnClickListeners());
        // The returned screen has its deal button wired, so it can be clicked at once.
        return chat;
    }

    static Button button(ConversationActivityTo chat) {
        return chat.findViewById(R.id.sureItemBtn);
    }

    @Test
    public void buyerAsksForTheDealChatsAndTheOwnerAgrees() {
        OrdersFixture.Person owner = OrdersFixture.person("13666070401", "黄师傅", "0");
        OrdersFixture.Person buyer = OrdersFixture.person("13666070402", "小吴", "10");
        String shareId = OrdersFixture.item(owner, "缝纫机", "2", "0");
        // The order starts in state "4", for which the buyer's button reads as an offline-deal
        // request.
        String orderId = OrdersFixture.order(buyer, shareId, "4");

        ConversationActivityTo chat = open(buyer, owner, shareId, orderId, owner.id());
        assertEquals("黄师傅", text(chat, R.id.txt1));
        assertEquals("线下交易", button(chat).getText().toString());
        button(chat).performClick();
        Backend.waitFor(() -> "订单成功".equals(toast()));
        // After a successful request the button is disabled and the order moves to "0".
        assertFalse(button(chat).isEnabled());
        assertEquals("0", OrdersFixture.order(orderId).orderState);

        Fragment conversation = chat.getSupportFragmentManager().findFragmentById(R.id.conversation);
        // The input row is found by position, as the second child of the conversation fragment's
        // root, with the text box first and the send control second; layout changes there break
        // this lookup.
        ViewGroup input = (ViewGroup) ((ViewGroup) conversation.getView()).getChildAt(1);
        ((EditText) input.getChildAt(0)).setText("周六上午来取可以吗");
        input.getChildAt(1).performClick();
        // A sent message reaches the order's message field on the server.
        Backend.waitFor(() -> "周六上午来取可以吗".equals(OrdersFixture.order(orderId).message));
        // The buyer's screen is closed before open logs the owner in.
        chat.finish();

        // sellUserId stays the owner's id on both sides; for the owner the button offers
        // agreement, and tapping it moves the order to "1".
        ConversationActivityTo ownerChat = open(owner, buyer, shareId, orderId, owner.id());
        assertEquals("同意线下交易", button(ownerChat).getText().toString());
        button(ownerChat).performClick();
        Backend.waitFor(() -> "1".equals(OrdersFixture.order(orderId).orderState));
    }
}
