/*
 * Runs the evaluation flow on a handed-over order from both sides. The buyer's empty and filled
 * submissions are driven through the real form. The owner then opens the evaluation result screen,
 * follows its answer button into the same form, and the result screen is refreshed by a pause and
 * resume. A second test destroys the result screen while the stub server is held back, and checks
 * that the late reply shows nothing. A third test only opens the item evaluation screen.
 */
package com.bravitix.foshanparty.orders;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.ui.items.EvaluateItemActivity;
import com.bravitix.foshanparty.ui.items.ItemEvaluateDetailActivity;
import com.bravitix.foshanparty.ui.mine.activity.EvaluateResActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.bravitix.foshanparty.Ui.text;
import static com.bravitix.foshanparty.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Both sides evaluate a handed-over order and see the evaluations. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateTest {

    /**
     * Builds an explicit intent carrying order id, type and share id. The same helper opens both
     * the evaluate form and the result screen; a null share id is allowed and stored as a null
     * extra.
     */
    static Intent order(Class<?> screen, String orderId, String type, String shareId) {
        return new Intent().setClassName("com.bravitix.foshanparty", screen.getName())
                .putExtra(Constants.ORDER_ID, orderId).putExtra(Constants.TYPE, type).putExtra(Constants.SHARE_ID, shareId);
    }

    /**
     * Fills and submits the form, then waits for the activity to finish, which happens only after
     * a successful submit. An empty content would never finish, so callers pass text.
     */
    static void evaluate(Intent start, String content) {
        EvaluateItemActivity a = Robolectric.buildActivity(EvaluateItemActivity.class, start).setup().get();
        ((EditText) a.findViewById(R.id.evaluateItemEt)).setText(content);
        a.findViewById(R.id.evaluateBtn).performClick();
        Backend.waitFor(a::isFinishing);
    }

    @Test
    public void buyerEvaluatesThenTheOwnerAnswersFromTheEvaluationScreen() {
        OrdersFixture.Person owner = OrdersFixture.person("13666070601", "孙老师", "0");
        OrdersFixture.Person buyer = OrdersFixture.person("13666070602", "小郑", "10");
        String shareId = OrdersFixture.item(owner, "吉他", "2", "0");
        String orderId = OrdersFixture.handedOver(buyer, shareId);

        buyer.logIn();
        EvaluateItemActivity empty = Robolectric.buildActivity(EvaluateItemActivity.class,
                order(EvaluateItemActivity.class, orderId, "1", shareId)).setup().get();
        empty.findViewById(R.id.evaluateBtn).performClick();
        // The empty check toasts and keeps the form open.
        assertEquals("评价内容不能为空", toast());
        assertFalse(empty.isFinishing());
        evaluate(order(EvaluateItemActivity.class, orderId, "1", shareId), "音色很好，谢谢");
        // No score is entered, so the stored "5" is the score the form sends by default.
        assertEquals("5", OrdersFixture.order(orderId).buyEvaluation.evaluation);

        owner.logIn();
        ActivityController<EvaluateResActivity> c = Robolectric.buildActivity(EvaluateResActivity.class,
                order(EvaluateResActivity.class, orderId, "2", null)).setup();
        EvaluateResActivity res = c.get();
        Backend.waitFor(() -> "音色很好，谢谢".equals(text(res, R.id.tv_evaluate_content)));
        assertEquals("小郑", text(res, R.id.tv_name));
        // The owner's own answer block stays hidden until the owner has answered.
        assertEquals(View.GONE, res.findViewById(R.id.rl_selling).getVisibility());
        res.findViewById(R.id.sureItemBtn).performClick();
        // The answer button starts the evaluate form, and its recorded intent is fed straight to
        // evaluate.
        Intent answer = shadowOf(res).getNextStartedActivity();
        assertEquals(shareId, answer.getStringExtra(Constants.SHARE_ID));
        evaluate(answer, "爱惜东西的好邻居");

        // Pausing and resuming the same controller makes the screen reload, so the answer shows
        // without rebuilding the activity.
        c.pause().resume();
        Backend.waitFor(() -> "爱惜东西的好邻居".equals(text(res, R.id.evaContentTv)));
        assertEquals(View.VISIBLE, res.findViewById(R.id.rl_selling).getVisibility());
        assertEquals(View.GONE, res.findViewById(R.id.sureItemBtn).getVisibility());
    }

    @Test
    public void aDetailComingAfterTheScreenClosedIsDropped() throws InterruptedException {
        OrdersFixture.Person owner = OrdersFixture.person("13666070603", "钱老师", "0");
        OrdersFixture.Person buyer = OrdersFixture.person("13666070604", "小冯", "10");
        String orderId = OrdersFixture.handedOver(buyer, OrdersFixture.item(owner, "书架", "2", "0"));
        owner.logIn();
        // the server answers only once the screen is gone
        synchronized (Backend.server().store()) {
            // The whole lifecycle up to destroy runs while the store's lock is held, so any reply
            // can only arrive after the screen is gone.
            Robolectric.buildActivity(EvaluateResActivity.class,
                    order(EvaluateResActivity.class, orderId, "2", null)).setup().pause().stop().destroy();
        }
        // About two seconds of sleeping and main-looper idling lets the released reply arrive and
        // its callbacks run.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // No toast shows that the late callback had no visible effect.
        assertNull(toast());
    }

    @Test
    public void theItemEvaluationScreenOpens() {
        ItemEvaluateDetailActivity a = Robolectric.buildActivity(ItemEvaluateDetailActivity.class,
                new Intent().putExtra(Constants.SHARE_ID, "1")).setup().get();
        // Only the title is checked; nothing waits for the evaluation data.
        assertEquals("评价详情", text(a, R.id.tv_main_title));
    }
}
