/*
 * Tests for the profile edit screen reached from the mine tab. open seeds the stub user with one
 * skill/affair pair and an address, taps the fragment's row, builds the screen from the recorded
 * intent and waits until the seeded skill title shows. The first test edits the skills through the
 * tag picker, the building, the free-text skill and the avatar, then checks what the server
 * stored. The second test saves without changes to show that the tags survive.
 */
package com.bravitix.foshanparty.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.FragmentHost;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.Ui;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.ui.mine.activity.MyMaterialAticity;
import com.bravitix.foshanparty.ui.mine.fragment.MyFragment;
import com.bravitix.foshanparty.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import me.next.tagview.TagCloudView;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit the profile (avatar, area, building, skills) from the mine tab's "my information" row. */
@RunWith(RobolectricTestRunner.class)
public class MyMaterialAticityTest {

    /** The profile screen, opened from the mine tab, of a user offering 买菜做饭 (skill 1, affair 101). */
    private static MyMaterialAticity open(User u) {
        // The tag ids match the single affairList entry, and that entry's title is what the skills
        // field is expected to show.
        u.skillTag = "1";
        u.affairTag = "101";
        Map<String, String> cooking = new LinkedHashMap<>();
        cooking.put("title", "买菜做饭");
        cooking.put("affairId", "101");
        cooking.put("skillId", "1");
        u.affairList.add(cooking);
        u.addressList.address = "3栋";
        u.addressList.addressDetail = "祖庙街道3栋";
        FragmentHost host = FragmentHost.show(new MyFragment());
        // Going through the fragment's row gives the screen the intent the app itself builds.
        Ui.tap(host.fragment.getView().findViewById(R.id.rl_material));
        Intent intent = shadowOf(host).getNextStartedActivity();
        MyMaterialAticity screen = Robolectric.buildActivity(MyMaterialAticity.class, intent).setup().get();
        TextView skills = (TextView) screen.findViewById(R.id.skillsTv_mater);
        // The form is edited only after the profile reply has filled it; a later reply would
        // overwrite the edits.
        Backend.waitFor(() -> skills.getText().toString().equals("买菜做饭"));
        return screen;
    }

    @Test
    public void anEditedProfileIsStored() throws Exception {
        User u = Backend.logIn("13610000071");
        MyMaterialAticity screen = open(u);
        // The area shows the detail without the building: 祖庙街道3栋 minus 3栋 leaves 祖庙街道, and that
        // value is also what gets saved.
        assertEquals("祖庙街道", Ui.text(screen, R.id.aroundTv_mater));

        Ui.tap(screen, R.id.skillsRl_mater);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_skill_mater);
        // The picker has to load more than one group and lay out a second child before a tag in
        // that group can be tapped.
        Backend.waitFor(() -> list.getAdapter().getItemCount() > 1 && list.getChildCount() > 1);
        // Taps the first tag of the second group, which adds a second affair, so the saved list
        // grows to 2.
        Ui.tap(((TagCloudView) list.getChildAt(1).findViewById(R.id.item_tv_tagcloud)).getChildAt(0));
        // Confirming closes the picker panel, which the GONE check at the end confirms.
        Ui.tap(screen, R.id.tv_success_mater);
        ((EditText) screen.findViewById(R.id.buildingNoEt_mater)).setText("5栋");
        ((EditText) screen.findViewById(R.id.skillEt_mater)).setText("会修水管");
        // an avatar from the album: uploaded, then saved with the profile
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The storage permission is granted first so the avatar menu can go on to the album.
        Ui.tap(screen, R.id.portraitRl_mater);
        Ui.tap(Ui.popup().getContentView().findViewById(R.id.albums));
        Intent album = shadowOf(screen).getNextStartedActivity();
        File photo = File.createTempFile("avatar", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        // The album result carries file paths under "dataList"; a real PNG is written so the file
        // can be read and uploaded.
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK,
                new Intent().putExtra("dataList", new ArrayList<>(Arrays.asList(photo.getAbsolutePath()))));
        // The save waits for the avatar upload so the saved profile carries the new avatar URL.
        Backend.waitFor(() -> "头像上传成功".equals(Ui.toast()));
        Ui.tap(screen, R.id.saveMessage_mater);

        Backend.waitFor(() -> "修改成功".equals(Ui.toast()));
        assertEquals("会修水管", u.specificSkills);
        assertEquals("5栋", u.addressList.address);
        assertEquals("祖庙街道", u.addressList.addressDetail);
        assertEquals(2, u.affairList.size());
        assertEquals(View.GONE, screen.findViewById(R.id.fl_skill_mater).getVisibility());
        assertTrue(u.avatarUrl.startsWith(Backend.server().imageBaseUrl() + "uploads/"));
        // The new avatar URL is also kept locally under AVATAR.
        assertEquals(u.avatarUrl, SPUtil.get(Constants.AVATAR, ""));
    }

    @Test
    public void savingWithoutThePickerKeepsTheTags() {
        User u = Backend.logIn("13610000079");
        MyMaterialAticity screen = open(u);
        // Without opening the picker, saving sends the tags back unchanged: "1" and "101".
        Ui.tap(screen, R.id.saveMessage_mater);
        Backend.waitFor(() -> "修改成功".equals(Ui.toast()));
        assertEquals("1", u.skillTag);
        assertEquals("101", u.affairTag);
    }
}
