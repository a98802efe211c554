package com.bravitix.foshanparty.branch;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.utils.SPUtil;

import stubserver.User;

/** Test support for the mutual-help screens: a logged-in member. */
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

    private BranchHost() {
    }
}
