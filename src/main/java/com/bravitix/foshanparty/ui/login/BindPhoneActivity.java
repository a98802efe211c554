/*
 * Binds a phone number to a third-party login account and finishes registering it. onCreate reads
 * the login type from the intent and, for type 1 or 2, the matching user object. The verify-code
 * button starts a 60-second countdown and requests an SMS code for the typed number. The action
 * button sends the phone, the code, the stored device token and the type's user details to
 * thirdRegisterSecondStep. On success the returned user id, log verify code, token, avatar and
 * name are saved with SPUtil, the token is used to connect to RongIM, and MainActivity is started.
 */
package com.bravitix.foshanparty.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.BaseApplication;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.IMIUserInfo;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.module.UserBean;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.common.activity.MainActivity;
import com.bravitix.foshanparty.utils.LogcatUtil;
import com.bravitix.foshanparty.utils.SPUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import rx.android.schedulers.AndroidSchedulers;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.deleteBtn)
    ImageView deleteBtn;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.vCodeBtn)
    Button vCodeBtn;
    @BindView(R.id.vCodeEt)
    EditText vCodeEt;
    @BindView(R.id.actionBtn)
    Button actionBtn;

    /**
     * Filled only when the login type is "1".
     */
    UserBean wxUserBean;
    /**
     * Filled only when the login type is "2".
     */
    IMIUserInfo imiUserInfo;
    String typeStr;
    String openIDStr;
    String phoneStr;
    String passwordStr;
    String passwordMD5;
    String IMEIStr;
    String vCodeStr;

    /**
     * Set from the registration response before connect runs; the RongIM onSuccess callback later
     * reads its avatar, id and name.
     */
    UserBean userBean;
    String userID;
    String token;
    String logVerifyCode;

    /**
     * 倒计时
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(1000 * 60, 1000);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        //设置标题
        tvMainTitle.setText("绑定手机");
        //1: 微信登录。 2: IMI 账号登录
        typeStr = getIntent().getStringExtra(Constants.THIRD_LOGIN_TYPE);
        // Any other type leaves both user objects null, and the action button then sends nothing
        // because neither branch in onViewClicked matches.
        if(TextUtils.equals(typeStr,"1")) {
            wxUserBean = (UserBean) getIntent().getSerializableExtra(Constants.WX_USER_BEAN);
            openIDStr = getIntent().getStringExtra(Constants.WX_OPEN_ID);
            // For type 1 the intent must carry the user bean, because its sex is read here
            // straight away.
            LogcatUtil.i("Sextest","sex = " + wxUserBean.getSex());
        } else if(TextUtils.equals(typeStr, "2")) {
            imiUserInfo = (IMIUserInfo) getIntent().getSerializableExtra(Constants.IMI_USER_BEAN);
        }
    }

    @Override
    protected void onDestroy() {
        myCountDownTimer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.rl_back, R.id.deleteBtn, R.id.vCodeBtn, R.id.actionBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            //清空文本框
            case R.id.deleteBtn:
                phoneEt.setText("");
                break;
            //发送验证码
            case R.id.vCodeBtn:
                //开始倒计时
                myCountDownTimer.start();
                // The countdown starts whatever the typed number is, and the request's result does
                // not stop it.
                phoneStr = phoneEt.getText().toString();
                getVerifyCode(phoneStr);
                break;
            case R.id.actionBtn:
                //确定绑定手机号
                if(TextUtils.equals(typeStr, "1")) {
                    // Type 1 fills open id, sex, nickname and avatar from the bean and leaves
                    // vport id, name and id card empty. Type 2 does the reverse, and still takes
                    // sex from its user info. Both read the device token saved under DEVICE_TOKEN,
                    // with a fixed fallback when none is stored.
                    thirdRegisterSecondStep(typeStr,openIDStr,wxUserBean.getSex(),wxUserBean.getName(),
                            wxUserBean.getAvatarUrl(),"","",
                            "",phoneEt.getText().toString(),
                            vCodeEt.getText().toString(),
                            SPUtil.get(Constants.DEVICE_TOKEN,"123").toString());
                } else if(TextUtils.equals(typeStr, "2")) {
                    thirdRegisterSecondStep(typeStr,"",imiUserInfo.getSex(),"",
                            "",imiUserInfo.getVportId(), imiUserInfo.getName(),
                            imiUserInfo.getCin(),phoneEt.getText().toString(),
                            vCodeEt.getText().toString(),
                            SPUtil.get(Constants.DEVICE_TOKEN,"123").toString());
                }

                break;
        }

    }

    /**
     * 获取手机验证码
     *
     * @param mobile 手机号
     */
    private void getVerifyCode(String mobile) {
        // Only failures are reported: a non-OK result shows its error message and a thrown error
        // shows a generic one. Success has no visible effect beyond the countdown already running.
        NetRequest.getInstance().getAPIInstance().getVerifyCode(mobile, "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> {
                    if (!isOK(results)) {
                        showErrorMsg(results);
                    }
                }, throwable -> {
                    showThrowableMsg();
                });
    }

    private void thirdRegisterSecondStep(String type,String openId,String sex,String nickName,String headImgUrl,String vportid,
                                         String name, String idCard,String mobile,String mobileCode,String deviceToken) {
        // Results are observed on the main thread so the callbacks can touch views and start
        // activities.
        NetRequest.getInstance().getAPIInstance()
                .thirdRegisterSecondStep(type,openId,sex,nickName,headImgUrl,vportid,name, idCard,
                        mobile,mobileCode,deviceToken)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        // The response data is cast to UserBean. Its id, log verify code, token,
                        // avatar and name are saved before connecting, so other screens can read
                        // them from SPUtil.
                        userBean = (UserBean) data.getData();
                        userID = userBean.getUserId();
                        logVerifyCode = userBean.getLog_verify_code();
                        token = userBean.getToken();
                        SPUtil.put(Constants.USER_ID, userID);
                        SPUtil.put(Constants.LOG_VERIFY_CODE,logVerifyCode);
                        SPUtil.put(Constants.USER_TOKEN, token);
                        SPUtil.put(Constants.AVATAR_URL, userBean.getAvatarUrl());
                        SPUtil.put("user_name", userBean.getName());

                        // connect gets the token from this same response. The activity is not
                        // finished after MainActivity starts, so it stays on the back stack.
                        connect(token);

                        Intent intent = new Intent(BindPhoneActivity.this, MainActivity.class);
                        startActivity(intent);
                    } else {
                        showErrorMsg(data);
                    }
                }, throwable -> {
                    showThrowableMsg();
                });
    }

    /**
     * <p>连接融云服务器，仅在主进程中连接，失败后 5 秒重试。</p>
     *
     * @param token    从服务端获取的用户身份令牌（Token）。
     */
    private void connect(String token) {
        // Connects only when the current process name equals the package name, that is, in the
        // main process; in any other process nothing happens.
        if (getApplicationInfo().packageName.equals(BaseApplication.getCurProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {
                    // A bad token is only logged; unlike onError, no retry follows.
                    Log.d("LoginActivity", "--onTokenIncorrect");
                }

                /**
                 * 连接融云成功
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    // Reads the userBean field, which holds the registration response that
                    // supplied this token.
                    Uri uri = Uri.parse(userBean.getAvatarUrl());
                    UserInfo userInfo = new UserInfo(userBean.getUserId(), userBean.getName(), uri);
                    RongIM.getInstance().setCurrentUserInfo(userInfo);
                    RongIM.getInstance().setMessageAttachedUserInfo(true);

                    Log.d("LoginActivity", "--onSuccess" + userid);
                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // Retries by sleeping 5 seconds on a new thread and then calling connect again
                    // with the same token. Each further failure starts another thread, so retries
                    // repeat every 5 seconds until a connect succeeds or reports a bad token.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(5 * 1000);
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
     * 倒计时内部类
     */
    private class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *   to {@link #start()} until the countdown is done and {@link #onFinish()}
         *   is called.
         * @param countDownInterval The interval along the way to receive
         *   {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            // Built with 60000 ms and 1000 ms, so onTick runs about once a second for one minute.
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Keeps the button unclickable while counting down. With l = 59000 the label reads
            // "59s", since integer division drops the remainder.
            vCodeBtn.setClickable(false);
            vCodeBtn.setTextColor(getResources().getColor(R.color.white));
            vCodeBtn.setText(l / 1000 + "s");
        }

        @Override
        public void onFinish() {
            vCodeBtn.setText("重新获取验证码");
            vCodeBtn.setTextColor(getResources().getColor(R.color.white));
            // Makes the button clickable again once the minute ends, so a new code can be
            // requested.
            vCodeBtn.setClickable(true);
        }
    }
}
