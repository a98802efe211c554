/*
 * Robolectric tests that fill in the publish form and submit it to the stub server. One test
 * publishes with an album photo; the other is first refused without media and then publishes with
 * a video. Native graphics mode lets the picked picture really decode. Each test logs in, stores
 * an address through defaultAddress, and waits until the form shows that address. It then picks
 * media, a category, a sharing mode and a sharing time before submitting. The result is looked up
 * with shareTitled, and the uploaded file is fetched back from its stored URL and compared byte
 * for byte with the local file.
 */
package com.bravitix.foshanparty.items;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.Ui;
import com.bravitix.foshanparty.ui.items.MyPublishActivityTo;
import com.bravitix.foshanparty.ui.items.PublishItemActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import stubserver.ItemsApi;
import stubserver.Share;
import stubserver.User;

import static com.bravitix.foshanparty.Ui.dialog;
import static com.bravitix.foshanparty.Ui.popup;
import static com.bravitix.foshanparty.Ui.text;
import static com.bravitix.foshanparty.Ui.toast;
import static com.bravitix.foshanparty.items.ItemsFixture.login;
import static com.bravitix.foshanparty.items.ItemsFixture.pickFromAlbum;
import static com.bravitix.foshanparty.items.ItemsFixture.start;
import static com.bravitix.foshanparty.items.ItemsFixture.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing an item with a photo from the album (real picture decoding: NATIVE graphics) or a video. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishTest {

    /**
     * Runs before each test and grants storage and camera permissions to the application, so the
     * photo and video choices do not stop at a permission request.
     */
    @Before
    public void grant() {
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Scans every stored share and returns the first whose title equals the given one, or null if
     * none does. Every stored share needs a non-null title, because equals is called on it.
     */
    static Share shareTitled(String title) {
        Map<String, Share> items = Backend.server().store().table("items");
        for (Share sh : items.values()) {
            if (sh.title.equals(title)) {
                return sh;
            }
        }
        return null;
    }

    /**
     * Builds an address from the user's name and mobile with the given detail, stores it under a
     * new id in the addresses table, and returns it. The tests then wait for the form's address
     * line to show that detail.
     */
    static ItemsApi.Address defaultAddress(User u, String detail) {
        ItemsApi.Address a = new ItemsApi.Address();
        a.addressId = Backend.server().store().nextId("address");
        a.userId = u.userId;
        a.addressName = u.name;
        a.addressMobile = u.mobile;
        a.addressDetail = detail;
        a.state = "1";
        Map<String, ItemsApi.Address> t = Backend.server().store().table("addresses");
        t.put(a.addressId, a);
        return a;
    }

    /**
     * The asserts pin how form choices map to stored values: the "图书" category is stored as catId
     * "18", the rb_yes choice as shareMode "2", and the address as the one the form loaded.
     */
    @Test
    public void memberPublishesAnItemWithAnAlbumPhotoAndItIsStoredWithThePicture() throws Exception {
        User u = login("13377010001", "发布者");
        ItemsApi.Address home = defaultAddress(u, "升平花园1座101");
        // The fixture supplies a picture file. Its bytes are compared later with what the server
        // serves back.
        File photo = ItemsFixture.picture("publish-1.png");

        PublishItemActivity form = start(PublishItemActivity.class, new Intent());
        TextView address = (TextView) form.findViewById(R.id.tv_address);
        // The form loads the default address itself. Submitting before this wait could send the
        // share without the address.
        Backend.waitFor(() -> address.getText().toString().equals("升平花园1座101"));

        ((EditText) form.findViewById(R.id.titleEt)).setText("九成新电饭煲");
        ((EditText) form.findViewById(R.id.storyEt)).setText("搬家用不上了，送给需要的邻居");
        // Tapping the add-photo area opens a popup. Its "albums" entry starts the pick that
        // pickFromAlbum answers with the file.
        Ui.click(form.findViewById(R.id.iv_add_photo));
        Ui.click(popup().getContentView().findViewById(R.id.albums));
        pickFromAlbum(form, photo);
        // One child in ll_add means exactly one picture was added to the form.
        assertEquals(1, ((android.view.ViewGroup) form.findViewById(R.id.ll_add)).getChildCount());

        Ui.click(form.findViewById(R.id.ll_classify));
        // Waiting on a condition that is always true only runs the wait once. It sits between
        // opening the chooser and tapping its confirm button.
        Backend.waitFor(() -> true);
        // Confirming without choosing keeps the dialog's default, which the next assert expects to
        // be "图书".
        Ui.click(withText(dialog(), "确定"));
        assertEquals("图书", text(form, R.id.tv_classify));

        Ui.click(form.findViewById(R.id.rb_yes));
        // The sharing-time popup is confirmed with its default value.
        Ui.click(form.findViewById(R.id.rl_sharing_time));
        Ui.click(withText(popup().getContentView(), "确定"));

        Ui.click(form.findViewById(R.id.sureItemBtn));
        // The form must both have reached the server store and be finishing. Either one alone
        // could come before the other.
        Backend.waitFor(() -> shareTitled("九成新电饭煲") != null && form.isFinishing());

        Share sh = shareTitled("九成新电饭煲");
        assertEquals(u.userId, sh.userId);
        assertEquals("18", sh.catId);
        assertEquals("2", sh.shareMode);
        assertEquals(home.addressId, sh.addressId);
        assertTrue(sh.visible());
        assertEquals(1, sh.images.size());
        // The stored imagePath is a URL the stub server answers. Reading it back checks that the
        // upload kept every byte of the picture.
        try (InputStream in = new URL(sh.images.get(0).get("imagePath")).openStream()) {
            assertArrayEquals(java.nio.file.Files.readAllBytes(photo.toPath()), readAll(in));
        }
        // After a successful publish the form moves on to the member's published list.
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(MyPublishActivityTo.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1 at the end. For a 10000-byte
     * stream the reads return 4096, 4096, 1808 and then -1. A read with a non-empty buffer never
     * returns 0, so the loop only stops at end of stream.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * The first submit has only a title and story. The second adds a video and no picture, and
     * must go through.
     */
    @Test
    public void withoutAPhotoNothingIsSentButAVideoAloneIsPublished() throws Exception {
        User u = login("13377010002", "无图者");
        defaultAddress(u, "福宁苑A栋");
        PublishItemActivity form = start(PublishItemActivity.class, new Intent());
        TextView address = (TextView) form.findViewById(R.id.tv_address);
        Backend.waitFor(() -> address.getText().toString().equals("福宁苑A栋"));
        ((EditText) form.findViewById(R.id.titleEt)).setText("没有照片的书");
        ((EditText) form.findViewById(R.id.storyEt)).setText("故事");
        // With no picture or video the submit is refused by a toast. No share is created under
        // that title.
        Ui.click(form.findViewById(R.id.sureItemBtn));
        assertEquals("有图有真相,别忘了添加视频图片哦!", toast());
        assertNull(shareTitled("没有照片的书"));

        // The clip is placed in the app's external files directory, the file the video pick is
        // answered with.
        File clip = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "clip.mp4");
        // The eight bytes only need to come back unchanged after upload.
        java.nio.file.Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Ui.click(form.findViewById(R.id.iv_add_photo));
        Ui.click(popup().getContentView().findViewById(R.id.tv_video));
        // The video choice starts an activity for a result. The shadow hands back the intent it
        // was started with.
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        // Answering that request with RESULT_OK and the clip's file URI stands in for the picker's
        // reply.
        shadowOf(form).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        Ui.click(form.findViewById(R.id.ll_classify));
        Backend.waitFor(() -> true);
        Ui.click(withText(dialog(), "确定"));
        // This time the "no" sharing choice is taken. Its stored mode is not asserted here.
        Ui.click(form.findViewById(R.id.rb_no));
        Ui.click(form.findViewById(R.id.rl_sharing_time));
        Ui.click(withText(popup().getContentView(), "确定"));
        Ui.click(form.findViewById(R.id.sureItemBtn));
        Backend.waitFor(() -> shareTitled("没有照片的书") != null && form.isFinishing());
        // The first stored video URL must serve exactly the bytes written to the clip.
        try (InputStream in = new URL(shareTitled("没有照片的书").videos.get(0)).openStream()) {
            assertArrayEquals(java.nio.file.Files.readAllBytes(clip.toPath()), readAll(in));
        }
    }
}
