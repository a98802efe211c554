/*
 * Part of the stand-in for the app's backend server (stub server, test sources): the member's own
 * pages: real-name identity and profile (skills, address, avatar) through
 * Usernew/userAuthentication, the SMS code check, points, feedback, community binding, the skill
 * list, the information categories and their articles, and reports of shared items. Identity and
 * profile changes are made on the Store's User, so Usernew/getUserInformation (AccountApi)
 * reports them. Feedback and reports are kept in the Store's tables "opinions" and "reports"
 * ({userId, opinion, username, phone} / {userId, shareId, description}). Seed data: mine.json
 * beside this file.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MineApi implements Area {

    private Store s;
    private JsonObject seed;

    @Override
    public void register(Router r, Store s) {
        this.s = s;
        this.seed = Store.seed("mine.json").getAsJsonObject();

        r.post("Usernew/checkVerifyCode", this::checkVerifyCode);
        r.post("Usernew/userAuthentication", s.signedIn(this::userAuthentication));
        r.post("Usernew/reduceUserPoints", s.signedIn(this::reduceUserPoints));
        r.post("Usernew/putOpinion", s.signedIn(this::putOpinion));
        r.post("Usernew/bindingCommunity", s.signedIn(this::bindingCommunity));
        r.post("Dictionary/getSkillList", req -> Reply.ok(seed.getAsJsonArray("skills")));
        r.post("Gov/getCategory", this::getCategory);
        r.post("Gov/getInformationList", this::getInformationList);
        r.post("Sharenew/reportShare", s.signedIn(this::reportShare));
    }

    /** The message is "成功" only for the last code sent to the mobile. */
    private Reply checkVerifyCode(Request req) {
        if (!s.smsCodeMatches(req.param("contactMobile", ""), req.param("mobileCode", ""))) {
            return Reply.fail("验证码错误");
        }
        return Reply.ok(null);
    }

    /**
     * type "1": the real-name identity (name, ID number, label, sex, ID card pictures, contact
     * mobile); it is then awaiting review (identityCertified "2"). data is the user with
     * {@code data} 1 when the contact mobile can be bound as it is (none yet, or the same), else 2
     * (the app asks whether to overwrite it); dataState "3" keeps the old contact mobile.
     * type "2": the profile (skills, address, contact mobile, avatar); data is the user.
     */
    private Reply userAuthentication(Request req, User u) {
        String type = req.param("type", "");
        if (type.equals("1")) {
            if (req.param("name", "").isEmpty() || req.param("idCard", "").isEmpty()) {
                return Reply.fail("请将必填信息填写完整");
            }
            String contactMobile = req.param("contactMobile", "");
            int bind = u.contactMobile.isEmpty() || u.contactMobile.equals(contactMobile) ? 1 : 2;
            u.name = req.param("name");
            u.idCard = req.param("idCard");
            u.identityLabel = req.param("identityLabel", "0");
            u.sex = req.param("sex", "0");
            u.positivePicture = s.url(req.param("positivePicture", ""));
            u.oppositePicture = s.url(req.param("oppositePicture", ""));
            if (!req.param("dataState", "").startsWith("3") && !contactMobile.isEmpty()) {
                u.contactMobile = contactMobile;
            }
            u.identityCertified = "2";
            JsonObject data = StubServer.GSON.toJsonTree(u).getAsJsonObject();
            data.addProperty("data", bind);
            return Reply.ok(data);
        }
        if (type.equals("2")) {
            setSkills(u, req.param("skillTag", ""), req.param("affairTag", ""));
            u.specificSkills = req.param("specificSkills", "");
            u.addressList.addressDetail = req.param("addressDetail", "");
            u.addressList.address = req.param("address", "");
            if (req.has("addressMobile")) {
                u.contactMobile = req.param("addressMobile");
            }
            String avatar = req.param("avatarUrl", "");
            if (!avatar.isEmpty()) {
                u.avatarUrl = s.url(avatar);
                u.thumbsUrl = u.avatarUrl;
            }
            return Reply.ok(u);
        }
        return Reply.fail("未知操作");
    }

    /** The chosen affairs (comma lists of ids) and the user's affairList / skillList built from them. */
    private void setSkills(User u, String skillTag, String affairTag) {
        u.skillTag = skillTag;
        u.affairTag = affairTag;
        u.affairList = new ArrayList<>();
        u.skillList = new ArrayList<>();
        for (String affairId : affairTag.split(",")) {
            for (JsonElement e : seed.getAsJsonArray("skills")) {
                for (JsonElement a : e.getAsJsonObject().getAsJsonArray("affairList")) {
                    JsonObject affair = a.getAsJsonObject();
                    if (affair.get("affairId").getAsString().equals(affairId.trim())) {
                        Map<String, String> m = new LinkedHashMap<>();
                        m.put("title", affair.get("title").getAsString());
                        m.put("affairId", affairId.trim());
                        m.put("skillId", affair.get("skillId").getAsString());
                        u.affairList.add(m);
                        Map<String, String> t = new LinkedHashMap<>();
                        t.put("title", affair.get("title").getAsString());
                        u.skillList.add(t);
                    }
                }
            }
        }
    }

    /** Takes score points from the user; refused when it is not a positive number up to the balance. */
    private Reply reduceUserPoints(Request req, User u) {
        int points = Integer.parseInt(u.points.isEmpty() ? "0" : u.points);
        int score;
        try {
            score = Integer.parseInt(req.param("score", ""));
        } catch (NumberFormatException e) {
            return Reply.fail("请输入正确的积分数量");
        }
        if (score <= 0) {
            return Reply.fail("请输入正确的积分数量");
        }
        if (score > points) {
            return Reply.fail("积分不足");
        }
        u.points = String.valueOf(points - score);
        return Reply.ok(new String[0], "积分使用成功");
    }

    private Reply putOpinion(Request req, User u) {
        if (req.param("opinion", "").isEmpty()) {
            return Reply.fail("请填写意见");
        }
        Map<String, String> o = new LinkedHashMap<>();
        o.put("userId", u.userId);
        o.put("opinion", req.param("opinion"));
        o.put("username", req.param("username", ""));
        o.put("phone", req.param("phone", ""));
        s.table("opinions").put(s.nextId("opinion"), o);
        return Reply.ok(null, "提交成功");
    }

    /**
     * Binds the user to a community of the address tree that Share/getAddress answers (the
     * "regions" of the shared-items seed, items.json): communityAddress is street + community.
     */
    private Reply bindingCommunity(Request req, User u) {
        String communityId = req.param("communityId", "");
        for (JsonElement e : Store.seed("items.json").getAsJsonObject().getAsJsonArray("regions")) {
            JsonObject street = e.getAsJsonObject();
            for (JsonElement c : street.getAsJsonArray("child")) {
                JsonObject community = c.getAsJsonObject();
                if (community.get("id").getAsString().equals(communityId)) {
                    u.communityAddress = street.get("name").getAsString() + community.get("name").getAsString();
                    u.addressList.addressId = communityId;
                    return Reply.ok(null);
                }
            }
        }
        return Reply.fail("请选择社区");
    }

    /** The categories of a type ("1" 家综, "2" 养老服务). */
    private Reply getCategory(Request req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            if (e.getAsJsonObject().get("type").getAsString().equals(req.param("type", ""))) {
                list.add(e);
            }
        }
        return Reply.ok(list);
    }

    /** The articles of a category; paging is not used (the app sends it empty). */
    private Reply getInformationList(Request req) {
        JsonElement list = seed.getAsJsonObject("articles").get(req.param("categoryId", ""));
        return Reply.ok(list == null ? new JsonArray() : list);
    }

    private Reply reportShare(Request req, User u) {
        if (req.param("shareId", "").isEmpty()) {
            return Reply.fail("举报的物品不存在");
        }
        Map<String, String> o = new LinkedHashMap<>();
        o.put("userId", u.userId);
        o.put("shareId", req.param("shareId"));
        o.put("description", req.param("description", ""));
        s.table("reports").put(s.nextId("report"), o);
        return Reply.ok(null, "举报成功");
    }
}
