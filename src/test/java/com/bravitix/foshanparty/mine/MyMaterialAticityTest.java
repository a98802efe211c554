package com.bravitix.foshanparty.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.FragmentHost;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.ui.mine.activity.MyMaterialAticity;
import com.bravitix.foshanparty.ui.mine.fragment.MyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import me.next.tagview.TagCloudView;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** G2: edit the profile (area, building, skills) from the mine tab's "my information" row. */
@RunWith(RobolectricTestRunner.class)
public class MyMaterialAticityTest {

    @Test
    public void anEditedProfileIsStored() {
        User u = Backend.logIn("13610000071");
        u.skillTag = "1";
        u.affairTag = "101";
        Map<String, String> cooking = new LinkedHashMap<>();
        cooking.put("title", "买菜做饭");
        cooking.put("affairId", "101");
        cooking.put("skillId", "1");
        u.affairList.add(cooking);
        u.addressList.address = "3栋";
        u.addressList.addressDetail = "祖庙街道3栋";
        FragmentHost host = FragmentHost.show(new MyFragment());
        Mine.tap(host.fragment.getView().findViewById(R.id.rl_material));
        Intent intent = shadowOf(host).getNextStartedActivity();
        MyMaterialAticity screen = Robolectric.buildActivity(MyMaterialAticity.class, intent).setup().get();
        TextView skills = (TextView) screen.findViewById(R.id.skillsTv_mater);
        Backend.waitFor(() -> skills.getText().toString().equals("买菜做饭"));
        assertEquals("祖庙街道", ((TextView) screen.findViewById(R.id.aroundTv_mater)).getText().toString());

        Mine.tap(screen.findViewById(R.id.skillsRl_mater));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_skill_mater);
        Backend.waitFor(() -> list.getAdapter().getItemCount() > 1 && list.getChildCount() > 1);
        Mine.tap(((TagCloudView) list.getChildAt(1).findViewById(R.id.item_tv_tagcloud)).getChildAt(0));
        Mine.tap(screen.findViewById(R.id.tv_success_mater));
        ((EditText) screen.findViewById(R.id.buildingNoEt_mater)).setText("5栋");
        ((EditText) screen.findViewById(R.id.skillEt_mater)).setText("会修水管");
        Mine.tap(screen.findViewById(R.id.saveMessage_mater));

        Backend.waitFor(() -> "修改成功".equals(Mine.toast()));
        assertEquals("会修水管", u.specificSkills);
        assertEquals("5栋", u.addressList.address);
        assertEquals("祖庙街道", u.addressList.addressDetail);
        assertEquals(2, u.affairList.size());
        assertEquals(View.GONE, screen.findViewById(R.id.fl_skill_mater).getVisibility());
    }
}
