/*
 * Submits a report against one shared item and then closes. onCreate binds the views, reads the
 * share id from the launching intent and loads the stored verify code. The submit button sends
 * both values, together with the description field, through the network API. A progress dialog
 * stays up until the response arrives. On success the server's message is shown and the screen
 * finishes; on error the error text is shown and the screen stays open, so the user can retry.
 */
package com.bravitix.foshanparty.ui.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.utils.SPUtil;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ReportActivity extends BaseActivity {

    private static final int REQUEST_CODE_PHOTO = 1;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.evaluateItemEt)
    EditText evaluateItemEt;
    private ArrayList<String> mPhotoUrlResults = new ArrayList<>();
    private ArrayList<String> completeUploadImagerUrl = new ArrayList<>();
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.iv_add_photo)
    ImageView iv_add_photo;


    private static final int ImagerNumber = 3;//还可以添加图片的数量

    private static final int REQUEST_CODE_TAKEING_PHOTO = 2;
    private static final int REQUEST_CODE_VIDEO = 3;

    // 参数
    private String picture = "";
    private String log_verify_code = "";
    private String description = "";
    private String shareId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        tvMainTitle.setText("举报");
        // The launching intent must carry extras containing Constants.SHARE_ID as a String.
        // Without extras, getExtras() returns null and this line throws; a value of another type
        // fails the cast.
        shareId = (String)getIntent().getExtras().get(Constants.SHARE_ID);
        // When no code has been saved yet, the stored lookup falls back to "123", so the request
        // always has a non-null code.
        log_verify_code = (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123");
    }

    @OnClick({R.id.rl_back, R.id.evaluateBtn, R.id.iv_add_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.evaluateBtn:
                publishStart();
                break;
            default:
                break;
        }
    }
    private void publishStart() {
        description = evaluateItemEt.getText().toString().trim();
        // The dialog is shown before the request starts, and both the success and the error
        // callback dismiss it.
        showProgressDialog();
        NetRequest.getInstance()
                .getAPIInstance()
                .reportShare(log_verify_code, shareId, description)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NObject>() {
                    @Override
                    public void call(NObject data) {
                        dismissProgressDialog();
                        showToast(data.getMessage());
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The screen does not finish here, so the report can be submitted again.
                        showToast("失败:" + throwable.getMessage());
                        dismissProgressDialog();
                    }
                });
    }
}
