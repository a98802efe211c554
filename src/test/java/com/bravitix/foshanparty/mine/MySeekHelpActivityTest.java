/*
 * Tests for the screen listing the user's own help requests. Its pager holds one SeekFragment per
 * state and starts on the "position" extra. list finds a page's fragment by the tag
 * FragmentPagerAdapter assigns. While the screen is built, the tests hold the store's lock so the
 * server's answers wait, then they wait for both list replies before acting. The cases cover
 * withdrawing a request, a request taken while the screen is paused, a recreate, and offering the
 * rating for a finished request.
 */
package com.bravitix.foshanparty.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.Ui;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.ui.mine.activity.EvaluateActivity;
import com.bravitix.foshanparty.ui.mine.activity.MySeekHelpActivity;
import com.bravitix.foshanparty.ui.mine.fragment.SeekFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import stubserver.Recourse;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The help requests I made, by state: withdraw a waiting one, rate a finished one. */
@RunWith(RobolectricTestRunner.class)
public class MySeekHelpActivityTest {

    /**
     * Positions match the request states Mine.request stores: 1 waiting, 2 helped, 3 done.
     */
    private static MySeekHelpActivity open(int position) {
        Intent intent = new Intent().putExtra("position", position);
        return Robolectric.buildActivity(MySeekHelpActivity.class, intent).setup().get();
    }

    private static ListView list(MySeekHelpActivity activity, int page) {
        // The tag is "android:switcher:" + pager id + ":" + page; the page must already be
        // created, or the fragment lookup returns null.
        SeekFragment f = (SeekFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.seekPager + ":" + page);
        return (ListView) f.getView().findViewById(R.id.seekList);
    }

    @Test
    public void aWaitingRequestIsWithdrawnAndLeavesItsList() {
        User u = Backend.logIn("13610000031");
        Recourse rc = Mine.request(u, 1, "想请人帮忙买菜");
        MySeekHelpActivity activity;
        // the page asks for its list twice (view made, resumed), each reply a new adapter; a reply
        // coming after the withdrawal would show the request again. The server (its store locked)
        // answers once the replies are watched, and both are in before the tap.
        synchronized (Backend.server().store()) {
            activity = open(1);
        }
        ListView list = list(activity, 1);
        // An identity set counts two distinct adapter objects even if they compare equal.
        Set<ListAdapter> replies = Collections.newSetFromMap(new IdentityHashMap<>());
        // Each distinct adapter is added once, and the condition holds only when two different
        // ones have been seen, meaning both replies are in.
        Backend.waitForEach(() -> list.getAdapter() != null && replies.add(list.getAdapter()) && replies.size() == 2);
        assertEquals(1, Mine.rows(list));
        // The row is built straight from the adapter, with no need to wait for the ListView's
        // layout.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("想请人帮忙买菜", Ui.text(row, R.id.contentTv));

        Ui.tap(row.findViewById(R.id.rightBtn));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        Ui.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Backend.waitFor(() -> "该求助已成功撤回".equals(Ui.toast()));
        Backend.waitFor(() -> Mine.rows(list) == 0);
        // Withdrawing removes the request from the store, not only from the list.
        assertNull(Backend.server().store().table("recourses").get(rc.recourseId));
    }

    @Test
    public void aRequestTakenMeanwhileLeavesItsPageAndEachPageKeepsItsStateAfterARestore() {
        User u = Backend.logIn("13610000033");
        Recourse rc = Mine.request(u, 1, "想请人修门");
        ActivityController<MySeekHelpActivity> screen;
        synchronized (Backend.server().store()) {
            screen = Robolectric.buildActivity(MySeekHelpActivity.class, new Intent().putExtra("position", 1)).setup();
        }
        ListView list = list(screen.get(), 1);
        Set<ListAdapter> replies = Collections.newSetFromMap(new IdentityHashMap<>());
        Backend.waitForEach(() -> list.getAdapter() != null && replies.add(list.getAdapter()) && replies.size() == 2);
        assertEquals(1, Mine.rows(list));

        // a helper takes it while the user is elsewhere; back on the screen, the page is empty
        synchronized (Backend.server().store()) {
            // Changed under the store's lock, the lock the server answers under.
            rc.state = 2;
        }
        // Resuming reloads the page, and the waiting page now gets an empty reply.
        screen.pause().resume();
        Backend.waitFor(() -> Mine.rows(list) == 0);

        // After a recreate, the helped page (2) lists the request, so each page reloads its own
        // state.
        screen.recreate();
        ListView helped = list(screen.get(), 2);
        Backend.waitFor(() -> Mine.rows(helped) == 1);
    }

    @Test
    public void aFinishedRequestNotYetRatedOffersTheRating() {
        User u = Backend.logIn("13610000032");
        Recourse rc = Mine.request(u, 3, "灯坏了");
        MySeekHelpActivity activity = open(3);
        ListView list = list(activity, 3);
        Backend.waitFor(() -> Mine.rows(list) == 1);
        View row = list.getAdapter().getView(0, null, list);
        // A finished request shows no withdraw buttons, only the comment row, because it is not
        // yet rated.
        assertEquals(View.GONE, row.findViewById(R.id.buttonsRl).getVisibility());

        TextView comment = (TextView) row.findViewById(R.id.commentTv);
        assertEquals(View.VISIBLE, comment.getVisibility());
        Ui.tap(comment);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(rc.recourseId, next.getStringExtra(Constants.RESOURCE_ID));
        // Starting the rating screen does not finish the list screen.
        assertFalse(activity.isFinishing());
    }
}
