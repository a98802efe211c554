/*
 * Opens MoreMemberActivity directly with the longitude and latitude extras the map passes, waits
 * for the stub server to fill its list, and checks the title, which members are kept near that
 * position and their order.
 */
package com.bravitix.foshanparty.branch;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.ui.branch.activity.MoreMemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.bravitix.foshanparty.Ui.text;
import static org.junit.Assert.assertEquals;

/** The full list of party members near the position the map passes. */
@RunWith(RobolectricTestRunner.class)
public class MoreMemberActivityTest {

    @Test
    public void listsTheMembersNearThePositionNearestFirst() {
        // The result is discarded; this test makes no logIn, so the server is reached here before
        // the activity loads.
        Backend.server();
        Intent intent = new Intent().putExtra("jingdu", 113.1214).putExtra("weidu", 23.0215);
        MoreMemberActivity a = Robolectric.buildActivity(MoreMemberActivity.class, intent).setup().get();
        ListView list = a.findViewById(R.id.memberList);
        Backend.waitFor(() -> list.getAdapter() != null);
        assertEquals("党员列表", text(a, R.id.tv_main_title));
        ListAdapter adapter = list.getAdapter();
        // 赵远 (104) lives in another city and is not listed
        assertEquals(3, adapter.getCount());
        assertEquals("李红", text(adapter.getView(0, null, list), R.id.memberNameTv));
        // The skills line here runs the names together after "技能: ", unlike the map card in
        // PartyMemberActivityTest, which joins them with "/".
        assertEquals("技能: 买菜做饭水电维修", text(adapter.getView(0, null, list), R.id.skillsTv));
        assertEquals("王军", text(adapter.getView(1, null, list), R.id.memberNameTv));
        assertEquals("陈老师", text(adapter.getView(2, null, list), R.id.memberNameTv));
    }
}
