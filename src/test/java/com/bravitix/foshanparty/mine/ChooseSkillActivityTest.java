/*
 * Tests ChooseSkillActivity, whose list rows each hold a grid of skill chips loaded from the
 * server. The chip helper builds a row and its chip through the adapters, and the tests tap chips
 * on and off before tapping sureBtn. The result intent carries four parallel list strings: names,
 * affair ids, row skill ids and tags. Picking is traced through these lists, including unpicking
 * one of two chips from the same row.
 */
package com.bravitix.foshanparty.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.Ui;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.ui.mine.activity.ChooseSkillActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Choose skills (manifest entry only); the picks come back as the result. */
@RunWith(RobolectricTestRunner.class)
public class ChooseSkillActivityTest {

    /** The chip of item i of skill row r. */
    private static View chip(ListView list, int r, int i) {
        // getView with a null convertView builds a fresh view that is not attached to the list;
        // the tests tap these views, so they rely on getView wiring up the chip click handling.
        View row = list.getAdapter().getView(r, null, list);
        GridView grid = (GridView) row.findViewById(R.id.itemSkillGrid);
        return grid.getAdapter().getView(i, null, grid).findViewById(R.id.oneTv);
    }

    @Test
    public void pickedAndUnpickedChipsGiveTheResult() {
        Backend.server();
        ChooseSkillActivity activity = Robolectric.buildActivity(ChooseSkillActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.skillExdList);
        // Three rows must be loaded from the server before any chips are built.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        // The same view is kept so that the fourth tap hits the chip already picked and unpicks
        // it.
        View cooking = chip(list, 0, 0);
        Ui.tap(cooking);
        Ui.tap(chip(list, 1, 0));
        Ui.tap(chip(list, 1, 1));
        Ui.tap(cooking);
        Ui.tap(activity, R.id.sureBtn);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // Picks 101, 201, 202, then unpicking 101, leave 201 and 202 in the order they were
        // picked; both come from row 2, so the skill id and tag repeat.
        assertEquals("[水电维修, 家电维修]", result.getStringExtra("skillNameList"));
        assertEquals("[201, 202]", result.getStringExtra("affairIDList"));
        assertEquals("[2, 2]", result.getStringExtra(Constants.SKILL_ID));
        assertEquals("[skill2, skill2]", result.getStringExtra(Constants.UMENG_TAG));
    }

    @Test
    public void unpickingARepeatedSkillKeepsTheListsAligned() {
        Backend.server();
        ChooseSkillActivity activity = Robolectric.buildActivity(ChooseSkillActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.skillExdList);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        // The same chip view is tapped twice, picking and then unpicking 家电维修.
        View appliances = chip(list, 1, 1);
        Ui.tap(chip(list, 1, 0));
        Ui.tap(chip(list, 0, 0));
        Ui.tap(appliances);
        Ui.tap(appliances);
        Ui.tap(activity, R.id.sureBtn);

        Intent result = shadowOf(activity).getResultIntent();
        // Picks 201, 101, 202 minus 202 give [201, 101]; the row id "2" occurs twice along the
        // way, so the removal must drop the entry at the matching position in all four lists.
        assertEquals("[水电维修, 买菜做饭]", result.getStringExtra("skillNameList"));
        assertEquals("[201, 101]", result.getStringExtra("affairIDList"));
        assertEquals("[2, 1]", result.getStringExtra(Constants.SKILL_ID));
        assertEquals("[skill2, skill1]", result.getStringExtra(Constants.UMENG_TAG));
    }
}
