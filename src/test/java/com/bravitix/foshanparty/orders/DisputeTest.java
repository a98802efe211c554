/*
 * Files a dispute on a handed-over order and follows it to the screens that show it. The
 * empty-submit check runs on the real filing screen, but the entry itself is posted through the
 * API client. Tab "3" of the buyer's list must then offer the dispute view. The intent recorded
 * from that click is replayed with the owner logged in, to open the dispute screen and read the
 * entry back.
 */
package com.bravitix.foshanparty.orders;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.mine.activity.DisputeResActivity;
import com.bravitix.foshanparty.ui.mine.activity.MyBuyingActivity;
import com.bravitix.foshanparty.ui.mine.activity.PublishDisputeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.bravitix.foshanparty.Ui.text;
import static com.bravitix.foshanparty.Ui.toast;
import static com.bravitix.foshanparty.orders.BuyingTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * A dispute on a handed-over order, seen from the buyer's list and the dispute screen. The
 * filing screen's photo upload reads the picture's type, which Robolectric's legacy graphics leave
 * unknown, so the entry is filed here with the call that screen makes.
 */
@RunWith(RobolectricTestRunner.class)
public class DisputeTest {

    @Test
    public void aFiledDisputeIsListedAndShown() {
        OrdersFixture.Person owner = OrdersFixture.person("13666070501", "赵叔", "0");
        OrdersFixture.Person buyer = OrdersFixture.person("13666070502", "小钱", "10");
        // handedOver returns the id of an order that is already past the hand-over, which is the
        // state a dispute is filed on.
        String orderId = OrdersFixture.handedOver(buyer, OrdersFixture.item(owner, "折叠椅", "1", "0"));

        buyer.logIn();
        PublishDisputeActivity publish = Robolectric.buildActivity(PublishDisputeActivity.class,
                new Intent().putExtra(Constants.ORDER_ID, orderId).putExtra(Constants.TYPE, "1")).setup().get();
        // Submitting with no text must toast and keep the screen open.
        publish.findViewById(R.id.evaluateBtn).performClick();
        assertEquals("内容不能为空", toast());
        assertFalse(publish.isFinishing());
        String picture = OrdersFixture.store().url("static/broken.png");
        // The pictures go as a comma-terminated list; one entry here, so the dispute screen later
        // shows one image child.
        OrdersFixture.call(NetRequest.getInstance().getAPIInstance().addDispute(buyer.code, orderId, "椅子腿是坏的", picture + ","));

        // The buyer is still the logged-in user at this point, so this is the buyer's view of the
        // orders.
        MyBuyingActivity buying = Robolectric.setupActivity(MyBuyingActivity.class);
        ListView noReturn = list(buying, "3");
        Backend.waitFor(() -> noReturn.getAdapter() != null);
        View row = noReturn.getAdapter().getView(0, null, noReturn);
        assertEquals("查看纠纷", text(row, R.id.rightBtn));
        row.findViewById(R.id.rightBtn).performClick();
        Intent open = shadowOf(buying).getNextStartedActivity();
        assertEquals(DisputeResActivity.class.getName(), open.getComponent().getClassName());

        owner.logIn();
        // Replaying the recorded intent opens the dispute screen exactly as the list would, but
        // for the owner.
        DisputeResActivity view = Robolectric.buildActivity(DisputeResActivity.class, open).setup().get();
        ListView entries = view.findViewById(R.id.lv_add_to_dispute);
        // The wait is for a count of one, not just for an adapter, so the entry is loaded before
        // it is read.
        Backend.waitFor(() -> entries.getAdapter() != null && entries.getAdapter().getCount() == 1);
        assertEquals("折叠椅", text(view, R.id.iv_res_name));
        View entry = entries.getAdapter().getView(0, null, entries);
        assertEquals("小钱", text(entry, R.id.tv_name));
        assertEquals("椅子腿是坏的", text(entry, R.id.tv_dispute_content));
        // One child per picture in the filed list.
        assertEquals(1, ((ViewGroup) entry.findViewById(R.id.lv_imager)).getChildCount());
    }
}
