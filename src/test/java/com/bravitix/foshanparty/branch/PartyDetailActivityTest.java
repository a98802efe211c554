/*
 * Exercises the branch activity detail screen against the stub store. Each test seeds a Recourse
 * into the "recourses" table with activity(), opens the screen with its id through open(), and
 * join() taps the join button and confirms in the dialog it raises. The stub changes the seeded
 * Recourse itself, so its helpers list shows who joined; joining twice, joining when full and
 * opening an unknown id are answered with toasts.
 */
package com.bravitix.foshanparty.branch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.ui.branch.activity.PartyDetailActivity;
import com.bravitix.foshanparty.widget.NoScrollGridView;
import com.bravitix.foshanparty.widget.NoScrollListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import stubserver.Recourse;
import stubserver.User;

import static com.bravitix.foshanparty.Ui.tap;
import static com.bravitix.foshanparty.Ui.text;
import static com.bravitix.foshanparty.Ui.toast;
import static com.bravitix.foshanparty.branch.BranchHost.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A branch activity's detail (opened from the help list's banner) and joining it. */
@RunWith(RobolectricTestRunner.class)
public class PartyDetailActivityTest {

    /** A branch activity of two places, one taken by the seeded member 101 (李红). */
    static Recourse activity(String id) {
        Recourse rc = new Recourse();
        rc.recourseId = id;
        rc.userId = "101";
        rc.skillId = "1";
        rc.isPartyShow = "1";
        rc.partyName = "测试党支部" + id;
        rc.partyPicture = "static/branch1.png";
        rc.description = "社区义诊活动" + id;
        rc.deadlineAt = "2027-01-01";
        rc.addressMobile = "075580000601";
        rc.addressDetail = "禅城区卫生服务中心";
        rc.picture.add("static/activity" + id + ".png");
        // Two places with member 101 already a helper: one place is left, so a single join fills
        // the activity.
        rc.places = 2;
        rc.helpers.add("101");
        Backend.server().store().table("recourses").put(id, rc);
        return rc;
    }

    static PartyDetailActivity open(String activityId) {
        Intent intent = new Intent().putExtra(Constants.ACTIVITY_ID, activityId);
        return Robolectric.buildActivity(PartyDetailActivity.class, intent).setup().get();
    }

    /** Taps the join button and confirms. */
    static void join(PartyDetailActivity a) {
        tap(a.findViewById(R.id.helpBtn));
        // The latest dialog is the confirmation the tap just raised; its positive button sends the
        // join.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void showsTheActivityAndJoinsIt() {
        User u = logIn("13966660001", "0", "");
        Recourse rc = activity("601");
        PartyDetailActivity a = open("601");
        // Awaits the count line: one helper of two places gives one joined and one left.
        Backend.waitFor(() -> text(a, R.id.joinNumTv).equals("已有1人参加, 剩余1个名额"));
        assertEquals("活动详情", text(a, R.id.tv_main_title));
        assertEquals("测试党支部601", text(a, R.id.nameTv));
        assertEquals("社区义诊活动601", text(a, R.id.askDetailTv));
        assertEquals("截止日期 : 2027-01-01", text(a, R.id.deadLineTv));
        assertEquals("联系方式 : 075580000601", text(a, R.id.detailPhoneTv));
        assertEquals("所在地址 : 禅城区卫生服务中心", text(a, R.id.detailLocationTv));
        NoScrollGridView members = a.findViewById(R.id.membersGrid);
        // One grid cell per helper, named from that user's record.
        assertEquals(1, members.getAdapter().getCount());
        assertEquals("李红", text(members.getAdapter().getView(0, null, members), R.id.joinNameTv));
        // the activity's pictures show as pictures, not as video players
        ListAdapter pics = ((NoScrollListView) a.findViewById(R.id.picList)).getAdapter();
        assertEquals(1, pics.getCount());
        View row = pics.getView(0, null, a.findViewById(R.id.picList));
        // Picture rows keep itemJZ hidden.
        assertEquals(View.GONE, row.findViewById(R.id.itemJZ).getVisibility());

        join(a);
        // A successful join closes the screen.
        Backend.waitFor(a::isFinishing);
        assertEquals("报名成功", toast());
        // The stub changed the seeded object in place, appending the new user after 101.
        assertEquals(Arrays.asList("101", u.userId), rc.helpers);
    }

    @Test
    public void joiningTwiceAFullOrAnUnknownActivityIsRefused() {
        // Seeding needs no login, so it comes first here.
        activity("602");
        logIn("13966660002", "0", "");
        PartyDetailActivity first = open("602");
        join(first);
        Backend.waitFor(first::isFinishing);

        PartyDetailActivity again = open("602");
        // Reopened after the join, the count shows two joined and none left.
        Backend.waitFor(() -> text(again, R.id.joinNumTv).equals("已有2人参加, 剩余0个名额"));
        join(again);
        // The same user joining again gets a toast and the screen stays open.
        Backend.waitFor(() -> "您已报名该活动".equals(toast()));
        assertFalse(again.isFinishing());

        logIn("13966660003", "0", "");
        PartyDetailActivity full = open("602");
        // A second user, logged in over the first, finds the activity full.
        join(full);
        Backend.waitFor(() -> "该活动名额已满".equals(toast()));
        assertFalse(full.isFinishing());

        // An id with no stored activity is answered on opening, without any join.
        open("699");
        Backend.waitFor(() -> "该活动不存在".equals(toast()));
        // The refused joins left the stored activity in place.
        assertTrue(Backend.server().store().table("recourses").get("602") != null);
    }
}
