/*
 * Part of the stand-in for the app's backend server (stub server, test sources): the shared-items
 * area: goods and skill categories and topics, publishing, editing and deleting shares (Store
 * table "items", see Share), the public lists, the map and the share rooms (table "houses"),
 * details with views, likes, favourites and answers, the user's own lists, addresses (table
 * "addresses") with the region tree, picture and video uploads (kept by Store.saveUpload and
 * served from the image base URL), and the book calls of the QR scanner (V1/*).
 * Seed data: items.json beside this file.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public class ItemsApi implements Area {

    /** An address of a user, as the Store table "addresses" keeps it (addressId → Address). */
    public static class Address {
        public String addressId;
        public String userId;
        public String addressName = "";
        public String addressMobile = "";
        public String addressDetail = "";
        /** "1" the user's default, "0" otherwise. */
        public String state = "0";
        public String streetId = "";
        public String communityId = "";
        public String districtId = "";
        public String areaAddressId = "";
    }

    private Store s;
    private JsonObject seed;
    private Map<String, Object> table;
    private Map<String, Address> addresses;
    private Map<String, JsonObject> houses;
    /** Region id → name, from the seed's region tree. */
    private final Map<String, String> regionNames = new LinkedHashMap<>();

    @Override
    public void register(Router r, Store s) {
        this.s = s;
        this.seed = Store.seed("items.json").getAsJsonObject();
        table = s.table("items");
        addresses = s.table("addresses");
        houses = s.table("houses");
        for (JsonElement e : seed.getAsJsonArray("houses")) {
            JsonObject h = e.getAsJsonObject();
            houses.put(h.get("houseId").getAsString(), h);
        }
        noteRegions(seed.getAsJsonArray("regions"));

        r.get("Dictionary/getShareCat", req -> Reply.ok(categories("goodsCats")));
        r.get("Dictionary/getShareSkillList", req -> Reply.ok(categories("skillCats")));
        r.post("Dictionary/getShareTopic", req -> Reply.ok(seed.getAsJsonArray("topics")));
        r.post("Sharenew/getShareList", this::shareList);
        r.post("Share/getShareListByPosition", this::byPosition);
        r.post("Share/getHouseaddress", req -> Reply.ok(new ArrayList<>(houses.values())));
        r.post("Share/getShareList", s.signedIn(this::myShareList));
        r.post("Sharenew/getShareListOut", s.signedIn(this::myShareListOut));
        r.post("Sharenew/addShare", s.signedIn(this::addShare));
        r.post("Sharenew/getShareDetail", this::shareDetail);
        r.post("Sharenew/voteShare", req -> toggle(req, sh -> sh.votes, "isVote", "点赞成功", "取消点赞"));
        r.post("Sharenew/favoriteShare", req -> toggle(req, sh -> sh.favorites, "isFavorite", "收藏成功", "取消收藏"));
        r.post("Sharenew/addShareAnswer", s.signedIn(this::addShareAnswer));
        r.post("Sharenew/delSharePicture", this::delSharePicture);
        r.post("Usernew/uploadFile", this::uploadFile);
        r.post("Usernew/uploadVideo", this::uploadVideo);
        r.get("Sharenew/getAddressListNew", this::addressList);
        r.post("Sharenew/addAddress", s.signedIn(this::addAddress));
        r.post("Sharenew/delAddress", s.signedIn(this::delAddress));
        r.post("Share/getAddress", req -> Reply.ok(seed.getAsJsonArray("regions")));
        r.post("V1/getbookinfo", this::getBookInfo);
        r.post("V1/addBookInfo", this::addBookInfo);
        r.post("V1/receive", s.signedIn(this::receive));
    }

    /**
     * The "items" table with every record as a Share: a record another area's code stored in
     * another form (e.g. a map of the same keys) is converted in place.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Share> items() {
        for (Map.Entry<String, Object> e : table.entrySet()) {
            if (!(e.getValue() instanceof Share)) {
                e.setValue(StubServer.GSON.fromJson(StubServer.GSON.toJsonTree(e.getValue()), Share.class));
            }
        }
        return (Map<String, Share>) (Map<String, ?>) table;
    }

    // ---- catalogue

    /** [{id, catName, countNum, icon}], countNum = visible shares of that category. */
    private JsonArray categories(String kind) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray(kind)) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            int n = 0;
            for (Share sh : items().values()) {
                if (sh.visible() && sh.catId.equals(c.get("id").getAsString())) {
                    n++;
                }
            }
            c.addProperty("countNum", String.valueOf(n));
            c.addProperty("icon", s.url(c.get("icon").getAsString()));
            out.add(c);
        }
        return out;
    }

    private JsonObject category(String catId) {
        JsonObject c = seedEntry("goodsCats", "id", catId);
        return c != null ? c : seedEntry("skillCats", "id", catId);
    }

    private JsonObject topic(String topicId) {
        return seedEntry("topics", "topicId", topicId);
    }

    /** The entry of a seed array whose key has this value, or null. */
    private JsonObject seedEntry(String array, String key, String value) {
        for (JsonElement e : seed.getAsJsonArray(array)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- lists

    /** Visible shares by catId (or topicId when catId is ""), houseId, keywords, shareMode; paged. */
    private Reply shareList(Request req) {
        String catId = req.param("catId", "");
        String topicId = req.param("topicId", "");
        String houseId = req.param("houseId", "");
        String keywords = req.param("keywords", "");
        String shareMode = req.param("shareMode", "");
        List<Share> found = new ArrayList<>();
        for (Share sh : newestFirst()) {
            if (!sh.visible()
                    || (!catId.isEmpty() && !sh.catId.equals(catId))
                    || (catId.isEmpty() && !topicId.isEmpty() && !sh.topicId.equals(topicId))
                    || (!houseId.isEmpty() && !sh.houseId.equals(houseId))
                    || (!keywords.isEmpty() && !sh.title.contains(keywords) && !sh.description.contains(keywords))
                    || (!shareMode.isEmpty() && !sh.shareMode.equals(shareMode))) {
                continue;
            }
            found.add(sh);
        }
        return Reply.ok(rows(page(found, req)));
    }

    /** Visible shares, nearest to (lng, lat) first. */
    private Reply byPosition(Request req) {
        double lng = Double.parseDouble(req.param("lng", "0"));
        double lat = Double.parseDouble(req.param("lat", "0"));
        List<Share> found = new ArrayList<>();
        for (Share sh : items().values()) {
            if (sh.visible()) {
                found.add(sh);
            }
        }
        found.sort(Comparator.comparingDouble(sh -> (sh.lat - lat) * (sh.lat - lat) + (sh.lng - lng) * (sh.lng - lng)));
        return Reply.ok(rows(found));
    }

    /** type "1": the caller's shares; "2": the shares the caller took. */
    private Reply myShareList(Request req, User u) {
        boolean mine = "1".equals(req.param("type"));
        List<Share> found = new ArrayList<>();
        for (Share sh : newestFirst()) {
            if (mine ? sh.userId.equals(u.userId) : sh.takenBy.equals(u.userId)) {
                found.add(sh);
            }
        }
        return Reply.ok(rows(page(found, req)));
    }

    /** The caller's shares of one shareMode, paged. */
    private Reply myShareListOut(Request req, User u) {
        String shareMode = req.param("shareMode", "");
        List<Share> found = new ArrayList<>();
        for (Share sh : newestFirst()) {
            if (sh.userId.equals(u.userId) && (shareMode.isEmpty() || sh.shareMode.equals(shareMode))) {
                found.add(sh);
            }
        }
        return Reply.ok(rows(page(found, req)));
    }

    private List<Share> newestFirst() {
        List<Share> all = new ArrayList<>(items().values());
        java.util.Collections.reverse(all);
        return all;
    }

    /** Page pageNo (from 1) of pageSize rows; an empty size or number means all rows. */
    private static List<Share> page(List<Share> all, Request req) {
        String pageSize = req.param("pageSize", "");
        String pageNo = req.param("pageNo", "");
        if (pageSize.isEmpty() || pageNo.isEmpty()) {
            return all;
        }
        int size = Integer.parseInt(pageSize);
        int from = (Integer.parseInt(pageNo) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private JsonArray rows(List<Share> shares) {
        JsonArray out = new JsonArray();
        for (Share sh : shares) {
            out.add(row(sh));
        }
        return out;
    }

    /** A share as a MyItem row. */
    public JsonObject row(Share sh) {
        JsonObject o = new JsonObject();
        User owner = s.user(sh.userId);
        o.addProperty("shareId", sh.shareId);
        o.addProperty("title", sh.title);
        o.addProperty("userId", sh.userId);
        o.addProperty("name", owner == null ? "" : owner.name);
        JsonObject cat = category(sh.catId);
        o.addProperty("icon", cat == null ? "" : s.url(cat.get("icon").getAsString()));
        o.addProperty("lat", String.valueOf(sh.lat));
        o.addProperty("lng", String.valueOf(sh.lng));
        o.addProperty("catId", sh.catId);
        o.addProperty("type", sh.type);
        o.addProperty("state", sh.state);
        o.addProperty("isChecked", sh.isChecked);
        o.addProperty("viewNum", String.valueOf(sh.viewNum));
        o.addProperty("sharePoints", sh.sharePoints);
        o.addProperty("score", sh.sharePoints);
        o.addProperty("newMessage", "0");
        o.addProperty("shareMode", sh.shareMode);
        o.addProperty("price", sh.price);
        o.addProperty("normalPrice", sh.normalPrice);
        o.addProperty("isNeedReturn", "2".equals(sh.shareMode) ? "1" : "0");
        o.addProperty("createAt", sh.createAt);
        JsonObject t = sh.topicId.isEmpty() ? null : topic(sh.topicId);
        o.add("topic", t);
        o.add("imagePath", StubServer.GSON.toJsonTree(sh.images));
        JsonArray videos = new JsonArray();
        for (String v : sh.videos) {
            JsonObject vo = new JsonObject();
            vo.addProperty("videoPath", v);
            videos.add(vo);
        }
        o.add("videoPath", videos);
        return o;
    }

    // ---- publish, edit, delete

    /** action "1" create, "2" edit (owner), "3" delete (owner). */
    private Reply addShare(Request req, User u) {
        String action = req.param("action", "");
        if ("3".equals(action) || "2".equals(action)) {
            Share sh = items().get(req.param("shareId", ""));
            if (sh == null || !sh.userId.equals(u.userId)) {
                return Reply.fail("共享不存在");
            }
            if ("3".equals(action)) {
                items().remove(sh.shareId);
                return Reply.ok(new JsonObject(), "删除成功");
            }
            fill(sh, req);
            return Reply.ok(new JsonObject(), "修改成功");
        }
        if (req.param("title", "").isEmpty()) {
            return Reply.fail("标题不能为空");
        }
        Share sh = new Share();
        sh.shareId = s.nextId("share");
        sh.userId = u.userId;
        sh.createAt = Store.now();
        fill(sh, req);
        sh.isChecked = "142".equals(sh.catId) ? "0" : "1";
        placeNear(sh, 23.0215, 113.1214);
        items().put(sh.shareId, sh);
        return Reply.ok(new JsonObject(), "发布成功");
    }

    /** Copies the sent fields that are present and non-empty; pictures and videos are appended. */
    private void fill(Share sh, Request req) {
        sh.title = req.param("title", sh.title);
        sh.description = req.param("description", sh.description);
        sh.catId = req.param("catId", sh.catId);
        JsonObject cat = category(sh.catId);
        if (cat != null) {
            sh.catName = cat.get("catName").getAsString();
            sh.type = cat.has("skill") ? "2" : "1";
        }
        sh.addressDetail = req.param("addressDetail", sh.addressDetail);
        sh.addressId = req.param("addressId", sh.addressId);
        sh.startAt = req.param("startAt", sh.startAt);
        sh.deadlineAt = req.param("deadlineAt", sh.deadlineAt);
        sh.shareMode = req.param("shareMode", sh.shareMode);
        sh.price = req.param("price", sh.price);
        sh.normalPrice = req.param("normalPrice", sh.normalPrice);
        sh.sharePoints = req.param("sharePoints", sh.sharePoints);
        for (String url : req.param("picture", "").split(",")) {
            if (!url.isEmpty()) {
                addImage(sh, url);
            }
        }
        for (String url : req.param("video", "").split(",")) {
            if (!url.isEmpty()) {
                sh.videos.add(url);
            }
        }
    }

    private void addImage(Share sh, String url) {
        Map<String, String> image = new LinkedHashMap<>();
        image.put("imageId", s.nextId("shareImage"));
        image.put("imagePath", s.url(url));
        image.put("thumbsUrl", s.url(url));
        sh.images.add(image);
    }

    /** Spreads shares around a point by their id, so markers don't sit on each other. */
    private static void placeNear(Share sh, double lat, double lng) {
        int n = Integer.parseInt(sh.shareId);
        sh.lat = lat + 0.001 * (n % 7 - 3);
        sh.lng = lng + 0.001 * (n % 5 - 2);
    }

    private Reply delSharePicture(Request req) {
        String imageId = req.param("imageId", "");
        for (Share sh : items().values()) {
            if (sh.images.removeIf(i -> imageId.equals(i.get("imageId")))) {
                return Reply.ok(null, "删除成功");
            }
        }
        return Reply.fail("图片不存在");
    }

    // ---- detail and interactions

    /** action 1 = viewing (counts a view), 2 = loading for edit. */
    private Reply shareDetail(Request req) {
        User u = s.userFor(req.param("log_verify_code"));
        Share sh = items().get(req.param("shareId", ""));
        if (sh == null) {
            return Reply.fail("共享不存在");
        }
        if ("1".equals(req.param("action"))) {
            sh.viewNum++;
        }
        String me = u == null ? "" : u.userId;
        User owner = s.user(sh.userId);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"shareId", "title", "description", "type", "catId", "shareMode",
                "price", "normalPrice", "sharePoints", "addressDetail", "createAt", "startAt", "deadlineAt"}) {
            o.add(k, StubServer.GSON.toJsonTree(sh).getAsJsonObject().get(k));
        }
        JsonObject cat = category(sh.catId);
        o.addProperty("catName", cat == null ? sh.catName : cat.get("catName").getAsString());
        o.addProperty("addressId", sh.addressId);
        o.addProperty("viewNum", String.valueOf(sh.viewNum));
        o.addProperty("voteNum", String.valueOf(sh.votes.size()));
        o.addProperty("favoriteNum", String.valueOf(sh.favorites.size()));
        o.addProperty("isVote", sh.votes.contains(me) ? "0" : "1");
        o.addProperty("isFavorite", sh.favorites.contains(me) ? "0" : "1");
        o.addProperty("userId", sh.userId);
        o.addProperty("name", owner == null ? "" : owner.name);
        o.addProperty("avatarUrl", owner == null ? "" : owner.avatarUrl);
        int shares = 0;
        for (Share other : items().values()) {
            if (other.userId.equals(sh.userId)) {
                shares++;
            }
        }
        o.addProperty("userShareNum", String.valueOf(shares));
        o.addProperty("identityCertified", owner == null ? "0" : owner.identityCertified);
        o.addProperty("identityLabel", owner == null ? "0" : owner.identityLabel);
        JsonArray images = new JsonArray();
        for (Map<String, String> i : sh.images) {
            JsonObject io = new JsonObject();
            io.addProperty("imageId", i.get("imageId"));
            io.addProperty("imagePath", i.get("imagePath"));
            images.add(io);
        }
        o.add("imagePath", images);
        o.add("videoPath", row(sh).get("videoPath"));
        o.add("answerList", StubServer.GSON.toJsonTree(sh.answers));
        o.add("evaluationList", StubServer.GSON.toJsonTree(OrdersApi.evaluations(s, sh.shareId)));
        return Reply.ok(o);
    }

    /**
     * Toggles the caller in one of a share's user sets (likes, favourites); data.&lt;flag&gt; "0" =
     * now in the set, with the message on or off.
     */
    private Reply toggle(Request req, Function<Share, Set<String>> set, String flag, String on, String off) {
        User u = s.userFor(req.param("log_verify_code"));
        Share sh = items().get(req.param("shareId", ""));
        if (u == null || sh == null) {
            return u == null ? Reply.json(envelope("1003", "请先登录", null)) : Reply.json(envelope("1", "共享不存在", null));
        }
        Set<String> users = set.apply(sh);
        boolean now = !users.remove(u.userId) && users.add(u.userId);
        JsonObject data = new JsonObject();
        data.addProperty(flag, now ? "0" : "1");
        return Reply.json(envelope("0", now ? on : off, data));
    }

    private Reply addShareAnswer(Request req, User u) {
        Share sh = items().get(req.param("shareId", ""));
        if (sh == null) {
            return Reply.fail("共享不存在");
        }
        Map<String, String> a = new LinkedHashMap<>();
        a.put("name", u.name);
        a.put("avatarUrl", u.avatarUrl);
        a.put("answer", req.param("answer", ""));
        a.put("answerAt", Store.now());
        a.put("identityLabel", u.identityLabel);
        sh.answers.add(a);
        return Reply.ok("", "留言成功");
    }

    // ---- uploads

    /** File = base64 picture of subtype Type; data = its path, which callers put after the image base URL. */
    private Reply uploadFile(Request req) {
        String b64 = req.param("File", "").replaceAll("\\s", "");
        if (b64.isEmpty()) {
            return Reply.fail("文件不能为空");
        }
        String path = s.saveUpload(req.param("Type", "jpg"), Base64.getDecoder().decode(b64));
        return Reply.ok(path, "上传成功");
    }

    /** The "video" part with a file name; data = its full URL. */
    private Reply uploadVideo(Request req) {
        for (Request.Part p : req.parts()) {
            if (p.filename != null) {
                String name = p.filename;
                String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "mp4";
                return Reply.ok(s.url(s.saveUpload(ext, p.bytes)), "上传成功");
            }
        }
        return Reply.fail("文件不能为空");
    }

    // ---- addresses

    private Reply addressList(Request req) {
        User u = s.userFor(req.param("log_verify_code"));
        if (u == null) {
            return Reply.json(envelope("1003", "请先登录", new JsonArray()));
        }
        JsonArray data = new JsonArray();
        for (Address a : addresses.values()) {
            if (a.userId.equals(u.userId)) {
                data.add(addressJson(a));
            }
        }
        return Reply.json(envelope("0", Reply.OK_MESSAGE, data));
    }

    private JsonObject addressJson(Address a) {
        JsonObject o = new JsonObject();
        o.addProperty("addressId", a.addressId);
        o.addProperty("addressDetail", a.addressDetail);
        o.addProperty("addressName", a.addressName);
        o.addProperty("addressMobile", a.addressMobile);
        o.addProperty("state", a.state);
        o.add("street", region("street", a.streetId));
        o.add("community", region("community", a.communityId));
        o.add("district", region("district", a.districtId));
        o.add("areaAddress", region("areaAddress", a.areaAddressId));
        return o;
    }

    private JsonObject region(String kind, String id) {
        JsonObject o = new JsonObject();
        o.addProperty(kind + "Id", id);
        o.addProperty(kind + "Name", regionNames.getOrDefault(id, ""));
        return o;
    }

    private void noteRegions(JsonArray nodes) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            regionNames.put(n.get("id").getAsString(), n.get("name").getAsString());
            if (n.has("child")) {
                noteRegions(n.getAsJsonArray("child"));
            }
        }
    }

    /** An empty addressId creates; otherwise the sent non-empty fields replace the old ones. */
    private Reply addAddress(Request req, User u) {
        String id = req.param("addressId", "");
        Address a;
        if (id.isEmpty()) {
            a = new Address();
            a.addressId = s.nextId("address");
            a.userId = u.userId;
        } else {
            a = addresses.get(id);
            if (a == null || !a.userId.equals(u.userId)) {
                return Reply.fail("地址不存在");
            }
        }
        a.addressName = req.param("addressName", a.addressName);
        a.addressMobile = req.param("addressMobile", a.addressMobile);
        a.addressDetail = req.param("addressDetail", a.addressDetail);
        a.streetId = req.param("streetId", a.streetId);
        a.communityId = req.param("communityId", a.communityId);
        a.districtId = req.param("districtId", a.districtId);
        a.areaAddressId = req.param("areaAddressId", a.areaAddressId);
        a.state = req.param("state", a.state);
        if ("1".equals(a.state)) {
            for (Address other : addresses.values()) {
                if (other.userId.equals(u.userId)) {
                    other.state = "0";
                }
            }
            a.state = "1";
        }
        addresses.put(a.addressId, a);
        return Reply.ok(null, id.isEmpty() ? "添加成功" : "修改成功");
    }

    private Reply delAddress(Request req, User u) {
        Address a = addresses.get(req.param("addressId", ""));
        if (a == null || !a.userId.equals(u.userId)) {
            return Reply.fail("地址不存在");
        }
        addresses.remove(a.addressId);
        return Reply.ok(new JsonArray(), "删除成功");
    }

    // ---- books (QR scanner)

    /** data {isbn, title, summary, image}. */
    private Reply getBookInfo(Request req) {
        JsonObject b = seedEntry("books", "isbn", req.param("isbn", ""));
        if (b == null) {
            return Reply.fail("未查询到该图书信息");
        }
        JsonObject o = b.deepCopy();
        o.addProperty("image", s.url(b.get("image").getAsString()));
        return Reply.ok(o);
    }

    /** A share-room account puts a book into its room: a visible 图书 share owned by that account. */
    private Reply addBookInfo(Request req) {
        JsonObject b = seedEntry("books", "isbn", req.param("isbn", ""));
        JsonObject house = houses.get(req.param("houseId", ""));
        User owner = s.user(req.param("userId", ""));
        if (b == null) {
            return Reply.fail("未查询到该图书信息");
        }
        if (house == null || owner == null) {
            return Reply.fail("共享小屋不存在");
        }
        Share sh = new Share();
        sh.shareId = s.nextId("share");
        sh.userId = owner.userId;
        sh.createAt = Store.now();
        sh.title = b.get("title").getAsString();
        sh.description = b.get("summary").getAsString();
        sh.catId = "18";
        sh.catName = "图书";
        sh.isbn = b.get("isbn").getAsString();
        sh.houseId = house.get("houseId").getAsString();
        sh.addressDetail = house.get("addressDetail").getAsString();
        sh.lat = Double.parseDouble(house.get("lat").getAsString());
        sh.lng = Double.parseDouble(house.get("lng").getAsString());
        addImage(sh, b.get("image").getAsString());
        items().put(sh.shareId, sh);
        return Reply.ok(null, "《" + sh.title + "》已放入" + house.get("name").getAsString());
    }

    /** The caller takes the first available room book with the scanned ISBN. */
    private Reply receive(Request req, User u) {
        String isbn = req.param("data", "");
        for (Share sh : items().values()) {
            if (sh.visible() && !sh.houseId.isEmpty() && sh.isbn.equals(isbn)) {
                sh.state = "1";
                sh.takenBy = u.userId;
                return Reply.ok(null, "领取成功：" + sh.title);
            }
        }
        return Reply.fail("没有可领取的物品");
    }

    // ---- helpers

    private static JsonObject envelope(String code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }
}
