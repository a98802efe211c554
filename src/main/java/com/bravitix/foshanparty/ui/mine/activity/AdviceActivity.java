/*
 * Collects a feedback message with an optional name and contact phone, and submits it over the
 * network. onCreate binds the views, then defultSetting prefills the name and phone from stored
 * preferences. The submit click checks only the message text and passes the three strings to
 * sendAdivceMsg. Its reply is handled on the main thread and either closes the screen or shows the
 * server's message.
 */
package com.bravitix.foshanparty.ui.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 意见与建议
 */
public class AdviceActivity extends BaseActivity {
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.addBtn)
    Button addBtn;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.adviceEt)
    EditText adviceEt;
    @BindView(R.id.advice_name)
    EditText adviceName;
    @BindView(R.id.advice_Contact)
    EditText adviceContact;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because it writes into adviceName and adviceContact,
        // which are null until they are bound.
        defultSetting();
        tvMainTitle.setText("意见与建议");
    }

    @OnClick({R.id.rl_back, R.id.addBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.addBtn:
                // The message is not trimmed, so text made only of spaces counts as filled in; the
                // name and phone are trimmed.
                String contentStr = adviceEt.getText().toString();
                String name = adviceName.getText().toString().trim();
                String phone = adviceContact.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    name = "";
                }
                // Only the message is required: a blank one shows a toast and leaves the method
                // without sending a request.
                if (TextUtils.isEmpty(contentStr)) {
                    ToastUtil.shortShowText("请填写意见！");
                    break;
                }
                if (TextUtils.isEmpty(phone)) {
                    phone = "";
                }
                //请求网络,提交数据
                sendAdivceMsg(name, phone, contentStr);
                break;
        }
    }

    private void defultSetting() {
        String spPhoneStr = SPUtil.get(Constants.PHONE, "").toString();
        String name = SPUtil.get("user_name", "").toString();
        // TextUtils.isDigitsOnly returns true for an empty string, so an empty stored name, or an
        // all-digit one such as "12345", leaves the name field blank.
        if (!TextUtils.isDigitsOnly(name)) {
            adviceName.setText(name);
        }
        if (!TextUtils.isEmpty(spPhoneStr)) {
            adviceContact.setText(spPhoneStr);
        }
    }

    /**
     * 提交意见反馈
     */
    private void sendAdivceMsg(String name, String phone, String content) {

        // The first argument is the value stored under Constants.LOG_VERIFY_CODE, or "123" when
        // nothing is stored. Results are observed on the main thread because both callbacks show
        // toasts and one calls finish.
        NetRequest.getInstance().getAPIInstance().sendfFeedbackMessage(SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString(),
                content, name, phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        ToastUtil.shortShowText("意见提交成功");
                        finish();
                    } else {
                        // On a rejected reply the screen stays open and keeps the typed input, so
                        // the user can submit again.
                        ToastUtil.shortShowText(data.getMessage());
                    }
                }, throwable -> {
                    showThrowableMsg();
                });
    }
}
