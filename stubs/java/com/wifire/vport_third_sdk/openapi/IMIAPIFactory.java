/*
 * Stand-in for the IMI identity app SDK's factory. There is no identity app here: whether it
 * counts as installed is the Java System property stub.imi.installed ("true" by default), and an
 * authorisation request asks the service for its channel, then answers the calling activity at
 * once with RESULT_OK for request code 0, delivered to its onActivityResult on the main thread as
 * when the identity app returns.
 */
package com.wifire.vport_third_sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.wifire.vport_third_sdk.interfaces.CreateChannelService;
import com.wifire.vport_third_sdk.interfaces.IMIAPI;

import java.lang.reflect.Method;

public class IMIAPIFactory {

    private static final int REQUEST_CODE = 0;

    /**
     * @param context the activity that will receive the authorisation result.
     * @param flag    not used here.
     */
    public static IMIAPI createIMIAPI(Context context, boolean flag) {
        return new StandInIMIAPI(context);
    }

    private static class StandInIMIAPI implements IMIAPI {

        private final Context context;

        StandInIMIAPI(Context context) {
            this.context = context;
        }

        @Override
        public boolean isIMIAppInstalled() {
            return Boolean.parseBoolean(System.getProperty("stub.imi.installed", "true"));
        }

        @Override
        public void reqAuthorize(String scope, String appName, CreateChannelService service) {
            service.createChannelBlock();
            final Activity activity = (Activity) context;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // onActivityResult is protected; calling it through reflection still
                        // runs the activity's own override.
                        Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                        onActivityResult.setAccessible(true);
                        onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, new Intent());
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
        }
    }
}
