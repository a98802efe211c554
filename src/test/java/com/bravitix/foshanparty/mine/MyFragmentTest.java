/*
 * Tests for the mine tab fragment, hosted by FragmentHost. Fields set on the logged-in stub user
 * before show() come back in the fragment's profile reply and fill the header. The header is
 * followed by a two-column community picker that binds a community on confirm, and by rows that
 * start other screens, whose recorded intents are checked.
 */
package com.bravitix.foshanparty.mine;

import android.content.Intent;
import android.view.View;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.FragmentHost;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.Ui;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.qrcode.QRScannerActivity;
import com.bravitix.foshanparty.ui.mine.MyScoreActivity;
import com.bravitix.foshanparty.ui.mine.activity.IdentityActivity;
import com.bravitix.foshanparty.ui.mine.fragment.MyFragment;
import com.bravitix.foshanparty.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.User;

import static com.bravitix.foshanparty.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab's header and community binding, and its scan button. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Test
    public void theHeaderShowsTheUserAndACommunityIsBound() {
        // The user's fields are set before the fragment is shown, so the first profile reply
        // already carries them.
        User u = Backend.logIn("13610000061");
        u.identityCertified = "2";
        u.identityLabel = "1";
        u.points = "35";
        FragmentHost host = FragmentHost.show(new MyFragment());
        View root = host.fragment.getView();
        // The header name reads "你好 , " plus the name; once it appears, the reply has filled every
        // other header field.
        Backend.waitFor(() -> text(root, R.id.tv_name).equals("你好 , 用户0061"));
        assertEquals("13610000061", text(root, R.id.tv_phone_number));
        assertEquals("等级:1", text(root, R.id.grade));
        assertEquals("待审核", text(root, R.id.isTrueTv));
        assertEquals("选择社区", text(root, R.id.myNeighborTv));
        // The my-help row shows for this user, whose certification is "2"; in the second test an
        // uncertified user gets it hidden.
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_my_help).getVisibility());

        // the picker opens once the community tree, a request of its own, is in
        Backend.waitFor(() -> {
            // The tap does nothing until the community tree reply is in, so it is repeated until a
            // dialog exists.
            Ui.tap(root.findViewById(R.id.rl_neighbor));
            return ShadowDialog.getLatestDialog() != null;
        });
        // Picks position 1 in the first column and 0 in the second, which the stub maps to
        // 石湾镇街道公园社区 with id c3.
        Mine.pick(1, 0);
        Backend.waitFor(() -> "绑定社区成功".equals(Ui.toast()));
        assertEquals("石湾镇街道公园社区", text(root, R.id.myNeighborTv));
        assertEquals("石湾镇街道公园社区", u.communityAddress);
        assertEquals("c3", SPUtil.get("communityId", ""));

        Ui.tap(root.findViewById(R.id.rl_identity));
        Intent identity = shadowOf(host).getNextStartedActivity();
        assertEquals(IdentityActivity.class.getName(), identity.getComponent().getClassName());
        // For this user, the identity row passes IDENTITY_TYPE 2.
        assertEquals(2, identity.getIntExtra(Constants.IDENTITY_TYPE, -1));
    }

    @Test
    public void pointsNeedNoAvatarAndScanOpensTheScanner() {
        User u = Backend.logIn("13610000062");
        u.points = "35";
        FragmentHost host = FragmentHost.show(new MyFragment());
        View root = host.fragment.getView();
        // A user with no certification set reads 未认证, and waiting for it means the reply has
        // arrived.
        Backend.waitFor(() -> text(root, R.id.isTrueTv).equals("未认证"));
        assertEquals(View.GONE, root.findViewById(R.id.rl_my_help).getVisibility());

        Ui.tap(root.findViewById(R.id.rl_points));
        Intent points = shadowOf(host).getNextStartedActivity();
        assertEquals(MyScoreActivity.class.getName(), points.getComponent().getClassName());
        // The points travel as the user's string, and MyScoreActivity takes that as its starting
        // balance.
        assertEquals("35", points.getStringExtra("points"));

        Ui.tap(root.findViewById(R.id.iv_right));
        Intent scan = shadowOf(host).getNextStartedActivity();
        assertEquals(QRScannerActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("1", scan.getStringExtra(Constants.TYPE));
        // Starting the scanner leaves the fragment visible, with only an intent recorded.
        assertTrue(host.fragment.isVisible());
    }
}
