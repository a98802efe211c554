/*
 * Part of the stand-in for the app's backend server (stub server, test sources): the orders and
 * order-chat area. A buyer's "want" makes an order on a shared item (state "4"), the buyer's
 * offline-deal request moves it to "0", the owner agrees ("1") or refuses ("2"), and the buyer's
 * scan of the owner's QR code hands it over ("5", points move from buyer to owner) and, for an item
 * that comes back, its return. Orders also carry the chat's last message, who hid the chat, both
 * sides' evaluations and the dispute entries. Orders live in the Store table "orders" (Order
 * below); the items are the items area's Shares (table "items"): a handed-over item is taken by
 * the buyer until it comes back.
 */
package stubserver;

import com.google.zxing.WriterException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrdersApi implements Area {

    /** One order: a buyer's request for one shared item. */
    public static class Order {
        public String orderId;
        public String shareId;
        public String buyUserId;
        public String sellUserId;
        /** "4" wanted, "0" waiting for the owner, "1" agreed, "2" refused, "3" out of stock, "5" handed over. */
        public String orderState = "4";
        /** For "5": "0" no return, "1" waiting for return, "2" returned. */
        public String stateCondition = "0";
        public String createAt;
        /** When the order was handed over ("" before). */
        public String doneAt = "";
        public String message = "";
        public String messageTime;
        /** Users who hid the chat from their message list (until its next message). */
        public Set<String> hiddenFor = new HashSet<>();
        /** The buyer's and the owner's evaluation, null until given. */
        public Evaluation buyEvaluation;
        public Evaluation sellEvaluation;
        public List<Dispute> disputes = new ArrayList<>();
    }

    public static class Evaluation {
        public String evaluation;
        public String evaluationContent;
        public String createAt;
    }

    public static class Dispute {
        public String userId;
        public String description;
        /** Image paths as uploaded. */
        public List<String> pictures = new ArrayList<>();
        public String createAt;
    }

    private Store s;

    @Override
    public void register(Router r, Store s) {
        this.s = s;
        r.post("Sharenew/orderState", s.signedIn(this::orderState));
        r.post("Sharenew/agreeOrder", s.signedIn(this::agreeOrder));
        r.post("Sharenew/orderQrCode", s.signedIn(this::orderQrCode));
        r.post("Sharenew/changePointsByQrCode", s.signedIn(this::changePointsByQrCode));
        r.post("Sharenew/addLastMessage", s.signedIn(this::addLastMessage));
        r.post("Sharenew/messageList", s.signedIn(this::messageList));
        r.post("Sharenew/deleteChat", s.signedIn(this::deleteChat));
        r.post("Sharenew/orderList", s.signedIn(this::sellerOrders));
        r.post("Share/orderList", s.signedIn(this::requests));
        r.post("Sharenew/getShareListIn", s.signedIn(this::buyerOrders));
        r.post("Sharenew/addEvaluation", s.signedIn(this::addEvaluation));
        r.post("Sharenew/getEvaluationDetail", s.signedIn(this::evaluationDetail));
        r.post("Sharenew/addDispute", s.signedIn(this::addDispute));
        r.post("Sharenew/getDisputeDetail", s.signedIn(this::disputeDetail));
    }

    private Map<String, Order> orders() {
        return s.table("orders");
    }

    /** The shared item, or a blank one when it is gone. */
    private Share item(String shareId) {
        Share sh = shareId == null ? null : s.<Share>table("items").get(shareId);
        return sh == null ? new Share() : sh;
    }

    /** Whether the user is the order's buyer or its owner. */
    private static boolean takesPart(Order o, User u) {
        return o.buyUserId.equals(u.userId) || o.sellUserId.equals(u.userId);
    }

    // ---- order steps

    /**
     * action "3" (orderId ""): the caller wants the item; an open order of the caller on it is
     * answered again, else a new one is made in state "4". action "1": the buyer asks for the
     * offline deal, "4" → "0".
     */
    private Reply orderState(Request req, User u) {
        String action = req.param("action", "");
        if (action.equals("3")) {
            Share item = s.<Share>table("items").get(req.param("shareId", ""));
            if (item == null) {
                return Reply.fail("物品不存在");
            }
            if (item.userId.equals(u.userId)) {
                return Reply.fail("不能申请自己共享的物品");
            }
            for (Order o : orders().values()) {
                if (o.shareId.equals(item.shareId) && o.buyUserId.equals(u.userId)
                        && (o.orderState.equals("4") || o.orderState.equals("0") || o.orderState.equals("1"))) {
                    return Reply.ok(chatRow(o));
                }
            }
            Order o = new Order();
            o.orderId = s.nextId("order");
            o.shareId = item.shareId;
            o.buyUserId = u.userId;
            o.sellUserId = item.userId;
            o.createAt = Store.now();
            o.messageTime = o.createAt;
            orders().put(o.orderId, o);
            return Reply.ok(chatRow(o));
        }
        Order o = orders().get(req.param("orderId"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        if (!action.equals("1") || !o.buyUserId.equals(u.userId)) {
            return Reply.fail("无权操作该订单");
        }
        if (!o.orderState.equals("4")) {
            return Reply.fail("订单已提交");
        }
        o.orderState = "0";
        return Reply.ok(chatRow(o), "已发起线下交易");
    }

    /** The owner's answer to an order waiting for it: action "1" agrees, "2" refuses. */
    private Reply agreeOrder(Request req, User u) {
        Order o = orders().get(req.param("orderId"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        if (!o.sellUserId.equals(u.userId)) {
            return Reply.fail("只有物品主人可以处理该订单");
        }
        if (!o.orderState.equals("0")) {
            return Reply.fail("订单不在待确认状态");
        }
        String action = req.param("action", "");
        if (action.equals("1")) {
            o.orderState = "1";
            return Reply.ok(new ArrayList<>(), "已同意线下交易");
        }
        if (action.equals("2")) {
            o.orderState = "2";
            return Reply.ok(new ArrayList<>(), "已拒绝该订单");
        }
        return Reply.fail("未知操作");
    }

    /**
     * The owner's QR code of an order, a PNG in Base64 of "order:&lt;orderId&gt;:&lt;action&gt;":
     * action "1" hands an agreed order over, "2" takes a returned item back.
     */
    private Reply orderQrCode(Request req, User u) throws WriterException, IOException {
        Order o = orders().get(req.param("orderId"));
        if (o == null || !o.sellUserId.equals(u.userId)) {
            return Reply.fail("订单不存在");
        }
        return Reply.ok(Store.qrPng("order:" + o.orderId + ":" + req.param("action", ""), 300));
    }

    /**
     * The buyer scanned the owner's code. Hand-over ("1"): an agreed order becomes "5", the item's
     * points move from the buyer to the owner, and an item shared for return (shareMode "2") waits
     * for its return. Return ("2"): a waiting order is marked returned.
     */
    private Reply changePointsByQrCode(Request req, User u) {
        String[] code = req.param("data", "").split(":");
        Order o = code.length == 3 && code[0].equals("order") ? orders().get(code[1]) : null;
        if (o == null) {
            return Reply.fail("无效的二维码");
        }
        if (!o.buyUserId.equals(u.userId)) {
            return Reply.fail("该订单不属于您");
        }
        if (code[2].equals("1") && o.orderState.equals("1")) {
            Share item = item(o.shareId);
            int points = Store.parseInt(item.sharePoints);
            int have = Store.parseInt(u.points);
            if (have < points) {
                return Reply.fail("积分不足");
            }
            u.points = String.valueOf(have - points);
            User seller = s.user(o.sellUserId);
            if (seller != null) {
                seller.points = String.valueOf(Store.parseInt(seller.points) + points);
            }
            o.orderState = "5";
            o.doneAt = Store.now();
            o.stateCondition = item.shareMode.equals("2") ? "1" : "0";
            item.state = "1";
            item.takenBy = u.userId;
            return Reply.ok(null, "交易完成");
        }
        if (code[2].equals("2") && o.orderState.equals("5") && o.stateCondition.equals("1")) {
            o.stateCondition = "2";
            Share item = item(o.shareId);
            item.state = "0";
            item.takenBy = "";
            return Reply.ok(null, "物品已归还");
        }
        return Reply.fail("订单状态不符");
    }

    // ---- chat

    private Reply addLastMessage(Request req, User u) {
        Order o = orders().get(req.param("orderId"));
        if (o == null || !takesPart(o, u)) {
            return Reply.fail("订单不存在");
        }
        o.message = req.param("message", "");
        o.messageTime = req.param("messageTime", Store.now());
        o.hiddenFor.clear();
        return Reply.ok(new ArrayList<>());
    }

    /** The caller's chats, one per order, the latest message first. */
    private Reply messageList(Request req, User u) {
        List<Order> mine = new ArrayList<>();
        for (Order o : orders().values()) {
            if (takesPart(o, u) && !o.hiddenFor.contains(u.userId)) {
                mine.add(o);
            }
        }
        mine.sort((a, b) -> b.messageTime.compareTo(a.messageTime));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : mine) {
            rows.add(chatRow(o));
        }
        return Reply.ok(rows);
    }

    private Reply deleteChat(Request req, User u) {
        Order o = orders().get(req.param("orderId"));
        if (o == null || !takesPart(o, u)) {
            return Reply.fail("订单不存在");
        }
        o.hiddenFor.add(u.userId);
        return Reply.ok(null);
    }

    // ---- lists

    /** The owner's orders: type "2" the open requests, "1" the handed-over ones; paged. */
    private Reply sellerOrders(Request req, User u) {
        boolean done = req.param("type", "").equals("1");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : orders().values()) {
            if (o.sellUserId.equals(u.userId) && o.orderState.equals("5") == done) {
                Map<String, Object> row = itemRow(o, u.userId);
                row.putAll(chatRow(o));
                rows.add(row);
            }
        }
        return page(req, rows);
    }

    /** The owner's orders that wait for the owner's word ("4", "0"), as Share/orderList rows. */
    private Reply requests(Request req, User u) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : orders().values()) {
            if (o.sellUserId.equals(u.userId) && (o.orderState.equals("4") || o.orderState.equals("0"))) {
                User buyer = s.user(o.buyUserId);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("orderId", o.orderId);
                row.put("shareId", o.shareId);
                row.put("title", item(o.shareId).title);
                row.put("name", buyer == null ? "" : buyer.name);
                row.put("avatarUrl", buyer == null ? "" : buyer.avatarUrl);
                row.put("createAt", o.createAt);
                row.put("buyUserId", o.buyUserId);
                rows.add(row);
            }
        }
        return Reply.ok(rows);
    }

    /**
     * The buyer's orders as items. With a page size (my buying): type "1" the open orders, "2"
     * handed over and to be returned, "3" handed over without return. Without one (items I got):
     * the handed-over ones, type "1" those to be returned, "0" the others.
     */
    private Reply buyerOrders(Request req, User u) {
        String type = req.param("type", "");
        boolean paged = !req.param("pageSize", "").isEmpty();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : orders().values()) {
            if (!o.buyUserId.equals(u.userId)) {
                continue;
            }
            boolean done = o.orderState.equals("5");
            boolean toReturn = item(o.shareId).shareMode.equals("2");
            boolean wanted = paged
                    ? (type.equals("1") ? !done : done && toReturn == type.equals("2"))
                    : done && toReturn == type.equals("1");
            if (wanted) {
                rows.add(itemRow(o, u.userId));
            }
        }
        return paged ? page(req, rows) : Reply.ok(rows);
    }

    /** One page of rows by pageSize and pageNo (from 1); an empty first page is "暂无数据". */
    private static Reply page(Request req, List<Map<String, Object>> rows) {
        int size = Store.parseInt(req.param("pageSize", ""));
        int no = Math.max(1, Store.parseInt(req.param("pageNo", "1")));
        if (rows.isEmpty()) {
            return no == 1 ? Reply.fail("暂无数据") : Reply.ok(rows);
        }
        if (size <= 0) {
            return Reply.ok(rows);
        }
        int from = Math.min(rows.size(), (no - 1) * size);
        return Reply.ok(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
    }

    /** The chat fields of an order: ids, state, last message and both users. */
    private Map<String, Object> chatRow(Order o) {
        User seller = s.user(o.sellUserId);
        User buyer = s.user(o.buyUserId);
        Map<String, Object> sell = side("sell", seller, o.sellUserId);
        sell.put("sellToken", seller == null ? "" : seller.token);
        Map<String, Object> buy = side("buy", buyer, o.buyUserId);
        buy.put("buyToken", buyer == null ? "" : buyer.token);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("shareId", o.shareId);
        row.put("orderId", o.orderId);
        row.put("orderState", o.orderState);
        row.put("message", o.message);
        row.put("messageTime", o.messageTime);
        row.put("imagePath", item(o.shareId).images);
        row.put("sellUser", sell);
        row.put("buyUser", buy);
        return row;
    }

    /** One side ("sell", "buy") of an order: &lt;side&gt;UserId, Name, AatarUrl, ThumbsUrl ("" for a gone user). */
    private static Map<String, Object> side(String side, User user, String userId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(side + "UserId", userId);
        m.put(side + "Name", user == null ? "" : user.name);
        m.put(side + "AatarUrl", user == null ? "" : user.avatarUrl);
        m.put(side + "ThumbsUrl", user == null ? "" : user.thumbsUrl);
        return m;
    }

    /**
     * The item fields of an order as one user sees it in the order lists (MyItem keys), with the
     * other side's name and avatar.
     */
    private Map<String, Object> itemRow(Order o, String viewer) {
        Share item = item(o.shareId);
        boolean toReturn = item.shareMode.equals("2");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("shareId", o.shareId);
        row.put("orderId", o.orderId);
        row.put("userId", o.sellUserId);
        User other = s.user(viewer.equals(o.buyUserId) ? o.sellUserId : o.buyUserId);
        row.put("name", other == null ? "" : other.name);
        row.put("icon", other == null ? "" : other.avatarUrl);
        row.put("title", item.title);
        row.put("description", item.description);
        row.put("sharePoints", item.sharePoints);
        row.put("viewNum", String.valueOf(item.viewNum));
        row.put("shareMode", item.shareMode);
        row.put("price", item.price);
        row.put("normalPrice", item.normalPrice);
        row.put("catId", item.catId);
        row.put("state", item.state);
        // "1" goods; a skill ("2") is shown as delivered to the home.
        row.put("type", item.type);
        row.put("orderState", o.orderState);
        row.put("stateCondition", o.stateCondition);
        row.put("disputeCondition", disputeCondition(o, viewer));
        Evaluation mine = viewer.equals(o.buyUserId) ? o.buyEvaluation : o.sellEvaluation;
        row.put("evaluation", mine == null ? "0" : "1");
        row.put("isNeedReturn", toReturn ? "1" : "0");
        row.put("returnState", o.stateCondition.equals("2") ? "1" : "0");
        row.put("imagePath", item.images);
        row.put("videoPath", new ArrayList<>());
        row.put("newMessage", "0");
        return row;
    }

    /**
     * Which row buttons a user gets: none before the hand-over; then "4" (view dispute) once a
     * dispute is filed, "2" (view evaluation, dispute) after the user evaluated, "3" (awaiting
     * evaluation, dispute) for the owner when only the buyer did, else "5" (evaluate, dispute).
     */
    private static String disputeCondition(Order o, String viewer) {
        if (!o.orderState.equals("5")) {
            return "0";
        }
        if (!o.disputes.isEmpty()) {
            return "4";
        }
        boolean buyer = viewer.equals(o.buyUserId);
        if ((buyer ? o.buyEvaluation : o.sellEvaluation) != null) {
            return "2";
        }
        return !buyer && o.buyEvaluation != null ? "3" : "5";
    }


    // ---- evaluations and disputes

    /** type "1" the buyer's, "2" the owner's evaluation of a handed-over order, once each. */
    private Reply addEvaluation(Request req, User u) {
        Order o = orders().get(req.param("orderId"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        boolean buyer = req.param("type", "").equals("1");
        if (!(buyer ? o.buyUserId : o.sellUserId).equals(u.userId) || !o.orderState.equals("5")) {
            return Reply.fail("不能评价该订单");
        }
        if ((buyer ? o.buyEvaluation : o.sellEvaluation) != null) {
            return Reply.fail("已经评价过了");
        }
        Evaluation e = new Evaluation();
        e.evaluation = req.param("evaluation", "5");
        e.evaluationContent = req.param("evaluationContent", "");
        e.createAt = Store.now();
        if (buyer) {
            o.buyEvaluation = e;
        } else {
            o.sellEvaluation = e;
        }
        return Reply.ok(null, "评价成功");
    }

    /**
     * Both sides' evaluations; evaluation "1" both given, "2" only the buyer's, "3" only the
     * owner's, "0" none.
     */
    private Reply evaluationDetail(Request req, User u) {
        Order o = orders().get(req.param("orderId"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        Share item = item(o.shareId);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("shareId", o.shareId);
        d.put("orderId", o.orderId);
        d.put("title", item.title);
        d.put("description", item.description);
        d.put("createAt", o.doneAt);
        d.put("imagePath", item.images);
        d.put("evaluation", o.buyEvaluation != null ? (o.sellEvaluation != null ? "1" : "2") : (o.sellEvaluation != null ? "3" : "0"));
        d.put("buyUser", evaluator("buy", s.user(o.buyUserId), o.buyUserId, o.buyEvaluation));
        d.put("sellUser", evaluator("sell", s.user(o.sellUserId), o.sellUserId, o.sellEvaluation));
        return Reply.ok(d);
    }

    /** The item detail's evaluationList: each evaluated order of the share, both sides. */
    static List<Map<String, Object>> evaluations(Store s, String shareId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : s.<Order>table("orders").values()) {
            if (o.shareId.equals(shareId) && (o.buyEvaluation != null || o.sellEvaluation != null)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("buyUser", evaluator("buy", s.user(o.buyUserId), o.buyUserId, o.buyEvaluation));
                m.put("sellUser", evaluator("sell", s.user(o.sellUserId), o.sellUserId, o.sellEvaluation));
                list.add(m);
            }
        }
        return list;
    }

    private static Map<String, Object> evaluator(String side, User user, String userId, Evaluation e) {
        Map<String, Object> m = side(side, user, userId);
        m.put("evaluation", e == null ? "" : e.evaluation);
        m.put("evaluationContent", e == null ? "" : e.evaluationContent);
        m.put("createAt", e == null ? "" : e.createAt);
        return m;
    }

    /** A buyer's or owner's dispute entry on an order: text and pictures "p1,p2,". */
    private Reply addDispute(Request req, User u) {
        Order o = orders().get(req.param("orderId"));
        if (o == null || !takesPart(o, u)) {
            return Reply.fail("订单不存在");
        }
        Dispute d = new Dispute();
        d.userId = u.userId;
        d.description = req.param("description", "");
        for (String p : req.param("picture", "").split(",")) {
            if (!p.isEmpty()) {
                d.pictures.add(p);
            }
        }
        d.createAt = Store.now();
        o.disputes.add(d);
        return Reply.ok(null, "纠纷已提交");
    }

    private Reply disputeDetail(Request req, User u) {
        Order o = orders().get(req.param("orderId"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        Share item = item(o.shareId);
        List<Map<String, Object>> entries = new ArrayList<>();
        for (Dispute d : o.disputes) {
            User by = s.user(d.userId);
            List<Map<String, String>> pics = new ArrayList<>();
            for (String p : d.pictures) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("imagePath", s.url(p));
                pics.add(m);
            }
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("name", by == null ? "" : by.name);
            e.put("avatarUrl", by == null ? "" : by.avatarUrl);
            e.put("createAt", d.createAt);
            e.put("description", d.description);
            e.put("imagePath", pics);
            entries.add(e);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("title", item.title);
        d.put("createAt", o.doneAt);
        d.put("imagePath", item.images);
        d.put("disputeList", entries);
        return Reply.ok(d);
    }
}
