/*
 * Tests the feedback screen with a user logged in through Backend. The name is prefilled from the
 * "user_name" preference and the contact from the login mobile. A submitted message is checked for
 * in the server's "opinions" table, and an empty message is rejected without a request being sent.
 */
package com.bravitix.foshanparty.mine;

import android.widget.EditText;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.Ui;
import com.bravitix.foshanparty.ui.mine.activity.AdviceActivity;
import com.bravitix.foshanparty.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.User;

import static com.bravitix.foshanparty.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback. */
@RunWith(RobolectricTestRunner.class)
public class AdviceActivityTest {

    @Test
    public void feedbackIsStoredWithTheStoredNameAndPhone() {
        User u = Backend.logIn("13610000011");
        SPUtil.put("user_name", "王五");
        AdviceActivity activity = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        assertEquals("王五", text(activity, R.id.advice_name));
        // The contact field shows the mobile number used in Backend.logIn.
        assertEquals("13610000011", text(activity, R.id.advice_Contact));

        ((EditText) activity.findViewById(R.id.adviceEt)).setText("希望多组织长者活动");
        Ui.tap(activity, R.id.addBtn);
        // The screen finishes after a successful submission, so finishing marks the point when the
        // reply has arrived.
        Backend.waitFor(activity::isFinishing);
        assertEquals("意见提交成功", Ui.toast());
        Map<String, Map<String, String>> opinions = Backend.server().store().table("opinions");
        boolean stored = false;
        // The opinion's table key is not known, so every row is scanned; the |= keeps the result
        // true once any row matches all four fields.
        for (Map<String, String> o : opinions.values()) {
            stored |= o.get("userId").equals(u.userId) && o.get("opinion").equals("希望多组织长者活动")
                    && o.get("username").equals("王五") && o.get("phone").equals("13610000011");
        }
        assertTrue(stored);
    }

    @Test
    public void anEmptyMessageIsNotSentAndADigitNameIsNotPrefilled() {
        Backend.logIn("13610000012");
        // A name made only of digits is expected to be left out of the name field.
        SPUtil.put("user_name", "12345");
        // The table size is recorded first, so an unchanged size afterwards proves nothing reached
        // the server.
        int before = Backend.server().store().table("opinions").size();
        AdviceActivity activity = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        assertEquals("", text(activity, R.id.advice_name));

        Ui.tap(activity, R.id.addBtn);
        assertEquals("请填写意见！", Ui.toast());
        assertFalse(activity.isFinishing());
        assertEquals(before, Backend.server().store().table("opinions").size());
    }
}
