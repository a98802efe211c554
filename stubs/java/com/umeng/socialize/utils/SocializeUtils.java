/*
 * Stand-in for the Umeng social SDK's dialog helpers: show or close a dialog only when that
 * changes something.
 */
package com.umeng.socialize.utils;

import android.app.Dialog;

public class SocializeUtils {

    public static void safeShowDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void safeCloseDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
