package com.bravitix.foshanparty.login;

import android.content.Intent;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.ui.common.activity.MainActivity;
import com.bravitix.foshanparty.ui.login.LoginActivity;
import com.bravitix.foshanparty.utils.SPUtil;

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

/** A11: the older login screen (manifest entry only) registers and logs in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void registersThenLogsIn() {
        Store store = Backend.server().store();
        String mobile = "13955520001";
        LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("13500000000", text(a, R.id.phoneEt));

        tap(a, R.id.regisBtn);
        type(a, R.id.phoneEt, mobile);
        type(a, R.id.passwordEt, "abc12345");
        tap(a, R.id.vCodeBtn);
        await(() -> store.lastSmsCode(mobile) != null);
        type(a, R.id.vCodeEt, store.lastSmsCode(mobile));
        tap(a, R.id.actionBtn);
        assertEquals("请先阅读并同意隐私条款和使用政策", toast());
        tap(a, R.id.checkIv);
        tap(a, R.id.actionBtn);
        await(() -> "注册成功".equals(toast()));
        User u = store.userByMobile(mobile);
        assertEquals(Store.md5("abc12345"), u.password);

        tap(a, R.id.actionBtn);
        ShadowActivity s = shadowOf(a);
        await(() -> s.peekNextStartedActivity() != null);
        Intent main = s.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(u, store.userFor(SPUtil.get(Constants.LOG_VERIFY_CODE, "").toString()));
        assertEquals(u.userId, SPUtil.get(Constants.USER_ID, ""));
    }
}
