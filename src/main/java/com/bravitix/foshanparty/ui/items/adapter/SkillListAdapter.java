/*
 * Shows skill category entries in a RecyclerView. Each row is inflated from item_skill.
 * onBindViewHolder takes the entry at the row's position from the list given to the constructor,
 * puts its category name in the title and loads its icon with Glide. The list is held by
 * reference, so changes the caller makes to it are seen at the next bind. A click listener can be
 * stored once through setListener.
 */
package com.bravitix.foshanparty.ui.items.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.module.GoodsBean;

import java.util.List;

public class SkillListAdapter extends RecyclerView.Adapter{


    private Context mContext;
    //创建List对象
    private List<GoodsBean.DataBean> mLists;
    public SkillListAdapter(Context context, List<GoodsBean.DataBean> shopDetailLists) {
        mContext = context;
        mLists = shopDetailLists;
    }
    //点击监听接口
    private MItemClickListener mItemClickListener;

    @Override
    public int getItemCount() {
        return mLists == null ? 0 : mLists.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null parent, so the layout params of item_skill's root are not taken
        // from the RecyclerView.
        View inflate = View.inflate(mContext, R.layout.item_skill, null);
        MyViewHolder myViewHolder = new MyViewHolder(inflate);
        return myViewHolder;


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Binding does nothing when the list is null or empty, which leaves a recycled row showing
        // whatever it held before.
        if (mLists != null && mLists.size() > 0) {
            //布局数据
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            GoodsBean.DataBean dataBean = mLists.get(position);

            String icon = dataBean.getIcon();
            String catName = dataBean.getCatName();

            myViewHolder.mTitle.setText(catName);

            // A null or empty icon loads an empty string, and the error drawable makes pic_dir
            // show; a set URL shows pic_dir only while it loads.
            if (TextUtils.isEmpty(icon)) {
                Glide.with(mContext).load("").placeholder(R.mipmap.pic_dir).error(R.mipmap.pic_dir).into(myViewHolder.imageView);
            } else {
                Glide.with(mContext).load(icon).placeholder(R.mipmap.pic_dir).into(myViewHolder.imageView);
            }

            //item点击事件
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                    }
                }
            });
        }

    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public TextView mTitle;

        public MyViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.item_skill_img);

            mTitle = (TextView) itemView.findViewById(R.id.item_skill_title);

        }
    }
    //定义方法给接口赋值
    public void setListener(MItemClickListener itemClickListener) {
        // Keeps the first non-null listener; once one is stored, later calls are ignored.
        if (mItemClickListener == null) {
            mItemClickListener = itemClickListener;
        }
    }

}
