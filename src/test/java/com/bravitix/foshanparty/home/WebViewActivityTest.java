/*
 * Opens the news detail screen straight from an intent holding an article id and checks what it
 * renders. open calls Backend.server() and discards the result before building the activity, so
 * that call is made for its side effect ahead of the article request. page returns the shadow's
 * last loadDataWithBaseURL call, which stays null until the reply has been turned into HTML. One
 * test checks the header, date, text and image address in that HTML and the back button. The other
 * asks for an id the stub lacks and expects only a toast.
 */
package com.bravitix.foshanparty.home;

import android.content.Intent;
import android.webkit.WebView;

import com.bravitix.foshanparty.Backend;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.ui.home.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static com.bravitix.foshanparty.Ui.text;
import static com.bravitix.foshanparty.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news detail screen opened with an article id (banner, topic page, search). */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    static WebViewActivity open(String infoId) {
        Backend.server();
        Intent intent = new Intent().putExtra(Constants.INFO_ID, infoId);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    static ShadowWebView.LoadDataWithBaseURL page(WebViewActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadDataWithBaseURL();
    }

    @Test
    public void loadsTheArticleByIdAndGoesBack() {
        WebViewActivity activity = open("5");
        Backend.waitFor(() -> page(activity) != null);
        assertEquals("资讯详情", text(activity, R.id.tv_main_title));
        String html = page(activity).data;
        assertTrue(html, html.contains("招募关爱长者志愿者"));
        assertTrue(html, html.contains("2026-12-04 11:10:00"));
        assertTrue(html, html.contains("陪伴独居长者"));
        // The image path is joined to the server's imageBaseUrl, so the HTML must hold the full
        // address.
        assertTrue(html, html.contains(Backend.server().imageBaseUrl() + "static/news5.png"));

        activity.findViewById(R.id.rl_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnknownArticleShowsTheServerMessage() {
        WebViewActivity activity = open("999");
        Backend.waitFor(() -> "该资讯不存在".equals(toast()));
        // Once the error toast has shown, no HTML has been loaded.
        assertNull(page(activity));
    }
}
