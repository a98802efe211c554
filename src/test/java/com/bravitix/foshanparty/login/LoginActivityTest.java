/*
 * Robolectric tests for the older login screen against the stub server. One test registers with an
 * SMS code and then logs in. It checks the saved session, the user id, and the chat name from
 * chatName, and finally that unticking "remember" clears the kept password. The other logs in
 * through WeChat for an account already bound to an openid. chatName starts MainActivity, runs the
 * main looper, and reads the name the chat attaches to a sent message.
 */
package com.bravitix.foshanparty.login;

import android.content.Intent;
import android.os.Looper;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.ui.common.activity.MainActivity;
import com.bravitix.foshanparty.ui.login.LoginActivity;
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

import stubserver.Store;
import stubserver.User;

import static com.bravitix.foshanparty.Ui.await;
import static com.bravitix.foshanparty.Ui.tap;
import static com.bravitix.foshanparty.Ui.text;
import static com.bravitix.foshanparty.Ui.toast;
import static com.bravitix.foshanparty.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older login screen (manifest entry only) registers and logs in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The mobile is unused, so registering with it succeeds.
     */
    @Test
    public void registersThenLogsIn() {
        Store store = Backend.server().store();
        String mobile = "13955520001";
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        // A fresh screen starts with "13500000000" in the phone field. The register path then
        // types over it.
        assertEquals("13500000000", text(a, R.id.phoneEt));

        // regisBtn switches the screen to registration before any fields are filled.
        tap(a, R.id.regisBtn);
        type(a, R.id.phoneEt, mobile);
        type(a, R.id.passwordEt, "abc12345");
        tap(a, R.id.vCodeBtn);
        // The code exists only after the stub server has handled the send, so the test waits for
        // it.
        await(() -> store.lastSmsCode(mobile) != null);
        type(a, R.id.vCodeEt, store.lastSmsCode(mobile));
        tap(a, R.id.actionBtn);
        // Terms not yet ticked: the register action is refused by a toast.
        assertEquals("请先阅读并同意隐私条款和使用政策", toast());
        tap(a, R.id.checkIv);
        tap(a, R.id.actionBtn);
        await(() -> "注册成功".equals(toast()));
        // Registration stores the password as its MD5 hash under the new mobile.
        User u = store.userByMobile(mobile);
        assertEquals(Store.md5("abc12345"), u.password);

        // After registering, the same action button logs in with the fields still filled.
        tap(a, R.id.actionBtn);
        ShadowActivity s = shadowOf(a);
        await(() -> s.peekNextStartedActivity() != null);
        Intent main = s.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The session saved under LOG_VERIFY_CODE must map back to this user in the store.
        assertEquals(u, store.userFor(SPUtil.get(Constants.LOG_VERIFY_CODE, "").toString()));
        assertEquals(u.userId, SPUtil.get(Constants.USER_ID, ""));
        assertEquals(u.name, chatName());

        // unticking "remember" forgets the kept password
        assertEquals("abc12345", SPUtil.get(Constants.PASS_WORD, ""));
        // Unticking the remember checkbox clears the stored password at once.
        tap(a, R.id.checkLoginIv);
        assertEquals("", SPUtil.get(Constants.PASS_WORD, ""));
    }

    @Test
    public void weChatLogsInABoundAccount() {
        // The user is bound to the openid "wx-old-login", which the property below supplies to the
        // WeChat login.
        User u = new User();
        u.mobile = "13955520002";
        u.name = "老王";
        u.openid = "wx-old-login";
        Backend.server().store().addUser(u);
        // The finally block clears the property, so other tests do not see this openid.
        System.setProperty("stub.umeng.uid", "wx-old-login");
        try {
            LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
            tap(a, R.id.wxLoginLL);
            ShadowActivity s = shadowOf(a);
            await(() -> s.peekNextStartedActivity() != null);
            // A bound openid logs in directly: the saved session belongs to the stored user.
            assertEquals(u, Backend.server().store().userFor(SPUtil.get(Constants.LOG_VERIFY_CODE, "").toString()));
            assertEquals(u.name, chatName());
        } finally {
            System.clearProperty("stub.umeng.uid");
        }
    }

    /** The name the chat sends messages under once the main screen (which connects it) is up. */
    private static String chatName() {
        // MainActivity is started and the main looper is run until idle, so work that MainActivity
        // queues has finished before a message is sent.
        Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The returned message carries the user info it was sent under, and its name is what the
        // helper returns.
        Message sent = RongIM.getInstance().sendMessage(
                Message.obtain("1", Conversation.ConversationType.PRIVATE, TextMessage.obtain("你好")));
        return sent.getContent().getUserInfo().getName();
    }
}
