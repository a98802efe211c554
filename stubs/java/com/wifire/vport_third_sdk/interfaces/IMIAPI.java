/*
 * Stand-in for the IMI identity app SDK's API: whether the identity app is installed, and a request
 * to authorise this app through it.
 */
package com.wifire.vport_third_sdk.interfaces;

public interface IMIAPI {

    boolean isIMIAppInstalled();

    /**
     * Asks the identity app to authorise the given scope on the channel the service creates; the
     * answer comes to the calling activity's onActivityResult with request code 0.
     */
    void reqAuthorize(String scope, String appName, CreateChannelService service);
}
