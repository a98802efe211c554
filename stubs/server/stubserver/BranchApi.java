/*
 * Part of the stand-in for the app's backend server (stub server, test sources): the mutual-help
 * area: help categories and their items, party members near a position filtered by skill, a
 * member's profile and shares (read from the items area's table "items"), help requests (post,
 * withdraw, lists by state, detail) kept in the shared table "recourses" (see Recourse), and
 * branch activities (banner, detail, join), which are requests posted by a branch. Seed data:
 * branch.json beside this file.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BranchApi implements Area {

    /** Members farther than this from the asked position are not "near". */
    static final double NEAR_KM = 5;

    private Store s;
    /** Help categories: {skillId, title, types:["1" map skill, "2" request category], affairs:[{affairId, title}]}. */
    private JsonArray categories;
    /** Member userId → {lat, lng} (decimal strings). */
    private final Map<String, JsonObject> positions = new LinkedHashMap<>();
    private Map<String, Recourse> recourses;

    @Override
    public void register(Router r, Store s) {
        this.s = s;
        JsonObject seed = Store.seed("branch.json").getAsJsonObject();
        categories = seed.getAsJsonArray("categories");
        for (JsonElement e : seed.getAsJsonArray("members")) {
            JsonObject o = e.getAsJsonObject();
            User u = StubServer.GSON.fromJson(o.get("user"), User.class);
            u.avatarUrl = s.url(u.avatarUrl);
            u.thumbsUrl = s.url(u.thumbsUrl);
            u.password = Store.md5(o.get("password").getAsString());
            s.addUser(u);
            JsonObject pos = new JsonObject();
            pos.add("lat", o.get("lat"));
            pos.add("lng", o.get("lng"));
            positions.put(u.userId, pos);
        }
        recourses = s.table("recourses");
        for (JsonElement e : seed.getAsJsonArray("recourses")) {
            Recourse rc = StubServer.GSON.fromJson(e, Recourse.class);
            s.noteId("recourse", rc.recourseId);
            recourses.put(rc.recourseId, rc);
        }

        r.post("Appealnew/appealBigChoice", this::appealBigChoice);
        r.post("Appealnew/appealChoice", this::appealChoice);
        r.post("Usernew/getPartyUserListByPosition", this::membersNear);
        r.post("Usernew/getUserPartyInformation", this::memberInformation);
        r.post("Usernew/getUserPartyShareList", this::memberShares);
        r.post("Appealnew/appealAdd", s.signedIn(this::appealAdd));
        r.post("Appealnew/appealList", this::appealList);
        r.post("Appealnew/appealDetail", this::appealDetail);
        r.post("Appealnew/carouselList", this::carouselList);
        r.post("Appealnew/activityDetail", this::activityDetail);
        r.post("Appealnew/activityJoin", s.signedIn(this::activityJoin));
    }

    // ---- categories

    /** type "1": the map's skill tabs; type "2": the request categories. [{skillId, title, name}]. */
    private Reply appealBigChoice(Request req) {
        String type = req.param("type", "");
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonElement e : categories) {
            JsonObject c = e.getAsJsonObject();
            if (c.getAsJsonArray("types").contains(new JsonPrimitive(type))) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("skillId", c.get("skillId").getAsString());
                m.put("title", c.get("title").getAsString());
                m.put("name", c.get("title").getAsString());
                list.add(m);
            }
        }
        return Reply.ok(list);
    }

    /** The items of one category: [{skillId (the category), title, name (the category's title), affairId, isDelete}]. */
    private Reply appealChoice(Request req) {
        JsonObject c = category(req.param("skillId", ""));
        List<Map<String, String>> list = new ArrayList<>();
        if (c != null) {
            for (JsonElement e : c.getAsJsonArray("affairs")) {
                JsonObject a = e.getAsJsonObject();
                Map<String, String> m = new LinkedHashMap<>();
                m.put("skillId", c.get("skillId").getAsString());
                m.put("title", a.get("title").getAsString());
                m.put("name", c.get("title").getAsString());
                m.put("affairId", a.get("affairId").getAsString());
                m.put("isDelete", "0");
                list.add(m);
            }
        }
        return Reply.ok(list);
    }

    private JsonObject category(String skillId) {
        for (JsonElement e : categories) {
            if (e.getAsJsonObject().get("skillId").getAsString().equals(skillId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- members

    /**
     * Party members with a position within NEAR_KM of (lng, lat), nearest first, who have the
     * skill (skillId "0" = any): [{userId, name, avatarUrl, lat, lng, affairList:[{title}]}].
     */
    private Reply membersNear(Request req) {
        double lng = Double.parseDouble(req.param("lng", "0"));
        double lat = Double.parseDouble(req.param("lat", "0"));
        String skillId = req.param("skillId", "0");
        List<Object[]> near = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : positions.entrySet()) {
            User u = s.user(e.getKey());
            if (u == null || !"1".equals(u.identityLabel) || !hasSkill(u, skillId)) {
                continue;
            }
            double mLat = e.getValue().get("lat").getAsDouble();
            double mLng = e.getValue().get("lng").getAsDouble();
            double km = distanceKm(lat, lng, mLat, mLng);
            if (km <= NEAR_KM) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userId", u.userId);
                m.put("name", u.name);
                m.put("avatarUrl", u.avatarUrl);
                m.put("lat", e.getValue().get("lat").getAsString());
                m.put("lng", e.getValue().get("lng").getAsString());
                List<Map<String, String>> affairs = new ArrayList<>();
                for (Map<String, String> a : u.affairList) {
                    Map<String, String> t = new HashMap<>();
                    t.put("title", a.get("title"));
                    affairs.add(t);
                }
                m.put("affairList", affairs);
                near.add(new Object[]{km, m});
            }
        }
        near.sort((a, b) -> Double.compare((Double) a[0], (Double) b[0]));
        List<Object> list = new ArrayList<>();
        for (Object[] o : near) {
            list.add(o[1]);
        }
        return Reply.ok(list);
    }

    private static boolean hasSkill(User u, String skillId) {
        if ("0".equals(skillId) || skillId.isEmpty()) {
            return true;
        }
        for (Map<String, String> a : u.affairList) {
            if (skillId.equals(a.get("skillId"))) {
                return true;
            }
        }
        return false;
    }

    /** Great-circle distance in km. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A member's profile (UserBean: name, mobile, thumbsUrl, skillList, ...). */
    private Reply memberInformation(Request req) {
        User u = s.user(req.param("userId"));
        return u == null ? Reply.fail("该用户不存在") : Reply.ok(u);
    }

    /**
     * A member's approved shares of a type ("1" items, "2" skills) from the items area's table
     * "items", newest first, page by page: [{shareId, title, sharePoints, viewNum, createAt,
     * imagePath:[{imagePath}]}].
     */
    private Reply memberShares(Request req) {
        String userId = req.param("userId", "");
        String type = req.param("type", "");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object o : s.table("items").values()) {
            Share sh = (Share) o;
            if (sh.userId.equals(userId) && sh.type.equals(type) && "1".equals(sh.isChecked)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("shareId", sh.shareId);
                m.put("title", sh.title);
                m.put("sharePoints", sh.sharePoints);
                m.put("viewNum", String.valueOf(sh.viewNum));
                m.put("createAt", sh.createAt);
                List<Map<String, String>> images = new ArrayList<>();
                for (Map<String, String> image : sh.images) {
                    Map<String, String> path = new HashMap<>();
                    path.put("imagePath", image.get("imagePath"));
                    images.add(path);
                }
                m.put("imagePath", images);
                list.add(0, m);
            }
        }
        return Reply.ok(page(list, req));
    }

    // ---- help requests

    /**
     * action "1" posts a request (category "其它" waits for review, state 0; others state 1) with
     * the saved address it names and the comma-joined Base64 pictures; action "3" withdraws one's
     * own request.
     */
    private Reply appealAdd(Request req, User u) {
        String action = req.param("action", "");
        if (action.equals("3")) {
            Recourse rc = recourses.get(req.param("recourseId", ""));
            if (rc == null || !u.userId.equals(rc.userId)) {
                return Reply.fail("该求助不存在");
            }
            recourses.remove(rc.recourseId);
            return Reply.ok(null);
        }
        if (!action.equals("1")) {
            return Reply.fail("未知操作");
        }
        JsonObject c = category(req.param("skillId", ""));
        if (c == null) {
            return Reply.fail("请选择求助事项");
        }
        if (req.param("description", "").isEmpty()) {
            return Reply.fail("请填写求助描述");
        }
        JsonObject address = address(req.param("addressId", ""));
        if (address == null) {
            return Reply.fail("请选择地址");
        }
        Recourse rc = new Recourse();
        rc.recourseId = s.nextId("recourse");
        rc.userId = u.userId;
        rc.skillId = c.get("skillId").getAsString();
        rc.affairId = req.param("affairId", "");
        rc.description = req.param("description");
        rc.addressId = req.param("addressId");
        rc.addressDetail = string(address, "addressDetail");
        rc.addressMobile = string(address, "addressMobile");
        for (String pic : req.param("picture", "").split(",")) {
            if (!pic.isEmpty()) {
                rc.picture.add(s.saveUpload("jpg", Base64.getMimeDecoder().decode(pic)));
            }
        }
        rc.createAt = Store.now();
        rc.state = c.get("title").getAsString().equals("其它") ? 0 : 1;
        recourses.put(rc.recourseId, rc);
        return Reply.ok(null);
    }

    /** A saved address of the items area's table "addresses", read by its JSON keys, or null. */
    private JsonObject address(String addressId) {
        Object a = s.table("addresses").get(addressId);
        return a == null ? null : StubServer.GSON.toJsonTree(a).getAsJsonObject();
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Requests in a state (1 waiting, 2 being helped, 3 done) of a category ("0" any), newest first, page by page. */
    private Reply appealList(Request req) {
        int state = Integer.parseInt(req.param("state", "1"));
        String skillId = req.param("skillId", "0");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Recourse rc : recourses.values()) {
            if (rc.state == state && (skillId.equals("0") || skillId.equals(rc.skillId))) {
                list.add(0, item(rc));
            }
        }
        return Reply.ok(page(list, req));
    }

    /** A row of appealList (RequestItem); a branch request shows the branch. */
    private Map<String, Object> item(Recourse rc) {
        User u = s.user(rc.userId);
        boolean party = "1".equals(rc.isPartyShow);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("recourseId", rc.recourseId);
        m.put("skillId", rc.skillId);
        m.put("avatarUrl", party ? s.url(rc.partyPicture) : u.avatarUrl);
        m.put("name", party ? rc.partyName : u.name);
        m.put("description", rc.description);
        m.put("createAt", rc.createAt);
        m.put("addressMobile", rc.addressMobile);
        m.put("addressDetail", rc.addressDetail);
        m.put("isPartyShow", rc.isPartyShow);
        m.put("identityLabel", u.identityLabel);
        m.put("picture", s.urls(rc.picture));
        return m;
    }

    /** The page pageNo (1-based) of pageSize rows; all rows when pageSize is empty. */
    private static <T> List<T> page(List<T> all, Request req) {
        String size = req.param("pageSize", "");
        if (size.isEmpty()) {
            return all;
        }
        int n = Integer.parseInt(size);
        int from = (Integer.parseInt(req.param("pageNo", "1")) - 1) * n;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + n));
    }

    /** RequestDetail: {userId, isPartyShow, deadlineAt, addressMobile, description, picture, user:{...}}. */
    private Reply appealDetail(Request req) {
        Recourse rc = recourses.get(req.param("recourseId", ""));
        if (rc == null) {
            return Reply.fail("该求助不存在");
        }
        User u = s.user(rc.userId);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("name", u.name);
        user.put("avatarUrl", u.avatarUrl);
        user.put("identityLabel", u.identityLabel);
        user.put("partyName", rc.partyName);
        user.put("picture", s.url(rc.partyPicture));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", rc.userId);
        m.put("isPartyShow", rc.isPartyShow);
        m.put("deadlineAt", rc.deadlineAt);
        m.put("addressMobile", rc.addressMobile);
        m.put("description", rc.description);
        m.put("picture", s.urls(rc.picture));
        m.put("user", user);
        return Reply.ok(m);
    }

    // ---- branch activities

    /** The branch activities open for joining that have a picture: [{picture, activityId}]. */
    private Reply carouselList(Request req) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Recourse rc : recourses.values()) {
            if ("1".equals(rc.isPartyShow) && rc.state == 1 && !rc.picture.isEmpty()) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("picture", s.url(rc.picture.get(0)));
                m.put("activityId", rc.recourseId);
                list.add(m);
            }
        }
        return Reply.ok(list);
    }

    private Recourse activity(String activityId) {
        Recourse rc = recourses.get(activityId);
        return rc != null && "1".equals(rc.isPartyShow) ? rc : null;
    }

    /** PartyDetailBean: the branch, the activity, the places left and who joined. */
    private Reply activityDetail(Request req) {
        Recourse rc = activity(req.param("activityId", ""));
        if (rc == null) {
            return Reply.fail("该活动不存在");
        }
        Map<String, String> user = new LinkedHashMap<>();
        user.put("partyName", rc.partyName);
        user.put("picture", s.url(rc.partyPicture));
        List<Map<String, String>> joined = new ArrayList<>();
        for (String id : rc.helpers) {
            User h = s.user(id);
            Map<String, String> m = new LinkedHashMap<>();
            m.put("name", h.name);
            m.put("avatarUrl", h.avatarUrl);
            joined.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user", user);
        m.put("description", rc.description);
        m.put("deadlineAt", rc.deadlineAt);
        m.put("addressMobile", rc.addressMobile);
        m.put("addressDetail", rc.addressDetail);
        m.put("joinNum", String.valueOf(rc.helpers.size()));
        m.put("restNum", String.valueOf(rc.places - rc.helpers.size()));
        m.put("picture", s.urls(rc.picture));
        m.put("processList", joined);
        return Reply.ok(m);
    }

    /** Joins the user to the activity, unless already joined or no place is left. */
    private Reply activityJoin(Request req, User u) {
        Recourse rc = activity(req.param("activityId", ""));
        if (rc == null) {
            return Reply.fail("该活动不存在");
        }
        if (rc.helpers.contains(u.userId)) {
            return Reply.fail("您已报名该活动");
        }
        if (rc.helpers.size() >= rc.places) {
            return Reply.fail("该活动名额已满");
        }
        rc.helpers.add(u.userId);
        return Reply.ok(null);
    }
}
