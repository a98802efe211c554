/*
 * Tests picking an event tag. A Receiver on the default EventBus collects posted tags, then
 * ClassificationActivity opens with its group list and a second list of the selected group's tags.
 * The test waits for the first group's two tags, selects group 1, then picks its second tag. That
 * tag must be posted on the bus and the screen must finish.
 */
package com.bravitix.foshanparty.events;

import android.widget.ListView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.module.ActivityBean;
import com.bravitix.foshanparty.module.Event;
import com.bravitix.foshanparty.ui.activity.activity.ClassificationActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The event tag: a tag is picked from its group and handed back. */
@RunWith(RobolectricTestRunner.class)
public class ClassificationActivityTest {

    /**
     * Keeps only events with code 1118485 and casts their data to a tag.
     */
    public static class Receiver {
        final List<ActivityBean.TagsBean> tags = new ArrayList<>();

        @Subscribe
        public void on(Event event) {
            if (event.getCode() == 1118485) {
                tags.add((ActivityBean.TagsBean) event.getData());
            }
        }
    }

    @Test
    public void picksATagOfTheSecondGroup() {
        Backend.server();
        Receiver receiver = new Receiver();
        // Registered before the screen opens so that no post is missed.
        EventBus.getDefault().register(receiver);
        ClassificationActivity a = Robolectric.setupActivity(ClassificationActivity.class);
        ListView groups = a.findViewById(R.id.classification_list);
        ListView tags = a.findViewById(R.id.classification_list_2);
        Backend.waitFor(() -> tags.getAdapter().getCount() == 2);
        assertEquals("文体活动", ((ActivityBean) groups.getAdapter().getItem(0)).getName());

        // Clicking group position 1 replaces the right-hand list with that group's tags.
        groups.performItemClick(null, 1, 1);
        assertEquals("社区服务", ((ActivityBean.TagsBean) tags.getAdapter().getItem(0)).getName());
        tags.performItemClick(null, 1, 1);
        // Unregistering before the asserts leaves the default bus free of this receiver even if an
        // assertion fails.
        EventBus.getDefault().unregister(receiver);
        // Tag position 1 of the second group has id "4" and name "环保".
        assertEquals("4", receiver.tags.get(0).getTId());
        assertEquals("环保", receiver.tags.get(0).getName());
        assertTrue(a.isFinishing());
    }
}
