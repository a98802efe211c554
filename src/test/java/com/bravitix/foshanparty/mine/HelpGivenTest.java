/*
 * Robolectric tests of the helper's side of a help request. A second user opens a stored request's
 * detail screen with the add button shown, adds a progress step through the popup, and the test
 * checks both the screen and the stub server's records. The first test then follows the request
 * into the helper's own list, reopens the detail from there and marks the help done. The other
 * tests check that a party-show request opens with its flag, and that the asker and a finished
 * request are refused. Each Backend.logIn switches the current user, so the order of the logIn
 * calls decides who acts.
 */
package com.bravitix.foshanparty.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.Ui;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.ui.mine.activity.HelpDetailActivity;
import com.bravitix.foshanparty.ui.mine.activity.MyHelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.MineHelpApi;
import stubserver.Recourse;
import stubserver.Store;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help I give: add a progress step to a request, find it under my help, mark it done. */
@RunWith(RobolectricTestRunner.class)
public class HelpGivenTest {

    /**
     * Builds, creates, starts and resumes the detail screen from the given intent, so its load
     * request is already out when the caller starts waiting on views.
     */
    private static HelpDetailActivity detail(Intent intent) {
        return Robolectric.buildActivity(HelpDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aStepMakesMeTheHelperAndDoneFinishesTheHelp() {
        Store store = Backend.server().store();
        // The asker posts the request in state 1 (waiting); logging the helper in afterwards makes
        // the helper the user who sends the screen's requests.
        User asker = Backend.logIn("13610000041");
        Recourse rc = Mine.request(asker, 1, "想请人帮忙修水管");
        User helper = Backend.logIn("13610000042");

        // Offered from the request's detail, which opens this screen with its add button.
        HelpDetailActivity activity = detail(new Intent()
                .putExtra(Constants.RESOURCE_ID, rc.recourseId).putExtra(Constants.SHOW_ADD_BTN, true));
        // The detail arrives asynchronously, so the header is only read once the reply has filled
        // the content.
        Backend.waitFor(() -> "想请人帮忙修水管".equals(
                Ui.text(activity, R.id.contentTv)));
        // The test expects the poster's default name as 用户 plus the last four digits of the phone:
        // 13610000041 gives 用户0041.
        assertEquals("用户0041", Ui.text(activity, R.id.nameTv));

        Ui.tap(activity, R.id.addProcessTv);
        // The add tap shows a popup; its content view holds the text field and the button that
        // sends the step.
        View popup = Ui.popup().getContentView();
        ((EditText) popup.findViewById(R.id.addEt)).setText("已上门更换水管");
        Ui.tap(popup.findViewById(R.id.addBtn));
        ListView steps = (ListView) activity.findViewById(R.id.helpProcessList);
        // One row in the step list means the server accepted the step, and only after that are the
        // stored state and helpers read.
        Backend.waitFor(() -> Mine.rows(steps) == 1);
        // The first step moves the request from 1 (waiting) to 2 (helped) and records the current
        // user among its helpers.
        assertEquals(2, rc.state);
        assertTrue(rc.helpers.contains(helper.userId));
        // Steps are stored per request id as maps; the expected address is the district string,
        // not the request's own street address.
        Map<String, Object> step = store.<MineHelpApi.Progress>table("helpProgress").get(rc.recourseId).steps.get(0);
        assertEquals("已上门更换水管", step.get("description"));
        assertEquals("广东省佛山市禅城区", step.get("addressDetail"));

        // Built fresh, the helper's list should hold exactly this request, now that the helper is
        // among its helpers.
        MyHelpActivity mine = Robolectric.buildActivity(MyHelpActivity.class).setup().get();
        ListView list = (ListView) mine.findViewById(R.id.helpList);
        Backend.waitFor(() -> Mine.rows(list) == 1);
        shadowOf(list).performItemClick(0);
        // Robolectric records the started intent instead of launching it, so the test builds the
        // next screen from it itself.
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(rc.recourseId, open.getStringExtra(Constants.RESOURCE_ID));
        assertTrue(open.getBooleanExtra(Constants.SHOW_ADD_BTN, false));

        HelpDetailActivity again = detail(open);
        Backend.waitFor(() -> Mine.rows((ListView) again.findViewById(R.id.helpProcessList)) == 1);
        Ui.tap(again, R.id.evaluateBtn);
        Backend.waitFor(again::isFinishing);
        // Marking done finishes the detail screen and moves the request to state 3.
        assertEquals(3, rc.state);

        // Tab index 1 is the list's second tab, and the finished request is expected there as a
        // single row.
        mine.<android.support.design.widget.TabLayout>findViewById(R.id.helpTab).getTabAt(1).select();
        Backend.waitFor(() -> Mine.rows(list) == 1);
    }

    @Test
    public void aBranchActivityIJoinedOpensAsOne() {
        // The helper is added straight to the record, with no step, so the request shows in that
        // user's list; the later logIn makes that user current.
        Recourse rc = Mine.request(Backend.logIn("13610000045"), 2, "支部义剪活动");
        rc.isPartyShow = "1";
        rc.helpers.add(Backend.logIn("13610000046").userId);
        MyHelpActivity mine = Robolectric.buildActivity(MyHelpActivity.class).setup().get();
        ListView list = (ListView) mine.findViewById(R.id.helpList);
        Backend.waitFor(() -> Mine.rows(list) == 1);
        shadowOf(list).performItemClick(0);
        assertTrue(shadowOf(mine).getNextStartedActivity().getBooleanExtra(Constants.IS_PARTY_SHOW, false));
    }

    @Test
    public void theAskerCannotHelpAndAFinishedRequestTakesNoSteps() {
        User asker = Backend.logIn("13610000043");
        Recourse rc = Mine.request(asker, 1, "求助");
        // This screen is opened as the asker, the last user logged in.
        HelpDetailActivity activity = detail(new Intent()
                .putExtra(Constants.RESOURCE_ID, rc.recourseId).putExtra(Constants.SHOW_ADD_BTN, true));
        Backend.waitFor(() -> "求助".equals(Ui.text(activity, R.id.contentTv)));
        Ui.tap(activity, R.id.addProcessTv);
        PopupWindow window = Ui.popup();
        ((EditText) window.getContentView().findViewById(R.id.addEt)).setText("自己帮自己");
        Ui.tap(window.getContentView().findViewById(R.id.addBtn));
        Backend.waitFor(() -> "不能帮助自己的求助".equals(Ui.toast()));
        assertEquals(1, rc.state);
        // A refused step leaves the popup open, so the same window is reused for the next attempt.
        assertTrue(window.isShowing());

        // The screen stays as built; only the current user changes, so the next tap is sent by a
        // user who has no part in the request.
        Backend.logIn("13610000044");
        // The state is forced to 3 so that the refusal comes from the finished request, not from
        // who is asking.
        rc.state = 3;
        Ui.tap(window.getContentView().findViewById(R.id.addBtn));
        Backend.waitFor(() -> "该求助已完成".equals(Ui.toast()));
        // This user added no step, so marking the help done is refused as well.
        Ui.tap(activity, R.id.evaluateBtn);
        Backend.waitFor(() -> "您没有参与该求助".equals(Ui.toast()));
    }
}
