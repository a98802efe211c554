/*
 * Shared behaviour for the app's fragments, mirroring BaseActivity. Subclasses supply a layout id
 * and may override initView, which runs after the views are bound. EventBus registration is opt-in
 * through isRegisterEventBus and spans onCreate to onDestroy, outliving any one view. Reply checks
 * and messages match the activity's, and the progress dialog is borrowed from the host when it is
 * a BaseActivity.
 */
package com.bravitix.foshanparty.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bravitix.foshanparty.module.Event;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.module.NObjectList;
import com.bravitix.foshanparty.utils.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: inflates getLayoutResID(), binds the views, then calls initView().
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Null until onCreateView first runs.
     */
    protected Context mContext;

    protected abstract int getLayoutResID();

    public void initView() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResID(), container, false);
        // Binding and mContext come before initView so its overrides can use the bound view fields
        // and the context.
        ButterKnife.bind(this, view);
        mContext = getActivity();
        initView();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Only ordinary posts reach here; unlike BaseActivity, there is no sticky subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    protected void receiveEvent(Event event) {
    }

    public boolean isOK(NObject data) {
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

    private void showToast(String msg) {
        // getActivity() is null once the fragment is detached, for example when a reply arrives
        // after it has gone. The message is then dropped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showProgressDialog() {
        // With a host that is not a BaseActivity, no dialog is shown.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDialog();
        }
    }

    public void dismissProgressDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgressDialog();
        }
    }
}
