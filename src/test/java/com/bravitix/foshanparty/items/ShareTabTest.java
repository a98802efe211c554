/*
 * Robolectric tests for the share tab, hosted in a bare AppCompatActivity through host(). The map
 * test waits for AMap markers for an item and a room, and taps their info windows to open the item
 * detail or room page. It then swaps the tab out and back in. The room test opens the chooser
 * popup, reads its names and taps one, and checks that a room added to the store later is offered
 * too. Two scanner tests set QRScannerActivity.STUB_CODE_PROPERTY before the scanner starts. With
 * a known ISBN a prefilled publish form follows; with an unknown one the scanner reports it and
 * stays open.
 */
package com.bravitix.foshanparty.items;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.qrcode.QRScannerActivity;
import com.bravitix.foshanparty.ui.items.ItemDetailActivity;
import com.bravitix.foshanparty.ui.items.ItemsListActivity;
import com.bravitix.foshanparty.ui.items.PublishItemActivity;
import com.bravitix.foshanparty.ui.mine.activity.RoomInfoActivity;
import com.bravitix.foshanparty.ui.share.ShareFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import stubserver.Share;
import stubserver.User;

import static com.bravitix.foshanparty.Ui.popup;
import static com.bravitix.foshanparty.Ui.text;
import static com.bravitix.foshanparty.Ui.toast;
import static com.bravitix.foshanparty.Ui.click;
import static com.bravitix.foshanparty.items.ItemsFixture.login;
import static com.bravitix.foshanparty.items.ItemsFixture.share;
import static com.bravitix.foshanparty.items.ItemsFixture.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The share map, the share-room chooser and the book QR publish, on the share tab: ShareFragment
 * hosted in a plain activity the way MainActivity hosts its tabs (replace into a container).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTabTest {

    /**
     * Runs after each test and clears the scanner code property, so a code set by one test does
     * not carry into the next.
     */
    @After
    public void noCode() {
        System.clearProperty(QRScannerActivity.STUB_CODE_PROPERTY);
    }

    /**
     * setup() takes the activity through its lifecycle. commitNow attaches the fragment at once,
     * so its view and map exist when host returns.
     */
    private static AppCompatActivity host(ShareFragment tab) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, tab).commitNow();
        return host;
    }

    private static AMap map(ShareFragment tab) {
        // The map comes from the tab's TextureMapView, so it is tied to the tab's current view.
        return ((TextureMapView) tab.getView().findViewById(R.id.shareMapView)).getMap();
    }

    /**
     * A marker matches when either its snippet or its title equals the text. This lets the same
     * lookup find markers whose snippet is null. Returns null when nothing matches, which the
     * waits use as "not yet shown".
     */
    private static Marker marker(AMap map, String snippet) {
        for (Marker m : map.getMarkers()) {
            if (snippet.equals(m.getSnippet()) || snippet.equals(m.getTitle())) {
                return m;
            }
        }
        return null;
    }

    /**
     * The lamp is shared by one member while another member views the map. The room "祖庙共享小屋" is
     * not created here, so it must already be in the store.
     */
    @Test
    public void mapShowsItemsAndRoomsAndOpensTheirPages() {
        User owner = login("13377040001", "街坊");
        Share lamp = share(owner, "台灯", "26");
        login("13377040002", "看地图的人");
        ShareFragment tab = new ShareFragment();
        AppCompatActivity host = host(tab);
        AMap map = map(tab);
        // Item and room markers can arrive separately, so the wait lasts until both are present.
        Backend.waitFor(() -> marker(map, "台灯") != null && marker(map, "祖庙共享小屋") != null);

        // Tapping an item's info window opens its detail page with the share's id.
        map.performInfoWindowClick(marker(map, "台灯"));
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(lamp.shareId, detail.getStringExtra(Constants.SHARE_ID));

        // A room's info window opens the room page instead, with the room's name in the room_title
        // extra.
        map.performInfoWindowClick(marker(map, "祖庙共享小屋"));
        Intent room = shadowOf(host).getNextStartedActivity();
        assertEquals(RoomInfoActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("祖庙共享小屋", room.getStringExtra("room_title"));

        // back to the tab as MainActivity switches pages: the first visit's items are in before the rooms
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment()).commitNow();
        // Re-adding the same fragment instance rebuilds its view. The map is fetched again from
        // the new view.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, tab).commitNow();
        AMap again = map(tab);
        Backend.waitFor(() -> marker(again, "祖庙共享小屋") != null);
        // On the second visit the room marker is found by its title and has no snippet.
        assertNull(marker(again, "祖庙共享小屋").getSnippet());
    }

    /**
     * The first choice is a room already in the store. The second is a room added mid-test, to
     * show that the chooser reflects the store each time it opens.
     */
    @Test
    public void roomChooserOpensTheListOfTheChosenRoom() {
        login("13377040003", "找小屋的人");
        ShareFragment tab = new ShareFragment();
        AppCompatActivity host = host(tab);
        List<String> names = chooseRoom(tab, "石湾共享小屋");
        assertTrue(names.toString(), names.contains("石湾共享小屋"));
        Intent list = shadowOf(host).getNextStartedActivity();
        assertEquals(ItemsListActivity.class.getName(), list.getComponent().getClassName());
        // Choosing a room opens the items list in mode 2 for that room's houseId.
        assertEquals(2, list.getIntExtra("goods_and_skill_type", -1));
        assertEquals("2", list.getStringExtra("houseId"));

        // a room opened since is offered the next time, and the names match what a tap opens
        JsonObject room = new JsonObject();
        // The new room is a JSON record with the fields the chooser reads: id, name and
        // coordinates.
        room.addProperty("houseId", "90");
        room.addProperty("name", "新开的共享小屋");
        room.addProperty("lat", "23.0240");
        room.addProperty("lng", "113.1230");
        // Putting it straight into the houses table makes it part of the next room request without
        // restarting the tab.
        Backend.server().store().<JsonObject>table("houses").put("90", room);
        assertTrue(chooseRoom(tab, "新开的共享小屋").contains("新开的共享小屋"));
        // The tap on the new name must open that same room, id "90".
        assertEquals("90", shadowOf(host).getNextStartedActivity().getStringExtra("houseId"));
    }

    /** Opens the room chooser, taps the room of that name and gives the names it showed. */
    private static List<String> chooseRoom(ShareFragment tab, String name) {
        // The rl_right control opens the room chooser as a popup.
        click(tab.getView().findViewById(R.id.rl_right));
        // The popup is shown only after the rooms arrive, so the wait checks both that it exists
        // and that it is showing.
        Backend.waitFor(() -> popup() != null && popup().isShowing());
        ListView rooms = (ListView) popup().getContentView().findViewById(R.id.lv_host_select);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rooms.getAdapter().getCount(); i++) {
            // Each adapter item's toString is the name shown for that row.
            names.add(rooms.getAdapter().getItem(i).toString());
        }
        // If the name is missing, indexOf gives -1 and Math.max turns it into 0. The first row is
        // tapped, and the caller's contains check then fails with the full name list.
        rooms.performItemClick(null, Math.max(0, names.indexOf(name)), 0);
        return names;
    }

    /**
     * External storage is marked mounted and camera and storage are granted, so the publish
     * popup's photograph entry can start the scanner.
     */
    @Test
    public void scanningABookIsbnOpensThePublishFormFilledWithTheBook() {
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        login("13377040004", "藏书人");
        ShareFragment tab = new ShareFragment();
        AppCompatActivity host = host(tab);
        click(tab.getView().findViewById(R.id.tv_Release_goods));
        // The photograph entry starts the scanner with TYPE "3", the book mode the unknown-ISBN
        // test also uses.
        click(popup().getContentView().findViewById(R.id.photograph));
        Intent scan = shadowOf(host).getNextStartedActivity();
        assertEquals("3", scan.getStringExtra(Constants.TYPE));

        // The property is set before the scanner starts, so it is in place when the activity is
        // created.
        System.setProperty(QRScannerActivity.STUB_CODE_PROPERTY, "9787020002207");
        QRScannerActivity scanner = start(QRScannerActivity.class, scan);
        // A known ISBN makes the scanner finish.
        Backend.waitFor(scanner::isFinishing);
        // ItemsFixture.next starts the activity the scanner launched, here the publish form.
        PublishItemActivity form = ItemsFixture.next(scanner, PublishItemActivity.class);
        // The title and category are filled in at once from the book lookup.
        assertEquals("红楼梦", text(form, R.id.titleEt));
        assertEquals("图书", text(form, R.id.tv_classify));
        android.view.ViewGroup photos = (android.view.ViewGroup) form.findViewById(R.id.ll_add);
        // The book picture arrives later than the text fields, so only its appearance as one child
        // of ll_add is awaited.
        Backend.waitFor(() -> photos.getChildCount() == 1);
    }

    /**
     * The scanner is started directly in book mode with a code the lookup does not know.
     */
    @Test
    public void anUnknownIsbnIsReportedAndTheScannerStays() {
        login("13377040005", "扫错的人");
        System.setProperty(QRScannerActivity.STUB_CODE_PROPERTY, "0000000000000");
        Intent scan = new Intent();
        scan.putExtra(Constants.TYPE, "3");
        QRScannerActivity scanner = start(QRScannerActivity.class, scan);
        TextView result = (TextView) scanner.findViewById(R.id.tv_scan_result);
        // The result text shows "未查询到该图书信息" once the lookup answers.
        Backend.waitFor(() -> result.getText().toString().equals("未查询到该图书信息"));
        // On failure the scanner does not finish, so another scan can be tried.
        assertTrue(!scanner.isFinishing());
        assertNotNull(toast());
    }
}
