/*
 * Drives the mutual-help tab in Robolectric against the stub backend and checks what the user sees
 * and which screens it opens. Each test logs in through BranchHost.logIn and shows the tab either
 * inside MainActivity or alone in a FragmentHost. It then polls with Backend.waitFor until the
 * asynchronous answers have reached the views, and reads markers and started intents through the
 * static helpers. The static Constants.Lon and Constants.Lat are shared by every test, so they are
 * reset before each one and overwritten by tests that need another place.
 */
package com.bravitix.foshanparty.branch;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.FragmentHost;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.ui.branch.activity.AskHelpListActivity;
import com.bravitix.foshanparty.ui.branch.activity.ChooseTypeActivity;
import com.bravitix.foshanparty.ui.branch.activity.MoreMemberActivity;
import com.bravitix.foshanparty.ui.branch.fragment.BranchFragment;
import com.bravitix.foshanparty.ui.common.activity.MainActivity;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.bravitix.foshanparty.Ui.click;
import static com.bravitix.foshanparty.Ui.popup;
import static com.bravitix.foshanparty.Ui.tap;
import static com.bravitix.foshanparty.Ui.text;
import static com.bravitix.foshanparty.Ui.toast;
import static com.bravitix.foshanparty.branch.BranchHost.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mutual-help tab: skill tabs over the map of nearby party members, the members
 * list popup, the help buttons and the elder's help phone.
 */
@RunWith(RobolectricTestRunner.class)
public class BranchFragmentTest {

    /**
     * Runs before every test, so a position left in the static fields by an earlier test never
     * leaks in; tests needing no position or a far one overwrite it afterwards.
     */
    @Before
    public void locatedByTheShareTab() {
        // MainActivity shows the share tab first, which locates and keeps the position here; the
        // tab is hosted alone below.
        Constants.Lon = 113.1214;
        Constants.Lat = 23.0215;
    }

    /**
     * Finds the tab by the tag "BranchFragment", then the map child fragment by its container id,
     * and returns that child's root view; if either is not yet added the lookup gives null and the
     * chained call throws NullPointerException.
     */
    static View map(FragmentActivity host) {
        Fragment branch = host.getSupportFragmentManager().findFragmentByTag("BranchFragment");
        return branch.getChildFragmentManager().findFragmentById(R.id.branchMapFragment).getView();
    }

    static AMap aMap(FragmentActivity host) {
        return ((TextureMapView) map(host).findViewById(R.id.mapView)).getMap();
    }

    /**
     * Keeps the order getMarkers returns, and the tests compare against ordered lists, so the same
     * members in another order fail them.
     */
    static List<String> titles(AMap aMap) {
        List<String> titles = new ArrayList<>();
        for (Marker m : aMap.getMarkers()) {
            titles.add(m.getTitle());
        }
        return titles;
    }

    /**
     * Each call takes the next intent off the shadow's queue, so a second call after one start
     * gives null; the masses test relies on null meaning nothing was started.
     */
    static Intent next(FragmentActivity host) {
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void mapShowsNearbyMembersFilteredBySkillTab() {
        logIn("13977770001", "1", "");
        // Zeroing the position lets the next wait see when the share tab has really located; left
        // at the setup value, that wait would pass at once.
        Constants.Lon = 0;
        Constants.Lat = 0;
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the share tab, shown first, locates; then the mutual-help tab (taps 500 ms apart count)
        Backend.waitFor(() -> Constants.Lat != 0);
        click(host.findViewById(R.id.tv_party1));
        TabLayout tabs = host.findViewById(R.id.branchTab);
        // Tabs and markers arrive asynchronously, so both are awaited in one condition: four skill
        // tabs and three nearby members.
        Backend.waitFor(() -> tabs.getTabCount() == 4 && aMap(host).getMarkers().size() == 3);
        assertEquals("互助", text(host, R.id.tv_main_title));
        assertEquals("维修服务", tabs.getTabAt(2).getText().toString());
        // 赵远 lives in another city
        assertEquals(Arrays.asList("李红", "王军", "陈老师"), titles(aMap(host)));
        Backend.waitFor(() -> map(host).findViewById(R.id.doHelpBtn).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, map(host).findViewById(R.id.phoneHelpIv).getVisibility());

        // Selecting a skill tab filters the markers: from three, tab 2 keeps two, tab 3 keeps one,
        // and tab 0 brings all three back, so tab 0 is unfiltered.
        tabs.getTabAt(2).select();
        Backend.waitFor(() -> titles(aMap(host)).equals(Arrays.asList("李红", "王军")));
        tabs.getTabAt(3).select();
        Backend.waitFor(() -> titles(aMap(host)).equals(Arrays.asList("陈老师")));
        tabs.getTabAt(0).select();
        Backend.waitFor(() -> aMap(host).getMarkers().size() == 3);

        // logIn marks the user certified, so asking for help opens the matter screen directly
        // instead of a dialog.
        tap(map(host).findViewById(R.id.askHelpBtn));
        assertEquals(ChooseTypeActivity.class.getName(), next(host).getComponent().getClassName());
        tap(map(host).findViewById(R.id.doHelpBtn));
        // Offering help opens the help list; after returning to tab 0 the skill id it carries is
        // "0".
        Intent help = next(host);
        assertEquals(AskHelpListActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("0", help.getStringExtra(Constants.SKILL_ID));
    }

    @Test
    public void aMassesUserWithoutIdentityFarAwaySeesNoMembersAndMustCertifyToAsk() {
        logIn("13977770002", "0", "");
        // Overrides the certified flag "1" that logIn just set, so the server reports this user as
        // not certified.
        Backend.server().store().userByMobile("13977770002").identityCertified = "3";
        // A position far from every seeded member: the tab gets no members and answers with a
        // toast instead of markers.
        Constants.Lon = 116.4;
        Constants.Lat = 39.9;
        FragmentHost host = FragmentHost.show(new BranchFragment());
        Backend.waitFor(() -> "您的位置附近暂无更多党员".equals(toast()));
        assertEquals(0, aMap(host).getMarkers().size());
        assertEquals(View.GONE, map(host).findViewById(R.id.doHelpBtn).getVisibility());

        // The tap waits until identity type "3" has been saved, so the ask button meets the
        // uncertified value and shows the certification dialog.
        Backend.waitFor(() -> "3".equals(SPUtil.get(Constants.IDENTITY_TYPE, "")));
        tap(map(host).findViewById(R.id.askHelpBtn));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您还未实名认证\n待实名认证审核通过之后即可发布",
                shadowOf(dialog).getMessage().toString());
        assertNull(next(host));
    }

    @Test
    public void theListButtonShowsNearbyMembersAndLeadsToTheFullList() {
        logIn("13977770003", "1", "");
        FragmentHost host = FragmentHost.show(new BranchFragment());
        Backend.waitFor(() -> aMap(host).getMarkers().size() == 3);
        tap(map(host).findViewById(R.id.listBtn));
        PopupWindow popup = popup();
        ListView list = popup.getContentView().findViewById(R.id.memberList);
        Backend.waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("王军", text(list.getAdapter().getView(1, null, list), R.id.memberNameTv));

        tap(popup.getContentView().findViewById(R.id.moreMemberTv));
        Intent more = next(host);
        assertEquals(MoreMemberActivity.class.getName(), more.getComponent().getClassName());
        // The full-list screen gets the setup position as "jingdu" and "weidu" extras; the 1e-9
        // delta absorbs double rounding.
        assertEquals(113.1214, more.getDoubleExtra("jingdu", 0), 1e-9);
        assertEquals(23.0215, more.getDoubleExtra("weidu", 0), 1e-9);
    }

    @Test
    public void aFlaggedAccountFarAwayGetsTheFixedPointsMembersInThePopupAndTheFullList() {
        logIn("13977770006", "1", "");
        // Set after logIn because logIn writes false to the same key; the reverse order would
        // clear the flag.
        SPUtil.put(Constants.BUG_USER, true);
        Constants.Lon = 116.4;
        Constants.Lat = 39.9;
        // The finally block clears these process-wide properties so they never reach later tests
        // in the same JVM, even when an assertion fails.
        System.setProperty("stub.amap.lng", "116.4");
        System.setProperty("stub.amap.lat", "39.9");
        try {
            FragmentHost host = FragmentHost.show(new BranchFragment());
            // At the far place where the masses test found no members, this flagged account still
            // gets three markers.
            Backend.waitFor(() -> aMap(host).getMarkers().size() == 3);
            tap(map(host).findViewById(R.id.listBtn));
            ListView nearby = popup().getContentView().findViewById(R.id.memberList);
            Backend.waitFor(() -> nearby.getAdapter() != null);
            tap(popup().getContentView().findViewById(R.id.moreMemberTv));
            MoreMemberActivity more = Robolectric.buildActivity(MoreMemberActivity.class, next(host)).setup().get();
            ListView all = more.findViewById(R.id.memberList);
            Backend.waitFor(() -> all.getAdapter() != null);
            assertEquals(3, nearby.getAdapter().getCount());
            assertEquals(3, all.getAdapter().getCount());
        } finally {
            System.clearProperty("stub.amap.lng");
            System.clearProperty("stub.amap.lat");
        }
    }

    @Test
    public void aColdStartAsksAgainAtTheFirstFix() {
        logIn("13977770007", "1", "");
        // With no position at all, the tab must still end with the same three members as at the
        // setup position.
        Constants.Lon = 0;
        Constants.Lat = 0;
        FragmentHost host = FragmentHost.show(new BranchFragment());
        Backend.waitFor(() -> aMap(host).getMarkers().size() == 3);
        assertEquals(Arrays.asList("李红", "王军", "陈老师"), titles(aMap(host)));
    }

    /** An ID number whose birth year makes its holder the given age this year. */
    static String idCardOfAge(int age) {
        // Birth year is the current year minus the age, so a current year Y and age 60 give Y-60;
        // getCurrentYear returns text, and a non-number would throw NumberFormatException.
        int year = Integer.parseInt(Util.getCurrentYear()) - age;
        // The year sits between a fixed six-character prefix and a fixed eight-character suffix,
        // so a four-digit year gives 18 characters.
        return "440602" + year + "01011234";
    }

    @Test
    public void anElderOfSixtyCallsTheHelpPhone() {
        // Sixty shows the help phone while fifty-nine in the next test does not, so the cutoff
        // lies between these two ages.
        logIn("13977770004", "0", idCardOfAge(60));
        FragmentHost host = FragmentHost.show(new BranchFragment());
        View phone = map(host).findViewById(R.id.phoneHelpIv);
        Backend.waitFor(() -> phone.getVisibility() == View.VISIBLE);
        tap(phone);
        Intent call = next(host);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:55501234", call.getDataString());
    }

    @Test
    public void noHelpPhoneAtFiftyNine() {
        logIn("13977770005", "0", idCardOfAge(59));
        FragmentHost host = FragmentHost.show(new BranchFragment());
        // the user information has come back once the member flag is kept
        Backend.waitFor(() -> Boolean.FALSE.equals(SPUtil.get(Constants.IS_MEMBER, true)));
        assertEquals(View.GONE, map(host).findViewById(R.id.phoneHelpIv).getVisibility());
    }
}
