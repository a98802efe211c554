/*
 * Tests of the help request detail screen against the stub backend. Each test stores requests
 * through AskHelpListActivityTest.request, logs in as the viewer, and opens the screen with open,
 * which passes the same extras the list passes. It then waits until the description arrives before
 * checking the name, badge, masked phone, pictures, deadline row and help button. badge compares
 * the resource id the badge drawable was made from.
 */
package com.bravitix.foshanparty.branch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.ui.branch.activity.AskHelpDetailActivity;
import com.bravitix.foshanparty.ui.mine.activity.HelpDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Recourse;
import stubserver.User;

import static com.bravitix.foshanparty.Ui.tap;
import static com.bravitix.foshanparty.Ui.text;
import static com.bravitix.foshanparty.Ui.toast;
import static com.bravitix.foshanparty.branch.AskHelpListActivityTest.request;
import static com.bravitix.foshanparty.branch.BranchHost.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A help request's detail and offering help. */
@RunWith(RobolectricTestRunner.class)
public class AskHelpDetailActivityTest {

    /** Opened the way the help list opens a row. */
    static AskHelpDetailActivity open(String recourseId, int state) {
        // The state travels as its own extra next to the id, as the list sends it.
        Intent intent = new Intent().putExtra(Constants.RESOURCE_ID, recourseId)
                .putExtra(Constants.REQUEST_STATE, state);
        return Robolectric.buildActivity(AskHelpDetailActivity.class, intent).setup().get();
    }

    static int badge(AskHelpDetailActivity a) {
        // Comparing the source resource id checks which badge was chosen without comparing pixels.
        return shadowOf(((ImageView) a.findViewById(R.id.tagTv)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheRequestAndOffersHelp() {
        // The poster's login only creates the user who owns the request; the second login makes
        // the viewer someone else.
        User poster = logIn("13933330001", "0", "");
        request("b501", poster, 1, "想请人教我用手机挂号");
        logIn("13933330002", "1", "");
        AskHelpDetailActivity a = open("b501", 1);
        // The request arrives from an io thread, so the fields are read only after the description
        // is shown.
        Backend.waitFor(() -> text(a, R.id.askDetailTv).equals("想请人教我用手机挂号"));
        assertEquals("求助详情", text(a, R.id.tv_main_title));
        assertEquals("用户0001", text(a, R.id.nameTv));
        assertEquals(R.mipmap.icon_qunzhong, badge(a));
        // Only the first three digits of the phone are kept; the rest are masked.
        assertEquals("139********", text(a, R.id.detailPhoneTv));
        // request() stores one picture, so the grid has one cell.
        assertEquals(1, ((GridView) a.findViewById(R.id.picGrid)).getAdapter().getCount());
        assertEquals(View.GONE, a.findViewById(R.id.deadLineLL).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.helpBtn).getVisibility());

        tap(a.findViewById(R.id.helpBtn));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认帮助此求助吗?", shadowOf(dialog).getTitle().toString());
        // Confirming starts HelpDetailActivity for the same id with the add button on, and
        // finishes this screen.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent help = shadowOf(a).getNextStartedActivity();
        assertEquals(HelpDetailActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("b501", help.getStringExtra(Constants.RESOURCE_ID));
        assertTrue(help.getBooleanExtra(Constants.SHOW_ADD_BTN, false));
        assertTrue(a.isFinishing());
    }

    @Test
    public void noHelpButtonOnOnesOwnOrATakenRequest() {
        User poster = logIn("13933330003", "1", "");
        request("b502", poster, 1, "自己的求助");
        AskHelpDetailActivity own = open("b502", 1);
        Backend.waitFor(() -> text(own, R.id.askDetailTv).equals("自己的求助"));
        // The viewer here is the poster, so no help button is shown on their own request.
        assertEquals(View.GONE, own.findViewById(R.id.helpBtn).getVisibility());
        assertEquals(R.mipmap.icon_dangyuan, badge(own));

        logIn("13933330004", "1", "");
        request("b503", poster, 2, "正在帮助的求助");
        // A request in state 2 is already being helped, so again no help button is shown, this
        // time for a different viewer.
        AskHelpDetailActivity taken = open("b503", 2);
        Backend.waitFor(() -> text(taken, R.id.askDetailTv).equals("正在帮助的求助"));
        assertEquals(View.GONE, taken.findViewById(R.id.helpBtn).getVisibility());
    }

    @Test
    public void aBranchRequestShowsTheBranchAndItsDeadline() {
        logIn("13933330005", "1", "");
        // A branch activity stored by PartyDetailActivityTest is opened through this screen too;
        // it shows the branch's name, a deadline row and no badge.
        Recourse rc = PartyDetailActivityTest.activity("b504");
        AskHelpDetailActivity a = open("b504", 1);
        Backend.waitFor(() -> text(a, R.id.askDetailTv).equals(rc.description));
        assertEquals("测试党支部b504", text(a, R.id.nameTv));
        assertEquals("截止日期 : 2027-01-01", text(a, R.id.deadLineTv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.deadLineLL).getVisibility());
        assertEquals("075********", text(a, R.id.detailPhoneTv));
        assertEquals(View.GONE, a.findViewById(R.id.tagTv).getVisibility());

        // An id not in the store ends in a toast instead of a filled screen.
        open("b599", 1);
        Backend.waitFor(() -> "该求助不存在".equals(toast()));
    }
}
