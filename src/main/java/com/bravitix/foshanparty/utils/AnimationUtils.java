package com.bravitix.foshanparty.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 属性动画工具类（发布按钮的展开/收起）
 */
public class AnimationUtils {

    /**
     * Length of the zoom animations, the same as the button rotation.
     */
    private static final long ZOOM_DURATION = 300;

    /**
     * Rotation of the "+" button when the menu is open, turning it into an "x".
     */
    private static final float OPEN_ROTATION = 45f;

    /**
     * Scales the view from scaleFrom to scaleTo while moving its translation from (fromX, fromY)
     * to (toX, toY); the listener hears the start and end of the whole set.
     */
    public static void startZoomAnim(View view, float scaleFrom, float scaleTo, float fromX, float toX,
                                     float fromY, float toY, Animator.AnimatorListener listener) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", scaleFrom, scaleTo),
                ObjectAnimator.ofFloat(view, "scaleY", scaleFrom, scaleTo),
                ObjectAnimator.ofFloat(view, "translationX", fromX, toX),
                ObjectAnimator.ofFloat(view, "translationY", fromY, toY));
        set.setDuration(ZOOM_DURATION);
        set.addListener(listener);
        set.start();
    }

    /**
     * Turns the button from 0 to 45 degrees (open).
     */
    public static void startRotateAnimation(View view, int duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, OPEN_ROTATION);
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Turns the button back from 45 to 0 degrees (closed).
     */
    public static void startRotateAnimationTo(View view, int duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", OPEN_ROTATION, 0f);
        animator.setDuration(duration);
        animator.start();
    }
}
