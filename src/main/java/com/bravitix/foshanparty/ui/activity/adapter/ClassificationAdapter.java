/*
 * Binds a list of ActivityBean categories to single-TextView rows. Each row shows the bean's name.
 * A checked bean gets a color7 background with barColor text, and an unchecked one gets color2
 * with black text. The adapter keeps the caller's list itself. The owner changes the checked flags
 * and then calls mRefreshData, so getView repaints every visible row.
 */
package com.bravitix.foshanparty.ui.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.module.ActivityBean;

import java.util.List;

public class ClassificationAdapter extends BaseAdapter {

    private List<ActivityBean> mDatas;
    private Context mContext;

    public ClassificationAdapter(Context context, List<ActivityBean> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows until data arrives.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        if (convertView == null) {
            // A row is inflated only when there is no recycled view; the holder stored as the tag
            // saves repeated findViewById lookups when a row is reused.
            convertView = View.inflate(mContext, R.layout.item_classification, null);
            holder = new MyHolder();
            holder.tvTitle = convertView.findViewById(R.id.item_class_tvtitle);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        if (mDatas != null) {
            ActivityBean mDatum = mDatas.get(position);
            holder.tvTitle.setText(mDatum.getName());
            // Both branches set the background and the text color, because a recycled row may
            // still carry the colors of an item that was checked.
            if (mDatum.isChecked()) {
                holder.tvTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color7));
                holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.barColor));
            } else {
                holder.tvTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color2));
                holder.tvTitle.setTextColor(Color.parseColor("#000000"));
            }
        }

        return convertView;
    }

    public void mRefreshData(List<ActivityBean> mData) {
        this.mDatas = mData;
        notifyDataSetChanged();
    }

    class MyHolder {
        public TextView tvTitle;
    }
}
