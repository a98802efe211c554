package com.bravitix.foshanparty.branch;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.utils.SPUtil;

import org.robolectric.Robolectric;

import stubserver.Store;
import stubserver.User;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the mutual-help screens: a plain screen that shows one fragment the way
 * MainActivity shows a tab (replace into its container, tagged by class name), a logged-in user,
 * taps and texts.
 */
public class BranchHost extends BaseActivity {

    static Fragment next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.content + 1);
        setContentView(container);
        Fragment fragment = next;
        getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), fragment, fragment.getClass().getSimpleName())
                .commit();
    }

    static BranchHost show(Fragment fragment) {
        next = fragment;
        return Robolectric.buildActivity(BranchHost.class).setup().get();
    }

    /**
     * Stores a new user with a session and puts the keys the app keeps after login (and after
     * the main screen's user information) where the app reads them.
     */
    static User logIn(String mobile, String identityLabel, String idCard) {
        Store store = Backend.server().store();
        User u = new User();
        u.mobile = mobile;
        u.name = "用户" + mobile.substring(7);
        u.identityLabel = identityLabel;
        u.identityCertified = "1";
        u.idCard = idCard;
        store.addUser(u);
        SPUtil.put(Constants.LOG_VERIFY_CODE, store.newSession(u));
        SPUtil.put(Constants.USER_ID, u.userId);
        SPUtil.put(Constants.PHONE, mobile);
        SPUtil.put(Constants.BUG_USER, false);
        return u;
    }

    /** Taps a view, then runs the main looper (ButterKnife ignores a second tap until it has run). */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
