/*
 * Shared behaviour for the app's activities, which subclass it instead of AppCompatActivity. A
 * subclass opts into EventBus by overriding isRegisterEventBus. onCreate then registers it and
 * onDestroy unregisters it, and Events reach it on the main thread through the receiveEvent and
 * receiveStickyEvent hooks. Network callbacks use isOK to test a reply and showErrorMsg or
 * showThrowableMsg to report failure. One ProgressDialog per activity is created on first use,
 * reused and dismissed on destroy.
 */
package com.bravitix.foshanparty.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.bravitix.foshanparty.module.Event;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.module.NObjectList;
import com.bravitix.foshanparty.utils.EventBusUtil;
import com.bravitix.foshanparty.utils.Util;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens: response checks and messages, a progress dialog, a click debounce
 * and EventBus delivery for screens that ask for it.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Taps closer together than this are ignored by verifyClickTime.
     */
    private static final long MIN_CLICK_DELAY_TIME = 500;
    /**
     * Time of the last accepted tap. It starts at 0, so the first tap always passes.
     */
    private long lastClickTime;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        dismissProgressDialog();
    }

    /**
     * Read in both onCreate and onDestroy, so it must return the same value for the activity's
     * whole life or register and unregister will not pair up.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * Besides ordinary posts, EventBus delivers here the last sticky Event posted before this
     * activity registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(Event event) {
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    protected void receiveEvent(Event event) {
    }

    protected void receiveStickyEvent(Event event) {
    }

    public boolean isOK(NObject data) {
        // A reply succeeds only when it is non-null and its code is the string "0". Any other
        // code, including null, fails.
        return data != null && "0".equals(data.getCode());
    }

    public boolean isOK(NObjectList data) {
        return data != null && "0".equals(data.getCode());
    }

    public void showErrorMsg(NObject data) {
        showToast(data == null ? "请求失败" : data.getMessage());
    }

    public void showErrorMsg(NObjectList data) {
        showToast(data == null ? "请求失败" : data.getMessage());
    }

    public void showThrowableMsg() {
        showToast("请求错误，请检查网络");
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog() {
        showProgressDialog("加载中...");
    }

    public void showProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        // The dialog is not shown on a finishing activity, whose window is being torn down.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * @return false when the previous tap was too recent, so the caller ignores this one.
     */
    public boolean verifyClickTime() {
        long now = System.currentTimeMillis();
        // Example: taps at 1000 and 1300 ms differ by 300, under 500, so the second returns false
        // and lastClickTime stays 1000. A tap at 1600 then passes.
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public void showIdentifyDialog(Activity activity) {
        Util.showIdentifyDialog(activity, "您还未实名认证xxx待实名认证审核通过之后即可申请");
    }
}
