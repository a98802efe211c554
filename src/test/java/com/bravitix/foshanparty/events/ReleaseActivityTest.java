/*
 * Tests publishing a new event with ReleaseActivity and editing an existing one from
 * MyReleaseActivity. chooseCover and fillIn fill the form as a user would. The album result
 * carries a real temporary PNG, the deadline comes from the picker dialog and the address arrives
 * over the event bus. The sign-up form and tag screens are built from the intents ReleaseActivity
 * started, so what they answer lands back in the same activity. The cover is chosen first and its
 * upload toast awaited before the rest. After submitting, mine() finds the stored event so its
 * fields can be checked.
 */
package com.bravitix.foshanparty.events;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.AddressEventBean;
import com.bravitix.foshanparty.module.Event;
import com.bravitix.foshanparty.ui.activity.activity.ClassificationActivity;
import com.bravitix.foshanparty.ui.activity.activity.ReleaseActivity;
import com.bravitix.foshanparty.ui.activity.activity.SignUpSettingActivity;
import com.bravitix.foshanparty.ui.mine.activity.MyReleaseActivity;
import com.bravitix.foshanparty.utils.EventBusUtil;
import com.bravitix.foshanparty.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import javax.imageio.ImageIO;

import stubserver.PartyApi;
import stubserver.User;

import static com.bravitix.foshanparty.Ui.popup;
import static com.bravitix.foshanparty.Ui.tap;
import static com.bravitix.foshanparty.Ui.text;
import static com.bravitix.foshanparty.Ui.toast;
import static com.bravitix.foshanparty.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a new event; editing one of mine from MyReleaseActivity. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseActivityTest {

    /** The cover from the album (AlbumActivity answers with the chosen file's path). */
    private static void chooseCover(ReleaseActivity a) throws Exception {
        // Permission is granted before the add_img tap that leads to the album.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(a, R.id.add_img);
        tap(popup().getContentView().findViewById(R.id.albums));
        Intent album = shadowOf(a).getNextStartedActivity();
        // A real 8×8 PNG is written, so the chosen path points at an image file that can be read.
        File photo = File.createTempFile("cover", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getAbsolutePath());
        // The started album intent is answered with RESULT_OK and a one-entry path list under
        // "dataList".
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("dataList", chosen));
        // The upload counts as finished only once this toast shows, so the form is not submitted
        // before the cover has a server path.
        Backend.waitFor(() -> "活动封面上传成功".equals(toast()));
    }

    /** Everything but the cover: text fields, deadline, address, sign-up form and tag. */
    private static void fillIn(ReleaseActivity a, String title) {
        type(a, R.id.release_title, title);
        type(a, R.id.release_value, "10");
        type(a, R.id.release_describe, "沿江步道健步走");
        type(a, R.id.release_tel, "075583001234");

        tap(a, R.id.deadline_time);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.year_pv)).setValue(Calendar.getInstance().get(Calendar.YEAR) + 1);
        tap(picker.findViewById(R.id.tv_select));

        // as MapSearchAddressActivity hands back the chosen place
        AddressEventBean place = new AddressEventBean();
        place.setAddress("佛山市禅城区江滨公园");
        place.setLat(23.03);
        place.setLng(113.1);
        // The place reaches ReleaseActivity as an event-bus message with code 1118483, not as an
        // activity result.
        EventBusUtil.sendEvent(new Event<>(1118483, place));

        tap(a, R.id.release_register_rl);
        SignUpSettingActivity form = Robolectric.buildActivity(SignUpSettingActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        // Confirming the two default fields without changes is enough for the register row to read
        // 已设置.
        tap(form, R.id.top_right);
        assertEquals("已设置", text(a, R.id.release_register));

        tap(a, R.id.release_tags_rl);
        ClassificationActivity tags = Robolectric.buildActivity(ClassificationActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        ListView tagList = tags.findViewById(R.id.classification_list_2);
        Backend.waitFor(() -> tagList.getAdapter().getCount() > 0);
        // Choosing the first entry of the second list sets the tag shown as 运动, which is stored as
        // tags "1".
        tagList.performItemClick(null, 0, 0);
        assertEquals("运动", text(a, R.id.release_tags));
    }

    /**
     * Returns null when none of the user's events has that title, which the refused-publish test
     * relies on.
     */
    private static PartyApi.Party mine(User me, String title) {
        return Party.events().values().stream()
                .filter(p -> me.userId.equals(p.userId) && title.equals(p.title)).findFirst().orElse(null);
    }

    @Test
    public void publishesAnEvent() throws Exception {
        User me = Party.login("13966670001", "主办人", "0");
        ReleaseActivity a = Robolectric.setupActivity(ReleaseActivity.class);
        chooseCover(a);
        fillIn(a, "江边健步走");
        tap(a, R.id.success_release);
        Backend.waitFor(a::isFinishing);
        assertEquals("发布成功", toast());
        // A successful publish finishes the form and starts MyReleaseActivity.
        assertEquals(MyReleaseActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        PartyApi.Party p = mine(me, "江边健步走");
        // The cover is stored under the server's upload path, not the local temp file path.
        assertTrue(p.imagePath.startsWith("uploads/"));
        assertEquals("10", p.value);
        // limit stays "0" because fillIn never types one.
        assertEquals("0", p.limit);
        assertEquals("1", p.tags);
        assertEquals("佛山市禅城区江滨公园", p.address);
        // Latitude 23.03 from the bus event is stored as the string "23.03".
        assertEquals("23.03", p.lat);
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) + 1) + "", p.deadline.substring(0, 4));
        assertTrue(p.register.contains("\"nametxt\":\"phone\""));
        // A new event is stored with reviewed "2".
        assertEquals("2", p.reviewed);

        // the next new event starts without a cover
        ReleaseActivity next = Robolectric.setupActivity(ReleaseActivity.class);
        fillIn(next, "第二场健步走");
        tap(next, R.id.success_release);
        assertEquals("请选择活动封面", toast());
    }

    @Test
    public void aRefusedPublishKeepsTheForm() throws Exception {
        User me = Party.login("13966670003", "主办人", "0");
        ReleaseActivity a = Robolectric.setupActivity(ReleaseActivity.class);
        chooseCover(a);
        fillIn(a, "江边夜跑");
        // the session has ended meanwhile
        SPUtil.put(Constants.LOG_VERIFY_CODE, "expired");
        tap(a, R.id.success_release);
        Backend.waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        // The refused publish keeps the activity open, starts nothing and stores no event.
        assertEquals(false, a.isFinishing());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        assertEquals(null, mine(me, "江边夜跑"));
    }

    @Test
    public void editsAnEventAwaitingReviewAndKeepsItsTimes() {
        User me = Party.login("13966670002", "主办人", "0");
        PartyApi.Party p = Party.event(me, "书画展", "0", "30");
        // reviewed "1" makes the row's m_delete button the edit entry, as in
        // MyReleaseActivityTest.
        p.reviewed = "1";
        p.describe = "社区书画爱好者作品";
        p.tel = "075583005678";
        Intent intent = new Intent().putExtra("release_type", "0");
        MyReleaseActivity list = Robolectric.buildActivity(MyReleaseActivity.class, intent).setup().get();
        ListView rows = list.findViewById(R.id.m_release_list);
        Backend.waitFor(() -> rows.getAdapter().getCount() == 1);
        // The tap starts ReleaseActivity for this event; its intent is read back on the next line.
        tap(rows.getAdapter().getView(0, null, rows).findViewById(R.id.m_delete));

        ReleaseActivity a = Robolectric.buildActivity(ReleaseActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The edit form opens filled in from the stored event, including its sign-up form.
        assertEquals("书画展", text(a, R.id.release_title));
        assertEquals("已设置", text(a, R.id.release_register));
        type(a, R.id.release_title, "书画作品展");
        tap(a, R.id.success_release);
        Backend.waitFor(a::isFinishing);
        assertEquals("书画作品展", p.title);
        // Begin and end times and the limit of "30" survive the edit even though the form never
        // set them.
        assertEquals("2030-05-01 09:00:00", p.begintime);
        assertEquals("2030-05-01 12:00:00", p.endtime);
        assertEquals("30", p.limit);
    }
}
