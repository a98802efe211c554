/*
 * Opens the address picker and checks that it shows nothing until the tree is loaded. After
 * btn_data is tapped, it keeps tapping btn_show until a dialog appears, picks indices 0, 1, 0
 * across the three levels, and expects a toast of the three names joined.
 */
package com.bravitix.foshanparty.mine;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.Ui;
import com.bravitix.foshanparty.ui.mine.activity.AddressTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The address picker screen (manifest entry only): load the tree, then pick three levels. */
@RunWith(RobolectricTestRunner.class)
public class AddressTestActivityTest {

    @Test
    public void theTreeLoadsAndThePickShowsTheThreeNames() {
        Backend.server();
        AddressTestActivity activity = Robolectric.buildActivity(AddressTestActivity.class).setup().get();
        Ui.tap(activity, R.id.btn_show);
        assertNull(ShadowDialog.getLatestDialog());

        Ui.tap(activity, R.id.btn_data);
        // The tree loads asynchronously, so btn_show is retried inside the wait condition instead
        // of being tapped once.
        Backend.waitFor(() -> {
            Ui.tap(activity, R.id.btn_show);
            return ShadowDialog.getLatestDialog() != null;
        });
        Mine.pick(0, 1, 0);
        // The toast joins the three level names with no separator.
        assertEquals("祖庙街道普君社区普君新城", Ui.toast());
    }
}
