package com.bravitix.foshanparty.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogcatUtil {

    /**
     * Tag used by the one-argument error log.
     */
    private static final String TAG = "LogcatUtil";

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
