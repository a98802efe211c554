package com.bravitix.foshanparty.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.utils.SPUtil;

import org.robolectric.Robolectric;

import stubserver.Store;
import stubserver.User;

/**
 * Test support: a plain screen that shows one fragment the way MainActivity shows a tab
 * (replace into its container, tagged by class name), and a logged-in user for it.
 */
public class HomeHost extends BaseActivity {

    static Fragment next;
    Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.content + 1);
        setContentView(container);
        fragment = next;
        getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), fragment, fragment.getClass().getSimpleName())
                .commit();
    }

    static HomeHost show(Fragment fragment) {
        next = fragment;
        return Robolectric.buildActivity(HomeHost.class).setup().get();
    }

    /** Stores a new user with a session and puts the session keys where the app reads them. */
    static User logIn(String mobile) {
        Store store = Backend.server().store();
        User u = new User();
        u.mobile = mobile;
        u.name = "用户" + mobile.substring(7);
        store.addUser(u);
        SPUtil.put(Constants.LOG_VERIFY_CODE, store.newSession(u));
        SPUtil.put(Constants.USER_ID, u.userId);
        return u;
    }
}
