package com.bravitix.foshanparty.items;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.Ui;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.utils.SPUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.OrdersApi;
import stubserver.Share;
import stubserver.Store;
import stubserver.User;

import static org.robolectric.Shadows.shadowOf;

/** Test setup of the items area: a logged-in member, shares in the server's table, screen helpers. */
final class ItemsFixture {

    /** A certified member (Backend.logIn) with a name; the phone keeps the identity type. */
    static User login(String mobile, String name) {
        User u = Backend.logIn(mobile);
        u.name = name;
        u.identityCertified = "1";
        SPUtil.put(Constants.IDENTITY_TYPE, "1");
        return u;
    }

    /** A visible share of the owner in the server's "items" table. */
    static Share share(User owner, String title, String catId) {
        Store store = Backend.server().store();
        Share sh = new Share();
        sh.shareId = store.nextId("share");
        sh.userId = owner.userId;
        sh.title = title;
        sh.description = title + "的介绍";
        sh.catId = catId;
        sh.createAt = "2026-12-01 10:00:00";
        sh.startAt = "2026-12-01";
        sh.deadlineAt = "2099-12-31";
        sh.sharePoints = "2";
        sh.lat = 23.0215;
        sh.lng = 113.1214;
        Map<String, String> image = new LinkedHashMap<>();
        image.put("imageId", store.nextId("shareImage"));
        image.put("imagePath", store.url("static/" + sh.shareId + ".png"));
        image.put("thumbsUrl", store.url("static/" + sh.shareId + ".png"));
        sh.images.add(image);
        Map<String, Share> items = store.table("items");
        items.put(sh.shareId, sh);
        return sh;
    }

    /** An order of the buyer for the share, in the given state, in the server's "orders" table. */
    static OrdersApi.Order order(Share sh, User buyer, String orderState) {
        OrdersApi.Order o = new OrdersApi.Order();
        o.orderId = Backend.server().store().nextId("order");
        o.shareId = sh.shareId;
        o.buyUserId = buyer.userId;
        o.sellUserId = sh.userId;
        o.orderState = orderState;
        o.createAt = "2026-12-02 09:00:00";
        Backend.server().store().<OrdersApi.Order>table("orders").put(o.orderId, o);
        return o;
    }

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new java.util.HashMap<>();

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        T activity = c.setup().get();
        CONTROLLERS.put(activity, c);
        return activity;
    }

    /** The activity comes back to the front (the screen above it closed). */
    static void back(Activity activity) {
        CONTROLLERS.get(activity).pause().resume();
    }

    /** Starts the activity the given one started last, the way the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        return start(type, intent);
    }

    /** A small PNG picture in the phone's Pictures folder, where the album finds it. */
    static java.io.File picture(String name) {
        java.io.File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        java.io.File f = new java.io.File(dir, name);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        try {
            javax.imageio.ImageIO.write(img, "png", f);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return f;
    }

    /** The view under root showing exactly this text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The album hands back the picked picture, as AlbumActivity does for the caller. */
    static void pickFromAlbum(Activity caller, java.io.File picture) {
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        com.bravitix.foshanparty.ui.common.activity.AlbumActivity album =
                start(com.bravitix.foshanparty.ui.common.activity.AlbumActivity.class, asked.intent);
        android.widget.GridView grid = (android.widget.GridView) album.findViewById(com.bravitix.foshanparty.R.id.album_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (picture.getAbsolutePath().equals(grid.getAdapter().getItem(i))) {
                grid.performItemClick(null, i, i);
            }
        }
        album.findViewById(com.bravitix.foshanparty.R.id.tv_right).performClick();
        shadowOf(caller).receiveResult(asked.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
    }

    /** The title shown in each item cell of a grid (MItemAdapter), in order. */
    static List<String> cellTitles(android.support.v7.widget.RecyclerView grid) {
        List<String> out = new ArrayList<>();
        android.support.v7.widget.RecyclerView.Adapter adapter = grid.getAdapter();
        if (adapter == null) {
            return out;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View cell = cell(grid, i);
            TextView title = (TextView) cell.findViewById(com.bravitix.foshanparty.R.id.item_list_new_title);
            if (title != null && cell.getVisibility() == View.VISIBLE && title.getText().length() > 0) {
                out.add(title.getText().toString());
            }
        }
        return out;
    }

    /** The bound view of a grid position, as the grid would show it. */
    @SuppressWarnings("unchecked")
    static View cell(android.support.v7.widget.RecyclerView grid, int position) {
        android.support.v7.widget.RecyclerView.Adapter adapter = grid.getAdapter();
        android.support.v7.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** All texts shown in the rows of a list, row after row (none before it has an adapter). */
    static List<String> rowTexts(android.widget.ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.addAll(texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    /** All texts shown under a view. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private ItemsFixture() {
    }
}
