package com.bravitix.foshanparty.widget;

import android.content.Context;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * The video preview added to the publish screens in code. It plays like the standard player; the
 * callers use its setUp, thumbImageView and the static backPress and releaseAllVideos.
 */
public class MyJZVideoPlayerStandard extends JZVideoPlayerStandard {

    public MyJZVideoPlayerStandard(Context context) {
        super(context);
    }
}
