/*
 * Shows ThemeBean events as rows. Each row has a title, start time, address, price, a type icon, a
 * cover image loaded by Glide and a sign-up label. getView fills each row and takes the label text
 * from getStatus, which weighs the event status, the limit and number counts, and the deadline
 * against a timestamp fixed when the adapter is built. A tap on the label is passed, with the
 * row's item and position, to a ClickCallBack set by the owner. setLineShow and isShowSignUp
 * toggle the divider and the label for all rows, add replaces the data, and each of them triggers
 * a redraw.
 */
package com.bravitix.foshanparty.ui.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.module.ThemeBean;
import com.bravitix.foshanparty.ui.activity.callback.ClickCallBack;
import com.bravitix.foshanparty.utils.DateUtil;

import java.util.Date;
import java.util.List;

public class ListAdapter extends BaseAdapter {


    /**
     * Sets divider visibility for every row; it changes through setLineShow.
     */
    private boolean isLine = true;
    /**
     * getStatus writes a numeric code here and a label into result on each call, and both keep
     * their values on the adapter between rows.
     */
    int status = 0;
    String result = "";
    private boolean isShow = true;

    private List<ThemeBean> mDatas;
    private Context mContext;
    private ClickCallBack clickCallBack;

    /**
     * Captured once in the constructor, so every deadline check compares against the adapter's
     * creation time. An adapter kept alive past a deadline keeps its earlier label until a new
     * adapter is built.
     */
    private final String nowSrtTime;

    public ListAdapter(List<ThemeBean> mDatas, Context context) {
        this.mDatas = mDatas;
        this.mContext = context;
        Date date = new Date();

        nowSrtTime = DateUtil.date2Str(date, DateUtil.FORMAT_YMDHMS);
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas == null ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyHodler hodler;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list, null);
            hodler = new MyHodler();

            hodler.mTitle = convertView.findViewById(R.id.item_title);
            hodler.mIcon = convertView.findViewById(R.id.item_icon);
            hodler.mTypeIcon = convertView.findViewById(R.id.icon_type);
            hodler.mStarToEnd = convertView.findViewById(R.id.item_startToEnd);
            hodler.mAddress = convertView.findViewById(R.id.item_address);

            hodler.mPrice = convertView.findViewById(R.id.item_price);
            hodler.mSignUp = convertView.findViewById(R.id.item_signup);
            hodler.line = convertView.findViewById(R.id.order_max_style);

            convertView.setTag(hodler);
        } else {
            hodler = (MyHodler) convertView.getTag();
        }
        if (mDatas != null) {
            ThemeBean mDatum = mDatas.get(position);
            hodler.mTitle.setText(mDatum.getTitle());
            hodler.mStarToEnd.setText(mDatum.getBegintime() + " 开始");
            hodler.mAddress.setText(mDatum.getAddress());

            // A value of exactly "0" is shown as "免费"; any other value, null included, is shown
            // after the "积分: " prefix.
            if ("0".equals(mDatum.getValue())) {
                hodler.mPrice.setText("免费");
            } else {
                hodler.mPrice.setText("积分: " + mDatum.getValue());
            }

            //获取活动状态
            String limit = mDatum.getLimit();
            String number = mDatum.getNumber();

            String status = getStatus(mDatum, limit, number);

            // Hiding the label only changes its visibility; its text and click listener are still
            // set below.
            if (isShow) {
                hodler.mSignUp.setVisibility(View.VISIBLE);
            } else {
                hodler.mSignUp.setVisibility(View.GONE);
            }

            hodler.mSignUp.setText(status);

            Glide.with(mContext).load(mDatum.getImagePath()).into(hodler.mIcon);

            if (!isLine) {
                hodler.line.setVisibility(View.GONE);
            } else {
                hodler.line.setVisibility(View.VISIBLE);
            }
            // Type "1" gets the guandag drawable, and every other value, null included, gets
            // geren.
            if ("1".equals(mDatum.getType())) {
                hodler.mTypeIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.guandag));
            } else {
                hodler.mTypeIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.geren));
            }

        }
        // A new listener replaces the one left on a recycled view. It reads mDatas when the tap
        // happens, so the callback receives whatever item is at that position at that moment.
        hodler.mSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallBack != null) {
                    clickCallBack.onSignUpClick(mDatas.get(position), position);
                }
            }
        });
        return convertView;
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /**
     * Replaces the whole list with data, without appending, and then redraws.
     */
    public void add(List<ThemeBean> data) {
        this.mDatas = data;
        notifyDataSetChanged();
    }

    /**
     * Status "1" gives "活动未开始", and any status other than "1" or "2" gives "活动已结束". For "2", a
     * missing limit or number gives "立即报名" unless the deadline has passed. Otherwise both values
     * are parsed with new Integer, which throws NumberFormatException on non-numeric text.
     */
    private String getStatus(ThemeBean mDatum, String limit, String number) {
        mDatum.getStatus();
        if ("1".equals(mDatum.getStatus())) {
            //未开始
            status = 8;
            result = "活动未开始";
        } else if ("2".equals(mDatum.getStatus())) {
            //进行中
            if (limit == null || TextUtils.isEmpty(limit)) {
                status = 0;
                result = "立即报名";
                if (DateUtil.dateDiff(nowSrtTime, mDatum.getDeadline(), DateUtil.FORMAT_YMDHMS) <= 0) {
                    status = 9;
                    result = "报名时间到期";
                }

            } else if (number == null || TextUtils.isEmpty(number)) {
                status = 0;
                result = "立即报名";
                if (DateUtil.dateDiff(nowSrtTime, mDatum.getDeadline(), DateUtil.FORMAT_YMDHMS) <= 0) {
                    status = 9;
                    result = "报名时间到期";
                }

            } else {
                Integer limit_integer = new Integer(limit);
                Integer number_integer = new Integer(number);
                long dateDiff = DateUtil.dateDiff(nowSrtTime, mDatum.getDeadline(), DateUtil.FORMAT_YMDHMS);

                // Capacity is judged from limit minus number. With a limit of 50: number 50 gives
                // "人数已满", 40 gives "仅剩10人", 12 gives "12人已报名", 47 gives "报名即将截止", and 43 (a gap of
                // 7) matches none of the capacity branches and falls through to "立即报名". A limit of
                // 0 with a non-negative number gives "立即报名".
                if (limit_integer == 0 && limit_integer <= number_integer) {
                    status = 0;
                    result = "立即报名";

                } else if (limit_integer != 0 && limit_integer <= number_integer) {
                    status = 1;
                    result = "人数已满";

                } else if (limit_integer != 0 && limit_integer > number_integer && (limit_integer - number_integer) == 10) {
                    status = 2;
                    result = "仅剩10人";

                } else if (limit_integer != 0 && limit_integer > number_integer && ((limit_integer - number_integer) > 10)) {
                    status = 3;
                    // When the gap is over ten but nobody has registered yet (number 0), the label
                    // asks the user to sign up instead of showing "0人已报名".
                    if (number_integer > 0) {
                        result = number_integer + "人已报名";
                    } else {
                        result = "立即报名";
                    }

                } else if (limit_integer != 0 && limit_integer > number_integer && ((limit_integer - number_integer) < 5)) {
                    status = 4;
                    result = "报名即将截止";

                } else {
                    status = 5;
                    result = "立即报名";

                }
                // This deadline check runs after the capacity labels; a passed deadline replaces
                // them with "报名时间到期". A zero difference counts as expired.
                if (dateDiff <= 0) {
                    status = 9;
                    result = "报名时间到期";

                }

            }

        } else {
            //已结束
            status = 9;
            result = "活动已结束";

        }
        return result;
    }


    /**
     * The parameter controls the divider line, not the sign-up label.
     */
    public void setLineShow(boolean isShow) {
        this.isLine = isShow;
        notifyDataSetChanged();
    }

    public void isShowSignUp(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
    }

    static class MyHodler {
        public ImageView mIcon;
        public ImageView mTypeIcon;

        public TextView mTitle;
        public TextView mStarToEnd;
        public TextView mAddress;

        public TextView mPrice;
        public TextView mSignUp;

        public View line;
    }
}
