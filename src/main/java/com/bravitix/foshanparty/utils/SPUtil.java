/*
 * Key-value store over a "settings" SharedPreferences file. init must be called with a Context
 * before any other method, because preferences and editor stay null until then. put and get choose
 * the storage type from the runtime type of the value or default. One shared editor serves all
 * writes.
 */
package com.bravitix.foshanparty.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 一个存储key-value的工具类
 *
 */

public class SPUtil {

    private static final String KEY_USERINFO = "userInfo";
    public static final String KEY_TOKEN_INFO = "token_info";

    private static SharedPreferences preferences;

    private static SharedPreferences.Editor editor;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("settings", context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    // 在保存数据的方法中，我们需要拿到保存数据的具体类型，然后根据类型调用不同的保存方法
    public static boolean put(String key, Object object) {
        // Values of other types, including null and Double, are not written, yet commit still runs
        // and its result is returned.
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        }
        return editor.commit();
    }

    // 通过传入不同的默认值，来进行不同类型的数据读取，以及提供一个默认值
    public static Object get(String key, Object defaultObject) {
        // The default decides the type read: get("x", 0) reads an int, so a key stored as a String
        // makes SharedPreferences throw ClassCastException.
        if (defaultObject instanceof String) {
            return preferences.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return preferences.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return preferences.getLong(key, (Long) defaultObject);
        }
        return defaultObject;
    }

    // 移除某个key值已经对应的值
    public static boolean remove(String key) {
        editor.remove(key);
        return editor.commit();
    }
    // 清除所有的数据
    public static boolean clear() {
        editor.clear();
        return editor.commit();
    }
}
