/*
 * Shows the form for creating an event. onCreate binds the views, sets the title and prepares two
 * date pickers, one for the start date field and one for the end date field. Tapping either field
 * opens its picker preset to that field's current text, and choosing a date writes back only the
 * date part. Tapping the back area closes the form.
 */
package com.bravitix.foshanparty.ui.events;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.widget.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ReleaseEventsActivity extends BaseActivity {
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.titleEt)
    EditText titleEt;
    @BindView(R.id.eventStartEt)
    TextView eventStartTv;
    @BindView(R.id.eventEndEt)
    TextView eventEndTv;
    @BindView(R.id.endTimeEt)
    TextView endTimeTv;
    @BindView(R.id.addressEt)
    TextView addressTv;
    @BindView(R.id.costEt)
    EditText costEt;
    @BindView(R.id.numberEt)
    EditText numberEt;
    @BindView(R.id.contentEt)
    EditText contentEt;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.categoryEt)
    EditText categoryEt;
    @BindView(R.id.moneyCodeEt)
    TextView moneyCodeTv;
    /**
     * Both pickers are created in initDatePicker during onCreate and are null before that. Each
     * picker writes to its own field through its callback.
     */
    private CustomDatePicker startPicker, endPicker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_events);
        ButterKnife.bind(this);
        tvMainTitle.setText("发布活动");
        // Runs after ButterKnife.bind because it writes to eventStartTv and eventEndTv.
        initDatePicker(ReleaseEventsActivity.this);
    }

    @OnClick({R.id.rl_back, R.id.eventStartEt, R.id.eventEndEt, R.id.endTimeEt, R.id.addressEt, R.id.categoryEt, R.id.moneyCodeEt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.eventStartEt:
                // The field's text is passed as the initial selection. It holds a yyyy-MM-dd
                // string set either at start-up or by the picker callback.
                startPicker.show(eventStartTv.getText().toString());
                break;
            case R.id.eventEndEt:
                endPicker.show(eventEndTv.getText().toString());
                break;
        }
    }

    /**
     * 初始时间
     */
    private void initDatePicker(Context context) {
        //当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        String end = (Integer.parseInt(now.substring(0, 4)) + 5) + now.substring(4); // 五年内可选
        // Splitting the "yyyy-MM-dd HH:mm" output on the space and taking element 0 keeps only the
        // yyyy-MM-dd part, so both fields start at today's date with no time.
        eventStartTv.setText(now.split(" ")[0]);
        eventEndTv.setText(now.split(" ")[0]);

        // The callback receives the chosen time in the same date-and-time form and keeps only the
        // date part. The last two arguments bound the selectable range.
        startPicker = new CustomDatePicker(context, time -> eventStartTv.setText(time.split(" ")[0]),
                "2010-01-01 00:00", end);
        startPicker.showSpecificTime(false); // 不显示时和分
        startPicker.setIsLoop(false); // 不允许循环滚动

        endPicker = new CustomDatePicker(context, time -> eventEndTv.setText(time.split(" ")[0]),
                "2010-01-01 00:00", end);
        endPicker.showSpecificTime(false); // 不显示时和分
        endPicker.setIsLoop(true); // 允许循环滚动
    }
}
