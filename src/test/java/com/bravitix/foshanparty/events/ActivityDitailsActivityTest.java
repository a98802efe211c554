/*
 * Robolectric tests that drive the event details screen against the stub server. concert() stores
 * an event with a four-question sign-up form and one comment by its owner. open() starts the
 * screen with the event id and waits for that single comment to show. From there, tests post a
 * comment, follow the organiser's button to the order list, or sign up through CreateOrderActivity
 * and pay through a popup. Who is logged in via Party.login decides which buttons the screen
 * shows, so each test logs in before opening. Users, comments and orders live in the shared Party
 * store that the assertions read back.
 */
package com.bravitix.foshanparty.events;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.ui.activity.activity.ActivityDitailsActivity;
import com.bravitix.foshanparty.ui.activity.activity.CommentsListActivity;
import com.bravitix.foshanparty.ui.activity.activity.CreateOrderActivity;
import com.bravitix.foshanparty.ui.activity.activity.ReleaseOrderListActivity;
import com.bravitix.foshanparty.ui.mine.activity.MyJoinReleaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.PartyApi;
import stubserver.User;

import static com.bravitix.foshanparty.Ui.popup;
import static com.bravitix.foshanparty.Ui.tap;
import static com.bravitix.foshanparty.Ui.text;
import static com.bravitix.foshanparty.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An event's details and comments; signing up from it and paying. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDitailsActivityTest {

    /** An event with name, phone and a single-choice question, and one comment by its owner. */
    private static PartyApi.Party concert(User owner, String limit) {
        PartyApi.Party p = Party.event(owner, "邻里音乐会", "10", limit);
        // The question order is what answer() and fill() index by: 0 name, 1 phone, 2 the choice
        // whose options are separated by '|', 3 the note. The choice's nametxt "item0" is the key
        // under which a stored order keeps that answer.
        p.register = "[{\"name\":\"姓名\",\"value\":\"\",\"type\":\"1\",\"nametxt\":\"name\"},"
                + "{\"name\":\"手机\",\"value\":\"\",\"type\":\"1\",\"nametxt\":\"phone\"},"
                + "{\"name\":\"声部\",\"value\":\"男声|女声\",\"type\":\"3\",\"nametxt\":\"item0\"},"
                + "{\"name\":\"备注\",\"value\":\"\",\"type\":\"2\",\"nametxt\":\"item1\"}]";
        // This seed comment is why open() can wait for the count label to read "留言 · 1".
        comment(p, owner, "欢迎邻居们", "2026-01-01 10:00:00");
        return p;
    }

    /** A comment on the event by its owner. */
    private static void comment(PartyApi.Party p, User owner, String text, String time) {
        PartyApi.Comment c = new PartyApi.Comment();
        // Ids come from the store's counter for the partyComment table, so seeded comments and
        // ones the app posts share one sequence.
        c.cId = Party.store().nextId("partyComment");
        c.aId = p.aId;
        // Both ids are the owner and no parentId is set, so this is a top-level comment by the
        // organiser on their own event.
        c.answerId = owner.userId;
        c.userId = owner.userId;
        c.comment = text;
        c.time = time;
        Party.comments().put(c.cId, c);
    }

    /** Started as ActivityListActivity and MyReleaseActivity start it. */
    private static ActivityDitailsActivity open(PartyApi.Party p) {
        // Constants.ORDER_ID carries the event's aId, not an order id.
        Intent intent = new Intent().putExtra(Constants.ORDER_ID, p.aId);
        ActivityDitailsActivity a = Robolectric.buildActivity(ActivityDitailsActivity.class, intent).setup().get();
        // Details and comments load asynchronously. Polling for the one-comment label keeps later
        // assertions from reading an empty page.
        Backend.waitFor(() -> text(a, R.id.messageNumTv).equals("留言 · 1"));
        return a;
    }

    /**
     * Robolectric does not launch the started activity itself, so the intent the sign-up tap
     * produced is used to build CreateOrderActivity by hand.
     */
    private static CreateOrderActivity signUp(ActivityDitailsActivity a) {
        tap(a, R.id.order_sign_up);
        Intent next = shadowOf(a).getNextStartedActivity();
        return Robolectric.buildActivity(CreateOrderActivity.class, next).setup().get();
    }

    /** The answer view of question q on attendee form i (each question is its label, then it). */
    private static View answer(CreateOrderActivity c, int i, int q) {
        // view_container holds one LinearLayout per attendee. Each question inside it is a
        // LinearLayout whose child 0 is the label and child 1 the input.
        LinearLayout form = (LinearLayout) ((LinearLayout) c.findViewById(R.id.view_container)).getChildAt(i);
        return ((LinearLayout) form.getChildAt(q)).getChildAt(1);
    }

    /** Fills attendee form i: name, phone, the index of the chosen part and a note. */
    private static void fill(CreateOrderActivity c, int i, String name, String phone, int part) {
        ((EditText) answer(c, i, 0)).setText(name);
        ((EditText) answer(c, i, 1)).setText(phone);
        ((RadioGroup) answer(c, i, 2)).check(part);
        ((EditText) answer(c, i, 3)).setText("无");
    }

    @Test
    public void showsTheEventAndTakesAComment() {
        // The owner is created but not logged in, so the viewer is an ordinary user: sign-up is
        // shown and the check-order button is gone.
        User owner = Party.user("13966640001", "主办人", "0");
        User me = Party.login("13966640002", "李四", "100");
        PartyApi.Party p = concert(owner, "20");
        ActivityDitailsActivity a = open(p);
        assertEquals("邻里音乐会", text(a, R.id.order_title));
        // No orders exist yet, so the count is 0 against the limit of 20.
        assertEquals("已报名0人/限20人", text(a, R.id.order_limit_number));
        assertEquals(View.VISIBLE, a.findViewById(R.id.order_sign_up).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.bt_check_order).getVisibility());

        // the owner comments again meanwhile, so the reload brings two new comments
        comment(p, owner, "记得带水", "2026-01-01 11:00:00");
        tap(a, R.id.order_btn_Online_msg);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.input_comment)).setText("我想参加");
        tap(d.findViewById(R.id.btn_publish_comment));
        // The count goes from 1 to 3: the seeded comment, the one added while the screen was open,
        // and the one just published.
        Backend.waitFor(() -> text(a, R.id.messageNumTv).equals("留言 · 3"));
        assertEquals("留言成功", toast());
        ListView comments = a.findViewById(R.id.evaluateList);
        assertEquals(3, comments.getAdapter().getCount());

        // the top row is the newest comment, and it opens that comment's thread
        assertEquals("我想参加", text(comments.getAdapter().getView(0, null, comments), R.id.messageTv));
        // Row 0 is clicked because the newest comment sits at the top of the list.
        comments.performItemClick(null, 0, 0);
        Intent thread = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentsListActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals(1, thread.getIntExtra("child", 0));
        // The thread screen is handed the stored comment's id, so looking it up in the store must
        // find the text that was typed.
        PartyApi.Comment mine = Party.comments().get(thread.getStringExtra("cid"));
        assertEquals("我想参加", mine.comment);
    }

    @Test
    public void aCommentSentBeforeTheDetailsCameIsRefused() {
        Party.login("13966640013", "周八", "100");
        // No stored event has this id, so the details never arrive before the comment is sent.
        ActivityDitailsActivity a = Robolectric.buildActivity(ActivityDitailsActivity.class,
                new Intent().putExtra(Constants.ORDER_ID, "99999")).setup().get();
        tap(a, R.id.order_btn_Online_msg);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.input_comment)).setText("我想参加");
        tap(d.findViewById(R.id.btn_publish_comment));
        // The refusal is asserted right after the tap, with no wait, so it is shown without a
        // server round trip.
        assertEquals("请稍后再试!", toast());
    }

    @Test
    public void theOrganiserSeesTheOrders() {
        // Logged in as the owner, the screen hides sign-up and offers the order list instead.
        User owner = Party.login("13966640003", "主办人", "0");
        PartyApi.Party p = concert(owner, "20");
        ActivityDitailsActivity a = open(p);
        assertEquals(View.GONE, a.findViewById(R.id.order_sign_up).getVisibility());
        tap(a, R.id.bt_check_order);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ReleaseOrderListActivity.class.getName(), next.getComponent().getClassName());
        // The order list receives the same event id the details screen was opened with.
        assertEquals(p.aId, next.getStringExtra(Constants.ORDER_ID));
    }

    @Test
    public void signsUpTwoPeopleAndPays() {
        User owner = Party.user("13966640004", "主办人", "0");
        User me = Party.login("13966640005", "王五", "100");
        PartyApi.Party p = concert(owner, "20");
        CreateOrderActivity c = signUp(open(p));
        // The note question's hint is compared trimmed, so any padding around it is ignored.
        assertEquals("请输入备注", ((EditText) answer(c, 0, 3)).getHint().toString().trim());
        fill(c, 0, "王五", "13966640005", 0);
        // create_add appends a second attendee form, reached afterwards as index 1.
        tap(c, R.id.create_add);
        fill(c, 1, "王小五", "13966640006", 1);
        // Two attendees at the event's price of 10 give 20.0.
        assertEquals("20.0积分", text(c, R.id.tv_price));

        tap(c, R.id.btn_submit);
        // The pay popup only appears after the submit reaches the server, so it is polled for.
        Backend.waitFor(() -> popup() != null && popup().isShowing());
        assertEquals("20.0积分", text(popup().getContentView(), R.id.pop_price_max));
        tap(popup().getContentView().findViewById(R.id.btn_play));
        // Paying finishes the sign-up screen and starts MyJoinReleaseActivity.
        Backend.waitFor(c::isFinishing);
        assertEquals(MyJoinReleaseActivity.class.getName(),
                shadowOf(c).getNextStartedActivity().getComponent().getClassName());
        // The buyer began with 100 points and paid 20, leaving 80.
        assertEquals("80", me.points);
        PartyApi.Order o = Party.store().<PartyApi.Order>table("partyOrders").values().stream()
                .filter(x -> x.aId.equals(p.aId)).findFirst().get();
        assertEquals("2", o.status);
        assertEquals("王小五", o.people.get(1).name);
        // Attendee 1 chose option index 1, and the order stores that index under the item0 key.
        assertEquals("1", o.people.get(1).answers.get("item0"));
    }

    @Test
    public void aSecondSubmitShowsTheNewTotal() {
        User owner = Party.user("13966640010", "主办人", "0");
        User me = Party.login("13966640011", "孙七", "100");
        PartyApi.Party p = concert(owner, "20");
        // With value set to 20, one attendee costs 20.0. The second popup's 40.0 can then only
        // come from two attendees at 20, not from a stale first total.
        p.value = "20";
        CreateOrderActivity c = signUp(open(p));
        fill(c, 0, "孙七", "13966640011", 0);
        tap(c, R.id.btn_submit);
        Backend.waitFor(() -> popup() != null && popup().isShowing());
        assertEquals("20.0积分", text(popup().getContentView(), R.id.pop_price_max));

        // pop_back closes the popup without paying, so the form can be changed and sent again.
        tap(popup().getContentView().findViewById(R.id.pop_back));
        tap(c, R.id.create_add);
        fill(c, 1, "孙小七", "13966640012", 1);
        tap(c, R.id.btn_submit);
        // popup() is already non-null from the first submit, so only its showing state is awaited.
        Backend.waitFor(() -> popup().isShowing());
        assertEquals("40.0积分", text(popup().getContentView(), R.id.pop_price_max));
    }

    @Test
    public void aFullEventOrAMissingAnswerTakesNoOrder() {
        User owner = Party.user("13966640007", "主办人", "0");
        User me = Party.login("13966640008", "赵六", "100");
        // A limit of 1 lets a single attendee through but not two.
        PartyApi.Party p = concert(owner, "1");
        CreateOrderActivity c = signUp(open(p));
        fill(c, 0, "赵六", "", 0);
        tap(c, R.id.btn_submit);
        // The empty phone is rejected with a toast naming that question, asserted at once without
        // waiting on the server.
        assertEquals("请填写《手机》这个问题的资料", toast());

        tap(c, R.id.create_add);
        // Form 0 is refilled with a phone so that only the head count can make the next submit
        // fail.
        fill(c, 0, "赵六", "13966640008", 0);
        fill(c, 1, "赵小六", "13966640009", 0);
        tap(c, R.id.btn_submit);
        // The server refuses two attendees for a one-place event, and the store must hold no order
        // for it.
        Backend.waitFor(() -> "报名人数已满".equals(toast()));
        assertEquals(0, Party.store().<PartyApi.Order>table("partyOrders").values().stream()
                .filter(x -> x.aId.equals(p.aId)).count());
    }
}
