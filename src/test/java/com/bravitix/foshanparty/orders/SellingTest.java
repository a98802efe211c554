/*
 * Robolectric tests of the owner's side of an order: each test seeds the stub server through
 * OrdersFixture with an owner, a buyer, shared items and orders in a given state, logs one of them
 * in by writing the session keys, then opens MySellingActivity or QRScannerActivity and checks
 * list rows, toasts and the server's order table. Replies come back asynchronously, so each check
 * first waits on Backend.waitFor for the adapter, toast or state it needs. The data must be in the
 * store before an activity opens, and a user must be logged in before each activity that reads the
 * session.
 */
package com.bravitix.foshanparty.orders;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.qrcode.QRScannerActivity;
import com.bravitix.foshanparty.ui.mine.activity.MySellingActivity;
import com.bravitix.foshanparty.ui.mine.fragment.MySellngFragment;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.bravitix.foshanparty.Ui.popup;
import static com.bravitix.foshanparty.Ui.text;
import static com.bravitix.foshanparty.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The owner's order lists, refusing a request, and the QR code that hands an order over. */
@RunWith(RobolectricTestRunner.class)
public class SellingTest {

    /**
     * Returns the seekList of the MySellngFragment whose type matches; in these tests type "2"
     * lists pending and agreed requests and type "1" finished ones. With no matching fragment it
     * throws AssertionError naming the type, so a missing tab fails clearly instead of with a
     * null.
     */
    static ListView list(MySellingActivity a, String type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof MySellngFragment && ((MySellngFragment) f).type.equals(type)) {
                return f.getView().findViewById(R.id.seekList);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /**
     * Clears the scanner's code so a later test's QRScannerActivity can't read a stale one, and
     * drops the handler that ownerRefusesARequest sets so it doesn't reach other tests on this
     * thread.
     */
    @After
    public void noCode() {
        System.clearProperty(QRScannerActivity.STUB_CODE_PROPERTY);
        Thread.currentThread().setUncaughtExceptionHandler(null);
    }

    @Test
    public void ownerRefusesARequest() throws InterruptedException {
        OrdersFixture.Person owner = OrdersFixture.person("13666070301", "林姐", "0");
        OrdersFixture.Person buyer = OrdersFixture.person("13666070302", "小周", "10");
        // Upto "0": the order is created (state "4") and then moved to "0", but the owner hasn't
        // agreed, so the row shows it as waiting.
        String orderId = OrdersFixture.order(buyer, OrdersFixture.item(owner, "帐篷", "2", "2"), "0");

        owner.logIn();
        // the pages get their views at the first layout; a reply that comes before must not crash
        // the app (on a device an error on the main thread ends it)
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> { throw new AssertionError(e); });
        // Only create runs here; the sleep lets the list replies arrive and idle() delivers them
        // on the main thread before start, resume and layout, which is the case the handler above
        // turns into a failing test.
        ActivityController<MySellingActivity> opening = Robolectric.buildActivity(MySellingActivity.class).create();
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        MySellingActivity a = opening.start().resume().visible().get();
        ListView requests = list(a, "2");
        Backend.waitFor(() -> requests.getAdapter() != null);
        // Builds the first row straight from the adapter, so the check doesn't depend on the
        // ListView having laid out its children.
        View row = requests.getAdapter().getView(0, null, requests);
        assertEquals("待确认", text(row, R.id.orderStatusTv));
        row.findViewById(R.id.refuse).performClick();
        Backend.waitFor(() -> "已拒绝该订单".equals(toast()));
        // The refusal must reach the server too: state "2" in the orders table.
        assertEquals("2", OrdersFixture.order(orderId).orderState);
    }

    @Test
    public void buyerScansTheOwnersCodeAndTheOrderIsHandedOver() throws Exception {
        OrdersFixture.Person owner = OrdersFixture.person("13666070303", "林姐", "0");
        OrdersFixture.Person buyer = OrdersFixture.person("13666070304", "小周", "10");
        // Upto "1": created, requested and agreed by the owner, so the row offers the QR code.
        String orderId = OrdersFixture.order(buyer, OrdersFixture.item(owner, "帐篷", "4", "2"), "1");

        owner.logIn();
        MySellingActivity a = Robolectric.setupActivity(MySellingActivity.class);
        ListView requests = list(a, "2");
        Backend.waitFor(() -> requests.getAdapter() != null);
        View row = requests.getAdapter().getView(0, null, requests);
        assertEquals("已确认（没扫码订单）", text(row, R.id.orderStatusTv));
        row.findViewById(R.id.callSellerTv).performClick();
        PopupWindow popup = popup();
        ImageView qr = popup.getContentView().findViewById(R.id.iv_qr_code);
        Backend.waitFor(() -> qr.getDrawable() != null);
        // the image the popup shows, as the server sent it (a JVM decodes the PNG here)
        String png = OrdersFixture.call(NetRequest.getInstance().getAPIInstance().orderQrCode(owner.code, orderId, "1")).getData();
        // The reply is a Base64 PNG; its bytes are read into a BufferedImage and the QR text
        // pulled out by decode.
        String code = decode(ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(png))));
        assertEquals("order:" + orderId + ":1", code);

        buyer.logIn();
        // QRScannerActivity takes this property's value as the scanned code.
        System.setProperty(QRScannerActivity.STUB_CODE_PROPERTY, code);
        Robolectric.setupActivity(QRScannerActivity.class);
        Backend.waitFor(() -> "5".equals(OrdersFixture.order(orderId).orderState));
        // Worked numbers: the buyer started with 10 and the item costs 4, so 10 − 4 = 6; the owner
        // had 0, so 0 + 4 = 4.
        assertEquals("6", buyer.user.points);
        assertEquals("4", owner.user.points);
        assertEquals("1", OrdersFixture.order(orderId).stateCondition);

        owner.logIn();
        // A new activity, so the lists load again with the handed-over state.
        MySellingActivity again = Robolectric.setupActivity(MySellingActivity.class);
        ListView done = list(again, "1");
        Backend.waitFor(() -> done.getAdapter() != null);
        row = done.getAdapter().getView(0, null, done);
        assertEquals("确认订单完成", text(row, R.id.orderStatusTv));
        assertEquals("等待归还", text(row, R.id.tv_state));
        assertEquals("买家:小周", text(row, R.id.tv_buyer));
    }

    private static String decode(BufferedImage image) throws Exception {
        // getRGB packs the pixels row by row with scan width equal to the image width, the layout
        // RGBLuminanceSource expects; the reader throws if no QR code is found.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        RGBLuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void aTapAfterLoadingMoreOpensTheTappedOrder() {
        OrdersFixture.Person owner = OrdersFixture.person("13666070305", "林姐", "0");
        OrdersFixture.Person buyer = OrdersFixture.person("13666070306", "小周", "10");
        String first = null;
        // Nine orders in state "0"; first keeps the id of the first one created.
        for (int i = 1; i <= 9; i++) {
            String orderId = OrdersFixture.order(buyer, OrdersFixture.item(owner, "书" + i, "1", "0"), "0");
            first = first == null ? orderId : first;
        }

        owner.logIn();
        MySellingActivity a = Robolectric.setupActivity(MySellingActivity.class);
        ListView requests = list(a, "2");
        // The first page holds 8 rows, so the ninth order needs a load-more.
        Backend.waitFor(() -> requests.getAdapter() != null && requests.getAdapter().getCount() == 8);
        ((BGARefreshLayout) ((View) requests.getParent()).findViewById(R.id.m_refresh)).beginLoadingMore();
        Backend.waitFor(() -> requests.getAdapter().getCount() == 9);
        // The tap at position 0 after the list grew to 9 must still open the first order's chat,
        // with the buyer as targetId.
        requests.performItemClick(requests.getAdapter().getView(0, null, requests), 0, 0);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(first, chat.getData().getQueryParameter("orderId"));
        assertEquals(buyer.id(), chat.getData().getQueryParameter("targetId"));
    }
}
