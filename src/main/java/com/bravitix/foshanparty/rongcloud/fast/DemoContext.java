package com.bravitix.foshanparty.rongcloud.fast;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chat demo's context holder: its preferences may keep an IM token under "DEMO_TOKEN", which
 * the chat screens prefer when an instance exists. Nothing in this app creates one, so
 * getInstance() answers null and the screens use their own stored token.
 */
public class DemoContext {

    private static DemoContext instance;

    private final SharedPreferences sharedPreferences;

    private DemoContext(Context context) {
        sharedPreferences = context.getSharedPreferences("demo_context", Context.MODE_PRIVATE);
    }

    /**
     * @return the holder, or null while none has been made.
     */
    public static DemoContext getInstance() {
        return instance;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }
}
