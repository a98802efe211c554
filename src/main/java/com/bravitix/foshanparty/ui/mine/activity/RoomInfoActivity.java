/*
 * Shows a room's HTML description in a non-scrolling WebView and offers navigation to the room in
 * an external map app. onCreate reads the content, coordinate strings and title from the intent,
 * parses the coordinates, sets the title and loads the cleaned HTML. The go button opens a
 * full-screen chooser popup that is built once and then reused. Each map entry in it checks that
 * the app's package is installed and starts a deep-link intent built from the stored coordinates
 * and title.
 */
package com.bravitix.foshanparty.ui.mine.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;

import java.net.URISyntaxException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class RoomInfoActivity extends BaseActivity {

    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.roomWebView)
    WebView roomWebView;
    @BindView(R.id.goBtn)
    Button goBtn;

    String infoContentStr;
    String jingduStr;
    String weiduStr;
    String titleStr;
    Double jingduDouble;
    Double weiduDouble;
    PopupWindow popWindow; // 选择地图应用的弹窗


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_info);
        ButterKnife.bind(this);
        infoContentStr = getIntent().getStringExtra("room_info");
        jingduStr = getIntent().getStringExtra("room_jingdu");
        weiduStr = getIntent().getStringExtra("room_weidu");
        titleStr = getIntent().getStringExtra("room_title");

        // A null or empty string leaves the Double null; a non-numeric string throws
        // NumberFormatException and stops onCreate.
        if (!TextUtils.isEmpty(jingduStr)) {
            jingduDouble = Double.parseDouble(jingduStr);
        }
        Log.e("sssssssssssd", "jingduDouble   : " + jingduStr + "  format 之后的 " + jingduDouble);
        if (!TextUtils.isEmpty(weiduStr)) {
            weiduDouble = Double.parseDouble(weiduStr);
        }
        Log.e("sssssssssssd", "weiduDouble   : " + weiduStr + "  format 之后的 " + weiduDouble);
        tvMainTitle.setText(titleStr);
        loadWebPage(infoContentStr);
    }

    @OnClick({R.id.rl_back, R.id.goBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.goBtn:
                showPopupWindow();
                break;
        }
    }

    private void showPopupWindow() {
        // The popup is inflated and wired only on the first tap. Later taps reuse the same window
        // and listeners but re-apply the settings below.
        if (popWindow == null) {
            // 一个自定义的布局，作为显示的内容
            View contentView = LayoutInflater.from(this).inflate(R.layout.pop_select_photo, null);
            popWindow = new PopupWindow( contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            initPop(contentView);
        }
        // 设置动画
        popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        // 设置可以获得焦点
        popWindow.setFocusable(true);
        // 设置弹窗外可点击
        popWindow.setOutsideTouchable(true);
        // 设置背景
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置输入法模式
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup is anchored on the view with id main, so the activity layout must contain it.
        popWindow.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0, 0);
    }
    /**
     * Reuses the photo-picker layout and relabels its two entries as map choices; photograph
     * becomes the AMap entry and albums the Baidu entry.
     */
    public void initPop( View view) {
        TextView photograph = (TextView) view.findViewById(R.id.photograph);
        photograph.setText("高德地图");
        TextView albums = (TextView) view.findViewById(R.id.albums);
        albums.setText("百度地图");
        LinearLayout cancel = (LinearLayout) view.findViewById(R.id.cancel);

        // Both Doubles are unboxed only when both coordinate extras were present and numeric.
        // weiduDouble takes the latitude position.
        LatLng latLng = (weiduDouble != null && jingduDouble != null) ? new LatLng(weiduDouble, jingduDouble) : null;
        albums.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // The popup is dismissed first, so it closes whether the app opens or the
                // not-installed toast is shown.
                popWindow.dismiss();
                if(RoomInfoActivity.this.isInstalled("com.baidu.BaiduMap")){
                    try {
                        // The intent: URI sets the bdapp scheme and the target package. location
                        // is latitude then longitude, and the title is URL-encoded so spaces or
                        // ampersands cannot break the query. A malformed URI is only logged.
                        Intent intent = Intent.getIntent("intent://map/marker?location=" + weiduDouble + "," +
                                jingduDouble + "&title=" + Uri.encode(titleStr) + "&src="+"和谐共享社区"+"|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        startActivity(intent);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }else{
                    showToast("没有安装百度地图客户端");
                }

            }
        });

        photograph.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                popWindow.dismiss();
                if(RoomInfoActivity.this.isInstalled("com.autonavi.minimap")){
                    try {
                        // Same coordinates as the Baidu entry, passed as separate lat and lon
                        // parameters, with the title encoded as poiname.
                        Intent intent = Intent.getIntent("androidamap://viewMap?sourceApplication="+"和谐共享社区&poiname="+Uri.encode(titleStr)+"&lat="+weiduDouble+"&lon="+jingduDouble+"&dev=0");
                        startActivity(intent);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }else{
                    showToast("没有安装高德客户端！");
                }

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                popWindow.dismiss();
            }
        });
    }

    /**
     * Reports a package as installed when the package manager knows it.
     */
    private boolean isInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     * 加载HTML内容，并拦截滑动事件
     */
    private void loadWebPage(String scheduleDetailStr) {
        roomWebView.getSettings().setJavaScriptEnabled(true);
        // A null base URL means relative links and image paths in the content have no base to
        // resolve against.
        roomWebView.loadDataWithBaseURL(null, resizeImg(scheduleDetailStr), "text/html", "utf-8", null);
        roomWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for ACTION_MOVE consumes drag events so the WebView itself never
                // scrolls, while taps and other actions still reach it.
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        });
    }

    public String resizeImg(String htmltext) {
        try {
            // The relaxed whitelist strips scripts and any tags or attributes it does not allow
            // before parsing. The JavaScript setting therefore has no inline scripts from the
            // content to run.
            htmltext = Jsoup.clean(htmltext, Whitelist.relaxed());
            Document doc = Jsoup.parse(htmltext);
            Elements elements = doc.getElementsByTag("img");
            for (Element element : elements) {
                // For example, an image with width="800" height="600" ends up with width="100%"
                // height="auto", so it scales to the WebView's width.
                element.attr("width", "100%").attr("height", "auto");
            }
            // The parsed Document serialises as a full html/head/body page, not just the original
            // fragment.
            htmltext = doc.toString();
        } catch (Exception e) {
            // 解析失败时返回原内容
        }
        return htmltext;
    }

}
