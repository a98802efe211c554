/*
 * Turns a list into rows for a list widget. getView asks ViewHolder.get for a row built from
 * mItemLayoutId or recycled, then passes that holder and the item to the subclass's convert.
 * Count, item and id all come from mDatas, and only convert is left to subclasses.
 */
package com.bravitix.foshanparty.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bravitix.foshanparty.module.ViewHolder;

import java.util.List;

/**
 * List adapter over one row layout: each row's views are reached through a ViewHolder, and
 * subclasses fill a row from its item in convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder helper, T item);
}
