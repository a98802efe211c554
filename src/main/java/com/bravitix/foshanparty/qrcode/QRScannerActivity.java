package com.bravitix.foshanparty.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.module.QueryBookBean;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.utils.SPUtil;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 扫一扫. Stand-in camera: there is no camera here, so the code "seen" by the scanner is read
 * from the System property {@code stub.qrcode.text} when the screen opens and each time the
 * preview area is tapped (nothing is read while it is unset). See the README's Stand-ins section.
 * <p>
 * What the code is used for depends on the "type" extra:
 * <ul>
 * <li>"3" (share tab, 图书二维码扫描): the code is a book's ISBN; V1/getbookinfo looks it up and
 * PublishItemActivity opens prefilled with its "Title", "Summary" and cover "ImagePath"
 * ("clssName" = "QRScannerActivity").</li>
 * <li>"2" (a share-room account after login, extras "houseID" and "userID"): the code is a
 * book's ISBN, put into that room with V1/addBookInfo; the screen stays for the next book.</li>
 * <li>"1" (mine tab): a code beginning with "order" is an order's code (Sharenew/changePointsByQrCode),
 * one beginning with "party" an event ticket (Party/scanqrcode); any other code is a share-room
 * code whose item the user takes (V1/receive).</li>
 * </ul>
 */
public class QRScannerActivity extends BaseActivity {

    /** Stand-in camera setting: the text of the code in front of the camera. */
    public static final String STUB_CODE_PROPERTY = "stub.qrcode.text";

    private String type;
    private TextView tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scanner);
        type = getIntent().getStringExtra(Constants.TYPE);
        ((TextView) findViewById(R.id.tv_main_title)).setText("3".equals(type) ? "图书扫描" : "扫一扫");
        tvResult = (TextView) findViewById(R.id.tv_scan_result);
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.scan_frame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scan();
            }
        });
        scan();
    }

    /** Stand-in camera: reads the code from the setting. */
    private void scan() {
        String code = System.getProperty(STUB_CODE_PROPERTY);
        if (TextUtils.isEmpty(code)) {
            tvResult.setText("将二维码/条码放入框内，即可自动扫描");
            return;
        }
        onScanned(code);
    }

    private void onScanned(String code) {
        String token = SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString();
        showProgressDialog();
        if ("3".equals(type)) {
            NetRequest.getInstance().getAPIInstance().getbookinfo(code)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(results -> {
                        dismissProgressDialog();
                        if (isOK(results)) {
                            QueryBookBean book = results.getData();
                            Intent intent = new Intent();
                            intent.setClassName(this, "com.bravitix.foshanparty.ui.items.PublishItemActivity");
                            intent.putExtra("clssName", "QRScannerActivity");
                            intent.putExtra("ImagePath", book.getImage());
                            intent.putExtra("Summary", book.getSummary());
                            intent.putExtra("Title", book.getTitle());
                            startActivity(intent);
                            finish();
                        } else {
                            showResult(results);
                        }
                    }, throwable -> {
                        dismissProgressDialog();
                        showThrowableMsg();
                    });
        } else if ("2".equals(type)) {
            NetRequest.getInstance().getAPIInstance().addBookInfo(code,
                    getIntent().getStringExtra("houseID"), getIntent().getStringExtra("userID"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(results -> {
                        dismissProgressDialog();
                        showResult(results);
                    }, throwable -> {
                        dismissProgressDialog();
                        showThrowableMsg();
                    });
        } else {
            rx.Observable<? extends NObject> call;
            if (code.startsWith("order")) {
                call = NetRequest.getInstance().getAPIInstance().changePointsByQrCode(token, code);
            } else if (code.startsWith("party")) {
                call = NetRequest.getInstance().getAPIInstance().scanqrcode(token, code);
            } else {
                call = NetRequest.getInstance().getAPIInstance().receive(token, code);
            }
            call.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(results -> {
                        dismissProgressDialog();
                        showResult(results);
                        if (isOK(results)) {
                            finish();
                        }
                    }, throwable -> {
                        dismissProgressDialog();
                        showThrowableMsg();
                    });
        }
    }

    private void showResult(NObject results) {
        tvResult.setText(results.getMessage());
        showErrorMsg(results);
    }
}
