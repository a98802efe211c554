package com.bravitix.foshanparty.branch;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.utils.SPUtil;

import stubserver.User;

import static org.robolectric.Shadows.shadowOf;

/** Test support for the mutual-help screens: a logged-in member, taps and texts. */
final class BranchHost {

    /**
     * A logged-in user (Backend.logIn) with the identity the main screen's user information
     * brings: certified, with its label and ID card.
     */
    static User logIn(String mobile, String identityLabel, String idCard) {
        User u = Backend.logIn(mobile);
        u.identityLabel = identityLabel;
        u.identityCertified = "1";
        u.idCard = idCard;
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

    private BranchHost() {
    }
}
