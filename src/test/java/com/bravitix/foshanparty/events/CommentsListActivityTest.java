/*
 * Tests a comment's thread screen. comment() stores comments linked by parentId. open() starts
 * CommentsListActivity with the top comment's id and a child value. publish() types into the
 * latest comment dialog and sends it. The tests reply to the top comment through its header, reply
 * to rows of the flattened thread, and check that an empty reply is refused. New comment ids are
 * predicted from the store's partyComment counter, so how many comments each test seeds fixes the
 * expected ids.
 */
package com.bravitix.foshanparty.events;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.module.CommentListBean;
import com.bravitix.foshanparty.ui.activity.activity.CommentsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.PartyApi;
import stubserver.User;

import static com.bravitix.foshanparty.Ui.tap;
import static com.bravitix.foshanparty.Ui.text;
import static com.bravitix.foshanparty.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A comment's thread and replies to it. */
@RunWith(RobolectricTestRunner.class)
public class CommentsListActivityTest {

    /**
     * Unlike the details test's helper, userId is the event's owner and answerId is the author.
     * parentId is "" for a top-level comment.
     */
    private static PartyApi.Comment comment(User author, PartyApi.Party p, String parentId, String text) {
        PartyApi.Comment c = new PartyApi.Comment();
        c.cId = Party.store().nextId("partyComment");
        c.aId = p.aId;
        c.parentId = parentId;
        c.answerId = author.userId;
        c.userId = p.userId;
        c.comment = text;
        c.time = "2026-01-01 10:00:00";
        Party.comments().put(c.cId, c);
        return c;
    }

    private static CommentsListActivity open(String cid, int child) {
        Intent intent = new Intent().putExtra("cid", cid).putExtra("child", child);
        ActivityController<CommentsListActivity> c = Robolectric.buildActivity(CommentsListActivity.class, intent);
        return c.setup().get();
    }

    /**
     * The dialog must already be open, because the latest dialog is the one filled in.
     */
    private static void publish(String reply) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.input_comment)).setText(reply);
        tap(dialog.findViewById(R.id.btn_publish_comment));
    }

    @Test
    public void repliesToTheCommentAndTheThreadReloads() {
        User owner = Party.user("13966600001", "主办人", "0");
        User me = Party.login("13966600002", "李四", "0");
        PartyApi.Party p = Party.event(owner, "读书会", "0", "0");
        PartyApi.Comment top = comment(owner, p, "", "欢迎大家参加");
        comment(owner, p, top.cId, "记得带书");

        CommentsListActivity a = open(top.cId, 1);
        Backend.waitFor(() -> "主办人".equals(text(a, R.id.nameTv)));
        assertEquals("欢迎大家参加", text(a, R.id.messageTv));
        // One reply is seeded under the top comment.
        assertEquals("留言·1", text(a, R.id.commentNumTv));

        // Tapping the header opens a reply to the top comment itself.
        tap(a, R.id.rl_heand);
        publish("我会准时到");
        Backend.waitFor(() -> "留言·2".equals(text(a, R.id.commentNumTv)));
        assertEquals("留言成功", toast());
        // The top comment and its seeded reply used two ids, so the new reply is top's id plus 2.
        PartyApi.Comment stored = Party.comments().get(String.valueOf(Integer.parseInt(top.cId) + 2));
        assertEquals(top.cId, stored.parentId);
        assertEquals(me.userId, stored.answerId);
        // userId stays the event owner while answerId becomes the replier.
        assertEquals(owner.userId, stored.userId);
        assertEquals("我会准时到", stored.comment);
    }

    @Test
    public void aReplyToAReplyShowsInTheFlattenedThread() {
        User owner = Party.user("13966600003", "主办人", "0");
        User me = Party.login("13966600004", "王五", "0");
        PartyApi.Party p = Party.event(owner, "观影会", "0", "0");
        PartyApi.Comment top = comment(owner, p, "", "周六晚上放映");
        PartyApi.Comment first = comment(owner, p, top.cId, "七点开始");

        CommentsListActivity a = open(top.cId, 2);
        ListView list = a.findViewById(R.id.evaluateList);
        // The adapter may still be null until the thread loads.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        publish("几点结束？");
        Backend.waitFor(() -> "留言·2".equals(text(a, R.id.commentNumTv)));
        // "first" is the last seeded comment, so the next id is first's id plus 1.
        PartyApi.Comment reply = Party.comments().get(String.valueOf(Integer.parseInt(first.cId) + 1));
        assertEquals(first.cId, reply.parentId);
        assertEquals(owner.userId, reply.userId);
        assertEquals(me.userId, reply.answerId);
        // flattened post-order: the reply comes before the comment it answers
        assertEquals("几点结束？", ((CommentListBean) list.getAdapter().getItem(0)).getComment());
        assertEquals("七点开始", ((CommentListBean) list.getAdapter().getItem(1)).getComment());

        // Row 1 is now "七点开始". The new reply to it lands at index 1, after its earlier sibling and
        // before its parent, which moves to index 2.
        list.performItemClick(null, 1, 1);
        publish("散场有车吗？");
        Backend.waitFor(() -> "留言·3".equals(text(a, R.id.commentNumTv)));
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("散场有车吗？", ((CommentListBean) list.getAdapter().getItem(1)).getComment());
    }

    @Test
    public void anEmptyReplyIsNotSent() {
        User owner = Party.user("13966600005", "主办人", "0");
        Party.login("13966600006", "赵六", "0");
        PartyApi.Party p = Party.event(owner, "茶话会", "0", "0");
        PartyApi.Comment top = comment(owner, p, "", "欢迎");
        CommentsListActivity a = open(top.cId, 1);
        Backend.waitFor(() -> "主办人".equals(text(a, R.id.nameTv)));
        tap(a, R.id.rl_heand);
        publish("");
        // The empty reply is refused locally, and id top+1 stays unused in the store.
        assertEquals("评论的内容不能为空!", toast());
        assertNull(Party.comments().get(String.valueOf(Integer.parseInt(top.cId) + 1)));
    }
}
