/*
 * Checks the buyer's order screen, tab by tab. Fixtures create an owner, a buyer, two items, one
 * open order and one handed-over order. The activity's tab fragments are then found by their type
 * and their list rows are inspected. Button clicks are verified through the intents Robolectric
 * records, without launching the next screens. The list helper is reused by DisputeTest.
 */
package com.bravitix.foshanparty.orders;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.ui.items.EvaluateItemActivity;
import com.bravitix.foshanparty.ui.mine.activity.MyBuyingActivity;
import com.bravitix.foshanparty.ui.mine.activity.PublishDisputeActivity;
import com.bravitix.foshanparty.ui.mine.fragment.MyBuyingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.bravitix.foshanparty.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The buyer's order lists by tab, and the row buttons by the order's state. */
@RunWith(RobolectricTestRunner.class)
public class BuyingTest {

    /**
     * Walks the activity's attached fragments and returns the list of the tab whose type matches.
     * Types "1", "2" and "3" are the ones the tests use. The fragment views must exist, so this is
     * only called after the activity is set up.
     */
    static ListView list(android.support.v4.app.FragmentActivity a, String type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyBuyingFragment && ((MyBuyingFragment) f).type.equals(type)) {
                return f.getView().findViewById(R.id.seekList);
            }
        }
        // An unknown type fails the test and names the missing tab.
        throw new AssertionError("no tab " + type);
    }

    @Test
    public void tabsShowOpenAndHandedOverOrdersWithTheirButtons() {
        OrdersFixture.Person owner = OrdersFixture.person("13666070201", "陈伯", "0");
        OrdersFixture.Person buyer = OrdersFixture.person("13666070202", "阿珍", "30");
        String drill = OrdersFixture.item(owner, "电钻", "5", "2");
        String ladder = OrdersFixture.item(owner, "梯子", "3", "2");
        // This order keeps state "0"; its row is later expected to read as awaiting confirmation,
        // with no left button.
        OrdersFixture.order(buyer, drill, "0");
        String handed = OrdersFixture.handedOver(buyer, ladder);

        buyer.logIn();
        MyBuyingActivity a = Robolectric.setupActivity(MyBuyingActivity.class);
        ListView open = list(a, "1");
        ListView toReturn = list(a, "2");
        // Both tabs load asynchronously, so the counts are read only once both adapters are set.
        Backend.waitFor(() -> open.getAdapter() != null && toReturn.getAdapter() != null);
        assertEquals(1, open.getAdapter().getCount());
        // Passing a null convertView makes the adapter inflate a fresh row, whose texts and
        // visibility can be checked without any layout pass.
        View row = open.getAdapter().getView(0, null, open);
        assertEquals("电钻", text(row, R.id.thingNameTv));
        assertEquals("待确认", text(row, R.id.orderStatusTv));
        assertEquals(View.GONE, row.findViewById(R.id.leftBtn).getVisibility());

        assertEquals(1, toReturn.getAdapter().getCount());
        row = toReturn.getAdapter().getView(0, null, toReturn);
        // The handed-over order appears under the second tab, with the left button offering an
        // evaluation and the right one a dispute.
        assertEquals("确认订单完成", text(row, R.id.orderStatusTv));
        assertEquals("等待归还", text(row, R.id.tv_state));
        Button left = row.findViewById(R.id.leftBtn);
        assertEquals("评价", left.getText().toString());
        left.performClick();
        // getNextStartedActivity pops the recorded intent, so each click is followed by exactly
        // one read.
        Intent evaluate = shadowOf(a).getNextStartedActivity();
        assertEquals(EvaluateItemActivity.class.getName(), evaluate.getComponent().getClassName());
        assertEquals(handed, evaluate.getStringExtra(Constants.ORDER_ID));
        // Type "1" is what the buyer's evaluate button sends; the owner's screen in EvaluateTest
        // is opened with "2".
        assertEquals("1", evaluate.getStringExtra(Constants.TYPE));
        assertEquals(ladder, evaluate.getStringExtra(Constants.SHARE_ID));

        row.findViewById(R.id.rightBtn).performClick();
        Intent dispute = shadowOf(a).getNextStartedActivity();
        assertEquals(PublishDisputeActivity.class.getName(), dispute.getComponent().getClassName());
        assertEquals(handed, dispute.getStringExtra(Constants.ORDER_ID));
    }
}
