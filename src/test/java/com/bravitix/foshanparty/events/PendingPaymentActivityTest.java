/*
 * Tests the pay-then-check-in path. An order is seeded and PendingPaymentActivity is opened with
 * its ids. Payment goes through the popup's pay button and is checked against the order status and
 * the buyer's points. After payment, the QRActivity an attendee tap starts renders a QR image,
 * which is decoded with ZXing. The decoded ticket is handed to QRScannerActivity through the
 * system property that class names. Scans run before and after the organiser's session is stored,
 * and repeat on the same ticket.
 */
package com.bravitix.foshanparty.events;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.qrcode.QRScannerActivity;
import com.bravitix.foshanparty.ui.activity.activity.PendingPaymentActivity;
import com.bravitix.foshanparty.ui.activity.activity.QRActivity;
import com.bravitix.foshanparty.utils.SPUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.PartyApi;
import stubserver.User;

import static com.bravitix.foshanparty.Ui.popup;
import static com.bravitix.foshanparty.Ui.tap;
import static com.bravitix.foshanparty.Ui.text;
import static com.bravitix.foshanparty.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An order's attendees, paying it, and each attendee's QR code, which the organiser scans. */
@RunWith(RobolectricTestRunner.class)
public class PendingPaymentActivityTest {

    @After
    public void noCode() {
        // System properties live for the whole JVM, so the stubbed code is cleared after each test
        // to keep it out of the next one.
        System.clearProperty(QRScannerActivity.STUB_CODE_PROPERTY);
    }

    /** The mine tab's scanner with the code in front of its camera: the answer it shows. */
    private static String scan(String code) {
        System.setProperty(QRScannerActivity.STUB_CODE_PROPERTY, code);
        QRScannerActivity s = Robolectric.buildActivity(QRScannerActivity.class,
                new Intent().putExtra(Constants.TYPE, "1")).setup().get();
        // The result text starts empty, so any text means the scan's answer has been shown; the
        // screen is started with TYPE "1".
        Backend.waitFor(() -> !text(s, R.id.tv_scan_result).isEmpty());
        return text(s, R.id.tv_scan_result);
    }

    /** Started as JoinReleaseAdapter's 去付款 starts it. */
    private static PendingPaymentActivity open(PartyApi.Order o, int status) {
        Intent intent = new Intent().putExtra("order_aid", o.aId).putExtra("order_oid", o.oId)
                .putExtra("order_status", status);
        PendingPaymentActivity a = Robolectric.buildActivity(PendingPaymentActivity.class, intent).setup().get();
        LinearLayout people = a.findViewById(R.id.p_container);
        // Each attendee gets one child row, so a child count equal to the order's attendee count
        // means the order details arrived.
        Backend.waitFor(() -> people.getChildCount() == o.people.size());
        return a;
    }

    private static void tapAttendee(PendingPaymentActivity a, int i) {
        LinearLayout people = a.findViewById(R.id.p_container);
        tap(people.getChildAt(i).findViewById(R.id.v_ll));
    }

    private static void pay() {
        // The pay button sits in the popup window's content view, not in the activity layout.
        tap(popup().getContentView().findViewById(R.id.btn_play));
    }

    @Test
    public void paysTheOrderThenShowsEachAttendeesQrCode() throws Exception {
        User owner = Party.user("13966610001", "主办人", "0");
        User me = Party.login("13966610002", "李四", "100");
        PartyApi.Party p = Party.event(owner, "书法课", "20", "10");
        // Two attendees at value "20" make the order's unit 40, against the buyer's 100 points.
        PartyApi.Order o = Party.order(me, p, "1", "李四", "李小四");

        PendingPaymentActivity a = open(o, 0);
        assertEquals("¥  40", text(a, R.id.p_price));
        tapAttendee(a, 1);
        // Before payment, an attendee tap only shows this toast.
        assertEquals("您还未支付 请先支付后在获取二维码!", toast());

        tap(a, R.id.p_submit);
        pay();
        Backend.waitFor(() -> "支付成功".equals(toast()));
        assertEquals("2", o.status);
        // The payment takes the unit from the points: 100 − 40 = "60".
        assertEquals("60", me.points);

        tapAttendee(a, 1);
        // After payment the same tap starts QRActivity with that person's rId as "order_rid".
        Intent qr = shadowOf(a).getNextStartedActivity();
        assertEquals(o.people.get(1).rId, qr.getStringExtra("order_rid"));
        QRActivity q = Robolectric.buildActivity(QRActivity.class, qr).setup().get();
        ImageView img = q.findViewById(R.id.qr_img);
        Backend.waitFor(() -> img.getDrawable() != null);
        String ticket = decode(((BitmapDrawable) img.getDrawable()).getBitmap());
        assertEquals(o.people.get(1).ticket, ticket);

        // The session is still the buyer's, who did not publish the event, so the scan is refused.
        assertEquals("只有活动发布者可以验票", scan(ticket));
        // Storing a new session of the owner under LOG_VERIFY_CODE makes the following scans run
        // as the organiser.
        SPUtil.put(Constants.LOG_VERIFY_CODE, Party.store().newSession(owner));
        assertEquals("李小四签到成功", scan(ticket));
        // A second scan of the same ticket reports it as already checked in.
        assertEquals("李小四已签到，请勿重复验票", scan(ticket));
        assertEquals("李四签到成功", scan(o.people.get(0).ticket));
        // signstatus holds 2 after both attendees' tickets are scanned.
        assertEquals(2, o.signstatus);
    }

    @Test
    public void anOrderThatCostsMoreThanThePointsStaysUnpaid() {
        User owner = Party.user("13966610003", "主办人", "0");
        // Two attendees at 20 make 40, which is more than the buyer's 30 points.
        User me = Party.login("13966610004", "王五", "30");
        PartyApi.Party p = Party.event(owner, "陶艺课", "20", "0");
        PartyApi.Order o = Party.order(me, p, "1", "王五", "王小五");

        PendingPaymentActivity a = open(o, 0);
        tap(a, R.id.p_submit);
        pay();
        Backend.waitFor(() -> "积分不足".equals(toast()));
        // The refused payment leaves the order at "1" and the points at "30".
        assertEquals("1", o.status);
        assertEquals("30", me.points);
        tapAttendee(a, 0);
        assertEquals("您还未支付 请先支付后在获取二维码!", toast());
        SPUtil.put(Constants.LOG_VERIFY_CODE, Party.store().newSession(owner));
        assertEquals("订单未支付", scan(o.people.get(0).ticket));
        // A ticket whose id the test expects to match no stored person is reported as invalid.
        assertEquals("无效的电子券", scan("party:0"));
    }

    /**
     * Copies the bitmap's ARGB pixels row by row (stride = width) into one int array, wraps them
     * as a luminance source, binarizes with HybridBinarizer and reads the QR text; ZXing throws if
     * no code is found.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
