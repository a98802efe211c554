/*
 * Part of the stand-in for the app's backend server (stub server, test sources): the account and
 * start-up area: SMS codes, register, password login, password reset, third-party (WeChat openid /
 * IMI vportid) login and phone binding, user information, logout, and the start-up data (guide,
 * splash figure, update check, topic popup). Seed data: seed.json beside this file.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class AccountApi implements Area {

    private Store s;
    private JsonObject seed;
    /** IMI topic ids handed out by IMI/getTopic → the scope asked for. */
    private final Map<String, String> imiTopics = new HashMap<>();

    @Override
    public void register(Router r, Store s) {
        this.s = s;
        this.seed = Store.seed("seed.json").getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = StubServer.GSON.fromJson(o, User.class);
            u.password = Store.md5(o.get("password").getAsString());
            s.addUser(u);
        }

        r.post("Pages/getGuide", this::getGuide);
        r.post("Pages/getFigure", req -> Reply.ok(object("imageUrl", s.url(seed.get("figure").getAsString()))));
        r.post("Others/getApp", this::getApp);
        r.post("Information/getPopUpCategory", this::getPopUpCategory);
        r.post("IMI/getTopic", this::getTopic);
        r.post("IMI/getInfo", this::getInfo);
        r.post("Usernew/sendVerifyCode", this::sendVerifyCode);
        r.post("Usernew/checkmobile", this::checkmobile);
        r.post("Usernew/register", this::register);
        r.post("Usernew/login", this::login);
        r.post("Usernew/resetPassword", this::resetPassword);
        r.post("Usernew/thirdRegister", this::thirdRegister);
        r.post("Usernew/thirdRegisterLogin", this::thirdRegisterLogin);
        r.post("Usernew/getUserInformation", s.signedIn((req, u) -> Reply.ok(u)));
        r.post("Usernew/logout", this::logout);
    }

    /** data {array:[{img:[url]}, ...]}, one entry per guide page. */
    private Reply getGuide(Request req) {
        JsonArray array = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("guide")) {
            JsonArray img = new JsonArray();
            img.add(s.url(e.getAsString()));
            JsonObject page = new JsonObject();
            page.add("img", img);
            array.add(page);
        }
        JsonObject data = new JsonObject();
        data.add("array", array);
        return Reply.ok(data);
    }

    /**
     * versionCode (int) against System property stub.app.versionCode: lower → data
     * {apkUrl, versionName} (stub.app.apkUrl, stub.app.versionName); otherwise, or unset, data null.
     */
    private Reply getApp(Request req) {
        Integer latest = Integer.getInteger("stub.app.versionCode");
        int current = Integer.parseInt(req.param("versionCode", "0"));
        if (latest == null || latest <= current) {
            return Reply.ok(null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("apkUrl", System.getProperty("stub.app.apkUrl", s.url("static/app-" + latest + ".apk")));
        data.addProperty("versionName", System.getProperty("stub.app.versionName", latest + ".0"));
        return Reply.ok(data);
    }

    /** Always an object; categoryId null means no topic popup. */
    private Reply getPopUpCategory(Request req) {
        JsonObject data = seed.getAsJsonObject("popUpCategory").deepCopy();
        JsonElement img = data.get("imageUrl");
        if (img != null && !img.isJsonNull()) {
            data.addProperty("imageUrl", s.url(img.getAsString()));
        }
        return Reply.ok(data);
    }

    /** A new topic id for an IMI authorisation. */
    private Reply getTopic(Request req) {
        String topicId = "topic" + s.nextId("imiTopic");
        imiTopics.put(topicId, req.param("scope", ""));
        return Reply.ok(object("topicId", topicId));
    }

    /** The identity the IMI app authorised for the topic (seed "imiUser"). */
    private Reply getInfo(Request req) {
        if (!imiTopics.containsKey(req.param("topicId", ""))) {
            return Reply.fail("授权已失效，请重试");
        }
        return Reply.ok(seed.getAsJsonObject("imiUser"));
    }

    /** type "1" = register (refused for a registered mobile); other types any mobile. */
    private Reply sendVerifyCode(Request req) {
        String mobile = req.param("mobile", "");
        String type = req.param("type", "");
        if (mobile.isEmpty()) {
            return Reply.fail("请输入手机号");
        }
        if (type.equals("1") && s.userByMobile(mobile) != null) {
            return Reply.fail("该手机号已注册");
        }
        s.sendSms(mobile, type);
        return Reply.ok(null);
    }

    /** OK when the mobile is not registered yet. */
    private Reply checkmobile(Request req) {
        if (s.userByMobile(req.param("mobile", "")) != null) {
            return Reply.fail("该手机号已注册");
        }
        return Reply.ok(null);
    }

    private Reply register(Request req) {
        String mobile = req.param("mobile", "");
        String password = req.param("password", "");
        if (mobile.isEmpty()) {
            return Reply.fail("请输入手机号");
        }
        if (password.isEmpty()) {
            return Reply.fail("请输入密码");
        }
        if (!s.smsCodeMatches(mobile, req.param("mobilecode", ""))) {
            return Reply.fail("验证码错误");
        }
        if (s.userByMobile(mobile) != null) {
            return Reply.fail("该手机号已注册");
        }
        User u = newUser(mobile);
        u.password = password;
        return Reply.ok(u);
    }

    private Reply login(Request req) {
        User u = s.userByMobile(req.param("mobile", ""));
        if (u == null) {
            return Reply.fail("该手机号未注册");
        }
        if (u.password == null || !u.password.equalsIgnoreCase(req.param("password", ""))) {
            return Reply.fail("密码错误");
        }
        if (req.has("deviceToken")) {
            u.deviceToken = req.param("deviceToken");
        }
        return session(u);
    }

    private Reply resetPassword(Request req) {
        String mobile = req.param("mobile", "");
        String password = req.param("newpassword", "");
        if (!s.smsCodeMatches(mobile, req.param("mobilecode", ""))) {
            return Reply.fail("验证码错误");
        }
        User u = s.userByMobile(mobile);
        if (u == null) {
            return Reply.fail("该手机号未注册");
        }
        if (password.isEmpty()) {
            return Reply.fail("请输入新密码");
        }
        u.password = password;
        return Reply.ok(null);
    }

    /** type "1" openid / "2" vportid: bound → a new session as login; not bound → code "3008". */
    private Reply thirdRegister(Request req) {
        String type = req.param("type", "");
        String id = thirdId(req);
        if (id == null) {
            return Reply.fail("第三方账号无效");
        }
        User u = boundUser(type, id);
        if (u == null) {
            return Reply.fail("3008", "该账号未绑定手机号");
        }
        if (req.has("deviceToken")) {
            u.deviceToken = req.param("deviceToken");
        }
        return session(u);
    }

    /** Binds a third-party id to a phone: find or create the user by mobile, fill it in, log in. */
    private Reply thirdRegisterLogin(Request req) {
        String type = req.param("type", "");
        String id = thirdId(req);
        String mobile = req.param("mobile", "");
        if (id == null) {
            return Reply.fail("第三方账号无效");
        }
        if (mobile.isEmpty()) {
            return Reply.fail("请输入手机号");
        }
        if (!s.smsCodeMatches(mobile, req.param("mobileCode", ""))) {
            return Reply.fail("验证码错误");
        }
        User u = s.userByMobile(mobile);
        if (u == null) {
            u = newUser(mobile);
        }
        if (type.equals("1")) {
            u.name = req.param("nick_name", u.name);
            u.avatarUrl = req.param("headimgurl", u.avatarUrl);
        } else {
            u.name = req.param("name", u.name);
            u.idCard = req.param("idCard", u.idCard);
        }
        u.sex = req.param("sex", u.sex);
        User old = boundUser(type, id);
        if (type.equals("1")) {
            if (old != null) {
                old.openid = null;
            }
            u.openid = id;
        } else {
            if (old != null) {
                old.vportid = null;
            }
            u.vportid = id;
        }
        if (req.has("deviceToken")) {
            u.deviceToken = req.param("deviceToken");
        }
        return session(u);
    }

    private Reply logout(Request req) {
        s.endSession(req.param("log_verify_code", ""));
        return Reply.ok(null);
    }

    // ---- helpers

    private User newUser(String mobile) {
        User u = new User();
        u.mobile = mobile;
        u.name = "用户" + (mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : mobile);
        return s.addUser(u);
    }

    /** The id for the request's type ("1" openid, "2" vportid), or null when empty or the type is unknown. */
    private static String thirdId(Request req) {
        String type = req.param("type", "");
        String id = type.equals("1") ? req.param("openid", "") : type.equals("2") ? req.param("vportid", "") : "";
        return id.isEmpty() ? null : id;
    }

    private User boundUser(String type, String id) {
        for (User u : s.users()) {
            if (id.equals(type.equals("1") ? u.openid : u.vportid)) {
                return u;
            }
        }
        return null;
    }

    /** A new session: the user's data plus log_verify_code (and the new IM token in token). */
    private Reply session(User u) {
        String code = s.newSession(u);
        JsonObject data = StubServer.GSON.toJsonTree(u).getAsJsonObject();
        data.addProperty("log_verify_code", code);
        return Reply.ok(data);
    }

    private static JsonObject object(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }
}
