/*
 * Robolectric tests that drive MainActivity against the Backend test server. Each test first seeds
 * a logged-in user with loggedIn, which writes the token and name into SPUtil and clears the
 * stored phone. It then launches the activity and polls with await until the asynchronous work
 * shows. The first test covers the start tab, the topic popup, tab switching, the unread dot on
 * the message tab and the search bar; the second covers the real-name prompt for a newly
 * registered, uncertified user; the third covers logging out. SPUtil preferences and the static
 * STORE are shared by every test.
 */
package com.bravitix.foshanparty.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.ui.common.activity.MainActivity;
import com.bravitix.foshanparty.ui.home.activity.SearchActivity;
import com.bravitix.foshanparty.ui.login.LoginNewActivity;
import com.bravitix.foshanparty.ui.mine.activity.IdentityActivity;
import com.bravitix.foshanparty.utils.SPUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.User;

import static com.bravitix.foshanparty.Ui.await;
import static com.bravitix.foshanparty.Ui.click;
import static com.bravitix.foshanparty.Ui.popup;
import static com.bravitix.foshanparty.Ui.tap;
import static com.bravitix.foshanparty.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main shell (tabs, user info, real-name prompt, topic, search, unread dot) and log out. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Read once from the server; logsOutFromTheMineTab uses it to check that the old session no
     * longer maps to a user.
     */
    private static final Store STORE = Backend.server().store();

    /** A user logged in as the login screen leaves it (Backend.logIn); the main screen stores its phone. */
    private static User loggedIn(String mobile, String certified, String contactMobile) {
        // Each test passes its own mobile number, so the users seeded by different tests do not
        // collide in the store.
        User u = Backend.logIn(mobile);
        u.name = "主屏用户";
        u.identityCertified = certified;
        u.contactMobile = contactMobile;
        // The first test expects IS_OVER_60 to be set for a user with this ID number.
        u.idCard = "440602195801011234";
        // The phone is removed so that the first test's await on Constants.PHONE only passes once
        // the main screen has stored the phone itself.
        SPUtil.remove(Constants.PHONE);
        SPUtil.put(Constants.USER_TOKEN, u.token);
        SPUtil.put("user_name", u.name);
        return u;
    }

    /** Taps a tab or bar past the tap debounce (verifyClickTime, on the wall clock). */
    private static void tab(MainActivity a, int id) {
        click(a.findViewById(id));
    }

    private static int messageTabIcon(MainActivity a) {
        // Index 1 of getCompoundDrawables is the top drawable; its source resource id is compared
        // with R.drawable ids to tell the plain icon from the dot icon.
        return shadowOf(((RadioButton) a.findViewById(R.id.tv_party4)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    private static boolean shown(MainActivity a, String tag) {
        // Tab fragments are found by tag, so a non-null result means that tab's fragment has been
        // added.
        return a.getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    /** The real-name prompt among the dialogs shown (the tabs show their own progress dialogs). */
    private static AlertDialog realNamePrompt() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // String.valueOf turns a null message into "null" instead of throwing, so dialogs
            // without a message are skipped safely.
            if (d instanceof AlertDialog && "去实名认证".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    @Test
    public void opensOnTheShareTabStoresTheUserAndShowsTheTopic() {
        User u = loggedIn("13955530001", "1", "13955530001");
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        // The phone appearing in SPUtil shows that the user info has loaded; the preference
        // assertions below depend on it.
        await(() -> u.mobile.equals(SPUtil.get(Constants.PHONE, "")));
        assertTrue(((RadioButton) a.findViewById(R.id.tv_party2)).isChecked());
        assertTrue(shown(a, "ShareFragment"));
        // With certified "1", the identity is expected to be marked as passed, and no real-name
        // prompt should appear.
        assertEquals(true, SPUtil.get(Constants.IDENTITY_PASS, false));
        assertEquals(true, SPUtil.get(Constants.IS_OVER_60, false));
        assertNull(realNamePrompt());

        // The topic popup is shown asynchronously after start-up, so the test polls until it is
        // showing.
        await(() -> popup() != null && popup().isShowing());
        PopupWindow topic = popup();
        // Tapping the topic image is expected to dismiss the popup and switch to the third tab.
        tap(topic.getContentView().findViewById(R.id.iv_context));
        assertFalse(topic.isShowing());
        assertTrue(((RadioButton) a.findViewById(R.id.tv_party3)).isChecked());
        assertTrue(shown(a, "HomeFragementRoot"));

        tab(a, R.id.tv_party1);
        assertTrue(shown(a, "BranchFragment"));
        // Sending a message through RongIM and then idling the main looper lets the unread
        // listener run, which should swap the message tab icon to its dot variant.
        RongIM.getInstance().sendMessage(Message.obtain("1", Conversation.ConversationType.PRIVATE, TextMessage.obtain("你好")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.selector_messge_dot, messageTabIcon(a));
        // Opening the message tab is expected to clear the dot, restoring the plain selector.
        tab(a, R.id.tv_party4);
        assertTrue(shown(a, "MessgeFragmentTo"));
        assertEquals(R.drawable.selector_messge, messageTabIcon(a));
        tab(a, R.id.rl_serach);
        assertEquals(SearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewUserWithoutRealNameIsAskedOnceToCertify() {
        // Certified "3" with no contact phone, together with USER_REGIST set to true, is the case
        // that triggers the prompt.
        loggedIn("13955530002", "3", "");
        SPUtil.put(Constants.USER_REGIST, true);
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        await(() -> realNamePrompt() != null);
        AlertDialog dialog = realNamePrompt();
        // On this prompt it is the negative button that leads to IdentityActivity.
        tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        Intent identity = shadowOf(a).getNextStartedActivity();
        assertEquals(IdentityActivity.class.getName(), identity.getComponent().getClassName());
        // The default of 0 means the test fails if the IDENTITY_TYPE extra is missing.
        assertEquals(3, identity.getIntExtra(Constants.IDENTITY_TYPE, 0));
        // USER_REGIST is cleared so the prompt is asked only once; IDENTITY_PASS is read with a
        // default of true, so false proves the flag was actually written.
        assertEquals(false, SPUtil.get(Constants.USER_REGIST, false));
        assertEquals(false, SPUtil.get(Constants.IDENTITY_PASS, true));
    }

    @Test
    public void logsOutFromTheMineTab() {
        User u = loggedIn("13955530003", "1", "13955530003");
        // The session is captured before logout so it can be looked up in the store afterwards.
        String session = SPUtil.get(Constants.LOG_VERIFY_CODE, "").toString();
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        tab(a, R.id.tv_party5);
        assertTrue(shown(a, "MyFragment"));
        tab(a, R.id.logoutBtn);
        ShadowActivity s = shadowOf(a);
        // peekNextStartedActivity leaves the intent in place; the test waits specifically for
        // LoginNewActivity because other intents may be started first.
        await(() -> s.peekNextStartedActivity() != null
                && s.peekNextStartedActivity().getComponent() != null
                && s.peekNextStartedActivity().getComponent().getClassName().equals(LoginNewActivity.class.getName()));
        assertEquals("退出登录", toast());
        assertTrue(a.isFinishing());
        assertNull(STORE.userFor(session));
        // The stored session is expected to be cleared to an empty string, not just dropped on the
        // server.
        assertEquals("", SPUtil.get(Constants.LOG_VERIFY_CODE, ""));
        assertNotNull(u);
    }
}
