/*
 * Checks WebActivity in three ways of opening: with an address from the member tab's help entry,
 * with HTML content, and with an empty address. open builds the activity through setup from the
 * given intent. web wraps its WebView in Robolectric's shadow, which records the last loadUrl
 * address and the last loadDataWithBaseURL call, and title reads the header text. The shadow
 * records calls only, so the tests check what was asked to load and not what rendered.
 */
package com.bravitix.foshanparty.home;

import android.content.Intent;
import android.webkit.WebView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.ui.common.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static com.bravitix.foshanparty.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web page screen, opened with a page address and title (the help and terms entries) or
 * with HTML content and title (the information lists).
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private static WebActivity open(Intent intent) {
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private static ShadowWebView web(WebActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView));
    }

    private static String title(WebActivity activity) {
        return text(activity, R.id.tv_main_title);
    }

    @Test
    public void theHelpEntryOfMineShowsItsPage() {
        HomeTab tab = new HomeTab("13955580001");
        tab.main.iv_close.performClick();
        // tv_party5 opens the member tab; its help row exists only once that fragment is in, hence
        // the wait.
        tab.tap(R.id.tv_party5);
        Backend.waitFor(() -> tab.main.findViewById(R.id.rl_help) != null);
        tab.tap(R.id.rl_help);
        // The started intent is only recorded, so the web screen is built from it by hand.
        Intent intent = shadowOf(tab.main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity page = open(intent);
        assertEquals("使用说明", title(page));
        // The screen must load the URL extra unchanged. Backend.page then fetches that address
        // from the stub server to check the page's own title.
        assertEquals(intent.getStringExtra(Constants.URL), web(page).getLastLoadedUrl());
        assertTrue(Backend.page(web(page).getLastLoadedUrl()).contains("<title>使用说明</title>"));
        page.findViewById(R.id.rl_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void showsTheContentItIsGiven() {
        // as the information lists open an entry
        WebActivity content = open(new Intent()
                .putExtra(Constants.CONTENT, "<p>社区服务时间</p>")
                .putExtra(Constants.WEB_TITLE, "居家综合"));
        assertEquals("居家综合", title(content));
        // With CONTENT, the screen goes through loadDataWithBaseURL and never loadUrl, so the URL
        // record stays null.
        assertNull(web(content).getLastLoadedUrl());
        assertEquals("<p>社区服务时间</p>", web(content).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void anEmptyAddressLoadsNothing() {
        // LoginActivity's terms entry passes an empty address
        WebActivity page = open(new Intent()
                .putExtra(Constants.URL, "")
                .putExtra(Constants.WEB_TITLE, "使用条款和隐私政策"));
        assertEquals("使用条款和隐私政策", title(page));
        // An empty address triggers neither load call; only the title is set.
        assertNull(web(page).getLastLoadedUrl());
        assertNull(web(page).getLastLoadDataWithBaseURL());
    }
}
