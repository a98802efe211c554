/*
 * Entry screen after the splash that shows branding and the app version, and checks the server for
 * a newer version in the background. getAppInfo sends the installed version code. When the
 * response carries app info, it requests storage write permission if that is missing, and
 * onRequestPermissionsResult resumes after the grant. Otherwise it shows the download prompt
 * directly when the apk URL is non-empty. The open button shows a terms popup while the stored
 * "propose" flag is true, which is also the default. Accepting stores false, and
 * StartLoginNewActivity then picks the login or main screen from a stored verification value.
 */
package com.bravitix.foshanparty.ui.login;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.AppInfo;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.common.activity.MainActivity;
import com.bravitix.foshanparty.utils.LogcatUtil;
import com.bravitix.foshanparty.utils.PreferencesUtil;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.UpdateAppManager;

import rx.android.schedulers.AndroidSchedulers;

/*
*   获取查询更新接口，得到apk地址和apk version，有地址时提示用户下载
* */
public class WelcomeActivity extends BaseActivity {

    Button openBtn;
    TextView versionTv;
    ImageView tubiaoIv;
    RelativeLayout backRL;
    UpdateAppManager updateManager;

    /**
     * Latest app info from the server, kept so onRequestPermissionsResult can show the download
     * prompt after the grant.
     */
    AppInfo apkInfo;

    /**
     * Built on the first open-button click and reused on later clicks.
     */
    PopupWindow selectPhotoPopWindow;

    /**
     * Installed version code, sent to the server for comparison.
     */
    int versionCode;

    /**
     * Identifies the storage permission request when its result comes back.
     */
    public static int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 10012;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // The response is delivered later through the main thread, so the views looked up below
        // are assigned before any callback runs.
        getAppInfo();
        openBtn = (Button)findViewById(R.id.openBtn);
        versionTv = (TextView)findViewById(R.id.versionTv);
        backRL = (RelativeLayout)findViewById(R.id.backRl);
        tubiaoIv = (ImageView)findViewById(R.id.tubiao);

        // The build flag picks one of two sets of background and center image.
        if (Constants.IS_FOSHAN) {
            backRL.setBackgroundResource(R.mipmap.default_bg);
            tubiaoIv.setImageResource(R.mipmap.welcome_center);
        } else {
            backRL.setBackgroundResource(R.mipmap.xxk_default);
            tubiaoIv.setImageResource(R.mipmap.xxk_devices);
        }
        ActivityManager manager = (ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass reports the app's memory limit in megabytes; it is only logged.
        LogcatUtil.i("HEHE", "最大内存："+ manager.getMemoryClass());

        openBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1，展示servise 服务条约
                // 2，同意之后，才可以跳到登陆页面
                // 默认 true
                boolean propose= (boolean)SPUtil.get("propose",true);
                // True on first use, because the stored flag defaults to true, so the terms popup
                // comes before leaving this screen.
                if(propose){
                    showSelectPhotoPopupWindow();
                }else{
                    StartLoginNewActivity();
                    finish();
                }
            }
        });
        // Prefixes the installed version name with "V", for example V1.2.0.
        versionTv.setText("V" + UpdateAppManager.getVersionName(this));
    }


    private void StartLoginNewActivity() {
        // An empty stored value, which is also the default, sends the user to the login screen;
        // any non-empty value goes straight to MainActivity.
        String LOG_SESSION_MD5= (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "");
        if(LOG_SESSION_MD5.isEmpty()||LOG_SESSION_MD5==null){
            Intent intent = new Intent(WelcomeActivity.this, LoginNewActivity.class);
            startActivity(intent);
        }else{
            // 直接跳过登陆页面
            Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
            startActivity(intent);
        }
    }

    private void getAppInfo(){
        versionCode = UpdateAppManager.getVersionCode(this);
        NetRequest.getInstance().getAPIInstance()
                .getAppInfo(versionCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        // 请求apk各种信息
                        apkInfo = (AppInfo) data.getData();
                        // Null data means nothing to offer, so no permission request or prompt
                        // follows.
                        if(apkInfo!=null){
                            //如果无权限先请求权限
                            if (ContextCompat.checkSelfPermission(WelcomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                                // The download prompt waits for the user's answer, which arrives
                                // in onRequestPermissionsResult.
                                ActivityCompat.requestPermissions(WelcomeActivity.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, },
                                        WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                            } else {
                                String apkUrl = apkInfo.getApkUrl();
                                // An empty apk URL means no update is offered.
                                if(!TextUtils.isEmpty(apkUrl)){
                                    showDownApkDialog(apkInfo);
                                }
                            }
                        }
                    } else {
                        showErrorMsg(data);
                    }
                }, throwable -> showThrowableMsg());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues only for this request code when the single requested permission was granted
        // and a URL exists; a denial leaves the prompt unshown.
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && !TextUtils.isEmpty(apkInfo.getApkUrl())) {
            showDownApkDialog(apkInfo);
        }
    }

    private void showSelectPhotoPopupWindow() {
        WebView wv_propose_content = null;
        Button tv_isok = null;
        // The popup is built once; later opens find the same widgets again through its content
        // view.
        if (selectPhotoPopWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_propose, null);
            wv_propose_content = (WebView)view.findViewById(R.id.wv_propose_content);
            tv_isok = (Button)view.findViewById(R.id.tv_isok);
            selectPhotoPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        } else {
            // 再次弹出时从已有的窗口中取出控件
            View view = selectPhotoPopWindow.getContentView();
            wv_propose_content = (WebView)view.findViewById(R.id.wv_propose_content);
            tv_isok = (Button)view.findViewById(R.id.tv_isok);
        }

        // The listener is set again on every opening, replacing the previous one on the same
        // button.
        tv_isok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 需要设置一个值  false
                SPUtil.put("propose",false);
                // With "propose" now false, later open clicks skip the popup and go straight to
                // StartLoginNewActivity.
                selectPhotoPopWindow.dismiss();
                StartLoginNewActivity();
                finish();
            }
        });
        // The terms page is loaded from the base URL resource each time the popup opens.
        String url = getString(R.string.page_base_url) + "propose.html";
        wv_propose_content.loadUrl(url);
        selectPhotoPopWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        selectPhotoPopWindow.setFocusable(true);
        selectPhotoPopWindow.setOutsideTouchable(true);
        // Together with outside-touchable, a background drawable lets a touch outside the popup
        // close it.
        selectPhotoPopWindow.setBackgroundDrawable(new BitmapDrawable());
        selectPhotoPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // openBtn only supplies the window to attach to; the full-screen popup is centered.
        selectPhotoPopWindow.showAtLocation(openBtn, Gravity.CENTER, 0, 0);

    }



    /**
     * Stores the update flag, apk URL and version name in preferences so they persist beyond this
     * screen, then hands the URL and version name to UpdateAppManager's check.
     */
    private void showDownApkDialog (AppInfo apkInfo){
        updateManager = new UpdateAppManager(this);
        PreferencesUtil.setDataBoolean("hasNew",true);
        updateManager.setUrl(apkInfo.getApkUrl());
        PreferencesUtil.setApkUrl(apkInfo.getApkUrl());
        updateManager.checkUpdateInfo(apkInfo.getVersionName());
        PreferencesUtil.setApkVersionName(apkInfo.getVersionName());
    }
}
