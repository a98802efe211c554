/*
 * Posts help requests end to end: the matter screen loads categories on the left and items on the
 * right, a pick there starts the posting screen, and releasing writes a Recourse into the stub
 * store. defaultAddress seeds the address the posting screen fills in, and choose and release
 * drive the two screens. answerDialog waits out the progress dialog for the server's reply, and
 * posted finds the stored request by its description. The tests cover a direct post with an
 * uploaded photo, a post that needs review, and two incomplete forms that are refused and store
 * nothing.
 */
package com.bravitix.foshanparty.branch;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.ui.branch.activity.ChooseTypeActivity;
import com.bravitix.foshanparty.ui.branch.activity.ReleaseRequestActivity;
import com.bravitix.foshanparty.ui.common.activity.AlbumActivity;
import com.bravitix.foshanparty.ui.mine.activity.MySeekHelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.Recourse;
import stubserver.ItemsApi;
import stubserver.User;

import static com.bravitix.foshanparty.Ui.popup;
import static com.bravitix.foshanparty.Ui.tap;
import static com.bravitix.foshanparty.Ui.text;
import static com.bravitix.foshanparty.Ui.toast;
import static com.bravitix.foshanparty.branch.BranchHost.logIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the matter of a help request and posting it with a photo and the default address. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseRequestActivityTest {

    /** The user's saved default address, as the items area keeps it. */
    static void defaultAddress(User u, String id, String detail) {
        ItemsApi.Address a = new ItemsApi.Address();
        a.addressId = id;
        a.userId = u.userId;
        a.addressMobile = u.mobile;
        a.addressDetail = detail;
        a.state = "1";
        // Stored under its own id, so each test passes a distinct one.
        Backend.server().store().table("addresses").put(id, a);
    }

    static Recourse posted(String description) {
        // Scans every stored request and returns the first whose description matches, or null;
        // each test posts a distinct description, so the match is unambiguous.
        for (Object o : Backend.server().store().table("recourses").values()) {
            if (((Recourse) o).description.equals(description)) {
                return (Recourse) o;
            }
        }
        return null;
    }

    /** Chooses category left and item right on the matter screen; the posting screen it opens. */
    static ReleaseRequestActivity choose(int left, int right) {
        ChooseTypeActivity choose = Robolectric.buildActivity(ChooseTypeActivity.class).setup().get();
        ListView leftList = choose.findViewById(R.id.leftListView);
        ListView rightList = choose.findViewById(R.id.rightListView);
        Backend.waitFor(() -> leftList.getAdapter() != null && rightList.getAdapter() != null);
        // performItemClick takes the row position and the id; both are the same index here.
        leftList.performItemClick(null, left, left);
        // The right list has changed once its first row shows the expected item: "水电维修" for
        // category 1 and "其它求助" for any other left index, which in these tests is always 3.
        Backend.waitFor(() -> text(rightList.getAdapter().getView(0, null, rightList), R.id.oneTv)
                .equals(left == 1 ? "水电维修" : "其它求助"));
        rightList.performItemClick(null, right, right);
        Intent next = shadowOf(choose).getNextStartedActivity();
        return Robolectric.buildActivity(ReleaseRequestActivity.class, next).setup().get();
    }

    static void release(ReleaseRequestActivity a, String description) {
        ((TextView) a.findViewById(R.id.contentEt)).setText(description);
        tap(a.findViewById(R.id.releaseBtn));
    }

    /** The dialog shown once the server has answered (the progress dialog is one too). */
    static AlertDialog answerDialog() {
        // ProgressDialog extends AlertDialog, so the latest dialog may be the progress one;
        // waiting until it is some other dialog yields the answer.
        Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void postsARequestWithAPhotoAtTheDefaultAddress() throws Exception {
        User u = logIn("13955550001", "1", "");
        defaultAddress(u, "b301", "禅城区祖庙路1号");
        ChooseTypeActivity choose = Robolectric.buildActivity(ChooseTypeActivity.class).setup().get();
        assertEquals("求助事项", text(choose, R.id.tv_main_title));
        ListView left = choose.findViewById(R.id.leftListView);
        ListView right = choose.findViewById(R.id.rightListView);
        Backend.waitFor(() -> left.getAdapter() != null && right.getAdapter() != null);
        // Four categories, and before any click the right list already holds the first category's
        // items.
        assertEquals(4, left.getAdapter().getCount());
        assertEquals("买菜做饭", text(right.getAdapter().getView(0, null, right), R.id.oneTv));
        left.performItemClick(null, 1, 1);
        Backend.waitFor(() -> text(right.getAdapter().getView(0, null, right), R.id.oneTv).equals("水电维修"));
        right.performItemClick(null, 0, 0);
        Intent next = shadowOf(choose).getNextStartedActivity();
        // Left row 1, right row 0 carries skill "2" and affair "201", so the ids differ from the
        // positions clicked.
        assertEquals("2", next.getStringExtra(Constants.SKILL_ID));
        assertEquals("201", next.getStringExtra(Constants.AFFAIR_ID));

        ReleaseRequestActivity a = Robolectric.buildActivity(ReleaseRequestActivity.class, next).setup().get();
        assertEquals("维修服务-水电维修", text(a, R.id.affairNameTv));
        // The phone field is prefilled with the login mobile, while the address arrives later and
        // is awaited.
        assertEquals("13955550001", text(a, R.id.phoneEt));
        Backend.waitFor(() -> text(a, R.id.locationEt).equals("禅城区祖庙路1号"));

        // Granted before the tap so the album choice is not held up by a permission request.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(a.findViewById(R.id.addPicIv0));
        PopupWindow popup = popup();
        tap(popup.getContentView().findViewById(R.id.albums));
        ShadowActivity.IntentForResult album = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AlbumActivity.class.getName(), album.intent.getComponent().getClassName());
        File photo = File.createTempFile("help", ".jpg");
        byte[] bytes = {1, 2, 3, 4, 5};
        Files.write(photo.toPath(), bytes);
        // Answers the album request as the album screen would: RESULT_OK with a "dataList" of one
        // path, a temp file holding the five bytes.
        shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putExtra("dataList", new ArrayList<>(Arrays.asList(photo.getPath()))));
        // One chosen picture gives one child in the pictures row.
        assertEquals(1, ((android.view.ViewGroup) a.findViewById(R.id.ll_add)).getChildCount());

        release(a, "卫生间水管漏水，请帮忙修理");
        AlertDialog dialog = answerDialog();
        assertEquals("该求助已发布成功\n请前往'我的--我的求助'中查看", shadowOf(dialog).getMessage().toString());
        Recourse rc = posted("卫生间水管漏水，请帮忙修理");
        // State 1 goes with the published message here, while the request that needs review is
        // stored with state 0.
        assertEquals(1, rc.state);
        assertEquals(u.userId, rc.userId);
        assertEquals("2", rc.skillId);
        assertEquals("201", rc.affairId);
        assertEquals("禅城区祖庙路1号", rc.addressDetail);
        assertEquals(1, rc.picture.size());
        // The picture path starts with "uploads/"; stripping that prefix gives the key of the
        // stored upload, whose bytes must equal the five written.
        assertArrayEquals(bytes, Backend.server().store().upload(rc.picture.get(0).substring("uploads/".length())));

        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent mine = shadowOf(a).getNextStartedActivity();
        assertEquals(MySeekHelpActivity.class.getName(), mine.getComponent().getClassName());
        // The confirm button opens the user's requests at position 1 and closes this screen; the
        // review case opens position 0, matching the stored state in both tests.
        assertEquals(1, mine.getIntExtra("position", -1));
        assertTrue(a.isFinishing());
    }

    @Test
    public void anOtherRequestWaitsForReviewAndAnIncompleteOneIsNotSent() {
        User u = logIn("13955550002", "1", "");
        ReleaseRequestActivity noAddress = choose(3, 0);
        release(noAddress, "没有地址的求助");
        // With no saved address the location stays empty; the toast is read right after the tap
        // with no wait, and nothing is stored.
        assertEquals("请将求助信息填写完整", toast());
        assertNull(posted("没有地址的求助"));

        defaultAddress(u, "b302", "禅城区岭南大道2号");
        ReleaseRequestActivity a = choose(3, 0);
        Backend.waitFor(() -> text(a, R.id.locationEt).equals("禅城区岭南大道2号"));
        // An empty description is refused the same way, even with the address filled.
        release(a, "");
        assertEquals("请将求助信息填写完整", toast());

        release(a, "想找人陪老人聊天");
        AlertDialog dialog = answerDialog();
        assertEquals("该分类下的求助需要审核\n待审核通过之后即可发布\n请前往'我的--我的求助'中查看",
                shadowOf(dialog).getMessage().toString());
        // Category 3, item 0 is stored with state 0 and answered with the review message.
        assertEquals(0, posted("想找人陪老人聊天").state);
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, shadowOf(a).getNextStartedActivity().getIntExtra("position", -1));
    }
}
