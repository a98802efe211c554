/*
 * Tests the member's address screens against the stub server's addresses table. The helpers read
 * and write that table directly: addresses returns it, addressOf finds a user's row, address seeds
 * one, and listOf searches a view tree for a ListView. ItemsFixture's start, next and back drive
 * the screens. The tests cover adding an address through the region picker and map search, moving
 * the default and deleting, handing an address back in pick mode through EventBus, and a form that
 * is never sent.
 */
package com.bravitix.foshanparty.items;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.Ui;
import com.bravitix.foshanparty.module.AddressListBean;
import com.bravitix.foshanparty.module.Event;
import com.bravitix.foshanparty.ui.activity.activity.MapSearchAddressActivity;
import com.bravitix.foshanparty.ui.items.AddressListActivity;
import com.bravitix.foshanparty.ui.items.AddressSelectActivity;
import com.bravitix.foshanparty.ui.items.NewAddressActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.ItemsApi;
import stubserver.User;

import static com.bravitix.foshanparty.Ui.text;
import static com.bravitix.foshanparty.items.ItemsFixture.login;
import static com.bravitix.foshanparty.items.ItemsFixture.next;
import static com.bravitix.foshanparty.items.ItemsFixture.start;
import static com.bravitix.foshanparty.items.ItemsFixture.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The member's addresses: add with the region picker and a map pick, default, delete, select. */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    /**
     * This is the store's own table: tests put rows into it and see the server's removals in it.
     */
    private static Map<String, ItemsApi.Address> addresses() {
        return Backend.server().store().table("addresses");
    }

    /**
     * Returns the first of the user's addresses in the map's iteration order, or null if there is
     * none.
     */
    private static ItemsApi.Address addressOf(User u) {
        for (ItemsApi.Address a : addresses().values()) {
            if (a.userId.equals(u.userId)) {
                return a;
            }
        }
        return null;
    }

    /**
     * Depth-first search that returns the first ListView found, checking the view itself before
     * its children in order, or null if there is none.
     */
    private static ListView listOf(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView l = listOf(((ViewGroup) root).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    @Test
    public void memberAddsAnAddressWithRegionAndMapPickAndSeesItListed() {
        User u = login("13377000001", "地址用户");
        AddressListActivity list = start(AddressListActivity.class, new Intent());
        Ui.click(list.findViewById(R.id.bt_add_address));
        NewAddressActivity form = next(list, NewAddressActivity.class);

        Ui.click(form.findViewById(R.id.tv_province));
        AddressSelectActivity select = next(form, AddressSelectActivity.class);
        ListView areas = listOf(select.findViewById(R.id.address));
        // The picker's list fills only after the region reply, so the first tap waits for entries.
        Backend.waitFor(() -> areas.getAdapter() != null && areas.getAdapter().getCount() > 0);
        // Picks the first entry at each of four levels, with no wait between taps, after which the
        // picker must have finished.
        for (int level = 0; level < 4; level++) {
            areas.performItemClick(null, 0, 0);
        }
        assertTrue(select.isFinishing());
        // The condition is already true, so this wait returns at once; it is placed here before
        // the form's text is read.
        Backend.waitFor(() -> true);
        assertEquals("祖庙街道升平社区升平花园1座", text(form, R.id.tv_province));

        Ui.click(form.findViewById(R.id.iv_didian));
        MapSearchAddressActivity map = next(form, MapSearchAddressActivity.class);
        ((EditText) map.findViewById(R.id.et_search)).setText("升平花园");
        Ui.click(map.findViewById(R.id.tv_search));
        ListView places = (ListView) map.findViewById(R.id.lv_address);
        // Waits until there are rows and the first row's title is the searched place before
        // tapping it.
        Backend.waitFor(() -> places.getAdapter().getCount() > 0
                && ((stubPlace(places)).equals("升平花园")));
        places.performItemClick(null, 0, 0);
        assertTrue(map.isFinishing());
        Backend.waitFor(() -> true);
        String detail = text(form, R.id.et_detail_address);
        // The detail text only has to end with the place name, so other text may precede it.
        assertTrue(detail, detail.endsWith("升平花园"));

        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13377000001");
        Ui.click(form.findViewById(R.id.new_address_save));
        Backend.waitFor(form::isFinishing);

        ItemsApi.Address saved = addressOf(u);
        assertEquals("张三", saved.addressName);
        // These ids match the first entries picked above, as the stub server numbers them.
        assertEquals("s1", saved.streetId);
        assertEquals("a1", saved.areaAddressId);

        ItemsFixture.back(list);
        ListView rows = (ListView) list.findViewById(R.id.lv_address);
        // After going back, the list is polled until the new address shows as its only row.
        Backend.waitFor(() -> rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertTrue(texts(row).contains("张三"));
        assertTrue(texts(row).contains("祖庙街道升平社区升平花园1座"));
    }

    /**
     * Renders row 0 fresh and returns its title text.
     */
    private static String stubPlace(ListView places) {
        View row = places.getAdapter().getView(0, null, places);
        return text(row, R.id.tv_place_title);
    }

    /**
     * Seeds an address row straight into the table. The asserts below read state "1" as the
     * default and "0" as not.
     */
    private static ItemsApi.Address address(User u, String name, String state) {
        ItemsApi.Address a = new ItemsApi.Address();
        a.addressId = Backend.server().store().nextId("address");
        a.userId = u.userId;
        a.addressName = name;
        a.addressMobile = "13900000000";
        a.addressDetail = name + "的家";
        a.state = state;
        addresses().put(a.addressId, a);
        return a;
    }

    @Test
    public void tickingDefaultMovesTheDefaultAndDeleteRemovesTheAddress() {
        User u = login("13377000002", "默认用户");
        ItemsApi.Address home = address(u, "家", "1");
        ItemsApi.Address work = address(u, "公司", "0");
        AddressListActivity list = start(AddressListActivity.class, new Intent());
        ListView rows = (ListView) list.findViewById(R.id.lv_address);
        Backend.waitFor(() -> rows.getAdapter().getCount() == 2);

        // Row 1 is the work address, seeded second. The checkbox is marked pressed before the
        // click, as a finger would leave it.
        CheckBox workDefault = (CheckBox) rows.getAdapter().getView(1, null, rows).findViewById(R.id.cb_item_message_checkBox);
        workDefault.setPressed(true);
        Ui.click(workDefault);
        // Once the list shows work as the default, the stored rows must agree, leaving home no
        // longer the default.
        Backend.waitFor(() -> "1".equals(((AddressListBean.DataBean) rows.getAdapter().getItem(1)).getState()));
        assertEquals("1", work.state);
        assertEquals("0", home.state);

        // A second tap before the reply deletes nothing more.
        View delete = rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_item_message_delete);
        Ui.click(delete);
        Ui.click(delete);
        // The wait covers both the removal from the table and the list shrinking to one row.
        Backend.waitFor(() -> !addresses().containsKey(home.addressId) && rows.getAdapter().getCount() == 1);
        assertTrue(addresses().containsKey(work.addressId));
        assertEquals("公司", ((AddressListBean.DataBean) rows.getAdapter().getItem(0)).getAddressName());
    }

    /**
     * EventBus subscriber that collects the data of every Event posted while it is registered.
     */
    public static class Picked {
        final List<Object> data = new ArrayList<>();

        @Subscribe
        public void on(Event event) {
            data.add(event.getData());
        }
    }

    @Test
    public void inPickModeATappedAddressIsSentBackAndTheListCloses() {
        User u = login("13377000003", "选择用户");
        address(u, "学校", "0");
        Intent intent = new Intent();
        // FROM_ID set to 0 opens the list in pick mode, where tapping a row sends that address
        // back.
        intent.putExtra(AddressListActivity.FROM_ID, 0);
        AddressListActivity list = start(AddressListActivity.class, intent);
        ListView rows = (ListView) list.findViewById(R.id.lv_address);
        Backend.waitFor(() -> rows.getAdapter().getCount() == 1);
        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        // The subscriber is registered only around the click and removed in finally, so the event
        // must be posted during the click itself, and a failure leaves nothing on the shared
        // default bus.
        try {
            rows.performItemClick(null, 0, 0);
        } finally {
            EventBus.getDefault().unregister(picked);
        }
        // The first posted event must carry the tapped address, and the list must then close.
        assertEquals("学校", ((AddressListBean.DataBean) picked.data.get(0)).getAddressName());
        assertTrue(list.isFinishing());
    }

    @Test
    public void aFormWithoutDetailIsNotSent() {
        User u = login("13377000004", "空表用户");
        NewAddressActivity form = start(NewAddressActivity.class, new Intent());
        ((EditText) form.findViewById(R.id.et_name)).setText("李四");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13377000004");
        Ui.click(form.findViewById(R.id.new_address_save));
        // The condition is already true, so this wait returns at once. After it, the form is still
        // open and the table holds no address for this user.
        Backend.waitFor(() -> true);
        assertTrue(!form.isFinishing());
        assertEquals(null, addressOf(u));
    }
}
