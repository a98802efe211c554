/*
 * Smoke tests that open PaymentMethodActivity and two ui/events screens with no extras. They check
 * each screen's title or main view, the back button finishing the detail screen, and the
 * start-date picker on the release screen keeping its default when confirmed.
 */
package com.bravitix.foshanparty.events;

import android.app.Dialog;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.ui.activity.activity.PaymentMethodActivity;
import com.bravitix.foshanparty.ui.events.EventsDetailActivity;
import com.bravitix.foshanparty.ui.events.ReleaseEventsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.bravitix.foshanparty.Ui.tap;
import static com.bravitix.foshanparty.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** PaymentMethodActivity and the ui/events screens, from their manifest entries. */
@RunWith(RobolectricTestRunner.class)
public class EventsScreensTest {

    @Test
    public void thePaymentMethodScreenOpensItsPage() {
        PaymentMethodActivity a = Robolectric.setupActivity(PaymentMethodActivity.class);
        assertTrue(a.findViewById(R.id.main).isShown());
    }

    @Test
    public void theDetailScreenShowsItsTitleAndGoesBack() {
        EventsDetailActivity a = Robolectric.setupActivity(EventsDetailActivity.class);
        assertEquals("活动详情", text(a, R.id.tv_main_title));
        tap(a, R.id.rl_back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void theStartDatePickerKeepsTodayWhenConfirmed() {
        // Today's date, formatted like the field, against which the release screen's default start
        // date is compared.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        ReleaseEventsActivity a = Robolectric.setupActivity(ReleaseEventsActivity.class);
        assertEquals("发布活动", text(a, R.id.tv_main_title));
        assertEquals(today, text(a, R.id.eventStartEt));

        tap(a, R.id.eventStartEt);
        Dialog picker = ShadowDialog.getLatestDialog();
        // tv_select confirms the picker without moving its wheels, so the field must still show
        // today.
        tap(picker.findViewById(R.id.tv_select));
        assertEquals(today, text(a, R.id.eventStartEt));
    }
}
