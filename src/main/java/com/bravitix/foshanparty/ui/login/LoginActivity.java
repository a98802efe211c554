/*
 * Runs a screen that switches between password login and registration, and also starts WeChat
 * login through Umeng and IMI login through its SDK. Taps reach onViewClicked: tabs call
 * showWidget, actionBtn hashes the password with MD5 and calls loginUser or registUser, and the
 * code button starts a 60-second countdown. Requests are observed on the main thread; a successful
 * login stores id, token, verify code, avatar and name in SPUtil, connects RongIM and opens
 * MainActivity. Both third-party paths end in postTrilateralLogin; the IMI path runs
 * getIMITopicId, the SDK's authorize screen, onActivityResult, then getIMIUserInfo, sharing
 * topicIDStr and scopeStr.
 */
package com.bravitix.foshanparty.ui.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.BaseApplication;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.IMIUserInfo;
import com.bravitix.foshanparty.module.TopicID;
import com.bravitix.foshanparty.module.UserBean;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.common.activity.MainActivity;
import com.bravitix.foshanparty.ui.common.activity.WebActivity;
import com.bravitix.foshanparty.utils.BackHandlerHelper;
import com.bravitix.foshanparty.utils.LogcatUtil;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.ToastUtil;
import com.bravitix.foshanparty.utils.Util;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.wifire.vport_third_sdk.interfaces.CreateChannelService;
import com.wifire.vport_third_sdk.interfaces.IMIAPI;
import com.wifire.vport_third_sdk.openapi.IMIAPIFactory;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 登录界面（登录-注册-验证码）
 */

public class LoginActivity extends BaseActivity implements CreateChannelService {

    @BindView(R.id.loginBtn)
    Button loginBtn;
    @BindView(R.id.regisBtn)
    Button regisBtn;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.seeCodeIv)
    ImageView seeCodeIv;
    @BindView(R.id.vCodeBtn)
    Button vCodeBtn;
    @BindView(R.id.vCodeEt)
    EditText vCodeEt;
    @BindView(R.id.vCodeRl)
    RelativeLayout vCodeRl;
    @BindView(R.id.checkIv)
    CheckBox checkIv;
    @BindView(R.id.forgetTv)
    TextView forgetTv;
    @BindView(R.id.passwordEt)
    EditText passwordEt;
    @BindView(R.id.seePolicyTv)
    TextView seePolicyTv;
    @BindView(R.id.policyLL)
    LinearLayout policyLL;
    @BindView(R.id.actionBtn)
    Button actionBtn;
    @BindView(R.id.leftIv)
    ImageView leftIv;
    @BindView(R.id.rightIv)
    ImageView rightIv;
    @BindView(R.id.ll_third_login)
    LinearLayout IMILoginLL;

    @BindView(R.id.wxLoginLL)
    LinearLayout wxLoginLL;//微信登陆
    @BindView(R.id.checkLoginIv)
    CheckBox checkLoginIv;//登陆信息记住密码
    @BindView(R.id.rememberLL)
    LinearLayout rememberLL;//登陆信息记住密码顶层
    @BindView(R.id.deleteBtn)//清除手机号
            ImageView deleteBtn;
    @BindView(R.id.beijing)
    ImageView bgIv;

    /**
     * Selects what actionBtn submits, true meaning login; changed only by the two tab buttons and
     * by a successful registration.
     */
    boolean isLogin = true;
    /**
     * Shared by showWidget and the seeCodeIv click, so switching tabs keeps whatever visibility
     * the user last chose.
     */
    boolean showPassword = false;
    String phoneStr;
    String passwordStr;
    String vCodeStr;
    String IMEIStr;
    String passwordMD5;
    private String appNameStr;
    /**
     * Request code for the READ_PHONE_STATE request in getAuthority, matched again in
     * onRequestPermissionsResult.
     */
    private int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;
    String userID;
    String logVerifyCode;
    private String token;
    private String deviceToken;
    UserBean userBean;

    private ProgressDialog dialog;
    /**
     * 60 000 ms total with a tick every 1 000 ms; onTick shows millisUntilFinished / 1000, so the
     * label counts down from about 60s. The one instance is reused by every start() and cancelled
     * in onDestroy.
     */
    final LoginActivity.MyCountDownTimer myCountDownTimer = new LoginActivity.MyCountDownTimer(60 * 1000, 1000);

    private String spPhoneStr;
    private String spPasswordStr;
    /**
     * Mirrors the stored Constants.IS_SAVE_INFO flag, which defaults to true when nothing has been
     * saved.
     */
    private boolean isSaveInfo = true;
    IMIAPI imiapiFactory;
    /**
     * Assigned in initUmengLogin during onCreate, before any click can reach onViewClicked or any
     * result reaches onActivityResult.
     */
    private UMShareAPI mShareAPI = null;
    /**
     * 友盟三方微信登陆-----------------------
     */
    private SHARE_MEDIA platform = null;
    private String user_name;
    private String user_image;
    private String openId;
    private String sex;
    private IMIUserInfo imiUserInfo;
    private TopicID topicIDBean;
    /**
     * Starts empty so createChannelBlock returns null until getIMITopicId has stored a topic id.
     */
    private String topicIDStr = "";
    private String scopeStr;
    private boolean isRegist = false;


    //umeng微信登陆
    private UMAuthListener umWXAuthListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param share_media 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogcatUtil.i("wxTest", "umWXAuthListener start");
            LogcatUtil.i("wxTest", "umWXAuthListener share_media" + share_media);
            // dialog is created in onCreate, before any authorization can start, so it is non-null
            // here.
            dialog.setMessage("正在授权");
            SocializeUtils.safeShowDialog(dialog);
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogcatUtil.i("wxTest", "umWXAuthListener onComplete");
            LogcatUtil.i("wxTest", "umWXAuthListener onComplete action = " + action);
            // The data map delivered with the authorization is not read; a second request fetches
            // the profile, which arrives in wxUserInfoListener.
            mShareAPI.getPlatformInfo(LoginActivity.this, platform, wxUserInfoListener);
            SPUtil.put(Constants.USER_REGIST, true);// 这里默认成已注册
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LogcatUtil.i("wxTest", "umWXAuthListener onError");
            LogcatUtil.i("wxTest", "message = " + t.getMessage());
            SocializeUtils.safeCloseDialog(dialog);
            ToastUtil.shortShowText("登录失败");
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LogcatUtil.i("wxTest", "umWXAuthListener onCancel");
            SocializeUtils.safeCloseDialog(dialog);
            ToastUtil.shortShowText("用户已取消");
        }
    };

    private UMAuthListener wxUserInfoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogcatUtil.i("wxTest", "wxUserInfoListener onStart");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
            LogcatUtil.i("wxTest", "wxUserInfoListener onComplete");
            // An empty profile map ends the flow with a failure toast and sends no login request.
            if (map.isEmpty()) {
                ToastUtil.shortShowText("登录失败");
            } else {
                LogcatUtil.i("wxTest", "map = " + map);
                // Missing or empty name, iconurl and uid become empty strings so the request
                // carries no null for them; gender gets no such default.
                user_name = TextUtils.isEmpty(map.get("name")) ? "" : map.get("name");
                user_image = TextUtils.isEmpty(map.get("iconurl")) ? "" : map.get("iconurl");
                openId = TextUtils.isEmpty(map.get("uid")) ? "" : map.get("uid");
                sex = map.get("gender");
                // Only the exact value 男 maps to "1"; anything else, including null, maps to "0",
                // matching postTrilateralLogin's 1 male, 0 female.
                if (TextUtils.equals(sex, "男")) {
                    sex = "1";
                } else {
                    sex = "0";
                }
                // The login request runs 500 ms later through a Handler bound to the current
                // thread's looper; run() reads the fields just filled above.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Type "1" is the WeChat variant: the IMI-only arguments vportid,
                        // touristName and touristAuthentication go empty, and the device token
                        // falls back to an empty string.
                        postTrilateralLogin(
                                "1",
                                openId,
                                "",
                                sex,
                                user_name,
                                user_image,
                                "",
                                "",
                                SPUtil.get(Constants.DEVICE_TOKEN, "").toString()
                        );
                    }
                }, 500);

            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
            LogcatUtil.i("wxTest", "wxUserInfoListener onError");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int action) {
            LogcatUtil.i("wxTest", "wxUserInfoListener onCancel");
        }
    };
    private long time;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_commissioner);
        // Must follow setContentView because it looks up views in the layout just inflated; every
        // @BindView field is null before this call.
        ButterKnife.bind(this);
        dialog = new ProgressDialog(this);
        appNameStr = Util.getAppName(this);
        // Both calls use bound views, so they come after bind; showWidget(true) opens in login
        // mode, matching isLogin's default.
        initColor();
        showWidget(true);
        // Password login sends this value, which falls back to "123" when no token is stored,
        // while the third-party paths read the same key with an empty fallback.
        deviceToken = SPUtil.get(Constants.DEVICE_TOKEN, "123").toString();
        // Loads spPhoneStr and spPasswordStr and fills the fields; the check below reads
        // spPhoneStr, so it must come after this call.
        doLoginSetting();
        initUmengLogin();
        if (TextUtils.isEmpty(spPhoneStr)) {
            phoneEt.setText("13500000000");
            passwordEt.setText("your_password");
        }

    }

    private void initColor() {
        // Chooses one of two artwork sets and whether the IMI entry shows; the other variant uses
        // GONE so the hidden entry takes no layout space.
        if (Constants.IS_FOSHAN) {
            //佛山版登录注册界面
            bgIv.setImageResource(R.mipmap.logo_bgcolor);
            leftIv.setImageResource(R.mipmap.image_triangle);
            rightIv.setImageResource(R.mipmap.image_triangle);
            IMILoginLL.setVisibility(View.VISIBLE);
        } else {
            //其他版本登录注册界面
            bgIv.setImageResource(R.mipmap.xxk_logo_bgcolor);
            leftIv.setImageResource(R.mipmap.xxk_login_triangle);
            rightIv.setImageResource(R.mipmap.xxk_register_triangle);
            IMILoginLL.setVisibility(View.GONE);
        }
    }

    private void initUmengLogin() {
        mShareAPI = UMShareAPI.get(this);
        // Fixed to WeChat; the wxLoginLL click passes this platform to doOauthVerify.
        platform = SHARE_MEDIA.WEIXIN;
    }

    /**
     * 切换登陆和注册的屏蔽
     *
     * @param isLogin
     */
    private void showWidget(boolean isLogin) {
        // Login mode hides the code row and the policy agreement and shows forgot-password and
        // remember-me; register mode does the reverse. The two triangle indicators use INVISIBLE
        // so they keep their space when hidden.
        if (isLogin) {
            vCodeRl.setVisibility(View.GONE);
            forgetTv.setVisibility(View.VISIBLE);
            policyLL.setVisibility(View.GONE);
            leftIv.setVisibility(View.VISIBLE);
            rightIv.setVisibility(View.INVISIBLE);
            rememberLL.setVisibility(View.VISIBLE);
            actionBtn.setText("登录");
        } else {
            vCodeRl.setVisibility(View.VISIBLE);
            forgetTv.setVisibility(View.GONE);
            policyLL.setVisibility(View.VISIBLE);
            leftIv.setVisibility(View.INVISIBLE);
            rightIv.setVisibility(View.VISIBLE);
            rememberLL.setVisibility(View.GONE);
            actionBtn.setText("注册");
        }
        // Re-applies the current showPassword state so the field's input type and the eye icon
        // agree after any mode switch.
        if (showPassword) {
            passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            seeCodeIv.setImageResource(R.mipmap.input_hide);
        } else {
            passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            seeCodeIv.setImageResource(R.mipmap.input_show);
        }
    }

    private void doLoginSetting() {
        spPhoneStr = SPUtil.get(Constants.PHONE, "").toString();
        spPasswordStr = SPUtil.get(Constants.PASS_WORD, "").toString();
        // Attached before setChecked below, so restoring the saved state fires it: IS_SAVE_INFO is
        // rewritten with the same value and, when it is false, the stored password is removed
        // again.
        checkLoginIv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogcatUtil.i("checkBoxTest", "boolean  = " + isChecked);
                SPUtil.put(Constants.IS_SAVE_INFO, isChecked);
                if (!isChecked) {
                    SPUtil.remove(Constants.PASS_WORD);
                }
            }
        });
        // With no stored value the box starts checked, so on a first launch the empty saved phone
        // and password are copied into the fields.
        isSaveInfo = (boolean) SPUtil.get(Constants.IS_SAVE_INFO, true);
        checkLoginIv.setChecked(isSaveInfo);
        if (checkLoginIv.isChecked()) {
            phoneEt.setText(spPhoneStr);
            passwordEt.setText(spPasswordStr);

        } else {
            phoneEt.setText("");
            passwordEt.setText("");

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is intercepted; every other key and action goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // When a registered back handler consumes the press, the method returns without
            // updating time, so that press does not arm the double-press exit.
            boolean handled = BackHandlerHelper.handleBackPress(this);
            if (handled) {
                LogcatUtil.d("backTest",
                    "activity-BackHandlerHelper.handleBackPress(this)=" + handled);
                return false;
            }
            // time starts at 0, so the first press always shows the hint; a second press 1 500 ms
            // later exits, while one 2 500 ms later just restarts the window.
            if ((System.currentTimeMillis() - time) > 2000) {  //如果两次按键时间间隔大于2000毫秒，则不退出
                time = System.currentTimeMillis();// 更新time
                showToast("再点击一次退出程序");
            } else { // 否则退出程序
                showToast("exitSystem");
                exitSystem();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Brings the home screen forward, finishes this activity, then kills the whole process, ending
     * every component of the app running in it.
     */
    public void exitSystem() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 点击事件
      * @param view
     */
    @OnClick({R.id.wxLoginLL, R.id.loginBtn, R.id.regisBtn, R.id.deleteBtn, R.id.forgetTv, R.id.seeCodeIv, R.id.vCodeBtn, R.id.seePolicyTv, R.id.actionBtn
            , R.id.ll_third_login})
    public void onViewClicked(View view) {
        Intent intent, intent_forget;
        // One handler serves every id listed in @OnClick; the view id picks the branch, and
        // anything else falls to default.
        switch (view.getId()) {
            case R.id.wxLoginLL://微信登陆
                mShareAPI.doOauthVerify(this, platform, umWXAuthListener);
                break;
            case R.id.loginBtn:
                isLogin = true;
                showWidget(isLogin);
                break;
            case R.id.regisBtn:
                isLogin = false;
                showWidget(isLogin);
                break;
            case R.id.deleteBtn:
                phoneEt.setText("");
                break;
            case R.id.seePolicyTv:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra(Constants.URL, "");
                intent.putExtra(Constants.WEB_TITLE, "使用条款和隐私政策");
                startActivity(intent);
                break;
            case R.id.forgetTv:
                intent_forget = new Intent(this, ForgetActivity.class);
                startActivity(intent_forget);
                break;
            case R.id.ll_third_login://这个方法中使用用户自己的app名，请各位在初始化方法里面设置一下AppNameStr的值
                // The dialog shown here is dismissed inside getIMITopicId's success branch.
                showProgressDialog();
                testThirdLogin();
                break;
            case R.id.vCodeBtn:
                // The countdown starts before the request and whatever its outcome, keeping the
                // button disabled for the full minute.
                myCountDownTimer.start();
                phoneStr = phoneEt.getText().toString();
                getVerifyCode(phoneStr);
                break;
            case R.id.seeCodeIv:
                // Flips the shared flag and applies the same two input-type settings as
                // showWidget, so both places must change together.
                showPassword = !showPassword;
                if (showPassword) {
                    passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    seeCodeIv.setImageResource(R.mipmap.input_hide);
                } else {
                    passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    seeCodeIv.setImageResource(R.mipmap.input_show);
                }
                break;
            case R.id.actionBtn:
                phoneStr = phoneEt.getText().toString();
                passwordStr = passwordEt.getText().toString();
                // Both login and registration send the MD5 digest of the password rather than the
                // typed text.
                passwordMD5 = Util.getMD5(passwordStr);
                vCodeStr = vCodeEt.getText().toString();
                if (isLogin) {
                    // Credentials are saved before the request is sent, so they are stored even if
                    // the login then fails.
                    if (checkLoginIv.isChecked()) {
                        saveLoginInfo(phoneStr, passwordStr);
                    }
                    loginUser(phoneStr, passwordMD5,deviceToken);
                } else {

                    // Registration waits for the policy checkbox; the login branch does not check
                    // it.
                    if (checkIv.isChecked()) {
                        registUser(phoneStr, passwordMD5, vCodeStr);
                    } else {
                        ToastUtil.shortShowText("请先阅读并同意隐私条款和使用政策");
                    }
                }

                break;
            default:
                break;
        }
    }

    public void testThirdLogin() {
        // Kept in scopeStr because reqAuthorize and getIMIUserInfo reuse the same scope later in
        // the flow.
        scopeStr = "snsapi_info,snsapi_idcard";
        getIMITopicId("2.0.5", scopeStr);
    }

    private void saveLoginInfo(String phoneStr, String passwordStr) {
        SPUtil.put(Constants.PHONE, phoneStr);
        SPUtil.put(Constants.PASS_WORD, passwordStr);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards the bundle to UMShareAPI so it can save its own state alongside the activity's.
        mShareAPI.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching vCodeBtn after the activity is gone.
        myCountDownTimer.cancel();
        mShareAPI.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled IMI or WeChat screen is ignored here.
        if (resultCode == Activity.RESULT_OK) {
            // Request code 0 is treated as the IMI authorize result; topicIDStr and scopeStr still
            // hold the values set by getIMITopicId and testThirdLogin, so the user-info request
            // uses the same session.
            if (requestCode == 0) {// IMI 授权返回
                LogcatUtil.i("IMITest", "onActivityResult topicID = " + topicIDStr);
                getIMIUserInfo(topicIDStr, scopeStr);
            }
            // Every OK result, including the IMI one, is also forwarded so UMShareAPI can complete
            // a pending WeChat authorization.
            if (mShareAPI != null) {
                mShareAPI.onActivityResult(requestCode, resultCode, data);
                LogcatUtil.i("IMITest", "onActivityResult Umeng");
            }

        }
    }

    @Override
    public String createChannelBlock() {
        String topicID = null;
        if (TextUtils.isEmpty(topicIDStr)) {
            topicID = null;
        } else {
            LogcatUtil.i("IMITest", "createChannelBlock topicID = " + topicIDStr);
            topicID = topicIDStr;
        }
        return topicID;
    }

    /**
     * 【1】获取验证码
      *
     * @param phone
     */
    private void getVerifyCode(String phone) {
        // Success needs no UI change here; only a rejected response or a transport error shows a
        // message.
        NetRequest.getInstance().getAPIInstance().getVerifyCode(phone, "1")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(results -> {
                if (!isOK(results)) {
                    showErrorMsg(results);
                }
            }, throwable -> showThrowableMsg());
    }


    /**
     * 【2】注册
     *
     * @param mobile
     * @param password
     * @param code
      */
    private void registUser(String mobile, String password, String code) {
        NetRequest.getInstance().getAPIInstance().registUser(mobile, password, code)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(results -> {
                // On success the screen returns to login mode with the typed phone and password
                // still in the fields, and USER_REGIST is recorded.
                if (isOK(results)) {
                    ToastUtil.shortShowText("注册成功");
                    SPUtil.put(Constants.USER_REGIST, true);
                    isLogin = true;
                    showWidget(isLogin);
                } else {
                    showErrorMsg(results);
                }
            }, throwable -> showThrowableMsg());
    }

    /**
     * 【3】登录
     *
     * @param mobile
     * @param password    密码
     * @param deviceToken
     */
    private void loginUser(String mobile, String password,String deviceToken) {
        NetRequest.getInstance().getAPIInstance().loginUser(mobile, password,deviceToken)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(results -> {
                if (isOK(results)) {
                    // The cast assumes a successful login response carries a UserBean as its data.
                    userBean = (UserBean) results.getData();
                    userID = userBean.getUserId();
                    logVerifyCode = userBean.getLog_verify_code();
                    token = userBean.getToken();
                    LogcatUtil.i("login", "userID = " + userID);
                    LogcatUtil.i("login", "logVerifyCode = " + logVerifyCode);
                    // postTrilateralLogin writes this same set of keys, so a key added or renamed
                    // here must be changed there too.
                    SPUtil.put(Constants.USER_ID, userID);
                    SPUtil.put(Constants.LOG_VERIFY_CODE, logVerifyCode);
                    SPUtil.put(Constants.USER_TOKEN, token);
                    SPUtil.put(Constants.AVATAR_URL, userBean.getAvatarUrl());
                    SPUtil.put("user_name", userBean.getName());
                    if (TextUtils.equals(mobile, "13800000000")) {
                        SPUtil.put(Constants.BUG_USER, true);
                    } else {
                        SPUtil.put(Constants.BUG_USER, false);
                    }
                    //为融云做的配置
                    connect(SPUtil.get(Constants.USER_TOKEN, "111111").toString());
                    // MainActivity opens right away without waiting for RongIM; this activity is
                    // not finished, so it stays on the back stack.
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                } else {
                    showErrorMsg(results);
                }
            }, throwable -> showThrowableMsg());
    }


    /**
     * 融云连接
     *
     * @param token
     */
    private void connect(final String token) {

        // Connects only in the process whose name equals the package name, the app's main process;
        // in any other process the call is skipped.
        if (getApplicationInfo().packageName.equals(BaseApplication.getCurProcessName(getApplicationContext()))) {

            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                /**
                 * Token 错误。
                 */
                @Override
                public void onTokenIncorrect() {

                    Log.d("LoginActivity", "--onTokenIncorrect");
                }

                /**
                 * 连接融云成功
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    // Builds the current user's RongIM profile from userBean, set by the login
                    // response that led to this connect.
                    String userUri =  userBean.getAvatarUrl();
                    Uri of_u = Uri.parse(userUri);
                    UserInfo userInfo = new UserInfo(userBean.getUserId(), userBean.getName(), of_u);
                    // 设置当前用户信息
                    RongIM.getInstance().setCurrentUserInfo(userInfo);
                    RongIM.getInstance().setMessageAttachedUserInfo(true);//是否将本地用户信息携带到发送消息中
                    Log.d("LoginActivity", "--onSuccess" + userid);
                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码，可到官网 查看错误码对应的注释
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // 5 秒后重试连接
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(5000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            connect(token);
                        }
                    }).start();
                    Log.d("LoginActivity", "--onError" + errorCode);

                }
            });

        }

    }

    /**
     * 【4】手机号验证
     *
     * @param mobile
     */
    private void mobileCheck(String mobile) {
        NetRequest.getInstance().getAPIInstance().checkmobile(mobile)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(results -> {
                if (isOK(results)) {
                    ToastUtil.shortShowText("手机号验证成功");
                } else {
                    showErrorMsg(results);
                }
            });
    }

    /**
     * 获取IMEI码
     */
    private void getAuthority() {
        // Build.VERSION.SDK is a string and is parsed here; above API 22 READ_PHONE_STATE needs a
        // runtime grant, at or below it the install-time grant applies.
        if (Integer.valueOf(Build.VERSION.SDK) > 22) {
            if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE},
                    WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
            } else {
                IMEIStr = Util.getIMEI(this);
            }
        } else {
            //SDK版本低，无需授权
            IMEIStr = Util.getIMEI(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Branches on the request code alone: a reply to the phone-state request reads the IMEI,
        // any other code shows the failure toast.
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            IMEIStr = Util.getIMEI(this);
            ToastUtil.shortShowText("授权成功");
        } else {
            ToastUtil.shortShowText("授权失败");
        }
    }

    /**
     * 【6】登录 (微信登陆和3.0登陆)
     *
      * @param type : 1.微信 2.3.0APP
     * @param openId : 微信（可为空）
     * @param vportid : 3.0(可为空)
     * @param sex : 1.男 0：女
     * @param weUserName : 微信（可为空）
     * @param weUserImage : 微信（可为空）
     * @param touristName : 3.0(可为空)
     * @param touristAuthentication : 3.0(可为空)
     * @param deviceToken
     */
    private void postTrilateralLogin(String type, String openId, String vportid, String sex, String weUserName, String weUserImage, String touristName, String touristAuthentication, String deviceToken) {
        // Shared by both third-party paths: type "1" fills openId and the WeChat name and image,
        // type "2" fills vportid and the tourist fields, and the rest are sent empty.
        NetRequest.getInstance().getAPIInstance()
            .thirdLoginUser(type, openId, vportid, sex, weUserName, weUserImage, touristName, touristAuthentication, deviceToken)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(data -> {
                if (isOK(data)) {

                    userBean = (UserBean) data.getData();
                    userID = userBean.getUserId();
                    logVerifyCode = userBean.getLog_verify_code();
                    token = userBean.getToken();

                    LogcatUtil.i("login_third", "userID = " + userID);
                    LogcatUtil.i("login_third", "logVerifyCode = " + logVerifyCode);
                    SPUtil.put(Constants.USER_ID, userID);
                    SPUtil.put(Constants.LOG_VERIFY_CODE, logVerifyCode);
                    SPUtil.put(Constants.USER_TOKEN, token);
                    SPUtil.put(Constants.AVATAR_URL, userBean.getAvatarUrl());
                    SPUtil.put("user_name", userBean.getName());
                    // Unlike loginUser, this passes the in-memory token straight to connect.
                    connect(token);
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                } else {
                    showErrorMsg(data);
                }
            }, throwable -> showThrowableMsg());
    }

    /**
     * 1，获取IMITopicID   (1)
     *
     * @param apiVersion   应用版本号   None
     * @param scope 需要调用的api及权限参数  None
     */
    private void getIMITopicId(String apiVersion, String scope) {
        NetRequest.getInstance().getAPIInstance().thirdLoginIMI(apiVersion, scope)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(data -> {
                if (isOK(data)) {
                    topicIDBean = (TopicID ) data.getData();
                    // Must be stored before reqAuthorize, because createChannelBlock and the later
                    // getIMIUserInfo call both read topicIDStr.
                    topicIDStr = topicIDBean.getTopicId();
                    dismissProgressDialog();
                    LogcatUtil.i("IMITest", "topicID 000 =" + topicIDStr);
                    // An empty topic id ends the flow quietly, after the dialog has been
                    // dismissed.
                    if (!TextUtils.isEmpty(topicIDStr)) {
                        // A new SDK client is created on each attempt and used only when the IMI
                        // app is installed; reqAuthorize receives this activity as the
                        // CreateChannelService.
                        imiapiFactory = IMIAPIFactory.createIMIAPI(this, true);
                        if (imiapiFactory.isIMIAppInstalled()) {
                            imiapiFactory.reqAuthorize(scopeStr, appNameStr, this);
                        } else {
                            Toast.makeText(this, "您没有安装IMI", Toast.LENGTH_SHORT).show();
                        }

                    }
                } else {
                    showErrorMsg(data);
                }
            }, throwable -> showThrowableMsg());
    }

    /**
     * 2.（authorization）获取IMIUserInfo
     * @param topicID   创建会话块标示 None
     * @param scopeStrValue  IMI Scope字段，需要调用的api及权限参数  (None)
     */
    private void getIMIUserInfo(String topicID, String scopeStrValue) {
        NetRequest.getInstance().getAPIInstance().getIMIUserInfo(topicID, scopeStrValue)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(data -> {
                if (isOK(data)) {
                    imiUserInfo = (IMIUserInfo)data.getData();
                    LogcatUtil.i("IMITest","imiUserInfo.name = " + imiUserInfo.getUserName());
                    // The registration flag is written before the login request, so it is stored
                    // even if that request fails.
                    SPUtil.put(Constants.USER_REGIST,true);
                    // Type "2" is the IMI variant: the WeChat arguments go empty and the vport id,
                    // sex, name and cin come from the fetched IMIUserInfo.
                    postTrilateralLogin("2",
                            "",
                            imiUserInfo.getVportId(),
                            imiUserInfo.getSex(),
                            "",
                            "",
                            imiUserInfo.getName(),
                            imiUserInfo.getCin(),
                            SPUtil.get(Constants.DEVICE_TOKEN,"").toString());
                } else {
                    showErrorMsg(data);
                }
            }, throwable -> showThrowableMsg());
    }

    /**
     * 计时器
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Kept unclickable on every tick; with 45 300 ms left, integer division shows "45s".
            vCodeBtn.setClickable(false);
            vCodeBtn.setTextColor(getResources().getColor(R.color.white));
            vCodeBtn.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            vCodeBtn.setText("重新获取验证码");
            vCodeBtn.setTextColor(getResources().getColor(R.color.white));
            // Clickable again only here, so no new code can be requested until the countdown
            // finishes.
            vCodeBtn.setClickable(true);
        }
    }

}
