/*
 * Part of the stand-in for the app's backend server (stub server, test sources): the member's own
 * side of mutual help and of shared items: the help requests I made (by state) and the ones I help
 * with, a request's detail with its progress steps, adding a step (which makes the caller a helper
 * and the request "being helped"), marking the help done, the requester's rating, the thank-you
 * letter image, and my collected and liked items. Requests are the Store's table "recourses"
 * (BranchApi, Recourse); their steps and ratings are kept in the table "helpProgress"
 * (recourseId → Progress), seeded from mine.json. Items are the table "items" (ItemsApi, Share).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class MineHelpApi implements Area {

    /** The steps and the rating of one request. */
    public static class Progress {
        /** Each {userId, createAt, description, addressDetail, picture: [relative paths]}. */
        public List<Map<String, Object>> steps = new ArrayList<>();
        /** "0" not rated yet, else "1".."5". */
        public String evaluation = "0";
        public String evaluationContent = "";
    }

    private Store s;
    private Map<String, Recourse> recourses;
    private Map<String, Progress> progress;

    @Override
    public void register(Router r, Store s) {
        this.s = s;
        recourses = s.table("recourses");
        progress = s.table("helpProgress");
        JsonObject seed = Store.seed("mine.json").getAsJsonObject().getAsJsonObject("progress");
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            progress.put(e.getKey(), StubServer.GSON.fromJson(e.getValue(), Progress.class));
        }

        r.post("Appealnew/finishedList", s.signedIn(this::finishedList));
        r.post("Appealnew/myProcessList", s.signedIn(this::myProcessList));
        r.post("Appealnew/appealDetailForPeople", s.signedIn(this::appealDetailForPeople));
        r.post("Appealnew/appealProcess", s.signedIn(this::appealProcess));
        r.post("Appealnew/changeRecourseState", s.signedIn(this::changeRecourseState));
        r.post("Appealnew/addEvaluation", s.signedIn(this::addEvaluation));
        r.post("Appealnew/getThanks", s.signedIn(this::getThanks));
        r.post("Sharenew/getFavoriteList", s.signedIn((req, u) -> myItems(req, u, true)));
        r.post("Sharenew/getVoteList", s.signedIn((req, u) -> myItems(req, u, false)));
    }

    private Progress progress(String recourseId) {
        Progress p = progress.get(recourseId);
        if (p == null) {
            p = new Progress();
            progress.put(recourseId, p);
        }
        return p;
    }

    /** The user's own requests (not branch activities) in a state: 0 review, 1 waiting, 2 helped, 3 done. */
    private Reply finishedList(Request req, User u) {
        int state = Integer.parseInt(req.param("state", "0"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Recourse rc : recourses.values()) {
            if (u.userId.equals(rc.userId) && rc.state == state && "0".equals(rc.isPartyShow)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("recourseId", rc.recourseId);
                m.put("description", rc.description);
                m.put("createAt", rc.createAt);
                m.put("evaluation", progress(rc.recourseId).evaluation);
                m.put("state", rc.state);
                List<Map<String, String>> pictures = null;
                if (!rc.picture.isEmpty()) {
                    pictures = new ArrayList<>();
                    for (String p : rc.picture) {
                        Map<String, String> pic = new LinkedHashMap<>();
                        pic.put("picture", s.url(p));
                        pictures.add(pic);
                    }
                }
                m.put("picture", pictures);
                m.put("user", person(u));
                list.add(0, m);
            }
        }
        return Reply.ok(list);
    }

    /** The requests the user helps with in a state (2 being helped, 3 done), with their requester. */
    private Reply myProcessList(Request req, User u) {
        int state = Integer.parseInt(req.param("state", "2"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Recourse rc : recourses.values()) {
            if (rc.helpers.contains(u.userId) && rc.state == state) {
                User poster = s.user(rc.userId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("recourseId", rc.recourseId);
                m.put("isPartyShow", "1".equals(rc.isPartyShow));
                m.put("evaluation", progress(rc.recourseId).evaluation);
                m.put("avatarUrl", poster == null ? "" : poster.avatarUrl);
                m.put("name", poster == null ? "" : poster.name);
                m.put("identityLabel", poster == null ? "0" : poster.identityLabel);
                m.put("description", rc.description);
                m.put("createAt", rc.createAt);
                m.put("addressMobile", rc.addressMobile);
                m.put("addressDetail", rc.addressDetail);
                list.add(0, m);
            }
        }
        return Reply.ok(list);
    }

    /**
     * A request with its requester, pictures, rating and steps; for a branch activity the steps
     * are its members (names only), which the app shows as a grid.
     */
    private Reply appealDetailForPeople(Request req, User u) {
        Recourse rc = recourses.get(req.param("recourseId", ""));
        if (rc == null) {
            return Reply.fail("该求助不存在");
        }
        Progress p = progress(rc.recourseId);
        User poster = s.user(rc.userId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user", poster == null ? person(new User()) : person(poster));
        data.put("isPartyShow", rc.isPartyShow);
        data.put("createAt", rc.createAt);
        data.put("description", rc.description);
        data.put("picture", s.urls(rc.picture));
        data.put("evaluation", p.evaluation);
        data.put("evaluationContent", p.evaluationContent);
        List<Map<String, Object>> steps = new ArrayList<>();
        if ("1".equals(rc.isPartyShow)) {
            for (String id : rc.helpers) {
                User h = s.user(id);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", h == null ? "" : h.name);
                steps.add(m);
            }
        } else {
            for (Map<String, Object> step : p.steps) {
                User h = s.user((String) step.get("userId"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", h == null ? "" : h.name);
                m.put("createAt", step.get("createAt"));
                m.put("description", step.get("description"));
                m.put("addressDetail", step.get("addressDetail"));
                @SuppressWarnings("unchecked")
                List<String> pictures = (List<String>) step.get("picture");
                m.put("picture", s.urls(pictures));
                steps.add(m);
            }
        }
        data.put("processList", steps);
        return Reply.ok(data);
    }

    /**
     * A helper's step (text, address, comma-joined Base64 pictures) on a request waiting for or
     * being given help; the caller becomes a helper and the request is being helped (state 2).
     */
    private Reply appealProcess(Request req, User u) {
        Recourse rc = recourses.get(req.param("recourseId", ""));
        if (rc == null) {
            return Reply.fail("该求助不存在");
        }
        if (u.userId.equals(rc.userId)) {
            return Reply.fail("不能帮助自己的求助");
        }
        if (rc.state != 1 && rc.state != 2) {
            return Reply.fail(rc.state == 3 ? "该求助已完成" : "该求助尚未通过审核");
        }
        if (req.param("description", "").isEmpty()) {
            return Reply.fail("请填写帮助过程");
        }
        List<String> pictures = new ArrayList<>();
        for (String pic : req.param("picture", "").split(",")) {
            if (!pic.trim().isEmpty()) {
                pictures.add(s.saveUpload("jpg", Base64.getMimeDecoder().decode(pic)));
            }
        }
        Map<String, Object> step = new LinkedHashMap<>();
        step.put("userId", u.userId);
        step.put("createAt", Store.now());
        step.put("description", req.param("description"));
        step.put("addressDetail", req.param("addressDetail", ""));
        step.put("picture", pictures);
        progress(rc.recourseId).steps.add(step);
        if (!rc.helpers.contains(u.userId)) {
            rc.helpers.add(u.userId);
        }
        rc.state = 2;
        return Reply.ok(null);
    }

    /** A helper or the requester marks a request being helped as done (state 3). */
    private Reply changeRecourseState(Request req, User u) {
        Recourse rc = recourses.get(req.param("recourseId", ""));
        if (rc == null) {
            return Reply.fail("该求助不存在");
        }
        if (!rc.helpers.contains(u.userId) && !u.userId.equals(rc.userId)) {
            return Reply.fail("您没有参与该求助");
        }
        if (rc.state != 2) {
            return Reply.fail(rc.state == 3 ? "该求助已完成" : "该求助还没有人帮助");
        }
        rc.state = 3;
        return Reply.ok(null);
    }

    /** The requester rates a finished request once: evaluation 1..5 and a text. */
    private Reply addEvaluation(Request req, User u) {
        Recourse rc = recourses.get(req.param("recourseId", ""));
        if (rc == null || !u.userId.equals(rc.userId)) {
            return Reply.fail("该求助不存在");
        }
        if (rc.state != 3) {
            return Reply.fail("帮助完成后才能评价");
        }
        Progress p = progress(rc.recourseId);
        if (!"0".equals(p.evaluation)) {
            return Reply.fail("该求助已评价");
        }
        int evaluation = Integer.parseInt(req.param("evaluation", "0"));
        if (evaluation < 1 || evaluation > 5) {
            return Reply.fail("请选择评分");
        }
        p.evaluation = String.valueOf(evaluation);
        p.evaluationContent = req.param("evaluationContent", "");
        return Reply.ok(null);
    }

    /** A thank-you letter to a helper, made as a picture: data {imagePath: its full URL}. */
    private Reply getThanks(Request req, User u) throws IOException {
        if (req.param("partyName", "").isEmpty()) {
            return Reply.fail("请选择感谢对象");
        }
        BufferedImage img = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xD32F2F));
        g.fillRect(0, 0, 600, 400);
        g.setColor(new Color(0xFDECEA));
        g.fillRect(30, 30, 540, 340);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("imagePath", s.url(s.saveUpload("png", out.toByteArray())));
        return Reply.ok(data);
    }

    /** The items the user collected (favorites) or liked (votes), paged by pageSize / pageNo. */
    private Reply myItems(Request req, User u, boolean favorites) {
        Map<String, Share> items = s.table("items");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Share sh : items.values()) {
            if ((favorites ? sh.favorites : sh.votes).contains(u.userId)) {
                User owner = s.user(sh.userId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("shareId", sh.shareId);
                m.put("title", sh.title);
                m.put("description", sh.description);
                m.put("catName", sh.catName);
                m.put("name", owner == null ? "" : owner.name);
                m.put("imagePath", sh.images);
                all.add(m);
            }
        }
        int size = Integer.parseInt(req.param("pageSize", "20"));
        int from = (Integer.parseInt(req.param("pageNo", "1")) - 1) * size;
        return Reply.ok(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    private static Map<String, String> person(User u) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("avatarUrl", u.avatarUrl);
        m.put("name", u.name);
        m.put("identityLabel", u.identityLabel);
        m.put("mobile", u.mobile);
        return m;
    }
}
