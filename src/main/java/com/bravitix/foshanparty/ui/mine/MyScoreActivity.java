/*
 * Shows the user's points, passed in by the launching intent, and lets them spend part of them
 * through a custom dialog that cannot be cancelled. onCreate binds the views, displays the points
 * string and builds the dialog. The "use" text reopens the dialog and rebuilds it first if onStop
 * has cleared it. The dialog's confirm button checks the typed amount against the points string
 * and then calls getNet. getNet sends the spend request and, when the server accepts it,
 * subtracts the amount from the score shown on screen.
 */
package com.bravitix.foshanparty.ui.mine;

import android.app.AlertDialog;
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
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.utils.SPUtil;

import rx.android.schedulers.AndroidSchedulers;

public class MyScoreActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.scoreTv)
    TextView scoreTv;
    @BindView(R.id.use_tv)
    TextView usetv;
    @BindView(R.id.cancel)
    TextView cancel;
    //自定义dailog
    private AlertDialog alertDialog;
    private View integral_view;
    private EditText integralET;
    private Button mBtnCanCel;
    private Button mBtnSuccess;
    /**
     * The raw points string from the intent extra "points". It is set once in onCreate and not
     * changed in this class, and the dialog's balance check compares against it.
     */
    String points;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_score);
        ButterKnife.bind(this);
        tvMainTitle.setText("我的积分");
        points = getIntent().getStringExtra("points");
        scoreTv.setText(points);
        initDailog();
        usetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //onStop 中会释放 dialog，返回页面后需重新创建
                if (alertDialog == null) {
                    initDailog();
                }
                alertDialog.show();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.rl_back})
    public void onViewClicked() {
        finish();
    }

    /**
     * Inflates a fresh dialog layout on every call, so integralET and both buttons are reassigned
     * to the new dialog's views. With setCancelable(false), back presses and outside touches do
     * not close the dialog; only the buttons and onStop do.
     */
    private void initDailog() {
        integral_view = View.inflate(this, R.layout.integral_dialog, null);
        initDialogView(integral_view);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(integral_view);
        builder.setCancelable(false);//所有不可取消
        alertDialog = builder.create();
    }

    private void initDialogView(View integral_view) {
        integralET = (EditText) integral_view.findViewById(R.id.integral_et);
        mBtnCanCel = (Button) integral_view.findViewById(R.id.integral_cancel);
        mBtnSuccess = (Button) integral_view.findViewById(R.id.integral_success);
        mBtnCanCel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: empty input, then empty points, then a points value of
                // zero or less, then input above points. For example, with points "50", input "80"
                // shows the "only 50, not enough for 80" toast, while input "20" shows the
                // progress dialog and calls getNet("20").
                String trim = integralET.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    if (!TextUtils.isEmpty(points)) {
                        // Both strings are parsed with the Integer constructor; typed input that
                        // does not parse shows the same toast as empty input.
                        Integer integer = new Integer(points);
                        Integer user;
                        try {
                            user = new Integer(trim);
                        } catch (NumberFormatException e) {
                            showToast("请输入正确的积分数量");
                            return;
                        }
                        if (integer > 0) {
                            if (user > integer) {
                                showToast("对不起 您的积分只有" + integer + " 不足以消费" + user + "分");
                            } else {
                                //发送网络请求,消耗用户多少积分
                                showProgressDialog();
                                getNet(trim);
                            }
                        } else {
                            showToast("请输入正确的积分数量");
                        }
                    } else {
                        showToast("异常问题,请稍后再试!");
                    }
                } else {
                    showToast("请输入正确的积分数量");
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = null;
        }
    }

    /**
     * Sends the saved LOG_VERIFY_CODE value, or the given fallback when none is stored, together
     * with the amount. Results are observed on the main thread so the callbacks can touch views.
     * Errors go to showThrowableMsg.
     */
    public void getNet(String num) {
        NetRequest.getInstance()
                .getAPIInstance()
                .reduceUserPoints(SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString(),
                        num)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    data.getMessage();
                    dismissProgressDialog();
                    // The dialog may already be null here if onStop ran while the request was in
                    // flight.
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    // Works from the displayed score rather than from points. For example, scoreTv
                    // "100" with num "30" becomes "70", and a second spend of "30" gives "40".
                    // A spend the server refuses leaves the score and shows its message.
                    if (!isOK(data)) {
                        showErrorMsg(data);
                        return;
                    }
                    Integer integer = new Integer(num);
                    String trim = scoreTv.getText().toString().trim();
                    Integer integer1 = new Integer(trim);
                    scoreTv.setText(integer1 - integer + "");
                }, throwable -> {
                    showThrowableMsg();
                });
    }
}
