/*
 * Application entry point that sets up app-wide services once per process. It stores itself as a
 * static instance and initialises SPUtil. It initialises RongIM only in the main process, then
 * registers the push agent and saves the device token it returns.
 */
package com.bravitix.foshanparty.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.bravitix.foshanparty.utils.SPUtil;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import io.rong.imkit.RongIM;

public class BaseApplication extends Application {

    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static BaseApplication instance;
    public static PushAgent mPushAgent;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Runs before push registration so the token callback can write through SPUtil.
        SPUtil.init(this);
        // The IM connection is opened only from the app's main process.
        if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))) {
            RongIM.init(this);
        }
        // Unlike RongIM, push setup is not limited to the main process.
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                SPUtil.put(Constants.DEVICE_TOKEN, deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }

    /**
     * @return the name of the process this code runs in, or null when it is not listed.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        // A null result makes the package-name check in onCreate false, so RongIM is left
        // uninitialised.
        return null;
    }
}
