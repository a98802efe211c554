/*
 * Lets a user reset a forgotten password by entering a phone number, a verification code requested
 * for that number and a new password. onCreate inflates the layout, binds the views through Butter
 * Knife and sets the password field's initial masking. Each bound click goes to onViewClicked,
 * which dispatches by view id. Requesting a code starts a 60-second MyCountDownTimer that locks
 * the code button, then calls getVerifyCode. Confirming validates the password, hashes it with MD5
 * and calls resetPassword. Both network calls deliver results on the main thread and report
 * through the inherited isOK, showErrorMsg and showThrowableMsg.
 */
package com.bravitix.foshanparty.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.utils.RegexUtils;
import com.bravitix.foshanparty.utils.ToastUtil;
import com.bravitix.foshanparty.utils.Util;

import rx.android.schedulers.AndroidSchedulers;

public class ForgetActivity extends BaseActivity {

    /**
     * Holds the MD5 hash of the last password that passed validation, not the typed text, and it
     * is what resetPassword sends.
     */
    String passwordStr;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.deleteBtn)
    ImageView deleteBtn;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.seeCodeIv)
    ImageView seeCodeIv;
    @BindView(R.id.passwordEt)
    EditText passwordEt;
    @BindView(R.id.vCodeBtn)
    Button vCodeBtn;
    @BindView(R.id.sureBtn)
    Button sureBtn;
    @BindView(R.id.vCodeEt)
    EditText vCodeEt;
    /**
     * Starts false, so onCreate masks the password, and each tap on seeCodeIv flips it.
     */
    boolean showPassword = false;

    /**
     * A 60,000 ms run with 1,000 ms ticks, so the button counts down from about 60s. It is final,
     * so onDestroy cancels the same instance that onViewClicked started.
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60 * 1000, 1000);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        // The views must be bound before the input type and title are set below, or the fields are
        // still null.
        ButterKnife.bind(this);

        // The icon shows the opposite state: input_hide while the text is visible and input_show
        // while it is masked.
        if (showPassword) {
            //设置成可见状态
            passwordEt.setInputType(0x00000090);
            seeCodeIv.setImageResource(R.mipmap.input_hide);
        } else {
            //设置成隐藏状态
            passwordEt.setInputType(0x00000081);
            seeCodeIv.setImageResource(R.mipmap.input_show);
        }
        tvMainTitle.setText("忘记密码");
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super stops any pending tick from updating vCodeBtn after the activity
        // is gone.
        myCountDownTimer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.rl_back, R.id.deleteBtn, R.id.seeCodeIv, R.id.vCodeBtn, R.id.sureBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
            case R.id.deleteBtn:
                phoneEt.setText("");
                break;
            case R.id.vCodeBtn:
                String phoneStr = phoneEt.getText().toString();
                // Only emptiness is checked here, not the number's format.
                if (!TextUtils.isEmpty(phoneStr)) {
                    //开启计时
                    myCountDownTimer.start();
                    // The countdown keeps running whatever the request returns, so another request
                    // waits for onFinish.
                    getVerifyCode(phoneStr);
                } else {
                    ToastUtil.shortShowText("请先填写手机号");
                }
                break;
            case R.id.sureBtn:
                String phoneStr2 = phoneEt.getText().toString();
                String password = passwordEt.getText().toString();
                // 只允许输入8~16位由数字和字母组成的密码
                if (!RegexUtils.isUserPassword(password)) {
                    ToastUtil.shortShowText("请输入8~16位由数字和字母组成的密码");
                    return;
                }
                if (!TextUtils.isEmpty(password)) {
                    passwordStr = Util.getMD5(password);
                }
                String vCodeStr = vCodeEt.getText().toString();
                // All three values must be non-empty, and passwordStr here is the hash rather than
                // the plain password.
                if (!TextUtils.isEmpty(phoneStr2) && !TextUtils.isEmpty(passwordStr) && !TextUtils.isEmpty(vCodeStr)) {
                    resetPassword(phoneStr2, vCodeStr, passwordStr);
                } else {
                    ToastUtil.shortShowText("请将资料填写完整");
                }
                break;
            case R.id.seeCodeIv:
                // Flips the flag, then reapplies the same input types and icons that onCreate uses
                // for each state.
                showPassword = !showPassword;
                if (showPassword) {
                    //设置成可见状态
                    passwordEt.setInputType(0x00000090);
                    seeCodeIv.setImageResource(R.mipmap.input_hide);
                } else {
                    //设置成隐藏状态
                    passwordEt.setInputType(0x00000081);
                    seeCodeIv.setImageResource(R.mipmap.input_show);
                }
                break;
        }
    }

    private void getVerifyCode(String mobile) {
        // "2" marks a verification code for a password reset
        NetRequest.getInstance().getAPIInstance().getVerifyCode(mobile, "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> {
                    // A rejected response and a transport error go to different inherited helpers,
                    // and neither one stops the timer.
                    if (isOK(results)) {
                        ToastUtil.shortShowText("验证码发送成功");
                    } else {
                        showErrorMsg(results);
                    }
                }, throwable -> showThrowableMsg());
    }

    private void resetPassword(String phone, String vCode, String newPassStr) {
        NetRequest.getInstance().getAPIInstance().forgetPassword(phone, vCode, newPassStr)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> {
                    if (isOK(results)) {
                        ToastUtil.shortShowText("密码重置成功");
                        // The screen closes only on success, so after a failure the entered values
                        // stay for a retry.
                        this.finish();
                    } else {
                        showErrorMsg(results);
                    }
                }, throwable -> showThrowableMsg());
    }

    /**
     * A non-static inner class, so it can reach vCodeBtn and getResources of the enclosing
     * activity.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is set on every tick, so the button stays locked for the whole
            // countdown.
            vCodeBtn.setClickable(false);
            vCodeBtn.setTextColor(getResources().getColor(R.color.white));
            // Integer division truncates, so 59,400 ms left shows "59s".
            vCodeBtn.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Restores the prompt text and makes the button clickable again so a new code can be
            // requested.
            vCodeBtn.setText("重新获取验证码");
            vCodeBtn.setTextColor(getResources().getColor(R.color.white));
            vCodeBtn.setClickable(true);
        }
    }

}
