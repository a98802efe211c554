/*
 * Adapter for search results that mix three kinds of item, told apart by each SearchBean's type
 * code. createView converts the bean's content to the class for that type and fills the shared row
 * with an image, a title, a type label and a creation time. It then makes the row open the
 * matching detail screen with that item's id. addDataList merges a further page into the list,
 * replacing entries whose content equals a new item, appending the rest, and then refreshing the
 * view.
 */
package com.bravitix.foshanparty.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.module.SearchBean;
import com.bravitix.foshanparty.ui.home.activity.WebViewActivity;
import com.bravitix.foshanparty.ui.items.ItemDetailActivity;
import com.bravitix.foshanparty.ui.mine.activity.HelpDetailActivity;

import java.util.List;

public class SearchAdapter extends MeBaseAdapter<SearchBean> {

    public SearchAdapter(Context context) {
        super(context);
    }

    public SearchAdapter(List<SearchBean> list, Context context) {
        super(list, context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be used before any data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_search, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final SearchBean searchBean = list.get(position);
        // content arrives untyped, so each case writes it back to JSON with fastjson and parses
        // that into the type's class. Types other than 1, 2 and 3 match no case, and the row's
        // views are left as they were.
        switch (searchBean.getType()) {
            case 1:
                // 类型 1.物品
                final SearchBean.ContentBean1 contentBean1 = JSON.parseObject(JSON.toJSONString(searchBean.getContent()), SearchBean.ContentBean1.class);
                // Shows the item's first image, uses loading_err when loading fails, and crops the
                // image to fill the view.
                Glide.with(context)
                        .load(contentBean1.getImagePath().get(0).getImagePath())
                        .error(R.mipmap.loading_err)
                        .crossFade()
                        .centerCrop()
                        .into(viewHolder.thingIv);
                viewHolder.thingNameTv.setText(contentBean1.getTitle());
                viewHolder.seeTv.setText("发布类型:物品");
                viewHolder.orderStatusTv.setText(contentBean1.getCreateAt());
                // The listener is set again on every bind because a recycled row must open the
                // item now at its position, captured by the final contentBean1.
                viewHolder.rl_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ItemDetailActivity.class);
                        intent.putExtra(Constants.SHARE_ID, contentBean1.getShareId());
                        context.startActivity(intent);
                    }
                });
                break;
            case 2:
                // 2.资讯
                final SearchBean.ContentBean2 contentBean2 = JSON.parseObject(JSON.toJSONString(searchBean.getContent()), SearchBean.ContentBean2.class);
                Glide.with(context)
                        .load(contentBean2.getImageUrl())
                        .error(R.mipmap.loading_err)
                        .crossFade()
                        .centerCrop()
                        .into(viewHolder.thingIv);
                viewHolder.thingNameTv.setText(contentBean2.getTitle());
                viewHolder.seeTv.setText("发布类型:资讯");
                viewHolder.orderStatusTv.setText(contentBean2.getCreateAt());
                viewHolder.rl_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        // News opens the web view screen keyed by the information id, not a native
                        // detail screen.
                        intent.putExtra(Constants.INFO_ID, contentBean2.getInformationId());
                        context.startActivity(intent);
                    }
                });
                break;
            case 3:
                // 3.求助
                final SearchBean.ContentBean3 contentBean3 = JSON.parseObject(JSON.toJSONString(searchBean.getContent()), SearchBean.ContentBean3.class);
                // A null or empty picture list gives Glide a null source instead of indexing the
                // list.
                Glide.with(context)
                        .load(contentBean3.getPicture() == null || contentBean3.getPicture().isEmpty() ? null : contentBean3.getPicture().get(0).getThumbsUrl())
                        .error(R.mipmap.loading_err)
                        .centerCrop()
                        .crossFade()
                        .into(viewHolder.thingIv);
                // The description stands in for the title on this kind of row.
                viewHolder.thingNameTv.setText(contentBean3.getDescription());
                viewHolder.seeTv.setText("发布类型:求助");
                viewHolder.orderStatusTv.setText(contentBean3.getCreateAt());
                viewHolder.rl_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HelpDetailActivity.class);
                        intent.putExtra(Constants.RESOURCE_ID, contentBean3.getRecourseId());
                        context.startActivity(intent);
                    }
                });
                break;
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.thingIv)
        ImageView thingIv; //物品图片
        @BindView(R.id.thingNameTv)
        TextView thingNameTv; //物品名称
        @BindView(R.id.thingPriceTv)
        TextView thingPriceTv; //物品价格
        @BindView(R.id.seeTv)
        TextView seeTv; //发布类型
        @BindView(R.id.messageTv)
        TextView messageTv; //消息
        @BindView(R.id.tv_score0)
        TextView tvScore0; //积分
        @BindView(R.id.tv_state)
        TextView tvState;//状态
        @BindView(R.id.orderStatusTv)
        TextView orderStatusTv; //发布时间
        @BindView(R.id.xian)
        View xian;
        @BindView(R.id.iv_home)
        TextView ivHome;
        @BindView(R.id.rl_root)
        RelativeLayout rl_root;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Merges a page into the list: a null page is ignored, each new item replaces the first entry
     * with equal content, and an item that matches none is appended. E.g. list [A, B] and page
     * [B2, C], with B2's content equal to B's, gives [A, B2, C].
     */
    public void addDataList(List<SearchBean> data) {
        if (data != null) {
            // An empty list adopts the page object itself, after which each item matches at its
            // own index at the latest in the loop below, so nothing is appended.
            if (list.size() == 0) {
                list = data;
            }
            for (int j = 0; j < data.size(); j++) {
                SearchBean searchbean = data.get(j);
                for (int i = 0; i < list.size(); i++) {
                    SearchBean listBeanTo = list.get(i);
                    // Matching relies on equals of the content objects, not on an id.
                    if (searchbean.getContent().equals(listBeanTo.getContent())) {
                        list.set(i, searchbean);
                        break;
                    }else  if (i+1==list.size()){
                        list.add(searchbean);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }
}
