/*
 * Stand-in for the RongCloud IMLib SDK's user model: a user id and a display name, as the app
 * builds it after connecting (the avatar URI it also passes is not shown here, so not kept).
 */
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {

    private final String userId;
    private final String name;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }
}
