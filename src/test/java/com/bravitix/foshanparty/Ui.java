package com.bravitix.foshanparty;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Test support for the screens: taps, typing, shown texts, the last toast, popup and dialog. */
public final class Ui {

    /**
     * Taps a view, then runs the main looper, so ButterKnife's click debounce (re-enabled by a
     * posted task) is over before the next tap, also in the next test.
     */
    public static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A tap on the view. ButterKnife's listeners ignore a tap until the main looper has run the
     * re-enable post of the previous one, which a test ended without idling never runs, so the
     * flag is set back first (and BaseActivity's last-tap time cleared, as if verifyClickTime's
     * 500 ms had passed), then tap.
     */
    public static void click(View v) {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // A person's taps are far enough apart for BaseActivity.verifyClickTime.
            android.content.Context c = v.getContext();
            while (c instanceof android.content.ContextWrapper && !(c instanceof com.bravitix.foshanparty.base.BaseActivity)) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            if (c instanceof com.bravitix.foshanparty.base.BaseActivity) {
                java.lang.reflect.Field last = com.bravitix.foshanparty.base.BaseActivity.class.getDeclaredField("lastClickTime");
                last.setAccessible(true);
                last.setLong(c, 0L);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        tap(v);
    }

    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Backend.waitFor that also lets the screens' delayed steps (postDelayed) come due. */
    public static void await(BooleanSupplier condition) {
        Backend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The popup window shown last. */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The content of the dialog shown last. */
    public static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private Ui() {
    }
}
