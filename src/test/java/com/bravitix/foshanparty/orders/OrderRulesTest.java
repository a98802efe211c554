/*
 * Checks the server-side order rules directly through the API client, with no screens except in
 * the last test. Each test creates its own people with distinct phone numbers, then asserts on the
 * reply message or code of each call. Together they cover who may request, agree, hand over and
 * evaluate, in which state, and how a hidden chat returns. The last test opens the seller screen
 * to check the empty-tab text.
 */
package com.bravitix.foshanparty.orders;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.net.APIClient;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.mine.activity.MySellingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Share;

import static com.bravitix.foshanparty.orders.OrdersFixture.call;
import static org.junit.Assert.assertEquals;

/** The order rules the chat and list jobs rest on: who may move an order, and when. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    /**
     * A single client for the class; each call goes through OrdersFixture.call, and a code of "0"
     * marks success throughout.
     */
    private final APIClient api = NetRequest.getInstance().getAPIInstance();

    @Test
    public void onlyTheRightSideMovesAnOrderAndOnlyFromItsState() {
        OrdersFixture.Person owner = OrdersFixture.person("13666070801", "何姐", "0");
        OrdersFixture.Person buyer = OrdersFixture.person("13666070802", "小蒋", "10");
        String shareId = OrdersFixture.item(owner, "烤箱", "3", "0");

        // The owner is refused when requesting their own item.
        assertEquals("不能申请自己共享的物品", call(api.orderState(owner.code, shareId, "3", "")).getMessage());
        String orderId = call(api.orderState(buyer.code, shareId, "3", "")).getData().getOrderId();
        // Requesting again returns the same order id instead of creating a second order.
        assertEquals(orderId, call(api.orderState(buyer.code, shareId, "3", "")).getData().getOrderId());
        // The owner can't agree yet; the buyer's move with "1" is what makes agreement possible.
        assertEquals("订单不在待确认状态", call(api.agreeOrder(owner.code, shareId, orderId, "1")).getMessage());
        // The owner may not make the buyer's move on this order.
        assertEquals("无权操作该订单", call(api.orderState(owner.code, shareId, "1", orderId)).getMessage());
        call(api.orderState(buyer.code, shareId, "1", orderId));
        // After the buyer's move only the owner may agree, and the agreement sets the order state
        // to "1".
        assertEquals("只有物品主人可以处理该订单", call(api.agreeOrder(buyer.code, shareId, orderId, "1")).getMessage());
        assertEquals("0", call(api.agreeOrder(owner.code, shareId, orderId, "1")).getCode());
        assertEquals("1", OrdersFixture.order(orderId).orderState);
    }

    @Test
    public void theCodeHandsOverToItsBuyerWithEnoughPointsAndTakesTheItemBack() {
        OrdersFixture.Person owner = OrdersFixture.person("13666070803", "何姐", "0");
        OrdersFixture.Person buyer = OrdersFixture.person("13666070804", "小蒋", "2");
        OrdersFixture.Person other = OrdersFixture.person("13666070805", "小韩", "50");
        String shareId = OrdersFixture.item(owner, "投影仪", "3", "2");
        String orderId = OrdersFixture.order(buyer, shareId, "1");
        // The QR payload is order, id and step joined by colons; step 1 hands the item over and
        // step 2 takes it back.
        String code = "order:" + orderId + ":1";

        // A code is refused for anyone but the order's buyer.
        assertEquals("该订单不属于您", call(api.changePointsByQrCode(other.code, code)).getMessage());
        // The item costs 3 points and the buyer has 2, so the hand-over is refused; raising the
        // balance to 3 lets it through.
        assertEquals("积分不足", call(api.changePointsByQrCode(buyer.code, code)).getMessage());
        // Points are set directly on the stub's user object, which the next call reads.
        buyer.user.points = "3";
        assertEquals("0", call(api.changePointsByQrCode(buyer.code, code)).getCode());
        // The same Share reference is checked again after the take-back.
        Share item = OrdersFixture.store().<Share>table("items").get(shareId);
        assertEquals("1", item.state);
        // Repeating step 1 is refused once the order has moved on.
        assertEquals("订单状态不符", call(api.changePointsByQrCode(buyer.code, code)).getMessage());

        assertEquals("0", call(api.changePointsByQrCode(buyer.code, "order:" + orderId + ":2")).getCode());
        assertEquals("2", OrdersFixture.order(orderId).stateCondition);
        // Step 2 sets stateCondition to "2" and returns the item to state "0".
        assertEquals("0", item.state);
    }

    @Test
    public void evaluationsComeAfterTheHandOverOncePerSide() {
        OrdersFixture.Person owner = OrdersFixture.person("13666070806", "何姐", "0");
        OrdersFixture.Person buyer = OrdersFixture.person("13666070807", "小蒋", "10");
        String shareId = OrdersFixture.item(owner, "自行车", "1", "0");
        String open = OrdersFixture.order(buyer, shareId, "1");
        // An order that has not been handed over can't be evaluated.
        assertEquals("不能评价该订单", call(api.addEvaluationNew(buyer.code, "1", open, shareId, "好", "5")).getMessage());

        String done = OrdersFixture.handedOver(buyer, OrdersFixture.item(owner, "滑板", "1", "0"));
        // The owner can't post with type "1"; the buyer can, but only once.
        assertEquals("不能评价该订单", call(api.addEvaluationNew(owner.code, "1", done, shareId, "好", "5")).getMessage());
        assertEquals("0", call(api.addEvaluationNew(buyer.code, "1", done, shareId, "好", "4")).getCode());
        assertEquals("已经评价过了", call(api.addEvaluationNew(buyer.code, "1", done, shareId, "很好", "5")).getMessage());
        assertEquals("2", call(api.getEvaluationDetail(owner.code, done)).getData().getEvaluation());
    }

    @Test
    public void aHiddenChatComesBackWithItsNextMessage() {
        OrdersFixture.Person owner = OrdersFixture.person("13666070808", "何姐", "0");
        OrdersFixture.Person buyer = OrdersFixture.person("13666070809", "小蒋", "10");
        String orderId = OrdersFixture.order(buyer, OrdersFixture.item(owner, "相机", "1", "0"), "4");
        // Deleting hides the chat only for the owner; the buyer's list still has it.
        call(api.deleteChat(owner.code, orderId));
        assertEquals(0, call(api.getMessageList(owner.code)).getData().size());
        assertEquals(1, call(api.getMessageList(buyer.code)).getData().size());
        call(api.addLastMessage(buyer.code, "在吗", "2026-01-03 10:00:00", orderId));
        // A new message from the buyer brings the chat back to the owner's list, showing that
        // message.
        assertEquals("在吗", call(api.getMessageList(owner.code)).getData().get(0).getMessage());
    }

    @Test
    public void anEmptyOrderTabSaysSo() {
        OrdersFixture.Person owner = OrdersFixture.person("13666070810", "何姐", "0");
        owner.logIn();
        MySellingActivity a = Robolectric.setupActivity(MySellingActivity.class);
        // Tab "2" of a fresh owner's selling screen has no orders; the empty text view sits two
        // levels above the list.
        ListView requests = SellingTest.list(a, "2");
        TextView empty = ((View) requests.getParent().getParent()).findViewById(R.id.testTv);
        Backend.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", empty.getText().toString());
    }
}
