/*
 * Stand-in for the Umeng social SDK's sign-in entry point: no real sign-in happens. Authorising
 * always succeeds, and the profile it answers with is taken from Java System properties:
 * stub.umeng.uid, stub.umeng.name, stub.umeng.iconurl and stub.umeng.gender ("男" or "女").
 * As with a real sign-in, which returns from another app, onComplete comes later on the main
 * thread.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Authorises this app on the platform; the result carries the user's uid.
     */
    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final Map<String, String> data = new HashMap<>();
        data.put("uid", uid());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_AUTHORIZE, data);
            }
        });
    }

    /**
     * Reads the signed-in user's profile: keys uid, name, iconurl and gender.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final Map<String, String> data = new HashMap<>();
        data.put("uid", uid());
        data.put("name", System.getProperty("stub.umeng.name", "微信用户"));
        data.put("iconurl", System.getProperty("stub.umeng.iconurl", ""));
        data.put("gender", System.getProperty("stub.umeng.gender", "男"));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }

    private static String uid() {
        return System.getProperty("stub.umeng.uid", "wx-user-1");
    }

    /**
     * Nothing is kept across instance states here.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Results come straight back to the listeners here, so there is nothing to hand on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Nothing is held for an activity here.
     */
    public void release() {
    }
}
