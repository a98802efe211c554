/*
 * Tests how SignUpSettingActivity builds the sign-up form. A Receiver is registered on the default
 * EventBus before each test and removed after it. It keeps every form JSON the screen posts with
 * code 1118484 when top_right is tapped, and done() parses the last one. choose() opens the add
 * popup and picks a field type, and editor() builds the AddSettingItem the screen started and
 * fills in its name and option rows. names() reads the list adapter, so a test can compare what is
 * shown with what was handed back.
 */
package com.bravitix.foshanparty.events;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.module.AddpartyItemBean;
import com.bravitix.foshanparty.module.Event;
import com.bravitix.foshanparty.module.EventBusBean;
import com.bravitix.foshanparty.ui.activity.activity.AddSettingItem;
import com.bravitix.foshanparty.ui.activity.activity.SignUpSettingActivity;
import com.bravitix.foshanparty.utils.JsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.bravitix.foshanparty.Ui.popup;
import static com.bravitix.foshanparty.Ui.tap;
import static com.bravitix.foshanparty.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The sign-up form: preset fields, custom questions, editing a field, and the form handed back. */
@RunWith(RobolectricTestRunner.class)
public class SignUpSettingActivityTest {

    /** What the settings screen hands back to ReleaseActivity (event 1118484). */
    public static class Receiver {
        /**
         * Gets one entry per confirmation; done() reads the newest.
         */
        final List<String> forms = new ArrayList<>();

        @Subscribe
        public void on(Event event) {
            // Messages with any other code are ignored.
            if (event.getCode() == 1118484) {
                forms.add(((EventBusBean) event.getData()).getmDatas());
            }
        }
    }

    private final Receiver receiver = new Receiver();

    @Before
    public void listen() {
        // The default bus is shared by the whole process, so the receiver is registered here and
        // unregistered after each test, keeping forms from piling up across tests.
        EventBus.getDefault().register(receiver);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(receiver);
    }

    /** Started as ReleaseActivity's 报名设置 row starts it for a new event. */
    private static SignUpSettingActivity open() {
        Intent intent = new Intent().putExtra("release_type", "0");
        return Robolectric.buildActivity(SignUpSettingActivity.class, intent).setup().get();
    }

    private static void choose(SignUpSettingActivity a, int button) {
        tap(a, R.id.release_addview);
        tap(popup().getContentView().findViewById(button));
    }

    private static List<String> names(SignUpSettingActivity a) {
        ListAdapter adapter = ((ListView) a.findViewById(R.id.signup_list)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((AddpartyItemBean) adapter.getItem(i)).getName());
        }
        return names;
    }

    /** Opens the question editor the settings screen started, and fills it in. */
    private static AddSettingItem editor(SignUpSettingActivity a, String name, String... options) {
        // getNextStartedActivity removes the intent it returns, so each editor() call needs a new
        // start by the screen.
        Intent started = shadowOf(a).getNextStartedActivity();
        AddSettingItem e = Robolectric.buildActivity(AddSettingItem.class, started).setup().get();
        ((EditText) e.findViewById(R.id.add_ViewName)).setText(name);
        LinearLayout rows = e.findViewById(R.id.addViewContainer);
        // Options fill the editor's option rows by index, so the editor must already hold at least
        // as many rows as options given.
        for (int i = 0; i < options.length; i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.item_single_question_title)).setText(options[i]);
        }
        return e;
    }

    private List<AddpartyItemBean> done(SignUpSettingActivity a) {
        tap(a, R.id.top_right);
        // Parses the newest posted JSON, so it must follow the tap that posts it.
        return JsonUtils.getObjList(receiver.forms.get(receiver.forms.size() - 1), AddpartyItemBean.class);
    }

    @Test
    public void buildsTheFormFromPresetsAndACustomChoiceQuestion() {
        SignUpSettingActivity a = open();
        assertEquals("[姓名, 手机]", names(a).toString());
        choose(a, R.id.btn_company);
        // Picking the same preset twice is refused with a toast, leaving one 公司 entry.
        choose(a, R.id.btn_company);
        assertEquals("已经有这个选项了哦", toast());

        choose(a, R.id.btn_single_radio);
        // Three options for the single-choice question.
        tap(editor(a, "兴趣", "书法", "舞蹈", "合唱"), R.id.top_right);
        assertEquals("[姓名, 手机, 公司, 兴趣]", names(a).toString());

        List<AddpartyItemBean> form = done(a);
        assertEquals(4, form.size());
        assertEquals("company", form.get(2).getNametxt());
        // The choice question is stored as type "3" with its options joined by "|".
        assertEquals("3", form.get(3).getType());
        assertEquals("书法|舞蹈|合唱", form.get(3).getValue());
    }

    @Test
    public void aChoiceQuestionNeedsEveryOption() {
        SignUpSettingActivity a = open();
        choose(a, R.id.btn_checkbox);
        // An empty second option keeps the editor open and adds nothing to the list.
        AddSettingItem e = editor(a, "可参加时间", "周六", "");
        tap(e, R.id.top_right);
        assertEquals(false, e.isFinishing());
        assertEquals("[姓名, 手机]", names(a).toString());
    }

    @Test
    public void twoCustomQuestionsKeepTheirOwnKeys() {
        SignUpSettingActivity a = open();
        choose(a, R.id.btn_single_text);
        tap(editor(a, "单位"), R.id.top_right);
        choose(a, R.id.btn_single_text);
        tap(editor(a, "职务"), R.id.top_right);
        List<AddpartyItemBean> form = done(a);
        assertEquals("[姓名, 手机, 单位, 职务]", names(a).toString());
        // Two text questions added in one session get different nametxt keys.
        assertEquals(false, form.get(2).getNametxt().equals(form.get(3).getNametxt()));
    }

    @Test
    public void reEditingASavedFormGivesANewQuestionANewKey() {
        String saved = "[{\"name\":\"姓名\",\"value\":\"\",\"type\":\"1\",\"nametxt\":\"name\"},"
                + "{\"name\":\"手机\",\"value\":\"\",\"type\":\"1\",\"nametxt\":\"phone\"},"
                + "{\"name\":\"单位\",\"value\":\"\",\"type\":\"1\",\"nametxt\":\"item0\"}]";
        // release_type "1" with release_register reopens a saved form whose custom field already
        // uses item0.
        Intent intent = new Intent().putExtra("release_type", "1").putExtra("release_register", saved);
        SignUpSettingActivity a = Robolectric.buildActivity(SignUpSettingActivity.class, intent).setup().get();
        choose(a, R.id.btn_single_text);
        tap(editor(a, "职务"), R.id.top_right);
        List<AddpartyItemBean> form = done(a);
        assertEquals("[姓名, 手机, 单位, 职务]", names(a).toString());
        // Because item0 is taken, the new question gets item1.
        assertEquals("item1", form.get(3).getNametxt());
    }

    @Test
    public void editingAFieldReplacesIt() {
        SignUpSettingActivity a = open();
        choose(a, R.id.btn_company);
        ListView list = a.findViewById(R.id.signup_list);
        // Row 2 is the 公司 preset added above; tapping its title starts the editor for it.
        View row = list.getAdapter().getView(2, null, list);
        tap(row.findViewById(R.id.item_signup_title));
        tap(editor(a, "工作单位"), R.id.top_right);
        assertEquals("[姓名, 手机, 工作单位]", names(a).toString());
        // Renaming keeps the preset's key "company".
        assertEquals("company", done(a).get(2).getNametxt());
    }
}
