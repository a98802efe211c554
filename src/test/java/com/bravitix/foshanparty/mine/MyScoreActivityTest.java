/*
 * Tests spending points in MyScoreActivity. The screen starts with the balance as a string extra.
 * spend taps the use button, types an amount in the latest alert dialog and confirms. The screen
 * checks the amount against the balance it opened with, and the server checks the stored balance.
 */
package com.bravitix.foshanparty.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.Ui;
import com.bravitix.foshanparty.ui.mine.MyScoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** My points, spent through the dialog. */
@RunWith(RobolectricTestRunner.class)
public class MyScoreActivityTest {

    private static MyScoreActivity open(User u) {
        Intent intent = new Intent().putExtra("points", u.points);
        return Robolectric.buildActivity(MyScoreActivity.class, intent).setup().get();
    }

    /**
     * The dialog is returned so the caller can check that it closed.
     */
    private static AlertDialog spend(MyScoreActivity activity, String amount) {
        Ui.tap(activity, R.id.use_tv);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.integral_et)).setText(amount);
        Ui.tap(dialog.findViewById(R.id.integral_success));
        return dialog;
    }

    private static String score(MyScoreActivity activity) {
        return Ui.text(activity, R.id.scoreTv);
    }

    @Test
    public void spendingLowersTheShownAndStoredPoints() {
        User u = Backend.logIn("13610000001");
        u.points = "100";
        MyScoreActivity activity = open(u);
        assertEquals("100", score(activity));

        AlertDialog dialog = spend(activity, "30");
        // 100 - 30 leaves 70, both shown and stored, and a successful spend closes the dialog.
        Backend.waitFor(() -> score(activity).equals("70"));
        assertEquals("70", u.points);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void moreThanTheBalanceIsRefusedAndLeavesThePoints() {
        User u = Backend.logIn("13610000002");
        u.points = "100";
        MyScoreActivity activity = open(u);

        // An 11-digit amount, larger than an int can hold, gets the input-error toast, read at
        // once without waiting.
        spend(activity, "99999999999");
        assertEquals("请输入正确的积分数量", Ui.toast());
        // 150 is more than the 100 the screen opened with; the message names both numbers.
        spend(activity, "150");
        assertEquals("对不起 您的积分只有100 不足以消费150分", Ui.toast());

        // The screen checks against the points it was opened with; the server has the balance.
        spend(activity, "80");
        Backend.waitFor(() -> score(activity).equals("20"));
        // The second 80 passes the screen's check against its opening 100, but the server holds
        // only 20, refuses, and both balances stay at 20.
        spend(activity, "80");
        Backend.waitFor(() -> "积分不足".equals(Ui.toast()));
        assertEquals("20", score(activity));
        assertEquals("20", u.points);
    }
}
