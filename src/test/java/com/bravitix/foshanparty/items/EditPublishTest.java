/*
 * Runs the edit form for a share that is already published, under Robolectric, against the stub
 * server. The fixture logs in the owner and puts a share with one picture into the server's
 * "items" table, and the test then sets more fields on that same object. The activity is started
 * with only the share id. The test waits until the form has filled itself from the server, changes
 * the title, removes the only picture and adds one through the album. After saving, it checks the
 * server-side Share, including the fields the form never touched.
 */
package com.bravitix.foshanparty.items;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.ui.items.EditPublishItemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubserver.Share;
import stubserver.User;

import static com.bravitix.foshanparty.Ui.popup;
import static com.bravitix.foshanparty.Ui.click;
import static com.bravitix.foshanparty.items.ItemsFixture.login;
import static com.bravitix.foshanparty.items.ItemsFixture.pickFromAlbum;
import static com.bravitix.foshanparty.items.ItemsFixture.share;
import static com.bravitix.foshanparty.items.ItemsFixture.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing a published item: new title, one picture swapped for another. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPublishTest {

    @Test
    public void ownerChangesTheTitleAndSwapsThePicture() {
        // Both permissions are granted on the shadow application before the form starts, so the
        // photo steps run as for a user who has already allowed them.
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        User owner = login("13377050001", "改物主");
        Share sh = share(owner, "旧书桌", "26");
        sh.shareMode = "2";
        sh.sharePoints = "4";
        sh.addressId = "a-1";
        sh.addressDetail = "普君新城3座";
        // The fixture always adds exactly one image, so this id is the only picture the share had
        // before the edit.
        String oldImage = sh.images.get(0).get("imageId");
        File photo = ItemsFixture.picture("edit-1.png");

        Intent intent = new Intent();
        intent.putExtra(Constants.SHARE_ID, sh.shareId);
        EditPublishItemActivity form = start(EditPublishItemActivity.class, intent);
        EditText title = (EditText) form.findViewById(R.id.titleEt);
        ViewGroup photos = (ViewGroup) form.findViewById(R.id.ll_add);
        // The form loads asynchronously, so the test polls until both the title and the single
        // picture row are shown.
        Backend.waitFor(() -> title.getText().toString().equals("旧书桌") && photos.getChildCount() == 1);

        title.setText("实木书桌");
        click(photos.getChildAt(0).findViewById(R.id.img2));
        // This is checked right after the click, without waiting, so the picture row is removed at
        // once on the screen.
        assertEquals(0, photos.getChildCount());
        click(form.findViewById(R.id.iv_add_photo));
        click(popup().getContentView().findViewById(R.id.albums));
        // The add button opens a popup; its album entry starts the album for a result, which
        // pickFromAlbum plays through and hands back to the form.
        pickFromAlbum(form, photo);

        click(form.findViewById(R.id.sureItemBtn));
        // The form finishing is the only sign that the save request came back.
        Backend.waitFor(form::isFinishing);
        assertEquals("实木书桌", sh.title);
        assertEquals("4", sh.sharePoints);
        assertEquals("普君新城3座", sh.addressDetail);
        assertEquals(1, sh.images.size());
        // A new image id plus a path under /uploads/ shows that the picked file was uploaded and
        // the fixture's static picture was dropped.
        assertTrue(!oldImage.equals(sh.images.get(0).get("imageId")));
        assertTrue(sh.images.get(0).get("imagePath").contains("/uploads/"));
    }
}
