package com.bravitix.foshanparty;

import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.module.UserBean;
import com.bravitix.foshanparty.net.APIClient;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The account calls that register and log-in rest on, through the app's Retrofit client. */
@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {

    private static <T> T call(Observable<T> observable) {
        Backend.server();
        AtomicReference<T> result = new AtomicReference<>();
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(result::set);
        Backend.waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void registeredUserLogsInWithTheSmsCodeAndMd5Password() {
        String mobile = "13911110001";
        APIClient api = NetRequest.getInstance().getAPIInstance();
        call(api.getVerifyCode(mobile, "1"));
        String code = Backend.server().store().lastSmsCode(mobile);
        assertEquals("0", call(api.registUser(mobile, Util.getMD5("abc12345"), code)).getCode());

        NObject<UserBean> wrong = call(api.loginUser(mobile, Util.getMD5("wrong123"), "123"));
        assertEquals("1", wrong.getCode());
        NObject<UserBean> login = call(api.loginUser(mobile, Util.getMD5("abc12345"), "123"));
        assertEquals("0", login.getCode());
        assertNotNull(login.getData().getLog_verify_code());
    }
}
