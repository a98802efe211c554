/*
 * Tests for submitting real-name identity. submit waits for the stored profile to fill the form,
 * types a name and ID number, requests an SMS code, copies in the code the stub store recorded for
 * the user's mobile and saves. The photos come from the SPUtil keys that the upload screen writes:
 * the first test sets them by hand and checks that the server stores them behind the image base
 * URL, and the second drives the upload screen itself.
 */
package com.bravitix.foshanparty.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.Ui;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.ui.mine.activity.IdentityActivity;
import com.bravitix.foshanparty.ui.mine.activity.UploadIdImgActivity;
import com.bravitix.foshanparty.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Real-name identity with the ID card photos (their uploaded paths, as UploadIdImgActivity keeps them). */
@RunWith(RobolectricTestRunner.class)
public class IdentityActivityTest {

    /**
     * The form is opened with IDENTITY_TYPE 3, and the stored user must have a non-null name,
     * because the wait compares against it.
     */
    private static void submit(User u, String name) {
        IdentityActivity a = Robolectric.buildActivity(IdentityActivity.class,
                new Intent().putExtra(Constants.IDENTITY_TYPE, 3)).setup().get();
        // the stored profile fills the form (the phone is there before it, from the login): what is
        // typed before its reply comes would be overwritten
        EditText nameEt = (EditText) a.findViewById(R.id.nameEt);
        Backend.waitFor(() -> u.name.equals(nameEt.getText().toString()));
        nameEt.setText(name);
        ((EditText) a.findViewById(R.id.idNumberEt)).setText("440602195801011234");
        // The code exists in the store only once the code request succeeds, so the success toast
        // is waited for before lastSmsCode is read.
        Ui.tap(a, R.id.btngetMessage);
        Backend.waitFor(() -> "获取验证码成功!".equals(Ui.toast()));
        ((EditText) a.findViewById(R.id.etMessage)).setText(Backend.server().store().lastSmsCode(u.mobile));
        Ui.tap(a, R.id.saveBtn);
        // The screen finishes only after a successful save, so the success toast is read after
        // that.
        Backend.waitFor(a::isFinishing);
        assertEquals("实名认证提交成功", Ui.toast());
    }

    @Test
    public void theIdentityIsStoredAndAwaitsReviewAlsoWhenSentAgain() {
        User u = Backend.logIn("13610000071");
        // The uploaded relative paths sit under up_front for the front photo and add_front for the
        // back photo.
        SPUtil.put("up_front", "uploads/front.jpg");
        SPUtil.put("add_front", "uploads/back.jpg");
        submit(u, "赵六");
        // After submission, certification reads "2", the value the mine tab shows as pending
        // review in MyFragmentTest.
        assertEquals("2", u.identityCertified);
        assertEquals("赵六", u.name);
        assertEquals("440602195801011234", u.idCard);
        assertEquals(Backend.server().imageBaseUrl() + "uploads/front.jpg", u.positivePicture);
        assertEquals(Backend.server().imageBaseUrl() + "uploads/back.jpg", u.oppositePicture);

        // A second submission replaces the name and keeps the same two photo URLs.
        submit(u, "赵小六");
        assertEquals("赵小六", u.name);
        assertEquals(Backend.server().imageBaseUrl() + "uploads/front.jpg", u.positivePicture);
        assertEquals(Backend.server().imageBaseUrl() + "uploads/back.jpg", u.oppositePicture);
    }

    @Test
    public void aFrontSentAgainStaysTheFrontWhenTheBackIsTappedBeforeItsReply() {
        Backend.logIn("13610000072");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // A real 4x4 PNG is saved as an upload, so the front key holds the URL of an image that
        // exists, while the back stays empty.
        String stored = Backend.server().store().saveUpload("png", png.toByteArray());
        SPUtil.put(Constants.IDCARD_FRONT, Backend.server().imageBaseUrl() + stored);
        SPUtil.put(Constants.IDCARD_BACK, "");
        UploadIdImgActivity a = Robolectric.buildActivity(UploadIdImgActivity.class,
                new Intent().putExtra(Constants.IDENTITY_TYPE, 1)).setup().get();
        // the server (its store locked) answers after both taps
        synchronized (Backend.server().store()) {
            // While the test holds the store's lock, the server cannot answer the front upload, so
            // the back tap lands while that upload is still pending.
            Ui.tap(a, R.id.upFrontIv);
            Ui.tap(a, R.id.addBackIv);
        }
        Backend.waitFor(() -> "上传成功".equals(Ui.toast()));
        // The reply is stored under the front's key even though the back was tapped last, so the
        // result follows the image that was sent.
        assertTrue(SPUtil.get("up_front", "").toString().startsWith("uploads/"));
        assertEquals("", SPUtil.get("add_front", "").toString());
        assertEquals("", SPUtil.get(Constants.IDCARD_BACK, "").toString());
    }
}
