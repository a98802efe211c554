package com.bravitix.foshanparty.events;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.utils.SPUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.PartyApi;
import stubserver.Store;
import stubserver.User;

import static org.robolectric.Shadows.shadowOf;

/** Test support for the party-event screens: users, events and orders in the stub server, taps. */
final class Party {

    static Store store() {
        return Backend.server().store();
    }

    /** A new user with a session; the app's stored session keys are set to it. */
    static User login(String mobile, String name, String points) {
        User u = user(mobile, name, points);
        SPUtil.put(Constants.USER_ID, u.userId);
        SPUtil.put(Constants.LOG_VERIFY_CODE, store().newSession(u));
        return u;
    }

    static User user(String mobile, String name, String points) {
        User u = new User();
        u.mobile = mobile;
        u.name = name;
        u.points = points;
        return store().addUser(u);
    }

    /** An approved, not-started event of the owner with a name and phone sign-up form. */
    static PartyApi.Party event(User owner, String title, String value, String limit) {
        PartyApi.Party p = new PartyApi.Party();
        p.aId = store().nextId("party");
        p.userId = owner.userId;
        p.title = title;
        p.value = value;
        p.limit = limit;
        p.tags = "1";
        p.begintime = "2030-05-01 09:00:00";
        p.endtime = "2030-05-01 12:00:00";
        p.deadline = "2030-04-30 18:00:00";
        p.address = "佛山市禅城区祖庙路1号";
        p.imagePath = "static/party-test.png";
        p.register = "[{\"name\":\"姓名\",\"value\":\"\",\"type\":\"1\",\"nametxt\":\"name\"},"
                + "{\"name\":\"手机\",\"value\":\"\",\"type\":\"1\",\"nametxt\":\"phone\"}]";
        events().put(p.aId, p);
        return p;
    }

    /** An order of the buyer for the event, with one attendee per name (phone 1380000000n). */
    static PartyApi.Order order(User buyer, PartyApi.Party p, String status, String... names) {
        PartyApi.Order o = new PartyApi.Order();
        o.oId = store().nextId("partyOrder");
        o.aId = p.aId;
        o.userId = buyer.userId;
        o.number = String.valueOf(names.length);
        o.status = status;
        o.ordernum = "HD" + o.oId;
        o.obj_createdate = "2026-01-01 10:00:00";
        o.unit = String.valueOf(Integer.parseInt(p.value) * names.length);
        for (int i = 0; i < names.length; i++) {
            PartyApi.Person person = new PartyApi.Person();
            person.rId = store().nextId("partyPerson");
            person.name = names[i];
            person.phone = "1380000000" + i;
            person.ticket = "PT-" + person.rId;
            o.people.add(person);
        }
        Map<String, PartyApi.Order> orders = store().table("partyOrders");
        orders.put(o.oId, o);
        return o;
    }

    static Map<String, PartyApi.Party> events() {
        return store().table("partyEvents");
    }

    static Map<String, PartyApi.Comment> comments() {
        return store().table("partyComments");
    }

    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private Party() {
    }
}
