/*
 * Tests EvaluateActivity for a request opened by its resource id. The finished helper builds a
 * request through Mine.request, stores a helper user, and files a progress record with one step by
 * that helper under the request id in "helpProgress"; the tests read that record back to check the
 * rating. confirm taps the positive button of the latest alert dialog, so it only works once a
 * dialog is showing. The first test rates, confirms, checks the stored rating, then confirms the
 * letter offer and waits for an image file.
 */
package com.bravitix.foshanparty.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.Ui;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.ui.mine.activity.EvaluateActivity;
import com.bravitix.foshanparty.widget.CustomRatingbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import stubserver.MineHelpApi;
import stubserver.Recourse;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rate a finished help and have a thank-you letter made. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {

    /** A finished request of the asker with one step by a helper named 李师傅. */
    private static Recourse finished(User asker) {
        Recourse rc = Mine.request(asker, 3, "灯不亮了");
        User helper = new User();
        helper.mobile = "13610000099";
        helper.name = "李师傅";
        // The helper is added to the store before its userId is put into the request and the step.
        Backend.server().store().addUser(helper);
        rc.helpers.add(helper.userId);
        MineHelpApi.Progress p = new MineHelpApi.Progress();
        HashMap<String, Object> step = new HashMap<>();
        step.put("userId", helper.userId);
        step.put("createAt", "2026-12-11 10:00:00");
        step.put("description", "换了灯泡");
        step.put("addressDetail", "");
        step.put("picture", new ArrayList<String>());
        // The step holds the helper's id, a time, a description, an empty address and an empty
        // picture list.
        p.steps.add(step);
        // The progress record is keyed by the request id, which is the same key the tests use to
        // read the rating back.
        Backend.server().store().<MineHelpApi.Progress>table("helpProgress").put(rc.recourseId, p);
        return rc;
    }

    private static AlertDialog confirm() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        Ui.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        return dialog;
    }

    @Test
    public void theRatingIsStoredAndTheLetterSaved() {
        User asker = Backend.logIn("13610000051");
        Recourse rc = finished(asker);
        EvaluateActivity activity = Robolectric.buildActivity(EvaluateActivity.class,
                new Intent().putExtra(Constants.RESOURCE_ID, rc.recourseId)).setup().get();
        TextView helper = (TextView) activity.findViewById(R.id.helpPhoneTv);
        // The helper's name appears in helpPhoneTv once the request details have loaded from the
        // server.
        Backend.waitFor(() -> "李师傅".equals(helper.getText().toString()));

        ((CustomRatingbar) activity.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) activity.findViewById(R.id.evaluateEt)).setText("很及时，谢谢");
        Ui.tap(activity, R.id.evaluateBtn);
        AlertDialog ask = confirm();
        // A new dialog replacing the confirmation marks the server's reply, which is the letter
        // offer confirmed below.
        Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != ask);
        MineHelpApi.Progress p = Backend.server().store().<MineHelpApi.Progress>table("helpProgress").get(rc.recourseId);
        // The four-star rating is stored as the string "4".
        assertEquals("4", p.evaluation);
        assertEquals("很及时，谢谢", p.evaluationContent);

        confirm();
        File album = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Confirming the letter saves one image into the app's external pictures directory; list()
        // can be null before the directory exists.
        Backend.waitFor(() -> album.list() != null && album.list().length == 1);
        assertTrue(album.list()[0].startsWith("IMG_"));

    }

    @Test
    public void aFinishedPartyActivityThatNobodyJoinedStillShowsItsRequest() {
        User asker = Backend.logIn("13610000053");
        Recourse rc = Mine.request(asker, 3, "周末清理楼道");
        // The request is marked with isPartyShow "1" and has no helpers or progress record.
        rc.isPartyShow = "1";
        EvaluateActivity activity = Robolectric.buildActivity(EvaluateActivity.class,
                new Intent().putExtra(Constants.RESOURCE_ID, rc.recourseId)).setup().get();
        Backend.waitFor(() -> "周末清理楼道".equals(Ui.text(activity, R.id.contentTv)));
        // With no helper, the name field is expected to show the asker.
        assertEquals(asker.name, Ui.text(activity, R.id.nameTv));
    }

    @Test
    public void aSecondRatingIsRefused() {
        User asker = Backend.logIn("13610000052");
        Recourse rc = finished(asker);
        // Presetting the evaluation to "5" marks the request as already rated before the screen
        // opens.
        Backend.server().store().<MineHelpApi.Progress>table("helpProgress").get(rc.recourseId).evaluation = "5";
        EvaluateActivity activity = Robolectric.buildActivity(EvaluateActivity.class,
                new Intent().putExtra(Constants.RESOURCE_ID, rc.recourseId)).setup().get();
        Backend.waitFor(() -> "李师傅".equals(Ui.text(activity, R.id.helpPhoneTv)));
        Ui.tap(activity, R.id.evaluateBtn);
        confirm();
        // The refusal arrives as a toast after the server replies, so the test polls for it.
        Backend.waitFor(() -> "该求助已评价".equals(Ui.toast()));
    }
}
