/*
 * Tests for ListActivity, which shows a different list for each "flag" extra, and for the room
 * page reached from it. The helpers open a screen, find its list under roomList and count rows,
 * which stay zero until a server reply sets an adapter. Each test waits for the row count, clicks
 * a row and inspects the started intent, which Robolectric records instead of launching. Flag 1
 * lists rooms, flags 3 and 2 list categories whose rows lead to a nested article list (flag 4) or
 * to a link, and articles open WebActivity.
 */
package com.bravitix.foshanparty.mine;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.Ui;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.ui.common.activity.WebActivity;
import com.bravitix.foshanparty.ui.mine.activity.ListActivity;
import com.bravitix.foshanparty.ui.mine.activity.RoomInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The information lists (share rooms, 家综 / 养老服务 categories, articles) and a room's page. */
@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

    private static ListActivity open(Intent intent) {
        // Called only for its effect, before the screen is built and sends its list request.
        Backend.server();
        return Robolectric.buildActivity(ListActivity.class, intent).setup().get();
    }

    private static ListView list(ListActivity activity) {
        // Every flag's list, nested ones included, uses the same roomList view.
        return (ListView) activity.findViewById(R.id.roomList);
    }

    private static int rows(ListActivity activity) {
        return list(activity).getAdapter() == null ? 0 : list(activity).getAdapter().getCount();
    }

    private static String title(android.app.Activity activity) {
        // ListActivity and RoomInfoActivity both put their title in tv_main_title.
        return Ui.text(activity, R.id.tv_main_title);
    }

    @Test
    public void aShareRoomOpensItsPageWhichOffersNavigation() {
        ListActivity rooms = open(new Intent().putExtra("flag", "1"));
        assertEquals("共享小屋", title(rooms));
        Backend.waitFor(() -> rows(rooms) == 2);
        shadowOf(list(rooms)).performItemClick(0);
        Intent next = shadowOf(rooms).getNextStartedActivity();
        assertEquals(RoomInfoActivity.class.getName(), next.getComponent().getClassName());
        // The room's coordinates travel as string extras under room_jingdu and room_weidu.
        assertEquals("113.1220", next.getStringExtra("room_jingdu"));
        assertEquals("23.0230", next.getStringExtra("room_weidu"));

        RoomInfoActivity room = Robolectric.buildActivity(RoomInfoActivity.class, next).setup().get();
        assertEquals("祖庙共享小屋", title(room));
        // The page's description is loaded as HTML data with a base URL, and the shadow returns
        // the last data loaded that way.
        String html = shadowOf((WebView) room.findViewById(R.id.roomWebView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("开放时间9:00-18:00"));

        Ui.tap(room.findViewById(R.id.goBtn));
        // The navigation button opens a popup whose photograph view is reused as the 高德地图 entry.
        TextView amap = (TextView) Ui.popup().getContentView().findViewById(R.id.photograph);
        assertEquals("高德地图", amap.getText().toString());
        Ui.tap(amap);
        // The map client is not installed in the test runtime, so the tap only shows a toast.
        assertEquals("没有安装高德客户端！", Ui.toast());
    }

    @Test
    public void aCategoryOpensItsArticlesOrItsLink() {
        ListActivity categories = open(new Intent().putExtra("flag", "3"));
        assertEquals("养老服务", title(categories));
        Backend.waitFor(() -> rows(categories) == 2);

        // The first category has articles: it starts another ListActivity with flag 4, which the
        // test then opens as its own screen.
        shadowOf(list(categories)).performItemClick(0);
        Intent articles = shadowOf(categories).getNextStartedActivity();
        assertEquals("4", articles.getStringExtra("flag"));
        ListActivity inner = open(articles);
        assertEquals("养老政策", title(inner));
        Backend.waitFor(() -> rows(inner) == 1);
        shadowOf(list(inner)).performItemClick(0);
        Intent article = shadowOf(inner).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("长者长寿保健金申领", article.getStringExtra(Constants.WEB_TITLE));
        assertTrue(article.getStringExtra(Constants.CONTENT).contains("长寿保健金"));

        // getNextStartedActivity takes started intents in order, so after the earlier click the
        // next one is the link from the second category.
        shadowOf(list(categories)).performItemClick(1);
        Intent link = shadowOf(categories).getNextStartedActivity();
        assertEquals("https://www.example.com/yanglao", link.getStringExtra(Constants.URL));

        // The flag 2 list behaves the same way: its second row carries a URL instead of articles.
        ListActivity family = open(new Intent().putExtra("flag", "2"));
        Backend.waitFor(() -> rows(family) == 2);
        shadowOf(list(family)).performItemClick(1);
        assertEquals("http://www.example.com/jiazong",
                shadowOf(family).getNextStartedActivity().getStringExtra(Constants.URL));
    }
}
