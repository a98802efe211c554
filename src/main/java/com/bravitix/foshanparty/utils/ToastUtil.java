package com.bravitix.foshanparty.utils;

import android.widget.Toast;

import com.bravitix.foshanparty.base.BaseApplication;

/**
 * 吐司工具类
 */
public class ToastUtil {

    /**
     * Shows a short toast through the application context, so callers need no Context of their
     * own.
     */
    public static void shortShowText(String text) {
        Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same short toast as shortShowText, kept under the second name some callers use.
     */
    public static void showShortToast(String text) {
        shortShowText(text);
    }
}
