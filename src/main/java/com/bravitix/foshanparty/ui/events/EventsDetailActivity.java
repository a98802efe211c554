/*
 * Shows the detail screen for one event. onCreate inflates the layout, binds every view field
 * through ButterKnife and sets the title text. One click handler receives taps on the back area
 * and the two buttons. Nothing in this class loads event data or writes it into the bound views.
 */
package com.bravitix.foshanparty.ui.events;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.widget.NoScrollListView;

public class EventsDetailActivity extends BaseActivity {
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.coverIv)
    ImageView coverIv;
    @BindView(R.id.priceTv)
    TextView priceTv;
    @BindView(R.id.payWayTv)
    TextView payWayTv;
    @BindView(R.id.briefTv)
    TextView briefTv;
    @BindView(R.id.eventTimeTv)
    TextView eventTimeTv;
    @BindView(R.id.eLocationTv)
    TextView eLocationTv;
    @BindView(R.id.joinPeopleTv)
    TextView joinPeopleTv;
    @BindView(R.id.endTimeTv)
    TextView endTimeTv;
    /**
     * The binder casts the view with this id to NoScrollListView, so the layout must declare that
     * type here and not a plain ListView.
     */
    @BindView(R.id.contentList)
    NoScrollListView contentList;
    @BindView(R.id.onlineBtn)
    Button onlineBtn;
    @BindView(R.id.joinBtn)
    Button joinBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events_detail);
        // Must run after setContentView, because binding looks each id up in the inflated layout.
        // Every field is null until this call, so the next line would throw if the order were
        // swapped.
        ButterKnife.bind(this);
        tvMainTitle.setText("活动详情");
    }

    @OnClick({R.id.rl_back, R.id.onlineBtn, R.id.joinBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back area finishes the activity, which returns to whichever screen started it.
            case R.id.rl_back:
                finish();
                break;
            case R.id.onlineBtn:
                break;
            case R.id.joinBtn:
                break;
        }
    }
}
