/*
 * Tests for the splash and welcome screens. On SplashActivity, PreferencesUtil's first-login key
 * decides between the three-page guide and the counted-down splash image. On WelcomeActivity, the
 * "propose" flag and a stored LOG_VERIFY_CODE decide whether the terms popup, the login screen or
 * the main screen comes next. The started helper waits for the next launched intent and names it.
 * The update test sets the system property stub.app.versionCode to 2 and expects an offer of V2.0
 * once storage permission is granted; it clears the property in a finally block so other tests see
 * no update.
 */
package com.bravitix.foshanparty.login;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.ui.common.activity.MainActivity;
import com.bravitix.foshanparty.ui.login.LoginNewActivity;
import com.bravitix.foshanparty.ui.login.SplashActivity;
import com.bravitix.foshanparty.ui.login.WelcomeActivity;
import com.bravitix.foshanparty.utils.PreferencesUtil;
import com.bravitix.foshanparty.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.bravitix.foshanparty.Ui.await;
import static com.bravitix.foshanparty.Ui.popup;
import static com.bravitix.foshanparty.Ui.tap;
import static com.bravitix.foshanparty.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash (guide on the first run, splash image later) and the welcome screen (update, terms, routing). */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    @Before
    public void startServer() {
        // Backend.server() is called only for its side effect of starting the server before each
        // test.
        Backend.server();
    }

    private static String started(android.app.Activity a) {
        ShadowActivity s = shadowOf(a);
        // Peeking first waits without consuming the intent; getNextStartedActivity then takes it
        // off the queue.
        await(() -> s.peekNextStartedActivity() != null);
        Intent i = s.getNextStartedActivity();
        // An implicit intent has no component, so it is reported by its action instead of
        // throwing.
        return i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
    }

    @Test
    public void firstRunShowsTheGuideUntilItsLastPage() {
        SplashActivity a = Robolectric.setupActivity(SplashActivity.class);
        View guide = a.findViewById(R.id.rl_guide);
        await(() -> guide.getVisibility() == View.VISIBLE);
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpage);
        // The guide has three pages, and the next button is hidden until the last one.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, a.findViewById(R.id.tv_next).getVisibility());

        // Index 2 is the last of the three pages, which makes tv_next visible.
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_next).getVisibility());
        tap(a, R.id.tv_next);
        assertEquals(WelcomeActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());
        // Finishing the guide sets the first-login key to 1; the later tests preset this value to
        // skip the guide.
        assertEquals(1, PreferencesUtil.getKeyFirstLogin());
    }

    @Test
    public void laterRunsCountTheSplashImageDown() {
        // Preset to 1 so the splash image and its countdown are shown instead of the guide.
        PreferencesUtil.setKeyFirstLogin(1);
        SplashActivity a = Robolectric.setupActivity(SplashActivity.class);
        await(() -> a.findViewById(R.id.rl_visualize).getVisibility() == View.VISIBLE);
        assertEquals(WelcomeActivity.class.getName(), started(a));
        // By the time WelcomeActivity has started, the countdown label has reached zero.
        assertEquals("0s", text(a, R.id.tv_time));
    }

    @Test
    public void leavingTheSplashDuringTheCountdownOpensNothing() throws InterruptedException {
        PreferencesUtil.setKeyFirstLogin(1);
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity a = c.get();
        await(() -> a.findViewById(R.id.rl_visualize).getVisibility() == View.VISIBLE);
        // The activity is destroyed while the countdown is still running.
        c.pause().stop().destroy();
        // the countdown would have ended after three seconds
        long end = System.currentTimeMillis() + 5000;
        // For five seconds of wall-clock time, the main looper is idled every 100 ms so any posted
        // countdown step would run; if nothing is started, destroying the activity cancelled the
        // countdown.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertNull(shadowOf(a).peekNextStartedActivity());
    }

    @Test
    public void welcomeShowsTheTermsOnceThenGoesToLogin() {
        WelcomeActivity a = Robolectric.setupActivity(WelcomeActivity.class);
        // The version label is expected to read V1.0 for the default build.
        assertEquals("V1.0", text(a, R.id.versionTv));
        tap(a, R.id.openBtn);
        PopupWindow terms = popup();
        assertTrue(terms.isShowing());
        WebView content = terms.getContentView().findViewById(R.id.wv_propose_content);
        // Backend.page fetches the page at the WebView's last loaded URL, so the check confirms
        // the terms page itself was loaded.
        assertTrue(Backend.page(shadowOf(content).getLastLoadedUrl()).contains("<title>服务条款</title>"));
        // Accepting the terms is expected to go on to the login screen and finish the welcome
        // screen.
        terms.getContentView().findViewById(R.id.tv_isok).performClick();
        assertEquals(LoginNewActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());

        // A second welcome screen goes straight to login, because the terms were accepted once
        // already.
        WelcomeActivity again = Robolectric.setupActivity(WelcomeActivity.class);
        tap(again, R.id.openBtn);
        assertEquals(LoginNewActivity.class.getName(), started(again));
        // popup() still returns the first popup, which shows that the second launch opened no new
        // one.
        assertTrue(terms == popup());
    }

    @Test
    public void aStoredSessionGoesStraightToTheMainScreen() {
        // With the terms flag off and a stored session, the welcome screen skips login.
        SPUtil.put("propose", false);
        SPUtil.put(Constants.LOG_VERIFY_CODE, "stored-session");
        WelcomeActivity a = Robolectric.setupActivity(WelcomeActivity.class);
        tap(a, R.id.openBtn);
        assertEquals(MainActivity.class.getName(), started(a));
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedOnceStorageIsAllowed() {
        System.setProperty("stub.app.versionCode", "2");
        try {
            WelcomeActivity a = Robolectric.setupActivity(WelcomeActivity.class);
            ShadowActivity s = shadowOf(a);
            // The version check waits for the storage permission, so no dialog may appear before
            // it is granted.
            await(() -> s.getLastRequestedPermission() != null);
            assertNull(ShadowDialog.getLatestDialog());
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The test grants the permission and then calls the result callback itself, with the
            // code the activity requested.
            a.onRequestPermissionsResult(s.getLastRequestedPermission().requestCode,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("发现新版本 V2.0，是否下载更新？", shadowOf(dialog).getMessage().toString());
            // The download URL for the offered version is saved in preferences before the user
            // answers.
            assertTrue(PreferencesUtil.getApkUrl().endsWith("/static/app-2.apk"));

            // A fresh welcome screen must show a dialog other than the first one, so the offer is
            // repeated on every launch.
            Robolectric.setupActivity(WelcomeActivity.class);
            await(() -> ShadowDialog.getLatestDialog() != dialog);
        } finally {
            // The property is cleared even if an assertion fails, so later tests see no newer
            // version.
            System.clearProperty("stub.app.versionCode");
        }
    }
}
