/*
 * Lists collected items, one row each with a thumbnail, title, description, category and publisher
 * line. getView reuses the ViewHolder stored as a row's tag and fills it from mDatas. addDataList
 * sets or grows that same list and redraws, and getDataList hands the list back to the caller. A
 * null mDatas makes the list empty rather than failing.
 */
package com.bravitix.foshanparty.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.module.CollectionBean;

import java.util.List;

/**
 * 类描述：收藏页面
 */
public class CollctionAdapter<T> extends BaseAdapter {
    public LayoutInflater layoutInflater;//视图容器
    public Context mContext;//上下文
    public List<CollectionBean> mDatas;

    /**
     * Leaves every field null; the list then reports zero rows.
     */
    public CollctionAdapter() {
    }

    public CollctionAdapter(Context context, List<CollectionBean> mdate) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        mDatas = mdate;
    }

    @Override
    public int getCount() {
        return (mDatas == null ? 0 : mDatas.size());
    }

    @Override
    public Object getItem(int position) {
        return mDatas == null ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it does not follow an item when the data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_collection, null);
            holder = new ViewHolder();
            holder.mTitle = (TextView) convertView.findViewById(R.id.item_collection_title);
            holder.mGoodsImag = (ImageView) convertView.findViewById(R.id.item_collection_goods_img);
            holder.mDiscribe = (TextView) convertView.findViewById(R.id.item_collection_describe);
            holder.mClassify = (TextView) convertView.findViewById(R.id.item_collection_classify);
            holder.mName = (TextView) convertView.findViewById(R.id.item_collection_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (mDatas != null) {
            List<CollectionBean.ImagePathBean> imagePath = mDatas.get(position).getImagePath();
            // With two or more images, the second one's thumbnail is shown, e.g. index 1 of three;
            // with exactly one, index 0; with none or a null list, the pictures_no placeholder.
            if (imagePath != null && imagePath.size() > 1) {
                String img = imagePath.get(1).getThumbsUrl();
                Glide.with(mContext)
                        .load(img)
                        .into(holder.mGoodsImag);
            }  else if (imagePath != null && imagePath.size() == 1) {
                String img = imagePath.get(0).getThumbsUrl();
                Glide.with(mContext)
                        .load(img)
                        .into(holder.mGoodsImag);
            } else {
                Glide.with(mContext)
                        .load(R.mipmap.pictures_no)
                        .into(holder.mGoodsImag);
            }

            //商品标题
            holder.mTitle.setText(mDatas.get(position).getTitle());
            //商品描述
            holder.mDiscribe.setText("描述:" + mDatas.get(position).getDescription());
            //商品分类
            holder.mClassify.setText("分类:" + mDatas.get(position).getCatName());
            //发布人
            holder.mName.setText("发布人:" + mDatas.get(position).getName());
        }

        return convertView;
    }

    static class ViewHolder {

        public TextView mTitle;//商品标题
        public ImageView mGoodsImag;//商品图片
        public TextView mDiscribe;//商品描述
        public TextView mClassify;//商品分类
        public TextView mName;//发布人
    }


    /**
     * 动态添加数据
     */
    public void addDataList(List<CollectionBean> collectionBeanList) {
        // With no data yet, the caller's list is taken as is, so later appends change that list
        // too.
        if (mDatas == null) {
            mDatas = collectionBeanList;
        } else if (!mDatas.containsAll(collectionBeanList)) {
            mDatas.addAll(collectionBeanList);
        }
        this.notifyDataSetChanged();
    }

    /**
     * 获取加载的数据集合
     */
    public List<CollectionBean> getDataList() {
        // Returns the adapter's own list, so changes the caller makes show in the adapter after
        // notifyDataSetChanged.
        return mDatas;
    }
}
