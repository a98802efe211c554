/*
 * Lists the user's published activities in a ListView, giving each row two action buttons whose
 * label and action code depend on the review status and the activity status. getView recycles rows
 * through a MyHolder tag and loads the cover image with Glide. It then writes the title, date
 * range and address, and assigns each button a text and an integer tag. Clicking a button sends
 * that tag and the row position to the ClickCallBack set with setActivityCallBack. addData swaps
 * the backing list and redraws.
 */
package com.bravitix.foshanparty.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.module.MyReleaseBean;
import com.bravitix.foshanparty.ui.activity.callback.ClickCallBack;

import java.util.List;

public class MyReleaseAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * May be null; getCount then returns zero and getItem returns null.
     */
    private List<MyReleaseBean> mDatas;
    private ClickCallBack activityCallBack;

    public MyReleaseAdapter(Context context, List<MyReleaseBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas == null ? null : mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes when the list around it changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        MyHolder myHolder = null;

        // Child views are looked up once per inflated row and kept in the tag, so recycled rows
        // skip findViewById.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_myrelease, null);
            myHolder = new MyHolder();
            myHolder.mIcon = (ImageView) view.findViewById(R.id.m_icon);
            myHolder.mTypeImg = (ImageView) view.findViewById(R.id.m_img_type);
            myHolder.tvTitle = (TextView) view.findViewById(R.id.m_title);
            myHolder.startToEndData = (TextView) view.findViewById(R.id.m_start_to_end);
            myHolder.orderAddress = (TextView) view.findViewById(R.id.m_address);
            myHolder.orderStatus = (TextView) view.findViewById(R.id.m_status);
            myHolder.tvDetele = (TextView) view.findViewById(R.id.m_delete);
            myHolder.tvEdit = (TextView) view.findViewById(R.id.m_again);

            view.setTag(myHolder);
        } else {
            myHolder = (MyHolder) view.getTag();
        }
        if (mDatas != null) {
            MyReleaseBean myReleaseBean = mDatas.get(position);
            Glide.with(mContext).load(myReleaseBean.getImagePath()).into(myHolder.mIcon);
            // "1" selects the guandag icon; every other value, including null, selects geren.
            String type = myReleaseBean.getType();
            if ("1".equals(type)){
                myHolder.mTypeImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.guandag));
            }else {
                myHolder.mTypeImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.geren));
            }
            myHolder.tvTitle.setText(myReleaseBean.getTitle());
            // Only the part before the first space of each time is shown, after the label; for
            // example, a begin time "a b" and an end time "c" display as "a - c".
            myHolder.startToEndData.setText("活动时间:" + myReleaseBean.getBegintime().split(" ")[0] + " - " + myReleaseBean.getEndtime().split(" ")[0]);
            myHolder.orderAddress.setText("活动地址:" + myReleaseBean.getAddress());
            // status is the review state and statusOrder the activity state; together they choose
            // the status text and both buttons below.
            String status = myReleaseBean.getReviewed();
            String statusOrder = myReleaseBean.getStatus();

            // Reset for recycling: the second button is made visible again and both tags are
            // cleared, because some branches below hide it or set no tag.
            myHolder.tvEdit.setVisibility(View.VISIBLE);
            myHolder.tvDetele.setTag(null);
            myHolder.tvEdit.setTag(null);
            // Action codes reach the callback as button tags. Review states 1 and 3, and activity
            // state 3 under approval, give the first button 0 (edit or republish) and the second
            // button 1 (delete). Activity state 1 gives 2 (start) and 4 (cancel). Activity state 2
            // gives 3 (end) only.
            if ("1".equals(status)){
                myHolder.orderStatus.setText("待审核");
                myHolder.tvDetele.setText("编辑");
                myHolder.tvDetele.setTag(0);

                myHolder.tvEdit.setText("删除");
                myHolder.tvEdit.setTag(1);
            }else if ("2".equals(status)){
                myHolder.orderStatus.setText("审核通过");
                if ("1".equals(statusOrder)){
                    myHolder.tvDetele.setText("开始活动");
                    myHolder.tvDetele.setTag(2);

                    myHolder.tvEdit.setText("取消活动");
                    myHolder.tvEdit.setVisibility(View.VISIBLE);
                    myHolder.tvEdit.setTag(4);
                }else if ("2".equals(statusOrder)){
                    myHolder.tvDetele.setText("结束活动");
                    myHolder.tvDetele.setTag(3 );

                    // While the first button offers to end the activity, the second is hidden and
                    // keeps the null tag from the reset.
                    myHolder.tvEdit.setVisibility(View.GONE);
                }else if ("3".equals(statusOrder)){
                    myHolder.tvDetele.setText("重新发布");
                    myHolder.tvDetele.setTag(0);

                    myHolder.tvEdit.setText("删除");
                    myHolder.tvEdit.setVisibility(View.VISIBLE);
                    myHolder.tvEdit.setTag(1);
                }


            }else if ("3".equals(status)){
                myHolder.orderStatus.setText("审核不通过");

                myHolder.tvDetele.setText("重新发布");
                myHolder.tvDetele.setTag(0);

                myHolder.tvEdit.setText("删除");
                myHolder.tvEdit.setTag(1);

            }

            // Listeners are set on every bind so they capture this row's position; the action code
            // is read from the tag at click time, not at bind time.
            myHolder.tvDetele.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activityCallBack != null && view.getTag() != null){
                        // A status value outside the handled cases leaves the tag null, and the
                        // click is then ignored.
                        activityCallBack.onSignUpClick((Integer) view.getTag() ,position);
                    }

                }
            });

            myHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activityCallBack != null && view.getTag() != null){
                        activityCallBack.onSignUpClick((Integer) view.getTag() ,position);
                    }
                }
            });
        }


        return view;
    }

    /**
     * Replaces the whole list rather than appending to it, then redraws every row.
     */
    public void addData(List<MyReleaseBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    class MyHolder {
        public ImageView mIcon;
        public ImageView mTypeImg;
        public TextView tvTitle;
        public TextView startToEndData;
        public TextView orderAddress;
        public TextView orderStatus;
        public TextView tvDetele;
        public TextView tvEdit;
    }


    /**
     * Until this is set, button clicks are dropped by the null check in both listeners.
     */
    public void setActivityCallBack(ClickCallBack activityCallBack) {
        this.activityCallBack = activityCallBack;
    }

    /**
     * Returns the adapter's own list reference, not a copy.
     */
    public List<MyReleaseBean> getmDatas() {
        return mDatas;
    }
}
