/*
 * Part of the stand-in for the app's backend server (stub server, test sources): the home and news
 * area: news categories and each user's subscribed categories, news lists and details, the home
 * carousel, the topic page's articles and categories, and the search across the app's data
 * (Dictionary/searchList). Seed data: home.json beside this file.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeApi implements Area {

    /** A news category, as the app's NewsCategory reads it. */
    static class Category {
        String categoryId;
        String category;
        String communityId;
        String imageUrl;
    }

    /** A news article: the fields of the app's NewsBean plus its ids. */
    static class News {
        String informationId;
        String categoryId;
        String title;
        String summary;
        String imageUrl;
        String createAt;
    }

    private Store s;
    private final Map<String, Category> categories = new LinkedHashMap<>();
    private final Map<String, News> news = new LinkedHashMap<>();
    private List<String> defaultCategories;
    private List<String> carousel;
    private List<String> popUp;
    /** userId → the ids of the categories the user saved. */
    private final Map<String, List<String>> subscriptions = new HashMap<>();

    @Override
    public void register(Router r, Store s) {
        this.s = s;
        JsonObject seed = Store.seed("home.json").getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            Category c = StubServer.GSON.fromJson(e, Category.class);
            c.imageUrl = s.url(c.imageUrl);
            categories.put(c.categoryId, c);
        }
        for (JsonElement e : seed.getAsJsonArray("news")) {
            News n = StubServer.GSON.fromJson(e, News.class);
            n.imageUrl = s.url(n.imageUrl);
            news.put(n.informationId, n);
        }
        defaultCategories = strings(seed, "defaultCategories");
        carousel = strings(seed, "carousel");
        popUp = strings(seed, "popUp");

        r.post("Information/getCarousel", req -> Reply.ok(req.param("isCarousel", "").equals("1")
                ? banners(carousel) : new ArrayList<>()));
        r.post("Information/getPopUpInformationList", req -> Reply.ok(banners(popUp)));
        r.post("Information/getInformationCategory", this::getInformationCategory);
        r.post("Information/updateUserInformationCategory", s.signedIn(this::updateUserInformationCategory));
        r.post("Information/getInformationList", this::getInformationList);
        r.post("Information/getInformationDetail", this::getInformationDetail);
        r.post("Information/getPopUpShareList", this::getPopUpShareList);
        r.post("Dictionary/searchList", this::searchList);
    }

    private static List<String> strings(JsonObject seed, String key) {
        return Arrays.asList(StubServer.GSON.fromJson(seed.get(key), String[].class));
    }

    /** [{imageUrl, title, informationId}] for the given article ids. */
    private List<Map<String, String>> banners(List<String> ids) {
        List<Map<String, String>> list = new ArrayList<>();
        for (String id : ids) {
            News n = news.get(id);
            Map<String, String> banner = new LinkedHashMap<>();
            banner.put("imageUrl", n.imageUrl);
            banner.put("title", n.title);
            banner.put("informationId", n.informationId);
            list.add(banner);
        }
        return list;
    }

    /**
     * log_verify_code "" → every category; otherwise the user's categories in category order:
     * the ones the user saved, else the seed's default ones together with the category of the
     * community the user bound (addressList.addressId, set by Usernew/bindingCommunity). An
     * unknown code, such as the app's "123" fallback, gets the default ones.
     */
    private Reply getInformationCategory(Request req) {
        String code = req.param("log_verify_code", "");
        if (code.isEmpty()) {
            return Reply.ok(new ArrayList<>(categories.values()));
        }
        User u = s.userFor(code);
        List<String> ids = u == null ? defaultCategories : subscriptions.get(u.userId);
        List<Category> list = new ArrayList<>();
        for (Category c : categories.values()) {
            boolean read = ids != null ? ids.contains(c.categoryId)
                    : defaultCategories.contains(c.categoryId)
                    || !c.communityId.isEmpty() && c.communityId.equals(u.addressList.addressId);
            if (read) {
                list.add(c);
            }
        }
        return Reply.ok(list);
    }

    /** informationCategoryTag "id1,id2," replaces the user's categories; at least one is needed. */
    private Reply updateUserInformationCategory(Request req, User u) {
        List<String> ids = new ArrayList<>();
        for (String id : req.param("informationCategoryTag", "").split(",")) {
            if (categories.containsKey(id) && !ids.contains(id)) {
                ids.add(id);
            }
        }
        if (ids.isEmpty()) {
            return Reply.fail("请至少选择一个栏目");
        }
        subscriptions.put(u.userId, ids);
        return Reply.ok(new ArrayList<>(), "栏目订阅已保存");
    }

    /** The category's articles, newest first; PageSize/PageNo (1-based) page them when both are set. */
    private Reply getInformationList(Request req) {
        String categoryId = req.param("categoryId", "");
        List<News> list = new ArrayList<>();
        for (News n : news.values()) {
            if (n.categoryId.equals(categoryId)) {
                list.add(n);
            }
        }
        list.sort((a, b) -> b.createAt.compareTo(a.createAt));
        return Reply.ok(page(list, req.param("PageSize", ""), req.param("PageNo", "")));
    }

    private Reply getInformationDetail(Request req) {
        News n = news.get(req.param("informationId", ""));
        return n == null ? Reply.fail("该资讯不存在") : Reply.ok(n);
    }

    /** {shareList: the categories (paged by pageSize/pageNo), popupDetail: the topic popup's category}. */
    private Reply getPopUpShareList(Request req) {
        JsonObject data = new JsonObject();
        data.add("shareList", StubServer.GSON.toJsonTree(page(new ArrayList<>(categories.values()),
                req.param("pageSize", ""), req.param("pageNo", ""))));
        data.add("popupDetail", Store.seed("seed.json").getAsJsonObject().get("popUpCategory"));
        return Reply.ok(data);
    }

    /**
     * What the keywords are found in, newest first, paged by pageSize/pageNo (1-based; a page past
     * the end is empty): shown items (type 1; the items area's table "items", title or
     * description), articles (type 2; title or summary) and members' help requests past review
     * (type 3; the table "recourses", description). The list rows show the first picture, so an
     * item or request without one gets a single empty address.
     */
    private Reply searchList(Request req) {
        String keywords = req.param("keywords", "");
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Object o : s.table("items").values()) {
            JsonObject item = StubServer.GSON.toJsonTree(o).getAsJsonObject();
            if (str(item, "isChecked").equals("1") && str(item, "state").equals("0")
                    && (str(item, "title").contains(keywords) || str(item, "description").contains(keywords))) {
                List<Map<String, String>> imagePath = new ArrayList<>();
                for (JsonElement image : item.getAsJsonArray("images")) {
                    imagePath.add(one("imagePath", str(image.getAsJsonObject(), "imagePath")));
                }
                if (imagePath.isEmpty()) {
                    imagePath.add(one("imagePath", ""));
                }
                Map<String, Object> content = new LinkedHashMap<>();
                content.put("shareId", str(item, "shareId"));
                content.put("title", str(item, "title"));
                content.put("createAt", str(item, "createAt"));
                content.put("imagePath", imagePath);
                hits.add(hit(1, content));
            }
        }
        for (News n : news.values()) {
            if (n.title.contains(keywords) || n.summary.contains(keywords)) {
                Map<String, Object> content = new LinkedHashMap<>();
                content.put("informationId", n.informationId);
                content.put("title", n.title);
                content.put("imageUrl", n.imageUrl);
                content.put("createAt", n.createAt);
                hits.add(hit(2, content));
            }
        }
        for (Object o : s.table("recourses").values()) {
            Recourse r = (Recourse) o;
            if (r.state >= 1 && r.isPartyShow.equals("0") && r.description.contains(keywords)) {
                List<Map<String, String>> picture = new ArrayList<>();
                for (String path : r.picture) {
                    picture.add(one("thumbsUrl", s.url(path)));
                }
                if (picture.isEmpty()) {
                    picture.add(one("thumbsUrl", ""));
                }
                Map<String, Object> content = new LinkedHashMap<>();
                content.put("recourseId", r.recourseId);
                content.put("description", r.description);
                content.put("createAt", r.createAt);
                content.put("picture", picture);
                hits.add(hit(3, content));
            }
        }
        hits.sort((a, b) -> createAt(b).compareTo(createAt(a)));
        return Reply.ok(page(hits, req.param("pageSize", ""), req.param("pageNo", "")));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Map<String, String> one(String key, String value) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private static Map<String, Object> hit(int type, Map<String, Object> content) {
        Map<String, Object> hit = new LinkedHashMap<>();
        hit.put("type", type);
        hit.put("content", content);
        return hit;
    }

    @SuppressWarnings("unchecked")
    private static String createAt(Map<String, Object> hit) {
        return String.valueOf(((Map<String, Object>) hit.get("content")).get("createAt"));
    }

    /** The 1-based page of the list; the whole list unless both values are numbers. */
    private static <T> List<T> page(List<T> list, String pageSize, String pageNo) {
        if (!pageSize.matches("\\d+") || !pageNo.matches("\\d+")) {
            return list;
        }
        int size = Integer.parseInt(pageSize);
        int from = Math.min(list.size(), (Integer.parseInt(pageNo) - 1) * size);
        return new ArrayList<>(list.subList(Math.max(0, from), Math.min(list.size(), Math.max(0, from) + size)));
    }
}
