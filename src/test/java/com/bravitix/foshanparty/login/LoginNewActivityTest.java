/*
 * Robolectric tests for the newer login screen against the shared stub store STORE. They cover
 * registration and its refusals, password login with its remembered fields, a wrong password, a
 * house account sent to the scanner, and WeChat and IMI logins. Third-party logins first open
 * BindPhoneActivity; bindPhone completes it with an SMS code and returns the user bound to the
 * saved session. Every test uses its own mobile number, so users added to the shared store do not
 * collide. nextStarted waits for, then removes, the next started intent, so calls on one activity
 * see its intents in order.
 */
package com.bravitix.foshanparty.login;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.IMIUserInfo;
import com.bravitix.foshanparty.module.UserBean;
import com.bravitix.foshanparty.qrcode.QRScannerActivity;
import com.bravitix.foshanparty.ui.common.activity.MainActivity;
import com.bravitix.foshanparty.ui.login.BindPhoneActivity;
import com.bravitix.foshanparty.ui.login.ForgetActivity;
import com.bravitix.foshanparty.ui.login.LoginNewActivity;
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
import static com.bravitix.foshanparty.Ui.tap;
import static com.bravitix.foshanparty.Ui.text;
import static com.bravitix.foshanparty.Ui.toast;
import static com.bravitix.foshanparty.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, password login, WeChat login, IMI login and bind phone. */
@RunWith(RobolectricTestRunner.class)
public class LoginNewActivityTest {

    /**
     * Fetched once for the class and shared by every test.
     */
    private static final Store STORE = Backend.server().store();

    /**
     * A missing key reads as "", so absent values compare equal to "".
     */
    private static String sp(String key) {
        return SPUtil.get(key, "").toString();
    }

    private static Intent nextStarted(LoginNewActivity a) {
        ShadowActivity s = shadowOf(a);
        // peek waits without removing, and the get below then removes the intent.
        await(() -> s.peekNextStartedActivity() != null);
        return s.getNextStartedActivity();
    }

    /**
     * Stores a member with the MD5 of the given password and returns the stored user.
     */
    private static User user(String mobile, String password) {
        User u = new User();
        u.mobile = mobile;
        u.password = Store.md5(password);
        return STORE.addUser(u);
    }

    @Test
    public void registersWithTheSmsCode() {
        String mobile = "13955510001";
        LoginNewActivity a = Robolectric.setupActivity(LoginNewActivity.class);
        tap(a, R.id.regisBtn);
        // Switching to registration relabels the action button to "注册".
        assertEquals("注册", ((Button) a.findViewById(R.id.actionBtn)).getText().toString());
        type(a, R.id.phoneEt, mobile);
        type(a, R.id.passwordEt, "abc12345");
        tap(a, R.id.vCodeBtn);
        await(() -> STORE.lastSmsCode(mobile) != null);
        type(a, R.id.vCodeEt, STORE.lastSmsCode(mobile));
        tap(a, R.id.checkIv);
        tap(a, R.id.actionBtn);
        await(() -> "注册成功".equals(toast()));

        // A successful registration relabels the button back to "登录".
        assertEquals("登录", ((Button) a.findViewById(R.id.actionBtn)).getText().toString());
        assertEquals(Store.md5("abc12345"), STORE.userByMobile(mobile).password);
        // The USER_REGIST flag is set once registration succeeds.
        assertEquals(true, SPUtil.get(Constants.USER_REGIST, false));
    }

    @Test
    public void registerRefusesWeakPasswordsUntickedTermsWrongCodesAndKnownMobiles() {
        String mobile = "13955510002";
        // The mobile is registered beforehand, so asking for a code for it is refused.
        user(mobile, "abc12345");
        LoginNewActivity a = Robolectric.setupActivity(LoginNewActivity.class);
        tap(a, R.id.regisBtn);
        type(a, R.id.phoneEt, mobile);
        tap(a, R.id.vCodeBtn);
        await(() -> "该手机号已注册".equals(toast()));

        type(a, R.id.phoneEt, "13955510003");
        // "abcdefgh" has letters but no digits, so it fails the password rule before any request.
        type(a, R.id.passwordEt, "abcdefgh");
        tap(a, R.id.actionBtn);
        assertEquals("请输入8~16位由数字和字母组成的密码", toast());
        type(a, R.id.passwordEt, "abc12345");
        tap(a, R.id.actionBtn);
        assertEquals("请先阅读并同意隐私条款和使用政策", toast());
        // The policy link opens a page whose address is carried in the URL extra.
        tap(a, R.id.seePolicyTv);
        String terms = nextStarted(a).getStringExtra(Constants.URL);
        // Backend.page fetches that address so its title can be checked.
        assertTrue(Backend.page(terms).contains("<title>使用条款和隐私政策</title>"));
        tap(a, R.id.checkIv);
        type(a, R.id.vCodeEt, "000000");
        tap(a, R.id.actionBtn);
        await(() -> "验证码错误".equals(toast()));
        // After the wrong code no user exists under the new mobile.
        assertNull(STORE.userByMobile("13955510003"));
    }

    /**
     * After one login, a new screen shows the remembered phone and password. Unticking remember
     * clears the password, and a third screen starts with the box unticked and an empty phone
     * field.
     */
    @Test
    public void logsInRemembersThePhoneAndOpensTheMainScreen() {
        User u = user("13955510004", "abc12345");
        LoginNewActivity a = Robolectric.setupActivity(LoginNewActivity.class);
        type(a, R.id.phoneEt, u.mobile);
        type(a, R.id.passwordEt, "abc12345");
        tap(a, R.id.actionBtn);

        assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // The saved session, user id, token and name must all describe the user who logged in.
        assertEquals(u, STORE.userFor(sp(Constants.LOG_VERIFY_CODE)));
        assertEquals(u.userId, sp(Constants.USER_ID));
        assertEquals(u.token, sp(Constants.USER_TOKEN));
        assertEquals(u.name, sp("user_name"));

        LoginNewActivity again = Robolectric.setupActivity(LoginNewActivity.class);
        assertEquals(u.mobile, text(again, R.id.phoneEt));
        // The password field is refilled only while "remember" is ticked.
        assertEquals("abc12345", text(again, R.id.passwordEt));
        tap(again, R.id.checkLoginIv);
        assertEquals("", sp(Constants.PASS_WORD));
        LoginNewActivity third = Robolectric.setupActivity(LoginNewActivity.class);
        assertFalse(((CheckBox) third.findViewById(R.id.checkLoginIv)).isChecked());
        // With remember off, the phone field is not refilled either.
        assertEquals("", text(third, R.id.phoneEt));

        // The forget link opens ForgetActivity.
        tap(third, R.id.forgetTv);
        assertEquals(ForgetActivity.class.getName(), nextStarted(third).getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordStaysAndAHouseAccountGoesToTheScanner() {
        User u = user("13955510005", "abc12345");
        LoginNewActivity a = Robolectric.setupActivity(LoginNewActivity.class);
        type(a, R.id.phoneEt, u.mobile);
        // A wrong password is refused by a toast, and no activity starts.
        type(a, R.id.passwordEt, "abc99999");
        tap(a, R.id.actionBtn);
        await(() -> "密码错误".equals(toast()));
        assertNull(shadowOf(a).peekNextStartedActivity());

        // This house account is not created in the test, so it must already be in the store. It is
        // sent to the scanner instead of the main screen.
        type(a, R.id.phoneEt, "13700000000");
        type(a, R.id.passwordEt, "house1234");
        tap(a, R.id.actionBtn);
        Intent scan = nextStarted(a);
        assertEquals(QRScannerActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner is started with TYPE "2" and the house and user ids as string extras.
        assertEquals("2", scan.getStringExtra(Constants.TYPE));
        assertEquals("1", scan.getStringExtra("houseID"));
        assertEquals("2", scan.getStringExtra("userID"));
        // No session is saved for a house account.
        assertEquals("", sp(Constants.LOG_VERIFY_CODE));
    }

    /** Binds the phone on the BindPhoneActivity the login screen started; returns the user. */
    private static User bindPhone(Intent bind, String mobile) {
        // The bind screen gets the login screen's intent with its third-party extras, and setup()
        // takes it through its lifecycle.
        BindPhoneActivity b = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
        type(b, R.id.phoneEt, mobile);
        tap(b, R.id.vCodeBtn);
        await(() -> STORE.lastSmsCode(mobile) != null);
        type(b, R.id.vCodeEt, STORE.lastSmsCode(mobile));
        tap(b, R.id.actionBtn);
        ShadowActivity s = shadowOf(b);
        await(() -> s.peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), s.getNextStartedActivity().getComponent().getClassName());
        // After binding, the saved session must resolve to a user with the typed mobile.
        User u = STORE.userFor(sp(Constants.LOG_VERIFY_CODE));
        assertEquals(mobile, u.mobile);
        return u;
    }

    @Test
    public void weChatLoginBindsAPhoneFirstThenLogsInDirectly() {
        // Both properties are cleared in finally, so other tests do not inherit this WeChat
        // identity.
        System.setProperty("stub.umeng.uid", "wx-login-test");
        System.setProperty("stub.umeng.name", "小微");
        try {
            LoginNewActivity a = Robolectric.setupActivity(LoginNewActivity.class);
            tap(a, R.id.wxLoginLL);
            Intent bind = nextStarted(a);
            assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
            // THIRD_LOGIN_TYPE "1" marks WeChat. The openid and profile name travel to the bind
            // screen as extras.
            assertEquals("1", bind.getStringExtra(Constants.THIRD_LOGIN_TYPE));
            assertEquals("wx-login-test", bind.getStringExtra(Constants.WX_OPEN_ID));
            assertEquals("小微", ((UserBean) bind.getSerializableExtra(Constants.WX_USER_BEAN)).getName());

            // The latest dialog is no longer showing when the bind screen takes over.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            User u = bindPhone(bind, "13955510006");
            // The bound user takes the WeChat name, and sex is stored as "0".
            assertEquals("小微", u.name);
            assertEquals("0", u.sex);
            Robolectric.setupActivity(MainActivity.class);
            shadowOf(Looper.getMainLooper()).idle();
            Message sent = RongIM.getInstance().sendMessage(
                    Message.obtain("1", Conversation.ConversationType.PRIVATE, TextMessage.obtain("你好")));
            // The chat sends under the WeChat name once the main screen is up.
            assertEquals("小微", sent.getContent().getUserInfo().getName());

            // The same openid is now bound, so a second WeChat login skips binding and opens the
            // main screen.
            tap(a, R.id.wxLoginLL);
            assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
            assertEquals(u, STORE.userFor(sp(Constants.LOG_VERIFY_CODE)));
        } finally {
            System.clearProperty("stub.umeng.uid");
            System.clearProperty("stub.umeng.name");
        }
    }

    @Test
    public void imiLoginBindsAPhoneFirstThenLogsInDirectly() {
        LoginNewActivity a = Robolectric.setupActivity(LoginNewActivity.class);
        // THIRD_LOGIN_TYPE "2" marks the IMI login, and its profile arrives as an IMIUserInfo
        // extra.
        tap(a, R.id.ll_third_login);
        Intent bind = nextStarted(a);
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("2", bind.getStringExtra(Constants.THIRD_LOGIN_TYPE));
        assertEquals("VP0001", ((IMIUserInfo) bind.getSerializableExtra(Constants.IMI_USER_BEAN)).getVportId());

        User u = bindPhone(bind, "13955510007");
        // The name and ID card number come from the IMI profile, not from the bind form.
        assertEquals("李四", u.name);
        assertEquals("440602198001011234", u.idCard);

        // A second IMI login is bound already and goes straight to the main screen.
        tap(a, R.id.ll_third_login);
        assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertEquals(u, STORE.userFor(sp(Constants.LOG_VERIFY_CODE)));
        // A direct IMI login also saves a non-empty user token.
        assertTrue(sp(Constants.USER_TOKEN).length() > 0);
    }
}
