package com.bravitix.foshanparty.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog that covers the whole screen with no title, on the same translucent theme the app's
 * other full-screen dialogs use. SignUpSettingActivity only declares a field of this type and
 * shows its sheet in a PopupWindow instead.
 */
public class FullScreenDiaLog extends Dialog {

    public FullScreenDiaLog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }
}
