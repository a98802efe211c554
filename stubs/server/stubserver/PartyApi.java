/*
 * Part of the stand-in for the app's backend server (stub server, test sources): the party events
 * area (Party/* and /citizens/Api/Party/*): tag groups, events (publish, edit, review state,
 * start/end/cancel/delete), comments and their replies, sign-up orders with each attendee's
 * answers, payment in points, cancellations and refund requests with the organiser's review,
 * each attendee's entry QR code (a PNG, Base64) and the organiser's scan of it that checks the
 * attendee in. Seed data: party.json beside this file.
 *
 * Kept in Store tables: "partyEvents" (aId → Party), "partyOrders" (oId → Order) and
 * "partyComments" (cId → Comment). Codes: an event's reviewed is "1" awaiting review, "2"
 * approved, "3" rejected (ischeck "1" asks for a review, any other value approves at once); its
 * status is "1" not started, "2" in progress, "3" ended (set by the organiser through
 * triggerparty). An order's status is "1" unpaid, "2" paid, "3" cancelled (refunded when it was
 * paid), "4" event ended, "6" refund requested.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PartyApi implements Area {

    /** An event. Public fields are the keys of the app's MyReleaseBean (imagePath kept relative). */
    public static class Party {
        public String aId;
        public String userId;
        public String type = "2";
        public String title = "";
        public String imagePath = "";
        public String begintime = "";
        public String endtime = "";
        public String deadline = "";
        public String ischeck = "2";
        public String reviewed = "2";
        public String status = "1";
        public String address = "";
        public String lat = "";
        public String lng = "";
        public String value = "0";
        public String limit = "0";
        public String describe = "";
        public String tel = "";
        public String tags = "";
        /** The sign-up form as the app sends it: a JSON array of {name, value, type, nametxt}. */
        public String register = "[]";
        public transient boolean deleted;
        public transient boolean cancelled;
        public transient String cancelReason;
    }

    /** A sign-up order of one user for one event, with one Person per attendee. */
    public static class Order {
        public String oId;
        public String aId;
        public String userId;
        public String number;
        public String status = "1";
        public String ordernum;
        public String obj_createdate;
        /** Points the order costs: the event's value × number. */
        public String unit;
        /** The reason given with a refund request. */
        public String content = "";
        /** 1, or 2 once an attendee of the order is checked in (the app shows 已签到). */
        public int signstatus = 1;
        public List<Person> people = new ArrayList<>();
    }

    /** One attendee of an order: the answers of the sign-up form, keyed by nametxt. */
    public static class Person {
        public String rId;
        public String name = "";
        public String phone = "";
        /** What the attendee's QR code encodes: "party:<rId>:<random>". */
        public String ticket;
        /** Set when the organiser scanned the ticket (Party/scanqrcode). */
        public boolean checkedIn;
        public Map<String, String> answers = new LinkedHashMap<>();
    }

    /** A comment on an event, or (parentId set) a reply to a comment. */
    public static class Comment {
        public String cId;
        public String aId;
        public String parentId = "";
        /** The commenting user. */
        public String answerId;
        /** The user the comment is addressed to. */
        public String userId;
        public String comment;
        public String time;
    }

    private Store s;
    private JsonArray tagGroups;

    @Override
    public void register(Router r, Store s) {
        this.s = s;
        JsonObject seed = Store.seed("party.json").getAsJsonObject();
        tagGroups = seed.getAsJsonArray("tagGroups");
        for (JsonElement e : seed.getAsJsonArray("events")) {
            Party p = StubServer.GSON.fromJson(e, Party.class);
            s.noteId("party", p.aId);
            events().put(p.aId, p);
        }

        r.post("/citizens/Api/Party/getpartytype", req -> Reply.ok(tagGroups));
        r.post("/citizens/Api/Party/getpartylist", this::getPartyList);
        r.post("/citizens/Api/Party/getonlyparty", this::getOnlyParty);
        r.post("/citizens/Api/Party/uploadFile", this::uploadFile);
        r.post("/citizens/Api/Party/addparty", s.signedIn((req, u) -> saveParty(req, u, null)));
        r.post("/citizens/Api/Party/editparty", s.signedIn((req, u) -> saveParty(req, u, req.param("aId", ""))));
        r.post("/citizens/Api/Party/deleteparty", this::deleteParty);
        r.post("/citizens/Api/Party/triggerparty", s.signedIn(this::triggerParty));
        r.post("/citizens/Api/Party/cancelparty", s.signedIn(this::cancelParty));
        r.post("/citizens/Api/Party/getownjoinparty", s.signedIn(this::getOwnParties));
        r.post("/citizens/Api/Party/adduserorder", s.signedIn(this::addUserOrder));
        r.post("/citizens/Api/Party/payment", this::payment);
        r.post("/citizens/Api/Party/getorderpeople", this::getOrderPeople);
        r.post("/citizens/Api/Party/getjoinparty", s.signedIn(this::getJoinParty));
        r.post("/citizens/Api/Party/scanqrcode", s.signedIn(this::scanQrCode));
        r.post("/citizens/Api/Party/deleteorder", s.signedIn(this::deleteOrder));
        r.post("/citizens/Api/Party/getcancelreason", this::getCancelReason);
        r.post("/citizens/Api/Party/checkorder", this::checkOrder);
        r.post("Party/getownpartylist", s.signedIn(this::getOwnOrders));
        r.post("Party/getpartyorderlist", this::getPartyOrderList);
        r.post("Party/commentlist", this::commentList);
        r.post("Party/comment", this::comment);
        r.post("Party/getcommentbyid", this::getCommentById);
    }

    private Map<String, Party> events() {
        return s.table("partyEvents");
    }

    private Map<String, Order> orders() {
        return s.table("partyOrders");
    }

    private Map<String, Comment> comments() {
        return s.table("partyComments");
    }

    // ---- events

    /** Approved events that are neither deleted nor cancelled, newest first; tags "" = every tag. */
    private Reply getPartyList(Request req) {
        String tag = req.param("tags", "");
        List<Object> list = new ArrayList<>();
        for (Party p : newestFirst(events().values())) {
            if (live(p) && "2".equals(p.reviewed) && (tag.isEmpty() || tag.equals(p.tags))) {
                list.add(listRow(p));
            }
        }
        return Reply.ok(page(list, req));
    }

    private Reply getOnlyParty(Request req) {
        Party p = events().get(req.param("aId", ""));
        if (p == null || p.deleted) {
            return Reply.fail("活动不存在");
        }
        Map<String, Object> m = listRow(p);
        m.put("userId", p.userId);
        m.put("endtime", p.endtime);
        m.put("describe", p.describe);
        // The app reads a choice question's options as "data"; the form keeps them as "value".
        JsonArray register = new JsonArray();
        for (JsonElement e : registerItems(p)) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.add("data", item.get("value"));
            register.add(item);
        }
        m.put("register", register);
        return Reply.ok(m);
    }

    /** The cover: Type is the extension, File the Base64 content; data is its relative path. */
    private Reply uploadFile(Request req) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(req.param("File", ""));
        } catch (IllegalArgumentException e) {
            return Reply.fail("文件格式错误");
        }
        if (bytes.length == 0) {
            return Reply.fail("请选择图片");
        }
        return Reply.ok(s.saveUpload(req.param("Type", ""), bytes), "上传成功");
    }

    /** addparty (aId null, a new event) and editparty (the caller's own event aId). */
    private Reply saveParty(Request req, User u, String aId) {
        Party p;
        if (aId == null) {
            p = new Party();
            p.aId = s.nextId("party");
            p.userId = u.userId;
        } else {
            p = events().get(aId);
            if (p == null || p.deleted) {
                return Reply.fail("活动不存在");
            }
            if (!u.userId.equals(p.userId)) {
                return Reply.fail("只能编辑自己发布的活动");
            }
        }
        p.type = req.param("type", "2");
        p.imagePath = req.param("imagePath", "");
        p.title = req.param("title", "");
        p.begintime = normalTime(req.param("begintime", ""));
        p.endtime = normalTime(req.param("endtime", ""));
        p.deadline = normalTime(req.param("deadline", ""));
        p.ischeck = req.param("ischeck", "2");
        p.reviewed = "1".equals(p.ischeck) ? "1" : "2";
        p.address = req.param("address", "");
        p.lng = req.param("lng", "");
        p.lat = req.param("lat", "");
        p.value = req.param("value", "0");
        p.limit = req.param("limit", "0");
        p.describe = req.param("describe", "");
        p.tel = req.param("tel", "");
        p.tags = req.param("tags", "");
        p.register = req.param("register", "[]");
        events().put(p.aId, p);
        return Reply.ok(null, aId == null ? "发布成功" : "修改成功");
    }

    private Reply deleteParty(Request req) {
        Party p = events().get(req.param("aId", ""));
        if (p == null || p.deleted) {
            return Reply.fail("活动不存在");
        }
        p.deleted = true;
        return Reply.ok(null, "删除成功");
    }

    /** type "1" starts a not-started event, "2" ends it (its paid orders end too), "0" deletes it. */
    private Reply triggerParty(Request req, User u) {
        Party p = events().get(req.param("aId", ""));
        if (p == null || !live(p) || !u.userId.equals(p.userId)) {
            return Reply.fail("活动不存在");
        }
        switch (req.param("type", "")) {
            case "1":
                if (!"1".equals(p.status)) {
                    return Reply.fail("活动已经开始");
                }
                p.status = "2";
                return Reply.ok(null, "活动已开始");
            case "2":
                if ("3".equals(p.status)) {
                    return Reply.fail("活动已经结束");
                }
                p.status = "3";
                for (Order o : orders().values()) {
                    if (o.aId.equals(p.aId) && "2".equals(o.status)) {
                        o.status = "4";
                    }
                }
                return Reply.ok(null, "活动已结束");
            case "0":
                p.deleted = true;
                return Reply.ok(null, "删除成功");
            default:
                return Reply.fail("操作类型错误");
        }
    }

    /** The organiser calls an event off: unpaid orders are cancelled, paid ones refunded. */
    private Reply cancelParty(Request req, User u) {
        Party p = events().get(req.param("aId", ""));
        if (p == null || !live(p)) {
            return Reply.fail("活动不存在");
        }
        if (!u.userId.equals(p.userId)) {
            return Reply.fail("只能取消自己发布的活动");
        }
        p.cancelled = true;
        p.cancelReason = req.param("content", "");
        for (Order o : orders().values()) {
            if (o.aId.equals(p.aId) && ("1".equals(o.status) || "2".equals(o.status) || "6".equals(o.status))) {
                cancel(o);
            }
        }
        return Reply.ok(null, "活动已取消");
    }

    /** My events by review state: type "1" all, "2" awaiting review, "7" approved, "3" rejected. */
    private Reply getOwnParties(Request req, User u) {
        String reviewed;
        switch (req.param("type", "1")) {
            case "2":
                reviewed = "1";
                break;
            case "7":
                reviewed = "2";
                break;
            case "3":
                reviewed = "3";
                break;
            default:
                reviewed = null;
        }
        List<Object> list = new ArrayList<>();
        for (Party p : newestFirst(events().values())) {
            if (live(p) && u.userId.equals(p.userId) && (reviewed == null || reviewed.equals(p.reviewed))) {
                JsonObject o = StubServer.GSON.toJsonTree(p).getAsJsonObject();
                o.addProperty("imagePath", s.url(p.imagePath));
                o.addProperty("name", tagName(p.tags));
                list.add(o);
            }
        }
        return Reply.ok(page(list, req));
    }

    // ---- orders

    /** registerlist: one JSON object per attendee, the form's answers keyed by nametxt. */
    private Reply addUserOrder(Request req, User u) {
        Party p = events().get(req.param("aId", ""));
        if (p == null || !live(p)) {
            return Reply.fail("活动不存在");
        }
        if ("3".equals(p.status)) {
            return Reply.fail("活动已结束");
        }
        if (!p.deadline.isEmpty() && Store.now().compareTo(p.deadline) > 0) {
            return Reply.fail("报名已截止");
        }
        JsonArray answers;
        try {
            answers = JsonParser.parseString(req.param("registerlist", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.fail("报名信息格式错误");
        }
        int number;
        try {
            number = Integer.parseInt(req.param("number", ""));
        } catch (NumberFormatException e) {
            return Reply.fail("报名人数错误");
        }
        if (number < 1 || answers.size() != number) {
            return Reply.fail("报名人数错误");
        }
        int limit = Store.parseInt(p.limit);
        if (limit > 0 && signedUp(p) + number > limit) {
            return Reply.fail("报名人数已满");
        }
        Order o = new Order();
        o.oId = s.nextId("partyOrder");
        o.aId = p.aId;
        o.userId = u.userId;
        o.number = String.valueOf(number);
        o.obj_createdate = Store.now();
        o.ordernum = "HD" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.oId;
        o.unit = plain(new BigDecimal(p.value).multiply(new BigDecimal(number)));
        for (JsonElement e : answers) {
            Person person = new Person();
            person.rId = s.nextId("partyPerson");
            person.ticket = "party:" + person.rId + ":" + UUID.randomUUID().toString().substring(0, 8);
            for (Map.Entry<String, JsonElement> a : e.getAsJsonObject().entrySet()) {
                person.answers.put(a.getKey(), a.getValue().isJsonNull() ? "" : a.getValue().getAsString());
            }
            person.name = person.answers.getOrDefault("name", "");
            person.phone = person.answers.getOrDefault("phone", "");
            o.people.add(person);
        }
        orders().put(o.oId, o);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("oId", o.oId);
        return Reply.ok(data, "报名成功");
    }

    /** Pays an unpaid order with the buyer's points. */
    private Reply payment(Request req) {
        Order o = orders().get(req.param("oId", ""));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        if (!"1".equals(o.status)) {
            return Reply.fail("2".equals(o.status) ? "订单已支付" : "订单不能支付");
        }
        User buyer = s.user(o.userId);
        BigDecimal points = new BigDecimal(buyer.points == null || buyer.points.isEmpty() ? "0" : buyer.points);
        BigDecimal cost = new BigDecimal(o.unit);
        if (points.compareTo(cost) < 0) {
            return Reply.fail("积分不足");
        }
        buyer.points = plain(points.subtract(cost));
        o.status = "2";
        return Reply.ok(null, "支付成功");
    }

    private Reply getOrderPeople(Request req) {
        Order o = orders().get(req.param("oId", ""));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Person person : o.people) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("rId", person.rId);
            m.put("name", person.name);
            m.put("phone", person.phone);
            list.add(m);
        }
        return Reply.ok(list);
    }

    /** The attendee's entry QR code (its ticket) as a Base64 PNG, for the buyer of a paid order. */
    private Reply getJoinParty(Request req, User u) throws Exception {
        String rId = req.param("rId", "");
        for (Order o : orders().values()) {
            for (Person person : o.people) {
                if (person.rId.equals(rId) && o.userId.equals(u.userId)) {
                    if (!"2".equals(o.status)) {
                        return Reply.fail("订单未支付");
                    }
                    return Reply.ok(Store.qrPng(person.ticket, 240));
                }
            }
        }
        return Reply.fail("报名信息不存在");
    }

    /** The event's organiser scans an attendee's ticket (data): a paid attendee is checked in once. */
    private Reply scanQrCode(Request req, User u) {
        for (Order o : orders().values()) {
            for (Person person : o.people) {
                if (person.ticket.equals(req.param("data", ""))) {
                    if (!u.userId.equals(events().get(o.aId).userId)) {
                        return Reply.fail("只有活动发布者可以验票");
                    }
                    if (!"2".equals(o.status)) {
                        return Reply.fail("1".equals(o.status) ? "订单未支付" : "订单已失效");
                    }
                    if (person.checkedIn) {
                        return Reply.fail(person.name + "已签到，请勿重复验票");
                    }
                    person.checkedIn = true;
                    o.signstatus = 2;
                    return Reply.ok(null, person.name + "签到成功");
                }
            }
        }
        return Reply.fail("无效的电子券");
    }

    /**
     * The buyer cancels: an unpaid order is cancelled; a paid one of a not-started event with a
     * reason becomes a refund request for the organiser.
     */
    private Reply deleteOrder(Request req, User u) {
        Order o = orders().get(req.param("oId", ""));
        if (o == null || !o.userId.equals(u.userId)) {
            return Reply.fail("订单不存在");
        }
        String content = req.param("content", "");
        if ("1".equals(o.status)) {
            o.status = "3";
            return Reply.ok(null, "订单已取消");
        }
        if (!"2".equals(o.status)) {
            return Reply.fail("订单不能取消");
        }
        if (content.isEmpty()) {
            return Reply.fail("请填写申请退还积分的原因");
        }
        if (!"1".equals(events().get(o.aId).status)) {
            return Reply.fail("活动已开始，不能申请退还");
        }
        o.content = content;
        o.status = "6";
        return Reply.ok(null, "已提交退还申请");
    }

    private Reply getCancelReason(Request req) {
        Order o = orders().get(req.param("oId", ""));
        if (o == null || o.content.isEmpty()) {
            return Reply.fail("没有退还申请");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("content", o.content);
        return Reply.ok(data);
    }

    /** The organiser's answer to a refund request: type "1" refunds, "2" keeps the order. */
    private Reply checkOrder(Request req) {
        Order o = orders().get(req.param("oId", ""));
        if (o == null || !"6".equals(o.status)) {
            return Reply.fail("该订单没有退还申请");
        }
        switch (req.param("type", "")) {
            case "1":
                cancel(o);
                return Reply.ok(null, "已同意退还");
            case "2":
                o.status = "2";
                return Reply.ok(null, "已拒绝退还");
            default:
                return Reply.fail("操作类型错误");
        }
    }

    /** My orders: type "1" all, "2" unpaid, "3" paid (or refund asked), "4" cancelled, "5" ended. */
    private Reply getOwnOrders(Request req, User u) {
        String type = req.param("type", "1");
        List<Object> list = new ArrayList<>();
        List<Order> mine = new ArrayList<>(orders().values());
        Collections.reverse(mine);
        for (Order o : mine) {
            boolean shown;
            switch (type) {
                case "2":
                    shown = "1".equals(o.status);
                    break;
                case "3":
                    shown = "2".equals(o.status) || "6".equals(o.status);
                    break;
                case "4":
                    shown = "3".equals(o.status);
                    break;
                case "5":
                    shown = "4".equals(o.status);
                    break;
                default:
                    shown = true;
            }
            if (shown && o.userId.equals(u.userId)) {
                Party p = events().get(o.aId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("oId", o.oId);
                m.put("aId", o.aId);
                m.put("status", o.status);
                m.put("signstatus", o.signstatus);
                m.put("partystatus", Store.parseInt(p.status));
                m.put("obj_createdate", o.obj_createdate);
                m.put("imagePath", s.url(p.imagePath));
                m.put("type", p.type);
                m.put("title", p.title);
                m.put("begintime", p.begintime);
                m.put("endtime", p.endtime);
                m.put("address", p.address);
                m.put("number", o.number);
                m.put("unit", o.unit);
                list.add(m);
            }
        }
        return Reply.ok(page(list, req));
    }

    /** The orders of one event, newest first, for its organiser. */
    private Reply getPartyOrderList(Request req) {
        String aId = req.param("aId", "");
        List<Object> list = new ArrayList<>();
        List<Order> all = new ArrayList<>(orders().values());
        Collections.reverse(all);
        for (Order o : all) {
            if (o.aId.equals(aId)) {
                User buyer = s.user(o.userId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("oId", o.oId);
                m.put("ordernum", o.ordernum);
                m.put("avatarUrl", s.url(buyer.avatarUrl == null ? "" : buyer.avatarUrl));
                m.put("name", buyer.name);
                m.put("obj_createdate", o.obj_createdate);
                m.put("number", o.number);
                m.put("unit", o.unit);
                m.put("status", o.status);
                list.add(m);
            }
        }
        return Reply.ok(list);
    }

    // ---- comments

    /** The top-level comments of an event, newest first, each with its replies (oldest first). */
    private Reply commentList(Request req) {
        String aId = req.param("aId", "");
        List<Object> list = new ArrayList<>();
        List<Comment> all = new ArrayList<>(comments().values());
        Collections.reverse(all);
        for (Comment c : all) {
            if (c.aId.equals(aId) && c.parentId.isEmpty()) {
                list.add(commentTree(c));
            }
        }
        return Reply.ok(page(list, req));
    }

    /** A comment by answerId addressed to userId; cId "" comments on the event, else replies. */
    private Reply comment(Request req) {
        User author = s.user(req.param("answerId", ""));
        if (author == null) {
            return Reply.fail("请先登录");
        }
        String text = req.param("comment", "").trim();
        if (text.isEmpty()) {
            return Reply.fail("评论内容不能为空");
        }
        Party p = events().get(req.param("aId", ""));
        if (p == null || p.deleted) {
            return Reply.fail("活动不存在");
        }
        String parent = req.param("cId", "");
        if (!parent.isEmpty() && !comments().containsKey(parent)) {
            return Reply.fail("评论不存在");
        }
        Comment c = new Comment();
        c.cId = s.nextId("partyComment");
        c.aId = p.aId;
        c.parentId = parent;
        c.answerId = author.userId;
        c.userId = req.param("userId", "");
        c.comment = text;
        c.time = Store.now();
        comments().put(c.cId, c);
        return Reply.ok(null, "评论成功");
    }

    private Reply getCommentById(Request req) {
        Comment c = comments().get(req.param("cId", ""));
        if (c == null) {
            return Reply.fail("评论不存在");
        }
        return Reply.ok(commentTree(c));
    }

    private Map<String, Object> commentTree(Comment c) {
        User author = s.user(c.answerId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cId", c.cId);
        m.put("aId", c.aId);
        m.put("answerId", c.answerId);
        m.put("answername", author.name);
        m.put("avatarUrl1", author.identityLabel == null || "0".equals(author.identityLabel) ? "0" : "1");
        m.put("avatarUrl2", s.url(author.avatarUrl == null ? "" : author.avatarUrl));
        m.put("time", c.time);
        m.put("comment", c.comment);
        List<Object> children = new ArrayList<>();
        for (Comment child : comments().values()) {
            if (child.parentId.equals(c.cId)) {
                children.add(commentTree(child));
            }
        }
        m.put("children", children);
        return m;
    }

    // ---- helpers

    private static boolean live(Party p) {
        return !p.deleted && !p.cancelled;
    }

    /** The fields of the app's ThemeBean. */
    private Map<String, Object> listRow(Party p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("aId", p.aId);
        m.put("title", p.title);
        m.put("begintime", p.begintime);
        m.put("deadline", p.deadline);
        m.put("address", p.address);
        m.put("value", p.value);
        m.put("limit", p.limit);
        m.put("number", String.valueOf(signedUp(p)));
        m.put("imagePath", s.url(p.imagePath));
        m.put("status", p.status);
        m.put("type", p.type);
        return m;
    }

    /** People in the event's orders that are not cancelled. */
    private int signedUp(Party p) {
        int n = 0;
        for (Order o : orders().values()) {
            if (o.aId.equals(p.aId) && !"3".equals(o.status)) {
                n += Store.parseInt(o.number);
            }
        }
        return n;
    }

    private JsonArray registerItems(Party p) {
        try {
            return JsonParser.parseString(p.register).getAsJsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    /** Cancels an order, giving a paid order's points back to the buyer. */
    private void cancel(Order o) {
        if ("2".equals(o.status) || "6".equals(o.status)) {
            User buyer = s.user(o.userId);
            BigDecimal points = new BigDecimal(buyer.points == null || buyer.points.isEmpty() ? "0" : buyer.points);
            buyer.points = plain(points.add(new BigDecimal(o.unit)));
        }
        o.status = "3";
    }

    private String tagName(String tId) {
        for (JsonElement g : tagGroups) {
            for (JsonElement t : g.getAsJsonObject().getAsJsonArray("tags")) {
                if (t.getAsJsonObject().get("tId").getAsString().equals(tId)) {
                    return t.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        return "";
    }

    private static List<Party> newestFirst(Iterable<Party> parties) {
        List<Party> list = new ArrayList<>();
        for (Party p : parties) {
            list.add(0, p);
        }
        return list;
    }

    /** One 1-based page (pageSize, pageNo); empty or absent paging fields give the whole list. */
    private static List<Object> page(List<Object> list, Request req) {
        int size = Store.parseInt(req.param("pageSize", "0"));
        int no = Store.parseInt(req.param("pageNo", "1"));
        if (size <= 0) {
            return list;
        }
        int from = Math.max(0, (no - 1) * size);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static String plain(BigDecimal d) {
        return d.stripTrailingZeros().toPlainString();
    }

    /** "yyyy-MM-dd", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd HH:mm:ss" as "yyyy-MM-dd HH:mm:ss". */
    static String normalTime(String time) {
        for (String format : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            SimpleDateFormat f = new SimpleDateFormat(format);
            f.setLenient(false);
            try {
                Date d = f.parse(time.trim());
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
            } catch (ParseException ignored) {
                // try the next, shorter format
            }
        }
        return time;
    }
}
