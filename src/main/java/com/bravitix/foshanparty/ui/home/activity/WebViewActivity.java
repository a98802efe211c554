/*
 * Reaches showNews along one of two paths chosen in onCreate. One uses the bean from the intent
 * directly. The other goes through getNewsDetail, which shows a progress dialog until the answer
 * or an error arrives. showNews builds the page string itself and passes every field through
 * encode, so the fields appear as text rather than markup. The page is loaded against
 * NetRequest.IMG_BASE_URL.
 */
package com.bravitix.foshanparty.ui.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.NewsBean;
import com.bravitix.foshanparty.net.NetRequest;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 资讯详情: shows the NewsBean passed under Constants.NEWS_BEAN (a tapped list row), or loads the
 * article named by Constants.INFO_ID (a banner slide or a search hit) through getNewsDetail.
 * The article is laid out as a small page (title, time, picture, text) in the WebView.
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvMainTitle;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        tvMainTitle = (TextView) findViewById(R.id.tv_main_title);
        webView = (WebView) findViewById(R.id.webView);
        findViewById(R.id.rl_back).setOnClickListener(this);
        tvMainTitle.setText("资讯详情");

        NewsBean newsBean = (NewsBean) getIntent().getSerializableExtra(Constants.NEWS_BEAN);
        // A bean in the intent means no network call. Only without one is INFO_ID read, and it is
        // null if neither extra was given.
        if (newsBean != null) {
            showNews(newsBean);
        } else {
            getNewsDetail(getIntent().getStringExtra(Constants.INFO_ID));
        }
    }

    private void getNewsDetail(String informationId) {
        showProgressDialog();
        NetRequest.getInstance().getAPIInstance().getNewsDetail(informationId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    dismissProgressDialog();
                    // isOK decides success. A failed answer shows its message and leaves the page
                    // blank.
                    if (isOK(data)) {
                        showNews(data.getData());
                    } else {
                        showErrorMsg(data);
                    }
                }, throwable -> {
                    dismissProgressDialog();
                    showThrowableMsg();
                });
    }

    private void showNews(NewsBean newsBean) {
        StringBuilder html = new StringBuilder("<html><body>");
        html.append("<h3>").append(encode(newsBean.getTitle())).append("</h3>");
        html.append("<p style=\"color:#999999\">").append(encode(newsBean.getCreateAt())).append("</p>");
        if (!TextUtils.isEmpty(newsBean.getImageUrl())) {
            // The picture is stretched to the page width and is left out when there is no image
            // URL.
            html.append("<img style=\"width:100%\" src=\"").append(encode(newsBean.getImageUrl())).append("\"/>");
        }
        html.append("<p>").append(encode(newsBean.getSummary())).append("</p>");
        html.append("</body></html>");
        // With IMG_BASE_URL as the base, a relative image src such as upload/a.jpg resolves
        // against that address.
        webView.loadDataWithBaseURL(NetRequest.IMG_BASE_URL, html.toString(), "text/html", "utf-8", null);
    }

    private static String encode(String text) {
        // Null becomes an empty string, so a missing field leaves an empty element. Other text has
        // <, > and & escaped, so a title "A<B" shows as written.
        return text == null ? "" : TextUtils.htmlEncode(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
