/*
 * Fills a WebView from the intent extras, once, at creation. A non-empty URL wins; otherwise a
 * non-empty CONTENT is rendered as HTML; with neither, the view stays blank. The title shows
 * WEB_TITLE as given.
 */
package com.bravitix.foshanparty.ui.common.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;

/**
 * 网页界面
 * Shows the page named by the extra URL, or, without one, the HTML given as CONTENT; the title
 * bar shows WEB_TITLE.
 */
public class WebActivity extends BaseActivity {

    TextView tvMainTitle;
    RelativeLayout rlBack;
    WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        tvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        webView = (WebView) findViewById(R.id.webView);

        tvMainTitle.setText(getIntent().getStringExtra(Constants.WEB_TITLE));
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // JavaScript is on for every page shown here, whether remote or inline.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(Constants.URL);
        String content = getIntent().getStringExtra(Constants.CONTENT);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else if (!TextUtils.isEmpty(content)) {
            // The inline HTML is read as UTF-8 with no base URL, so relative links or image paths
            // in it resolve against nothing.
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
    }
}
