package com.bravitix.foshanparty.mine;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.bravitix.foshanparty.Backend;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Recourse;
import stubserver.Store;
import stubserver.User;

import static org.robolectric.Shadows.shadowOf;

/** Test support for the member's own pages: a logged-in user and the last toast. */
final class Mine {

    /**
     * Taps a view and runs the main looper, so ButterKnife's click debounce (re-enabled by a
     * posted task) is over before the next tap, also in the next test.
     */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores a help request of the user in a state (0 review, 1 waiting, 2 helped, 3 done). */
    static Recourse request(User poster, int state, String description) {
        Store store = Backend.server().store();
        Recourse rc = new Recourse();
        rc.recourseId = store.nextId("recourse");
        rc.userId = poster.userId;
        rc.skillId = "1";
        rc.affairId = "101";
        rc.description = description;
        rc.addressDetail = "禅城区祖庙街道12号";
        rc.addressMobile = poster.mobile;
        rc.createAt = "2026-12-10 09:00:00";
        rc.state = state;
        store.<Recourse>table("recourses").put(rc.recourseId, rc);
        return rc;
    }

    /** The popup window shown last. */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** In the options picker shown last, picks the given position in each column and confirms. */
    static void pick(int... positions) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> lists = new ArrayList<>();
        List<View> texts = new ArrayList<>();
        collect(root, lists, texts);
        for (int i = 0; i < positions.length; i++) {
            shadowOf((ListView) lists.get(i)).performItemClick(positions[i]);
        }
        for (View v : texts) {
            if ("确定".equals(((TextView) v).getText().toString())) {
                tap(v);
            }
        }
    }

    private static void collect(View v, List<View> lists, List<View> texts) {
        if (v instanceof ListView) {
            lists.add(v);
        } else if (v instanceof TextView) {
            texts.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), lists, texts);
            }
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private Mine() {
    }
}
