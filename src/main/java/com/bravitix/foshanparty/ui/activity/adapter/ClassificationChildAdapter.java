/*
 * Binds an ActivityBean's TagsBean list to rows using the shared item_classification layout,
 * showing each tag's name. A tag whose isSelector is true gets a color6 background with barColor
 * text; otherwise it gets color2 with black text. Callers swap in a new tag list through
 * mRefreshData, which redraws the list.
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

public class ClassificationChildAdapter extends BaseAdapter {
    private List<ActivityBean.TagsBean> mDatas;
    private Context mContext;

    public ClassificationChildAdapter(Context context, List<ActivityBean.TagsBean> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // getCount reports zero for a null list, and getItem then returns null instead of indexing
        // into it.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas == null ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it changes whenever the list is replaced or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_classification, null);
            holder = new MyHolder();
            holder.tvTitle = convertView.findViewById(R.id.item_class_tvtitle);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        if (mDatas != null) {
            ActivityBean.TagsBean mDatum = mDatas.get(position);
            holder.tvTitle.setText(mDatum.getName());
            // Every bind resets both colors, so a reused row that last showed a selected tag does
            // not keep its highlight.
            if (mDatum.isSelector()) {
                holder.tvTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color6));
                holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.barColor));
            } else {
                holder.tvTitle.setBackgroundColor(mContext.getResources().getColor(R.color.color2));
                holder.tvTitle.setTextColor(Color.parseColor("#000000"));
            }

        }

        return convertView;
    }

    /**
     * The given list is stored as it is; passing null empties the view.
     */
    public void mRefreshData(List<ActivityBean.TagsBean> mData) {
        this.mDatas = mData;
        notifyDataSetChanged();
    }

    class MyHolder {
        public TextView tvTitle;
    }
}
