package com.bravitix.foshanparty.login;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.bravitix.foshanparty.Backend;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Test support for the account screens: typing, tapping and the last toast. */
final class Ui {

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps a view, then runs the main looper (ButterKnife ignores a second tap until it has run). */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Backend.waitFor that also lets the screens' delayed steps (postDelayed) come due. */
    static void await(BooleanSupplier condition) {
        Backend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private Ui() {
    }
}
