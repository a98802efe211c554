/*
 * Stand-in for the Umeng push SDK's agent: there is no push server, so registering answers at once
 * with a device token taken from the Java System property stub.umeng.devicetoken, and the tag
 * manager keeps tags in memory.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

public class PushAgent {

    private static PushAgent instance;

    private final TagManager tagManager = new TagManager();

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onSuccess(System.getProperty("stub.umeng.devicetoken", "stub-device-token"));
    }

    public TagManager getTagManager() {
        return tagManager;
    }
}
