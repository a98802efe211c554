/*
 * Displays one order's dispute details, fetched from getDisputeDetail by the order id passed in
 * the intent, and lets the user open PublishDisputeActivity for the same order. onCreate reads the
 * extras and loads the data. onResume loads again, so the view is refreshed each time the activity
 * returns to the foreground, including after PublishDisputeActivity closes. A successful response
 * fills the image, title, time text and dispute list adapter. A rejected response or an error
 * shows a toast.
 */
package com.bravitix.foshanparty.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.DisputeResBean;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.items.DisputeAdapter;
import com.bravitix.foshanparty.utils.SPUtil;

import rx.android.schedulers.AndroidSchedulers;

/**
 * description ：我的纠纷页详情
 */

public class DisputeResActivity extends BaseActivity {
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.iv_res_imager)
    ImageView ivResImager;
    @BindView(R.id.iv_res_name)
    TextView ivResName;
    @BindView(R.id.iv_res_time)
    TextView ivResTime;
    @BindView(R.id.lv_add_to_dispute)
    ListView lvAddToDispute;

    private DisputeResBean data1;
    String type;
    String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispute);
        ButterKnife.bind(this);
        tvMainTitle.setText("评价详情");
        // The launching intent must carry extras holding ORDER_ID and TYPE as strings; with no
        // extras getExtras returns null and the next line throws.
        Bundle extras = getIntent().getExtras();
        type = (String) extras.get(Constants.TYPE);
        orderId = (String) extras.get(Constants.ORDER_ID);
        initeData(orderId);
    }

    private void initeData(String orderId) {
        NetRequest.getInstance().getAPIInstance().getDisputeDetail(SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString(), orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> {
                            // isOK decides whether the response carries usable data; otherwise the
                            // server's message is shown.
                            if (isOK(data)) {
                                data1 = data.getData();
                                // Only the first image is shown, and only when the image list is
                                // present and not empty.
                                if (data1.getImagePath() != null&&data1.getImagePath().size() != 0)
                                Glide.with(this).load(data1.getImagePath().get(0).getImagePath()).into(ivResImager);
                                ivResName.setText(data1.getTitle());
                                ivResTime.setText("交易成功时间  " + data1.getCreateAt());
                                // A new DisputeAdapter replaces the old one on each load, so every
                                // reload shows the latest list.
                                lvAddToDispute.setAdapter(new DisputeAdapter(data1.getDisputeList(), this));
                            } else {
                                showToast(data.getMessage());
                            }
                        }, throwable -> {
                            showToast(throwable.getMessage());
                        }
                );
    }

    @OnClick({R.id.rl_back, R.id.sureItemBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.sureItemBtn:
                Intent intent = new Intent(this, PublishDisputeActivity.class);
                intent.putExtra(Constants.ORDER_ID, orderId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initeData(orderId);
    }
}
