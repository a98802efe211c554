/*
 * Runs a login screen that also handles registration. The isLogin flag, switched by two tab
 * buttons, decides whether actionBtn logs in with the phone and an MD5 of the password or
 * registers with the phone, password hash and SMS code. Third-party sign-in takes one of two
 * paths: UMShareAPI OAuth for the WEIXIN platform followed by a user-info request, or an IMI flow
 * that fetches a topic id, asks the IMI app to authorize and then fetches user info in
 * onActivityResult. Both paths end in thirdLoginFirstStep. Each successful login saves the user
 * id, verify code, token, avatar and name through SPUtil, connects RongIM with the token and opens
 * MainActivity. Network results are observed on the main thread, so fields and views change only
 * there.
 */
package com.bravitix.foshanparty.ui.login;

import android.Manifest;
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
import com.bravitix.foshanparty.qrcode.QRScannerActivity;
import com.bravitix.foshanparty.ui.common.activity.MainActivity;
import com.bravitix.foshanparty.ui.common.activity.WebActivity;
import com.bravitix.foshanparty.utils.BackHandlerHelper;
import com.bravitix.foshanparty.utils.LogcatUtil;
import com.bravitix.foshanparty.utils.RegexUtils;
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

public class LoginNewActivity extends BaseActivity implements CreateChannelService{

    /**
     * Chooses which request actionBtn sends; it starts true, which matches the showWidget(true)
     * call in onCreate.
     */
    boolean isLogin = true;
    /**
     * Kept across mode switches because showWidget applies it again each time the tabs change.
     */
    boolean showPassword = false;
    @BindView(R.id.loginBtn)
    Button loginBtn;
    @BindView(R.id.regisBtn)
    Button regisBtn;
    @BindView(R.id.deleteBtn)
    ImageView deleteBtn;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.seeCodeIv)
    ImageView seeCodeIv;
    @BindView(R.id.passwordEt)
    EditText passwordEt;
    @BindView(R.id.vCodeEt)
    EditText vCodeEt;
    @BindView(R.id.vCodeBtn)
    Button vCodeBtn;
    @BindView(R.id.seePolicyTv)
    TextView seePolicyTv;
    @BindView(R.id.policyLL)
    LinearLayout policyLL;
    @BindView(R.id.vCodeRl)
    RelativeLayout vCodeRl;
    @BindView(R.id.checkIv)
    CheckBox checkIv;
    @BindView(R.id.forgetTv)
    TextView forgetTv;
    @BindView(R.id.actionBtn)
    Button actionBtn;
    @BindView(R.id.leftIv)
    ImageView leftIv;
    @BindView(R.id.rightIv)
    ImageView rightIv;
    @BindView(R.id.ll_third_login)
    LinearLayout IMILoginLL;
    @BindView(R.id.wxLoginLL)
    LinearLayout wxLoginLL;
    @BindView(R.id.checkLoginIv)
    CheckBox checkLoginIv;
    @BindView(R.id.rememberLL)
    LinearLayout rememberLL;
    @BindView(R.id.beijing)
    ImageView bgIv;

    /**
     * userID, logVerifyCode, token and userBean hold the most recent session response. connect's
     * onSuccess reads userBean, so a later login replaces what it reports to RongIM.
     */
    String userID;
    String logVerifyCode;
    private String token;
    private  long time;
    String phoneStr,passwordStr,vCodeStr,passwordMD5;
    UserBean userBean;

    /**
     * The request code used when asking for READ_PHONE_STATE; onRequestPermissionsResult compares
     * against this value.
     */
    private int WRITE_EXTERNAL_STORAGE_REQUEST_CODE=1;
    /**
     * 60000 ms total with a 1000 ms tick gives roughly one onTick per second. A single timer
     * exists per activity, and onDestroy cancels it.
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(
            60000, 1000);
    private String spPhoneStr;
    private String spPasswordStr;

    /**
     * Read back from IS_SAVE_INFO in doLoginSetting, with true as the default when nothing is
     * stored.
     */
    private boolean isSaveInfo = true;//猜记住的CBX是否选
    String IMEIStr;
    private  UMShareAPI mShareAPI = null;
    private SHARE_MEDIA platform=null;
    /**
     * Starts empty, so createChannelBlock returns null until getIMITopicId stores a topic id.
     */
    private String topicIDStr ="";
    private String scopeStr;
    private boolean isRegist = false;
    private IMIUserInfo imiUserInfo;
    private TopicID topicIDBean;
    private String openId;
    private String user_name;
    private String user_image;
    private String sex;
    private String deviceToken;

    /**
     * Set only after a non-empty topic id arrives in getIMITopicId.
     */
    IMIAPI imiapiFactory;
    private String appNameStr;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and every step after bind uses the bound
        // views.
        setContentView(R.layout.activity_login_commissioner);

        ButterKnife.bind(this);
        dialog = new ProgressDialog(this);

        appNameStr = Util.getAppName(this);
        initColor();
        showWidget(true);

        // Falls back to "123" when no device token has been stored; this value is sent with every
        // password login.
        deviceToken = SPUtil.get(Constants.DEVICE_TOKEN,"123").toString();

        doLoginSetting();
        initUmengLogin();
    }

    /**
     * Constants.IS_FOSHAN selects one of two image sets and decides whether the IMI sign-in entry
     * is shown (VISIBLE) or removed (GONE).
     */
    private void initColor(){
        if(Constants.IS_FOSHAN){
            bgIv.setImageResource(R.mipmap.img_login);
            leftIv.setImageResource(R.mipmap.image_triangle);
            rightIv.setImageResource(R.mipmap.image_triangle);
            IMILoginLL.setVisibility(View.VISIBLE);
        }else{
            bgIv.setImageResource(R.mipmap.xxk_logo_bgcolor);
            leftIv.setImageResource(R.mipmap.xxk_login_triangle);
            rightIv.setImageResource(R.mipmap.xxk_register_triangle);
            IMILoginLL.setVisibility(View.GONE);
        }
    }

    /**
     * Must run in onCreate because onSaveInstanceState, onDestroy and the wxLoginLL click all call
     * mShareAPI directly.
     */
    private void initUmengLogin(){
        mShareAPI = UMShareAPI.get(this);
        platform = SHARE_MEDIA.WEIXIN;
    }

        /**
         * The parameter shadows the isLogin field. Login mode hides the SMS-code row and the
         * policy row and shows "forgot" and "remember". Register mode does the reverse, and each
         * mode swaps which triangle is visible.
         */
        private void showWidget(boolean isLogin) {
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
            // Reapplies the current show/hide state so that switching modes does not reset how the
            // password field looks.
            if (showPassword) {
                passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                seeCodeIv.setImageResource(R.mipmap.input_hide);
            } else {
                passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
                seeCodeIv.setImageResource(R.mipmap.input_show);
            }

        }

    /**
     * Reads the saved phone and password, restores the remember checkbox and fills both fields
     * only when that box is checked.
     */
    private void doLoginSetting() {
        spPhoneStr = SPUtil.get(Constants.PHONE, "").toString();
        spPasswordStr = SPUtil.get(Constants.PASS_WORD, "").toString();

        // The listener is attached before setChecked. setChecked therefore fires it whenever the
        // stored value differs from the box's current state, and it writes IS_SAVE_INFO back with
        // the same value.
        checkLoginIv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogcatUtil.i("checkBoxTest","boolean  = "+isChecked);
                SPUtil.put(Constants.IS_SAVE_INFO,isChecked);
                // Unchecking drops only the saved password; the saved phone stays in SPUtil.
                if (!isChecked) {
                    SPUtil.remove(Constants.PASS_WORD);
                }
            }
        });
        isSaveInfo = (boolean) SPUtil.get(Constants.IS_SAVE_INFO,true);
        checkLoginIv.setChecked(isSaveInfo);

        if(checkLoginIv.isChecked()){
            phoneEt.setText(spPhoneStr);
            passwordEt.setText(spPasswordStr);
        }else{
            phoneEt.setText("");
            passwordEt.setText("");
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean supRet = false;

        // time starts at 0, so the first back press always shows the hint. For example, a press at
        // 10000 ms stores time and shows the hint. A press at 11500 ms gives a gap of 1500 ms,
        // which is at most 2000, so the app exits. A press at 13000 ms instead gives a gap of 3000
        // ms, which shows the hint again and resets time.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) { // 按下的如果是BACK
            boolean handled = BackHandlerHelper.handleBackPress(this);
            if (handled) {
                LogcatUtil.d("weiminsir","activity-BackHandlerHelper.handleBackPress(this)="+handled);
                // When a fragment consumed the back press, the method returns false and the
                // double-press timer is left unchanged.
                return false;
            } else {
                if (System.currentTimeMillis() - time > 2000) {
                    time = System.currentTimeMillis();
                    showToast("再点击一次退出程序");
                } else {
                    showToast("exitSystem");
                    exitSystem();
                }
                return true;
            }
        }else{
            supRet = super.onKeyDown(keyCode, event);
        }
        return supRet;
    }

    /**
     * Sends the home intent, finishes the activity and then kills the process. Nothing placed
     * after killProcess would run.
     */
    public void exitSystem() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * One dispatcher for all ten ids wired in the view binder. It switches on the clicked view's
     * id.
     */
    @OnClick({R.id.wxLoginLL,R.id.loginBtn, R.id.regisBtn, R.id.deleteBtn, R.id.forgetTv,R.id.seeCodeIv,R.id.vCodeBtn,R.id.seePolicyTv,
            R.id.actionBtn,R.id.ll_third_login})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.deleteBtn:
                phoneEt.setText("");
                break;
            case R.id.vCodeBtn:
                // The countdown starts before the request is sent, so vCodeBtn stays locked for 60
                // s whatever the server answers.
                myCountDownTimer.start();
                phoneStr = phoneEt.getText().toString();
                getVerifyCode(phoneStr);
                break;
            case R.id.actionBtn:
                phoneStr = phoneEt.getText().toString();
                passwordStr = passwordEt.getText().toString();
                // The hash is computed in both modes. saveLoginInfo stores passwordStr, the text
                // as typed, so that doLoginSetting can fill the field again.
                passwordMD5 = Util.getMD5(passwordStr);
                vCodeStr = vCodeEt.getText().toString();
                if(isLogin){
                    // The login details are saved before the request runs, so they are stored even
                    // if the login then fails.
                    if(checkLoginIv.isChecked()){
                        saveLoginInfo(phoneStr,passwordStr);
                    }
                    loginUser(phoneStr,passwordMD5,deviceToken);
                }else{
                    // Only registration checks the password against RegexUtils.isUserPassword, and
                    // it does so before the policy checkbox is checked.
                    if (!RegexUtils.isUserPassword(passwordStr)) {
                        ToastUtil.shortShowText("请输入8~16位由数字和字母组成的密码");
                        return;
                    }
                    if(checkIv.isChecked()){
                        registUser(phoneStr,passwordMD5,vCodeStr);
                    }else{
                        ToastUtil.shortShowText("请先阅读并同意隐私条款和使用政策");
                    }
                }

                break;
            case R.id.seeCodeIv:
                // Flips the flag and applies the same input type and icon pair that showWidget
                // uses.
                showPassword = showPassword ? false : true;
                if (showPassword) {
                    passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    seeCodeIv.setImageResource(R.mipmap.input_hide);
                } else {
                    passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
                    seeCodeIv.setImageResource(R.mipmap.input_show);
                }
                break;
            case R.id.loginBtn:
                isLogin = true;
                showWidget(isLogin);
                break;
            case R.id.regisBtn:
                isLogin = false;
                showWidget(isLogin);
                break;
            case R.id.seePolicyTv:
                intent = new Intent(this, WebActivity.class);
                // The agreement page URL is the page_base_url string resource followed by
                // "agreement.html".
                intent.putExtra(Constants.URL,getString(R.string.page_base_url) + "agreement.html");
                intent.putExtra(Constants.WEB_TITLE,"使用条款和隐私政策");
                startActivity(intent);
                break;
            case R.id.forgetTv:
                Intent intent_forget = new Intent(this,ForgetActivity.class);
                startActivity(intent_forget);
                break;
            case R.id.ll_third_login:
                testThirdLogin();
                break;
            case R.id.wxLoginLL:
            // Starts OAuth for the WEIXIN platform. umWXAuthListener continues the flow and then
            // hands off to wxUserInfoListener.
            mShareAPI.doOauthVerify(this, platform, umWXAuthListener);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the IMI flow with a fixed version string and scope. scopeStr is kept in a field
     * because getIMITopicId and onActivityResult use it again.
     */
    public void testThirdLogin(){
        scopeStr = "snsapi_info,snsapi_idcard";
        getIMITopicId("2.0.5",scopeStr);
    }

    private void saveLoginInfo(String mobile, String password) {
        SPUtil.put(Constants.PHONE, mobile);
        SPUtil.put(Constants.PASS_WORD, password);
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // UMShareAPI keeps its own pending-auth state in the bundle next to the activity's state.
        mShareAPI.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further ticks from touching vCodeBtn after the activity is gone.
        myCountDownTimer.cancel();
        mShareAPI.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results go further, so UMShareAPI also receives nothing for cancelled or
        // failed results.
        if (resultCode == Activity.RESULT_OK) {
            // 请求码 0：IMI 授权返回
            if (requestCode == 0) {
                LogcatUtil.i("IMITest","onActivityResult topicID = "+topicIDStr);
                getIMIUserInfo(topicIDStr,scopeStr);
            }
            if(mShareAPI !=null){
                mShareAPI.onActivityResult(requestCode, resultCode, data);
                LogcatUtil.i("IMITest","onActivityResult Umeng");
            }
        }
    }

    /**
     * The CreateChannelService callback handed to reqAuthorize. It returns the current topic id,
     * or null while topicIDStr is empty.
     */
    @Override
    public String createChannelBlock() {
        String result = null;
        if (TextUtils.isEmpty(topicIDStr)) {
            result = null;
        } else {
            LogcatUtil.i("IMITest", "createChannelBlock topicID = " + topicIDStr);
            result = topicIDStr;
        }
        return result;
    }

    /**
     * Only failures are reported; a successful send gives no feedback beyond the countdown already
     * running.
     */
    private void getVerifyCode(String phoneStr) {
        NetRequest.getInstance().getAPIInstance().getVerifyCode(phoneStr,"1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> {
                    if (!isOK(results)) {
                        showErrorMsg(results);
                    }
                }, throwable -> showThrowableMsg());
    }

    /**
     * On success the screen switches back to login mode. The phone and password fields keep their
     * text, so the user can log in straight away.
     */
    private void registUser(String mobile,String password,String mobileCode) {
        NetRequest.getInstance().getAPIInstance().registUser(mobile,password,mobileCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> {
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
     * After a successful login, getIsHouse selects where to go. "0" saves the session, connects
     * RongIM and opens MainActivity. "1" opens QRScannerActivity with TYPE "2" and the house and
     * user ids and saves no session. Any other value does nothing.
     */
    private void loginUser(String mobile,String password,String deviceToken) {
        NetRequest.getInstance().getAPIInstance().loginUser(mobile,password,deviceToken)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> {
                    if (isOK(results)) {
                        userBean = (UserBean)results.getData();
                        switch(userBean.getIsHouse()){
                            case "0":           //0 跳转到mainActivity
                                userID = userBean.getUserId();
                                logVerifyCode = userBean.getLog_verify_code();
                                token = userBean.getToken();
                                LogcatUtil.i("login","userID = "+userID);
                                LogcatUtil.i("login","logVerifyCode = "+logVerifyCode);
                                SPUtil.put(Constants.USER_ID,userID);
                                SPUtil.put(Constants.LOG_VERIFY_CODE,logVerifyCode);
                                SPUtil.put(Constants.USER_TOKEN,token);
                                SPUtil.put(Constants.AVATAR_URL,userBean.getAvatarUrl());
                                SPUtil.put("user_name",userBean.getName());
                                // The flag is set true only for this one fixed mobile number and
                                // false for every other number.
                                if(TextUtils.equals(mobile,"13800000000")){
                                    SPUtil.put(Constants.BUG_USER,true);
                                }else{
                                    SPUtil.put(Constants.BUG_USER,false);
                                }
                                // The token was written to USER_TOKEN just above, so the "111111"
                                // default is used only if that write left no value.
                                connect(SPUtil.get(Constants.USER_TOKEN,"111111").toString());

                                Intent intent = new Intent(this, MainActivity.class);
                                startActivity(intent);

                                break;
                            case "1":           //1 跳转到 QRScannerActivity
                                Intent intent1;
                                intent1 = new Intent(this, QRScannerActivity.class);
                                intent1.putExtra(Constants.TYPE,"2");
                                intent1.putExtra("houseID", userBean.getHouseId());
                                intent1.putExtra("userID", userBean.getUserId());
                                startActivity(intent1);
                                break;
                            default:
                                break;
                        }
                    } else {
                        showErrorMsg(results);
                    }
                }, throwable -> showThrowableMsg());
    }

    private void connect(String token) {

        // Connects only when the current process name equals the package name, so extra processes
        // of the app skip the RongIM connection.
        if (getApplicationInfo().packageName.equals(BaseApplication.getCurProcessName(getApplicationContext()))) {

            /**
             * IMKit SDK调用第一步 建立与服务器的连接
             */
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {
                    Log.d("LoginNewActivity", "--onTokenIncorrect");
                }

                /**
                 * 连接融云成功
                 */
                @Override
                public void onSuccess(String userid) {

                    // Builds the RongIM current-user info from userBean, the response of the
                    // latest login, rather than from the userid passed to this callback.
                    Uri parse = Uri.parse(userBean.getAvatarUrl());
                    UserInfo info = new UserInfo(userBean.getUserId(), userBean.getName(),parse);
                    RongIM.getInstance().setCurrentUserInfo(info);

                    RongIM.getInstance().setMessageAttachedUserInfo(true);

                    Log.d("LoginNewActivity", "--onSuccess" + userid);


                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // Each failure sleeps 5 s on a new thread and calls connect again with the
                    // same token. Repeated errors keep scheduling new attempts with no count
                    // limit.
                    new Thread(new Runnable () {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(5000);//等待5秒后再重连
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            connect(token);//重连
                        }
                    }).start();
                    Log.d("LoginNewActivity", "--onError" + errorCode);
                }
            });
        }
    }

    /**
     * Toasts when the server accepts the number and otherwise shows the server's message.
     */
    private void mobileCheck(String phoneStr) {
        NetRequest.getInstance().getAPIInstance().checkmobile(phoneStr).observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> {
                    if (isOK(results)) {
                        ToastUtil.shortShowText("手机号验证成功");
                    } else {
                        showErrorMsg(results);
                    }
                });
    }

    private void getAuthority(){
        //6.0才用动态权限
        if(Integer.valueOf(Build.VERSION.SDK) > 22){
            //检查是否有读取手机状态权限
            if(ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
            }else{
                IMEIStr =  Util.getIMEI(this);
            }
        }else{
            IMEIStr =  Util.getIMEI(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The outcome depends on the request code: the matching code reads the IMEI and shows the
        // success toast, and any other code shows the failure toast.
        if(requestCode==WRITE_EXTERNAL_STORAGE_REQUEST_CODE){
            IMEIStr =  Util.getIMEI(this);
            ToastUtil.shortShowText("授权成功");
        }else{
            ToastUtil.shortShowText("授权失败");
        }


    }

    /**
     * Handles the OAuth step. onStart shows the progress dialog, and every other callback closes
     * it. On completion it requests the platform's user info through wxUserInfoListener and sets
     * USER_REGIST.
     */
    private UMAuthListener umWXAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogcatUtil.i("wxTest", "umWXAuthListener start");
            LogcatUtil.i("wxTest", "umWXAuthListener share_media"+share_media);
            dialog.setMessage("正在授权");
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> complete) {
            LogcatUtil.i("wxTest", "umWXAuthListener onComplete");
            LogcatUtil.i("wxTest", "umWXAuthListener onComplete action = "+action);
            LogcatUtil.i("wxTest", "umWXAuthListener complete map keys = "+(complete == null ? null : complete.keySet()));
            SocializeUtils.safeCloseDialog(dialog);
            mShareAPI.getPlatformInfo(LoginNewActivity.this, platform, wxUserInfoListener);
            SPUtil.put(Constants.USER_REGIST,true);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LogcatUtil.i("wxTest", "umWXAuthListener onError");
            LogcatUtil.i("wxTest", "message = "+t.getMessage());
            SocializeUtils.safeCloseDialog(dialog);
            ToastUtil.shortShowText("登录失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LogcatUtil.i("wxTest", "umWXAuthListener onCancel");
            SocializeUtils.safeCloseDialog(dialog);
            ToastUtil.shortShowText("用户已取消");
        }
    };

    /**
     * Handles the user-info step after OAuth and turns the platform's map into a UserBean for
     * thirdLoginFirstStep with flag "1".
     */
    private UMAuthListener wxUserInfoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogcatUtil.i("wxTest","wxUserInfoListener onStart");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            LogcatUtil.i("wxTest","wxUserInfoListener onComplete");
            // An empty map ends the flow here: no request is sent and no toast appears.
            if(map.isEmpty()){
                TextUtils.isEmpty("登录失败");
            }else {
                LogcatUtil.i("wxTest","map keys = "+map.keySet());
                // Missing or empty name, iconurl and uid entries become "" so that the bean and
                // openId are never null.
                user_name = TextUtils.isEmpty(map.get("name"))?"":map.get("name");
                        user_image = TextUtils.isEmpty(map.get("iconurl"))?"":map.get("iconurl");
                openId = TextUtils.isEmpty(map.get("uid"))?"":map.get("uid");
                sex = map.get("gender");
                // Only the exact value "男" maps to "0". Any other gender value, or none, maps to
                // "1".
                if(TextUtils.equals(sex,"男")){
                    sex = "0";
                }else{
                    sex = "1";
                }
                UserBean wxUserBean = new UserBean();
                wxUserBean.setName(user_name);
                wxUserBean.setSex(sex);
                wxUserBean.setAvatarUrl(user_image);

                // new Handler() is bound to the looper of the thread running this callback, and
                // the first-step request starts 500 ms later on that thread.
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        thirdLoginFirstStep("1", openId,"",wxUserBean,null);
                    }
                }, 500);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            LogcatUtil.i("wxTest","wxUserInfoListener onError");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            LogcatUtil.i("wxTest","wxUserInfoListener onCancel");
        }
    };

    /**
     * Sends every third-party field in one request. On success it saves the session the same way
     * loginUser does, connects RongIM and opens MainActivity.
     */
    private void postTrilateralLogin(String flage,String openId,String vportId,String gender,String name,String avatarUrl,
                                     String credential,String idCard,String deviceToken) {
        NetRequest.getInstance().getAPIInstance().thirdLoginUser(flage, openId, vportId, gender,name,
                avatarUrl, credential, idCard, deviceToken)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> {
                    if (isOK(results)) {
                        userBean = (UserBean) results.getData();
                        userID = userBean.getUserId();
                        logVerifyCode = userBean.getLog_verify_code();
                        token = userBean.getToken();
                        LogcatUtil.i("login_third", "userID = " + userID);
                        LogcatUtil.i("login_third", "logVerifyCode = " + logVerifyCode);
                        SPUtil.put(Constants.USER_ID, userID);
                        SPUtil.put(Constants.LOG_VERIFY_CODE, logVerifyCode);
                        SPUtil.put(Constants.USER_TOKEN,token);
                        SPUtil.put(Constants.AVATAR_URL,userBean.getAvatarUrl());
                        SPUtil.put("user_name",userBean.getName());
                        connect(token);
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                    } else {
                        showErrorMsg(results);
                    }
                }, throwable -> showThrowableMsg());
    }

    /**
     * Stores the topic id that createChannelBlock later returns to the IMI SDK. Authorization is
     * requested only when that id is non-empty and the IMI app is installed, with this activity
     * passed as the channel callback.
     */
    private void getIMITopicId(String version, String scope) {
        NetRequest.getInstance().getAPIInstance().thirdLoginIMI(version, scope)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> {
                    if (isOK(results)) {
                        topicIDBean = (TopicID) results.getData();
                        topicIDStr = topicIDBean.getTopicId();
                        dismissProgressDialog();
                        LogcatUtil.i("IMITest", "topicID 000 =" + topicIDStr);
                        if (!TextUtils.isEmpty(topicIDStr)) {
                            imiapiFactory = IMIAPIFactory.createIMIAPI(this, true);
                            if (imiapiFactory.isIMIAppInstalled()) {
                                imiapiFactory.reqAuthorize(scopeStr, appNameStr, this);
                            } else {
                                Toast.makeText(this, "您没有安装IMI", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        showErrorMsg(results);
                    }
                }, throwable -> showThrowableMsg());
    }

    /**
     * Runs after the IMI authorization returns. The fetched vportId goes to thirdLoginFirstStep
     * with flag "2", and openId is left empty.
     */
    private void getIMIUserInfo(String topicID,String scope) {
        NetRequest.getInstance().getAPIInstance().getIMIUserInfo(topicID,scope).observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> {
                    if (isOK(results)) {
                        imiUserInfo = (IMIUserInfo) results.getData();
                        LogcatUtil.i("IMITest", "imiUserInfo.name = " + imiUserInfo.getUserName());
                        SPUtil.put(Constants.USER_REGIST, true);
                        thirdLoginFirstStep("2","",imiUserInfo.getVportId(),null,imiUserInfo);
                    } else {
                        showErrorMsg(results);
                    }
                }, throwable -> showThrowableMsg());
    }

    /**
     * flage "1" means the WEIXIN path and "2" means IMI. Code "0" saves the session and opens
     * MainActivity. Code "3008" opens BindPhoneActivity with the bean matching the flag. Any other
     * code, including an error reply, does nothing visible.
     */
    private void thirdLoginFirstStep(String flage, String openId, String vportId, UserBean wxBean, IMIUserInfo imiBean) {
        NetRequest.getInstance().getAPIInstance().thirdRegisterFirstStep(flage,openId,vportId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> {
                    String codeStr = results.getCode();
                    LogcatUtil.i("postreqqqq","codeStr = "+codeStr);
                    if(TextUtils.equals(codeStr,"0")){
                        userBean = (UserBean)results.getData();

                        userID = userBean.getUserId();
                        logVerifyCode = userBean.getLog_verify_code();
                        token = userBean.getToken();
                        LogcatUtil.i("login_third","userID = "+userID);
                        LogcatUtil.i("login_third","logVerifyCode = "+logVerifyCode);
                        SPUtil.put(Constants.USER_ID,userID);
                        SPUtil.put(Constants.LOG_VERIFY_CODE,logVerifyCode);
                        SPUtil.put(Constants.USER_TOKEN,token);
                        SPUtil.put(Constants.AVATAR_URL,userBean.getAvatarUrl());
                        SPUtil.put("user_name",userBean.getName());
                        connect(token);
                        dismissProgressDialog();
                        Intent intent_main = new Intent(this, MainActivity.class);
                        startActivity(intent_main);
                    }
                    if(TextUtils.equals(codeStr,"3008")){
                        Intent intent = new Intent(this, BindPhoneActivity.class);
                        if(TextUtils.equals(flage,"1")){
                            intent.putExtra(Constants.WX_USER_BEAN,wxBean);
                            intent.putExtra(Constants.WX_OPEN_ID,openId);
                        }else if(TextUtils.equals(flage,"2")){
                            intent.putExtra(Constants.IMI_USER_BEAN,imiBean);
                        }
                        dismissProgressDialog();
                        intent.putExtra(Constants.THIRD_LOGIN_TYPE,flage);
                        startActivity(intent);
                    }
                }, throwable -> showThrowableMsg());
    }



    /**
     * An inner class, because its callbacks write to the activity's vCodeBtn.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Runs on each tick, so the button stays unclickable for the whole countdown.
            vCodeBtn.setClickable(false);
            vCodeBtn.setTextColor(getResources().getColor(
                    R.color.white));
            // Integer division drops the fraction; for example, 42500 ms left shows "42s".
            vCodeBtn.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
                vCodeBtn.setText(
                        "重新获取验证码");

            vCodeBtn.setTextColor(getResources().getColor(
                    R.color.white));
            // Clicks are allowed again only after the full 60 s have run out.
            vCodeBtn.setClickable(true);
        }
    }

}
