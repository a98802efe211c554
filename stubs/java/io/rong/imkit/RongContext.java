/*
 * Stand-in for the RongCloud IMKit SDK's context: only getInstance(), which the app checks for
 * null to know whether the SDK was initialised. RongIM.init(Context) creates it.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

public class RongContext extends ContextWrapper {

    private static RongContext instance;

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        instance = new RongContext(context.getApplicationContext());
    }

    /**
     * @return the SDK context, or null before RongIM.init(Context).
     */
    public static RongContext getInstance() {
        return instance;
    }
}
