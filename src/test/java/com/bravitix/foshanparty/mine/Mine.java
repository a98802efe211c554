package com.bravitix.foshanparty.mine;

import android.os.Looper;
import android.view.View;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.utils.SPUtil;

import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.User;

import static org.robolectric.Shadows.shadowOf;

/** Test support for the member's own pages: a logged-in user and the last toast. */
final class Mine {

    /** Stores a new user with a session and puts the session keys where the app reads them. */
    static User logIn(String mobile) {
        Store store = Backend.server().store();
        User u = new User();
        u.mobile = mobile;
        u.contactMobile = mobile;
        u.name = "用户" + mobile.substring(7);
        store.addUser(u);
        SPUtil.put(Constants.LOG_VERIFY_CODE, store.newSession(u));
        SPUtil.put(Constants.USER_ID, u.userId);
        SPUtil.put(Constants.PHONE, mobile);
        return u;
    }

    /**
     * Taps a view and runs the main looper, so ButterKnife's click debounce (re-enabled by a
     * posted task) is over before the next tap, also in the next test.
     */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private Mine() {
    }
}
