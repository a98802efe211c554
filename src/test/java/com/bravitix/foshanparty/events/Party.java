/*
 * Builders that write users, events and orders straight into the stub server's store, so each test
 * can set the server's state and later read the same objects to see what the app changed. Every
 * builder returns the object the store holds, ids come from the store's counters per kind, and the
 * named tables are looked up on each call.
 */
package com.bravitix.foshanparty.events;

import com.bravitix.foshanparty.Backend;

import java.util.Map;

import stubserver.PartyApi;
import stubserver.Store;
import stubserver.User;

/** Test support for the party-event screens: users, events and orders in the stub server. */
final class Party {

    static Store store() {
        // Fetched on each call, so the builders write to whatever server Backend currently runs.
        return Backend.server().store();
    }

    /** A new user (Backend.logIn) with a name and points. */
    static User login(String mobile, String name, String points) {
        // Name and points are set on the user the login returned, so they apply to the account
        // whose session the app uses.
        User u = Backend.logIn(mobile);
        u.name = name;
        u.points = points;
        return u;
    }

    static User user(String mobile, String name, String points) {
        User u = new User();
        u.mobile = mobile;
        u.name = name;
        u.points = points;
        // Callers get back what addUser returns, which is the reference later assertions read.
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
        // Events are built with tag "1" and a register form holding only the name and phone
        // fields, the same two the sign-up screen starts with.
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
        // number is the attendee count as a string, e.g. "2" for two names.
        o.number = String.valueOf(names.length);
        o.status = status;
        o.ordernum = "HD" + o.oId;
        o.obj_createdate = "2026-01-01 10:00:00";
        // The unit is the event value times the attendee count: value "20" with two names gives
        // "40"; a non-numeric value throws NumberFormatException.
        o.unit = String.valueOf(Integer.parseInt(p.value) * names.length);
        for (int i = 0; i < names.length; i++) {
            PartyApi.Person person = new PartyApi.Person();
            person.rId = store().nextId("partyPerson");
            person.name = names[i];
            // The attendee's index is appended to the phone prefix, so the first one ends in 0.
            person.phone = "1380000000" + i;
            // The ticket is "party:" plus the person id, and that text is what
            // PendingPaymentActivityTest decodes from the QR image and scans.
            person.ticket = "party:" + person.rId;
            o.people.add(person);
        }
        // The table's value type is taken from this assignment.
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

    private Party() {
    }
}
