/*
 * Tests the item detail screen against the stub server. Each test logs in the owner and builds a
 * share, then logs in a second member, because login switches the current user and the viewer is
 * the last one logged in. open starts the detail with the share's id and title and waits for the
 * loaded description. After each tap, the test checks both the on-screen counters and the
 * server-side Share. The four tests cover the full member path, a member without real-name
 * certification, a share deleted before loading and a share whose deadline has passed.
 */
package com.bravitix.foshanparty.items;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.ui.items.ItemDetailActivity;
import com.bravitix.foshanparty.ui.mine.activity.ReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Share;
import stubserver.User;

import static com.bravitix.foshanparty.Ui.dialog;
import static com.bravitix.foshanparty.Ui.text;
import static com.bravitix.foshanparty.Ui.click;
import static com.bravitix.foshanparty.Ui.toast;
import static com.bravitix.foshanparty.items.ItemsFixture.login;
import static com.bravitix.foshanparty.items.ItemsFixture.share;
import static com.bravitix.foshanparty.items.ItemsFixture.start;
import static com.bravitix.foshanparty.items.ItemsFixture.texts;
import static com.bravitix.foshanparty.items.ItemsFixture.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An item's detail: view, like, collect, answer, want (order and chat), report. */
@RunWith(RobolectricTestRunner.class)
public class ItemDetailTest {

    /**
     * Waits until contentTv shows the description, which the fixture sets to the title followed by
     * "的介绍". Only then have the server's data reached the screen, so later taps act on a loaded
     * share.
     */
    private static ItemDetailActivity open(Share sh) {
        Intent intent = new Intent();
        intent.putExtra(Constants.SHARE_ID, sh.shareId);
        intent.putExtra(Constants.ITEM_NAME, sh.title);
        ItemDetailActivity detail = start(ItemDetailActivity.class, intent);
        TextView content = (TextView) detail.findViewById(R.id.contentTv);
        Backend.waitFor(() -> content.getText().toString().equals(sh.description));
        return detail;
    }

    @Test
    public void memberViewsLikesCollectsAnswersAndWantsAnItem() {
        User owner = login("13377020001", "物主");
        Share sh = share(owner, "儿童自行车", "28");
        User me = login("13377020002", "邻居");
        ItemDetailActivity detail = open(sh);
        assertEquals("儿童自行车", text(detail, R.id.tv_main_title));
        assertEquals("物主", text(detail, R.id.nameTv));
        // Loading the detail once raises the server's view count from 0 to 1.
        assertEquals(1, sh.viewNum);

        click(detail.findViewById(R.id.likeTv));
        Backend.waitFor(() -> text(detail, R.id.likeTv).equals("(1)赞"));
        assertTrue(sh.votes.contains(me.userId));
        // The like and collect buttons use separate lists: me.userId goes into votes and favorites
        // respectively, and each counter label shows its list's size.
        click(detail.findViewById(R.id.addTv));
        Backend.waitFor(() -> text(detail, R.id.addTv).equals("(1)收藏"));
        assertTrue(sh.favorites.contains(me.userId));
        // A second tap on like undoes it: the label goes back to "(0)赞" and votes is empty again,
        // while the favorite stays.
        click(detail.findViewById(R.id.likeTv));
        Backend.waitFor(() -> text(detail, R.id.likeTv).equals("(0)赞"));
        assertTrue(sh.votes.isEmpty());

        click(detail.findViewById(R.id.messageTv));
        ((EditText) dialog().findViewById(R.id.input_comment)).setText("  ");
        // Input of only spaces is rejected with a toast that is checked without waiting, so
        // nothing reaches the server and answers stays empty.
        click(dialog().findViewById(R.id.btn_publish_comment));
        assertEquals("评论不能为空", toast());
        ((EditText) dialog().findViewById(R.id.input_comment)).setText("还在吗？想借用一周");
        click(dialog().findViewById(R.id.btn_publish_comment));
        Backend.waitFor(() -> text(detail, R.id.messageTv).equals("(1)留言"));
        assertEquals(1, sh.answers.size());
        assertEquals("还在吗？想借用一周", sh.answers.get(0).get("answer"));
        ListView answers = (ListView) detail.findViewById(R.id.messageList);
        // The answer list is filled after the counter updates, so it needs its own wait for an
        // adapter with one row.
        Backend.waitFor(() -> answers.getAdapter() != null && answers.getAdapter().getCount() == 1);
        assertTrue(texts(answers.getAdapter().getView(0, null, answers)).contains("还在吗？想借用一周"));

        click(detail.findViewById(R.id.wantBtn));
        // Confirming the want dialog makes the screen create an order and then start the chat
        // asynchronously.
        click(withText(dialog(), "确认"));
        Intent chat = null;
        // waitFor on a true condition only lets pending work run. The loop repeats it for up to 10
        // seconds until a started intent shows up. If none does, chat stays null and the next line
        // fails.
        long end = System.currentTimeMillis() + 10000;
        while (chat == null && System.currentTimeMillis() < end) {
            Backend.waitFor(() -> true);
            chat = shadowOf(detail).getNextStartedActivity();
        }
        Uri uri = chat.getData();
        assertEquals("/conversation2/private", uri.getPath());
        assertEquals(owner.userId, uri.getQueryParameter("targetId"));
        assertEquals(sh.shareId, uri.getQueryParameter("shareId"));
        // The chat URI carries the owner as target, this share, order state "4" and a non-empty
        // order id.
        assertEquals("4", uri.getQueryParameter("orderState"));
        assertTrue(!uri.getQueryParameter("orderId").isEmpty());

        click(detail.findViewById(R.id.tv_report));
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(sh.shareId, report.getStringExtra(Constants.SHARE_ID));
    }

    @Test
    public void aMemberWithoutRealNameIsAskedToCertifyInsteadOfOrdering() {
        User owner = login("13377020003", "物主二");
        Share sh = share(owner, "电钻", "46");
        login("13377020004", "未认证");
        // The fixture stores "1" as the identity type; overwriting it with "0" after login makes
        // this member uncertified on the phone.
        com.bravitix.foshanparty.utils.SPUtil.put(Constants.IDENTITY_TYPE, "0");
        ItemDetailActivity detail = open(sh);
        click(detail.findViewById(R.id.wantBtn));
        assertTrue(texts(dialog()).toString(), texts(dialog()).toString().contains("实名认证"));
        // A dialog about 实名认证 is shown instead, and no activity is started.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void tapsOnAShareThatFailedToLoadDoNotCrash() {
        User owner = login("13377020007", "物主四");
        Share sh = share(owner, "旧台灯", "28");
        // The share is taken out of the server's table after it was built, so loading the detail
        // fails with the "共享不存在" toast.
        Backend.server().store().table("items").remove(sh.shareId);
        login("13377020008", "路人");
        Intent intent = new Intent();
        intent.putExtra(Constants.SHARE_ID, sh.shareId);
        intent.putExtra(Constants.ITEM_NAME, sh.title);
        ItemDetailActivity detail = start(ItemDetailActivity.class, intent);
        Backend.waitFor(() -> "共享不存在".equals(toast()));

        click(detail.findViewById(R.id.likeTv));
        // With no share loaded, like and collect answer with an error toast instead of a request.
        assertEquals("无法获取用户信息！", toast());
        click(detail.findViewById(R.id.addTv));
        assertEquals("无法获取用户信息！", toast());
        click(detail.findViewById(R.id.tv_report));
        // Report still opens, carrying the share id the screen was started with.
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(sh.shareId, report.getStringExtra(Constants.SHARE_ID));
    }

    @Test
    public void anExpiredShareIsMarkedExpired() {
        User owner = login("13377020005", "物主三");
        Share sh = share(owner, "旧帐篷", "25");
        // The fixture's deadline is 2099-12-31; a past date makes the status read "已过期".
        sh.deadlineAt = "2020-01-01";
        login("13377020006", "看客");
        ItemDetailActivity detail = open(sh);
        assertEquals("已过期", text(detail, R.id.shareStatusTv));
    }
}
