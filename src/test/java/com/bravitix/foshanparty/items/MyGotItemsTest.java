/*
 * Tests the screen listing what a member has received: orders where the member is the buyer, split
 * into two tabs by stateCondition. The test builds handed-over orders for two shares, one of which
 * another buyer borrowed and evaluated earlier. It then checks each tab's rows, opening the
 * detail, chatting with each owner, writing an evaluation and seeing it on the detail. Finally, it
 * checks that the same row button now opens the saved evaluation. Each login switches the current
 * user, so the member logged in last, "借用人", is the viewer.
 */
package com.bravitix.foshanparty.items;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.ListView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.Ui;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.rongcloud.fast.activity.ConversationActivity;
import com.bravitix.foshanparty.ui.items.EvaluateItemActivity;
import com.bravitix.foshanparty.ui.items.ItemDetailActivity;
import com.bravitix.foshanparty.ui.items.MyGetItemsActivity;
import com.bravitix.foshanparty.ui.mine.activity.EvaluateResActivity;
import com.bravitix.foshanparty.utils.RongYunUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubserver.OrdersApi;
import stubserver.Share;
import stubserver.User;

import static com.bravitix.foshanparty.Ui.click;
import static com.bravitix.foshanparty.Ui.text;
import static com.bravitix.foshanparty.items.ItemsFixture.login;
import static com.bravitix.foshanparty.items.ItemsFixture.next;
import static com.bravitix.foshanparty.items.ItemsFixture.rowTexts;
import static com.bravitix.foshanparty.items.ItemsFixture.share;
import static com.bravitix.foshanparty.items.ItemsFixture.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The items a member got, by whether they go back, with the chat to each owner and the way
 * to evaluate one.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGotItemsTest {

    /**
     * Every order made here is in state "5". The test's checks show that stateCondition "0" rows
     * appear on the first tab and "1" rows on the second.
     */
    private static OrdersApi.Order handedOver(Share sh, User buyer, String stateCondition) {
        OrdersApi.Order o = ItemsFixture.order(sh, buyer, "5");
        o.stateCondition = stateCondition;
        return o;
    }

    /** The chat 联系卖家 opened, started as the system would: its title. */
    private static String chatTitle(MyGetItemsActivity got) {
        // Starts the chat from the intent the list started last. txt1 holds the chat's title,
        // which the test compares with the owner's name.
        return text(start(ConversationActivity.class, shadowOf(got).getNextStartedActivity()), R.id.txt1);
    }

    @Test
    public void memberSeesWhatTheyGotByReturnAndEvaluatesIt() {
        User owner = login("13377070001", "出借人");
        Share pot = share(owner, "砂锅", "48");
        Share drill = share(login("13377070004", "工具王"), "冲击钻", "46");
        drill.shareMode = "2";
        // the pot went round once before, and that borrower evaluated it
        OrdersApi.Evaluation earlier = new OrdersApi.Evaluation();
        earlier.evaluationContent = "干净，火候好掌握";
        // A finished order by another buyer, with its own evaluation, makes the pot's detail later
        // count two evaluations.
        handedOver(pot, login("13377070003", "老街坊"), "0").buyEvaluation = earlier;
        User me = login("13377070002", "借用人");
        OrdersApi.Order potOrder = handedOver(pot, me, "0");
        handedOver(drill, me, "1");

        // The chat connection is opened before the screen, since the list's buttons start chats
        // later on.
        RongYunUtils.connect();
        MyGetItemsActivity got = start(MyGetItemsActivity.class, new Intent());
        ListView list = (ListView) got.findViewById(R.id.myGetList);
        Backend.waitFor(() -> rowTexts(list).contains("砂锅"));
        // The drill's order has stateCondition "1", so it must be missing from the first tab.
        assertTrue(!rowTexts(list).contains("冲击钻"));

        TabLayout tabs = (TabLayout) got.findViewById(R.id.myGetTab);
        tabs.getTabAt(1).select();
        Backend.waitFor(() -> rowTexts(list).contains("冲击钻"));
        assertTrue(rowTexts(list).toString(), rowTexts(list).contains("未归还"));
        // Tapping the row opens the detail of that row's share, found through its share id.
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(got).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(drill.shareId, detail.getStringExtra(Constants.SHARE_ID));
        // A row built anew by getView is clicked, not the one on screen; its button still starts
        // the chat with that row's seller.
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.callSellerTv));
        assertEquals("工具王", chatTitle(got));

        tabs.getTabAt(0).select();
        Backend.waitFor(() -> rowTexts(list).contains("砂锅"));
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.callSellerTv));
        assertEquals("出借人", chatTitle(got));
        // For an order without the buyer's evaluation, leftBtn opens the evaluation form; next
        // fails unless that is the activity started.
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.leftBtn));
        EvaluateItemActivity evaluate = next(got, EvaluateItemActivity.class);
        ((EditText) evaluate.findViewById(R.id.evaluateItemEt)).setText("锅很好用，谢谢");
        click(evaluate.findViewById(R.id.evaluateBtn));
        // The form finishing marks a completed save, after which the text is stored as this
        // order's buyer evaluation.
        Backend.waitFor(evaluate::isFinishing);
        assertEquals("锅很好用，谢谢", potOrder.buyEvaluation.evaluationContent);

        // the pot's detail shows both evaluations
        list.performItemClick(null, 0, 0);
        ItemDetailActivity potDetail = next(got, ItemDetailActivity.class);
        ListView evaluations = (ListView) potDetail.findViewById(R.id.evaluateList);
        Backend.waitFor(() -> rowTexts(evaluations).size() > 0);
        // The header counts both evaluations, the earlier borrower's and this one, and the list
        // shows each name with its text.
        assertEquals("评论 2", text(potDetail, R.id.evaluateTv));
        assertTrue(rowTexts(evaluations).containsAll(Arrays.asList("老街坊", "干净，火候好掌握", "借用人", "锅很好用，谢谢")));

        // Switching to the other tab and back reloads the first tab, so the pot's row now offers
        // "查看评价".
        tabs.getTabAt(1).select();
        Backend.waitFor(() -> rowTexts(list).contains("冲击钻"));
        tabs.getTabAt(0).select();
        Backend.waitFor(() -> rowTexts(list).contains("查看评价"));
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.leftBtn));
        EvaluateResActivity seen = next(got, EvaluateResActivity.class);
        // The result screen loads the saved evaluation text asynchronously, hence the wait.
        Backend.waitFor(() -> Ui.text(seen, R.id.tv_evaluate_content).equals("锅很好用，谢谢"));
    }
}
