/*
 * Shows the QR image for one order. onCreate binds the views, titles the screen and hides the
 * right header item. It then reads the order rid from the launching intent and requests join-party
 * data using the stored verify code and that rid. On the main thread, a response that isOK accepts
 * is decoded from Base64 into a bitmap and shown in qrImg. A progress dialog covers the request
 * and is closed on every outcome.
 */
package com.bravitix.foshanparty.ui.activity.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.utils.BitmapUtils;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.ToastUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class QRActivity extends BaseActivity {

    @BindView(R.id.top_black)
    ImageView topBlack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.qr_img)
    ImageView qrImg;

    private String rid;
    private Subscription subscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr);
        ButterKnife.bind(this);
        topTitle.setText("二维码");
        topRight.setVisibility(View.GONE);
        // getRID must run before getBase64Img, because the request reads rid; if the intent lacks
        // "order_rid", rid stays null and is sent as null.
        getRID();
        getBase64Img();
    }

    private void getRID() {
        rid = getIntent().getStringExtra("order_rid");
    }

    @Override
    protected void onDestroy() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick(R.id.top_black)
    public void onViewClicked() {
        finish();
    }


    private void getBase64Img() {
        showProgressDialog();
        // The verify code falls back to a fixed default when none is stored. observeOn moves the
        // callbacks to the main thread so they can touch qrImg and show toasts.
        subscription = NetRequest.getInstance().getAPIInstance()
                .getJoinParty((String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123"), rid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((NObject data) -> {
                    if (isOK(data)) {
                        // The response data is cast straight to String and treated as a Base64
                        // image.
                        Bitmap bitmap = BitmapUtils.base64ToBitmap((String) data.getData());
                        qrImg.setImageBitmap(bitmap);
                    } else {
                        ToastUtil.shortShowText("获取失败！");
                    }
                    // This runs after both branches, so the dialog closes whether or not the image
                    // loaded.
                    dismissProgressDialog();
                }, throwable -> {
                    showToast("网络连接失败!");
                    dismissProgressDialog();
                });
    }

}
