/*
 * Robolectric tests for password reset through an SMS code against the stub server. The user
 * helper stores a member whose password is the MD5 of "old12345". One test requests a code, reads
 * the code the store sent, and resets the password. The other checks that a missing phone, a weak
 * password or a wrong code each leave the stored hash unchanged.
 */
package com.bravitix.foshanparty.login;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.ui.login.ForgetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.User;

import static com.bravitix.foshanparty.Ui.tap;
import static com.bravitix.foshanparty.Ui.toast;
import static com.bravitix.foshanparty.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A forgotten password is replaced with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ForgetActivityTest {

    /**
     * The password is stored as Store.md5 of the plain text, the same form the reset assertions
     * compare against.
     */
    private static User user(String mobile) {
        User u = new User();
        u.mobile = mobile;
        u.password = Store.md5("old12345");
        return Backend.server().store().addUser(u);
    }

    @Test
    public void resetsThePasswordWithTheSmsCode() {
        User u = user("13955500001");
        ForgetActivity a = Robolectric.setupActivity(ForgetActivity.class);
        type(a, R.id.phoneEt, u.mobile);
        tap(a, R.id.vCodeBtn);
        // Reading the code is only meaningful once the send has succeeded, so the test waits for
        // the success toast.
        Backend.waitFor(() -> "验证码发送成功".equals(toast()));
        // lastSmsCode gives the code the stub server last sent to that mobile.
        type(a, R.id.vCodeEt, Backend.server().store().lastSmsCode(u.mobile));
        type(a, R.id.passwordEt, "new12345");
        tap(a, R.id.sureBtn);
        Backend.waitFor(a::isFinishing);
        assertEquals("密码重置成功", toast());
        // The user object returned by addUser reflects the new hash once the reset has succeeded.
        assertEquals(Store.md5("new12345"), u.password);
    }

    @Test
    public void keepsThePasswordOnAWrongCodeOrAWeakPassword() {
        User u = user("13955500002");
        ForgetActivity a = Robolectric.setupActivity(ForgetActivity.class);
        // Asking for a code with an empty phone field is refused at once, without a wait.
        tap(a, R.id.vCodeBtn);
        assertEquals("请先填写手机号", toast());

        type(a, R.id.phoneEt, u.mobile);
        type(a, R.id.vCodeEt, "000000");
        // "12345678" has digits but no letters, so it fails the 8–16 letters-and-digits rule
        // before the code is checked.
        type(a, R.id.passwordEt, "12345678");
        tap(a, R.id.sureBtn);
        assertEquals("请输入8~16位由数字和字母组成的密码", toast());

        type(a, R.id.passwordEt, "new12345");
        tap(a, R.id.sureBtn);
        // With a valid password, "000000" reaches the server and is rejected as a wrong code.
        Backend.waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(a.isFinishing());
        // Neither refusal may change the stored hash.
        assertTrue(Store.md5("old12345").equals(u.password));
    }
}
