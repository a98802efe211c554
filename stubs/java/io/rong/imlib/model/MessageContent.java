/*
 * Stand-in for the RongCloud IMLib SDK's message content base class: the searchable words the
 * app reports as an order's last message, and the sender's user info that is attached to a sent
 * message when RongIM.setMessageAttachedUserInfo(true) was called.
 */
package io.rong.imlib.model;

import java.util.List;

public abstract class MessageContent {

    private UserInfo userInfo;

    /**
     * @return the words of this content that a search would match, in order.
     */
    public abstract List<String> getSearchableWord();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
