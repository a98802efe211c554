/*
 * Drives the report screen in Robolectric against the stub backend. A logged-in user opens it with
 * a share id, types a reason and taps submit. The test then scans the server's reports table for a
 * row that ties that user, that share and that reason together.
 */
package com.bravitix.foshanparty.mine;

import android.content.Intent;
import android.widget.EditText;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.Ui;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.ui.mine.activity.ReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.User;

import static org.junit.Assert.assertTrue;

/** Report a shared item (opened from the item detail with its share id). */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Test
    public void theReportIsStoredWithItsReason() {
        // The login must come first because the stored row's userId is compared against this user.
        User u = Backend.logIn("13610000021");
        Intent intent = new Intent().putExtra(Constants.SHARE_ID, "7");
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.evaluateItemEt)).setText("图片与描述不符");
        Ui.tap(activity, R.id.evaluateBtn);
        // Submission is asynchronous, so the activity finishing is taken as the sign that the
        // reply arrived; only then is the table read.
        Backend.waitFor(activity::isFinishing);

        boolean stored = false;
        // The flag is OR-ed over every row, so one matching report is enough whatever other rows
        // the table holds.
        for (Map<String, String> r : Backend.server().store().<Map<String, String>>table("reports").values()) {
            stored |= r.get("userId").equals(u.userId) && r.get("shareId").equals("7")
                    && r.get("description").equals("图片与描述不符");
        }
        assertTrue(stored);
    }
}
