package com.bravitix.foshanparty.orders;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.net.APIClient;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.utils.SPUtil;

import java.util.concurrent.atomic.AtomicReference;
import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import stubserver.OrdersApi;
import stubserver.Share;
import stubserver.Store;
import stubserver.User;

/** Test data of the orders area: users with sessions, shared items and orders. */
final class OrdersFixture {

    /** A user with a session; its log_verify_code is kept in {@link #code}. */
    static final class Person {
        final User user;
        final String code;

        Person(User user, String code) {
            this.user = user;
            this.code = code;
        }

        String id() {
            return user.userId;
        }

        /** Stores the session keys the app reads, as a login does. */
        void logIn() {
            SPUtil.put(Constants.LOG_VERIFY_CODE, code);
            SPUtil.put(Constants.USER_ID, user.userId);
            SPUtil.put("user_name", user.name);
        }
    }

    static Store store() {
        return Backend.server().store();
    }

    static Person person(String mobile, String name, String points) {
        User u = new User();
        u.mobile = mobile;
        u.name = name;
        u.points = points;
        store().addUser(u);
        return new Person(u, store().newSession(u));
    }

    /** A shared item of the owner; shareMode "2" means it is to be returned. */
    static String item(Person owner, String title, String points, String shareMode) {
        Share sh = new Share();
        sh.shareId = store().nextId("share");
        sh.userId = owner.id();
        sh.title = title;
        sh.sharePoints = points;
        sh.shareMode = shareMode;
        Map<String, String> image = new LinkedHashMap<>();
        image.put("imageId", sh.shareId);
        image.put("imagePath", store().url("static/item" + sh.shareId + ".png"));
        image.put("thumbsUrl", image.get("imagePath"));
        sh.images.add(image);
        store().table("items").put(sh.shareId, sh);
        return sh.shareId;
    }

    /** Runs one call of the app's API client and answers its reply. */
    static <T> T call(Observable<T> observable) {
        AtomicReference<T> result = new AtomicReference<>();
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(result::set);
        Backend.waitFor(() -> result.get() != null);
        return result.get();
    }

    /** An order of the buyer on the item, moved on by the app's calls: "4", then "0", then "1". */
    static String order(Person buyer, String shareId, String upTo) {
        APIClient api = NetRequest.getInstance().getAPIInstance();
        String orderId = call(api.orderState(buyer.code, shareId, "3", "")).getData().getOrderId();
        if (!upTo.equals("4")) {
            call(api.orderState(buyer.code, shareId, "1", orderId));
        }
        if (upTo.equals("1")) {
            String ownerCode = sessionOf(order(orderId).sellUserId);
            call(api.agreeOrder(ownerCode, shareId, orderId, "1"));
        }
        return orderId;
    }

    /** An order handed over: agreed, then the owner's code scanned by the buyer. */
    static String handedOver(Person buyer, String shareId) {
        String orderId = order(buyer, shareId, "1");
        call(NetRequest.getInstance().getAPIInstance().changePointsByQrCode(buyer.code, "order:" + orderId + ":1"));
        return orderId;
    }

    private static String sessionOf(String userId) {
        return store().newSession(store().user(userId));
    }

    static OrdersApi.Order order(String orderId) {
        return store().<OrdersApi.Order>table("orders").get(orderId);
    }

    private OrdersFixture() {
    }
}
