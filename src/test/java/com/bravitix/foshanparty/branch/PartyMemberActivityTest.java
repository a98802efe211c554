/*
 * Follows a member from the map's info card to PartyMemberActivity and checks its two pages of
 * shares, the first fed by shares of type "1" and the second by type "2". share() writes approved
 * shares of member 101 straight into the stub store's "items" table. The tests record each one in
 * the shares field, which the @After method walks to delete them again. The second test also
 * checks that pull-down refresh, recreation and pull-up reload read the store as it is at that
 * moment.
 */
package com.bravitix.foshanparty.branch;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.amap.api.maps.TextureMapView;
import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.FragmentHost;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.ui.branch.activity.PartyMemberActivity;
import com.bravitix.foshanparty.ui.branch.fragment.BranchFragment;
import com.bravitix.foshanparty.ui.items.ItemDetailActivity;
import com.bravitix.foshanparty.ui.mine.fragment.PartyMemberFragment;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Share;
import stubserver.Store;

import static com.bravitix.foshanparty.Ui.tap;
import static com.bravitix.foshanparty.Ui.text;
import static com.bravitix.foshanparty.branch.BranchHost.logIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A member's card on the map, then the member's profile with the items and skills shared. */
@RunWith(RobolectricTestRunner.class)
public class PartyMemberActivityTest {

    /** The view in the map whose content description is the marker's title. */
    static View markerView(TextureMapView mapView, String title) {
        // Only direct children of the map view are searched; views without a description never
        // match, since equals against null is false, and a missing title fails with its name in
        // the message.
        for (int i = 0; i < mapView.getChildCount(); i++) {
            View v = mapView.getChildAt(i);
            if (title.equals(v.getContentDescription())) {
                return v;
            }
        }
        throw new AssertionError("no marker " + title);
    }

    /** The names of the rows a share list shows. */
    static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(text(list.getAdapter().getView(i, null, list), R.id.thingNameTv));
        }
        return names;
    }

    static ListView shares(PartyMemberActivity a, int page) {
        // Relies on the activity's fragments being listed in page order, items at 0 and skills at
        // 1; another fragment type at that index throws ClassCastException.
        PartyMemberFragment f = (PartyMemberFragment) a.getSupportFragmentManager().getFragments().get(page);
        return f.getView().findViewById(R.id.publishList);
    }

    /** An approved share of the member 101 (李红), as the items area keeps it. */
    static Share share(String title, String type, String createAt) {
        Store store = Backend.server().store();
        Share sh = new Share();
        sh.shareId = store.nextId("share");
        sh.userId = "101";
        sh.title = title;
        sh.type = type;
        sh.createAt = createAt;
        sh.state = "1";
        store.table("items").put(sh.shareId, sh);
        return sh;
    }

    @After
    public void removeTheShares() {
        for (Share sh : shares) {
            Backend.server().store().table("items").remove(sh.shareId);
        }
    }

    private final List<Share> shares = new ArrayList<>();

    @Test
    public void theMembersCardOpensTheProfileWithSharedItemsAndSkills() {
        shares.add(share("电钻", "1", "2026-11-10 10:00:00"));
        shares.add(share("折叠梯", "1", "2026-11-15 10:00:00"));
        shares.add(share("家常菜烹饪", "2", "2026-11-18 10:00:00"));
        // This class has no setup method, so the position near the seeded members is set here; the
        // static fields may still hold another test's values.
        Constants.Lon = 113.1214;
        Constants.Lat = 23.0215;
        logIn("13988880001", "1", "");
        FragmentHost host = FragmentHost.show(new BranchFragment());
        TextureMapView mapView = BranchFragmentTest.map(host).findViewById(R.id.mapView);
        Backend.waitFor(() -> mapView.getMap().getMarkers().size() == 3);

        tap(markerView(mapView, "李红"));
        View card = mapView.findViewById(R.id.memberNameTv);
        Backend.waitFor(() -> "李红".equals(text(mapView, R.id.memberNameTv)));
        assertEquals("138********", text(mapView, R.id.phoneTv));
        assertEquals("技能 : 买菜做饭/水电维修", text(mapView, R.id.skillsTv));
        // Climbs from the name view to the map view's direct child that holds it, the info window,
        // and taps that; the loop relies on the card being inside the map view.
        View window = card;
        while (window.getParent() != mapView) {
            window = (View) window.getParent();
        }
        tap(window);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PartyMemberActivity.class.getName(), intent.getComponent().getClassName());
        // The user id extra is an int: the boxed 101 equals only an Integer, so a String "101"
        // would fail here.
        assertEquals(101, intent.getExtras().get(Constants.USER_ID));

        PartyMemberActivity a = Robolectric.buildActivity(PartyMemberActivity.class, intent).setup().get();
        Backend.waitFor(() -> "李红".equals(text(a, R.id.tv_main_title)));
        assertEquals("手机号:138********", text(a, R.id.phoneTv));
        assertEquals("技能 : 买菜做饭/水电维修", text(a, R.id.skillsTv));
        TabLayout tabs = a.findViewById(R.id.publishTab);
        assertEquals("物品", tabs.getTabAt(0).getText().toString());
        assertEquals("技能", tabs.getTabAt(1).getText().toString());
        Backend.waitFor(() -> shares(a, 0).getAdapter() != null && shares(a, 1).getAdapter() != null);
        // The items page lists two of the three shares, the later createAt first; the skill share
        // appears only on the second page.
        assertEquals(2, shares(a, 0).getAdapter().getCount());
        assertEquals("折叠梯", rows(shares(a, 0)).get(0));
        assertEquals("电钻", rows(shares(a, 0)).get(1));
        assertEquals("家常菜烹饪", rows(shares(a, 1)).get(0));

        // Row 1 is the older share, seeded first, so the detail screen gets shares.get(0)'s id.
        tap(shares(a, 0).getAdapter().getView(1, null, shares(a, 0)));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(shares.get(0).shareId, detail.getStringExtra(Constants.SHARE_ID));
    }

    @Test
    public void aPullDownShowsTheSharesAsTheyAreNowAlsoAfterTheScreenIsRebuilt() {
        shares.add(share("电钻", "1", "2026-11-10 10:00:00"));
        shares.add(share("折叠梯", "1", "2026-11-15 10:00:00"));
        // No logIn here: the profile is opened straight from an intent for member 101.
        ActivityController<PartyMemberActivity> screen = Robolectric.buildActivity(PartyMemberActivity.class,
                new Intent().putExtra(Constants.USER_ID, 101)).setup();
        Backend.waitFor(() -> shares(screen.get(), 0).getAdapter() != null);
        // Changes the store behind the loaded screen: the oldest share goes and a newer one comes,
        // so the refreshed list must drop a row and put the new one first.
        Backend.server().store().table("items").remove(shares.get(0).shareId);
        shares.add(share("手推车", "1", "2026-11-20 10:00:00"));
        ((PullToRefreshLayout) screen.get().findViewById(R.id.askHelpRefresh)).autoRefresh();
        Backend.waitFor(() -> rows(shares(screen.get(), 0)).equals(Arrays.asList("手推车", "折叠梯")));

        // After recreation the rebuilt screen loads again and must show the current two rows, not
        // the two it first loaded.
        screen.recreate();
        Backend.waitFor(() -> shares(screen.get(), 0).getAdapter() != null);
        assertEquals(Arrays.asList("手推车", "折叠梯"), rows(shares(screen.get(), 0)));
        shares.add(share("工具箱", "1", "2026-11-25 10:00:00"));
        ((PullToRefreshLayout) screen.get().findViewById(R.id.askHelpRefresh)).autoRefresh();
        // A refresh after the rebuild still works: three rows once the newest share is added.
        Backend.waitFor(() -> rows(shares(screen.get(), 0)).size() == 3);

        // the skills page has none, and a pull up that brings none leaves its list with no height
        ((ViewPager) screen.get().findViewById(R.id.seekPager)).setCurrentItem(1);
        ((PullToRefreshLayout) screen.get().findViewById(R.id.askHelpRefresh)).autoLoadMore();
        Backend.waitFor(() -> shares(screen.get(), 1).getLayoutParams().height == 0);
    }
}
