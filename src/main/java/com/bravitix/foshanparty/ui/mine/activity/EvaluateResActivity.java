/*
 * Shows the detail of one order's evaluation: the traded item, the buyer's evaluation and the
 * seller's evaluation. From the evaluation status it decides whether the user may still evaluate.
 * onCreate binds the views and reads the type and order id from the intent, and initeData requests
 * the detail. handleEvaluationDetail then fills the views and sets which parts are visible, while
 * handleError only shows a toast. onResume repeats the request and onDestroy cancels any pending
 * one. The confirm button opens EvaluateItemActivity with the share id, type and order id.
 */
package com.bravitix.foshanparty.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.EvaluateResBean;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.items.EvaluateItemActivity;
import com.bravitix.foshanparty.utils.SPUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class EvaluateResActivity extends BaseActivity {



   @BindView(R.id.tv_main_title)
    TextView tvMainTitle;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_user_imager)
    ImageView ivUserImager;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_evaluate_content)
    TextView tvEvaluateContent;
    @BindView(R.id.tv_evaluate_time)
    TextView tvEvaluateTime;
    @BindView(R.id.iv_res_imager)
    ImageView ivResImager;
    @BindView(R.id.iv_res_name)
    TextView ivResName;
    @BindView(R.id.iv_res_time)
    TextView ivResTime;
    @BindView(R.id.tv_evaluate_res)
    RelativeLayout tvEvaluateRes;
    @BindView(R.id.fl_line)
    FrameLayout flLine;
    @BindView(R.id.tv_add_to_evaluate)
    TextView tvAddToEvaluate;
    @BindView(R.id.fl_line2)
    FrameLayout flLine2;
    @BindView(R.id.main)
    RelativeLayout main;
    @BindView(R.id.evaIconIv)
    ImageView evaIconIv;
    @BindView(R.id.evaNameTv)
    TextView evaNameTv;
    @BindView(R.id.evaContentTv)
    TextView evaContentTv;
    @BindView(R.id.evaTimeTv)
    TextView evaTimeTv;
    @BindView(R.id.sureItemBtn)
    Button sureItemBtn;
    @BindView(R.id.rl_selling)
    RelativeLayout rlSelling;

    /**
     * Set from each successful response and null until the first one arrives; the confirm button
     * passes it on.
     */
    String shareIDStr;
    /**
     * Read from the intent; "1" hides and "2" shows the confirm button while the evaluation is
     * still pending. It is forwarded unchanged to EvaluateItemActivity.
     */
    String type;
    String orderId ;
    /**
     * The request in flight, kept so that a newer request or onDestroy can cancel it.
     */
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_res);
        ButterKnife.bind(this);

        tvMainTitle.setText("评价详情");
        // Both extras are cast to String, so a value of another type stored under these keys
        // throws ClassCastException.
        type  = (String) getIntent().getExtras().get(Constants.TYPE);
        orderId = (String) getIntent().getExtras().get(Constants.ORDER_ID);

        // onResume runs right after onCreate and calls initeData again, which cancels this first
        // request and sends a fresh one.
        initeData( orderId);
    }

    private void initeData(final String orderId) {
        // The stored LOG_VERIFY_CODE is sent with the order id, falling back to "123" when nothing
        // is stored. Results are delivered on the main thread because the handlers touch views. A
        // request still on its way is dropped for the new one.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = NetRequest.getInstance().getAPIInstance()
                .getEvaluationDetail(SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString(), orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data) -> handleEvaluationDetail(data), (throwable) -> handleError(throwable));
    }

    private void handleEvaluationDetail(NObject data) {
        if(isOK(data)){
            EvaluateResBean data1 = (EvaluateResBean) data.getData();
            // Only the first image of the list is shown. When the list is null or empty nothing is
            // loaded, and ivResImager keeps what it showed before.
            if(data1.getImagePath()!=null && data1.getImagePath().size() != 0)
                Glide.with(this).load(data1.getImagePath().get(0).getImagePath()).into(ivResImager);
              // The if above guards only the Glide call, so the share id and the texts are set
              // whether or not an image exists.
              shareIDStr=data1.getShareId();
                ivResName.setText(data1.getTitle());
            ivResTime.setText("交易时间 "+data1.getCreateAt());


            Glide.with(this).load(data1.getBuyUser().getBuyAatarUrl()).into(ivUserImager);
            tvName.setText(data1.getBuyUser().getBuyName());
            tvEvaluateContent.setText(data1.getBuyUser().getEvaluationContent());
            tvEvaluateTime.setText(data1.getBuyUser().getCreateAt());
            evaNameTv.setText(data1.getSellUser().getSellName());
            evaContentTv.setText(data1.getSellUser().getEvaluationContent());
            Glide.with(this).load(data1.getSellUser().getSellAatarUrl()).into(evaIconIv);
            evaTimeTv.setText(data1.getSellUser().getCreateAt());


            // The evaluation status picks the layout. "1" hides the button and shows rlSelling,
            // "2" hides rlSelling and lets type decide the button, and "0" and "3" close the
            // screen. Any other value changes no visibility.
            String evaluation = data1.getEvaluation();
            switch (evaluation)
            {
                case "1": //已评价
                    sureItemBtn.setVisibility(View.GONE);
                    rlSelling.setVisibility(View.VISIBLE);
                    break;

                case "2"://未评价

                    rlSelling.setVisibility(View.GONE);
                    // A type other than "1" or "2" leaves the button as the layout or an earlier
                    // load set it.
                    switch (type)
                    {
                        case "1":

                            sureItemBtn.setVisibility(View.GONE);
                            break;

                        case "2":
                            sureItemBtn.setVisibility(View.VISIBLE);
                            break;
                    }

                    break;

                case "0":

                    finish();
                    break;
                case "3":

                    finish();
                    break;
            }




        }else{
            showToast(data.getMessage());
        }
    }


    /**
     * Network and parsing failures end here; only the message is shown, and the views keep
     * whatever an earlier load set.
     */
    private void handleError(Throwable throwable) {
        showToast(throwable.getMessage());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, for example after
        // EvaluateItemActivity closes, so the status and the button reflect a newly submitted
        // evaluation.
        initeData(orderId);
    }

    @Override
    protected void onDestroy() {
        // Cancels a request that is still pending so that its handlers never touch the views of a
        // destroyed activity.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick({R.id.rl_back, R.id.sureItemBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.sureItemBtn://去评价
             // The share id comes from the last successful load, while type and orderId are the
             // values received from the intent.
             Intent  intent = new Intent(this,EvaluateItemActivity.class);
                intent.putExtra(Constants.SHARE_ID,shareIDStr);
                intent.putExtra(Constants.TYPE, type);
                intent.putExtra(Constants.ORDER_ID, orderId);
                startActivity(intent);

                break;

        }
    }
}
