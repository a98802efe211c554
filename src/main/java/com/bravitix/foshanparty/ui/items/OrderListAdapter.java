/*
 * Shows a list of OrderListBean entries as rows built from the item_list_things layout, recycling
 * row views through a ViewHolder stored as the view's tag. createView fills the title, the name,
 * the avatar image and the creation time after a fixed label. It hides the price and the button
 * bar, and its other bound views are never filled here.
 */
package com.bravitix.foshanparty.ui.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.module.OrderListBean;

import java.util.List;

public class OrderListAdapter extends MeBaseAdapter<OrderListBean> {

    /**
     * Context used for the Glide image loads.
     */
    private final Context context1;

    public OrderListAdapter(List<OrderListBean> list, Context context) {
        super(list, context);
        context1 = context;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A fresh row is inflated and its holder bound once. Recycled rows take the holder back
        // from the tag, so the view lookups are not repeated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_things, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With a null or empty list, the row is returned without being filled.
        if (list == null || list.size() <= 0) {
            return convertView;
        }
        holder.thingNameTv.setText(list.get(position).getTitle());
        holder.thingPriceTv.setVisibility(View.GONE);
        holder.buttonsRl.setVisibility(View.GONE);
        holder.seeTv.setText(list.get(position).getName());
        // Glide loads the avatar URL asynchronously into this row's image view, which may belong
        // to a recycled row.
        Glide.with(context1).load(list.get(position).getAvatarUrl()).into(holder.thingIv);
        holder.messageTv.setText("申请时间: " + list.get(position).getCreateAt());
        return convertView;
    }

    /**
     * The fields are package-visible because the binder class assigns them directly.
     */
    static class ViewHolder {
        @BindView(R.id.thingIv)
        ImageView thingIv;
        @BindView(R.id.thingNameTv)
        TextView thingNameTv;
        @BindView(R.id.thingPriceTv)
        TextView thingPriceTv;
        @BindView(R.id.messageTv)
        TextView messageTv;
        @BindView(R.id.seeTv)
        TextView seeTv;
        @BindView(R.id.callSellerTv)
        TextView callSellerTv;
        @BindView(R.id.rightBtn)
        Button rightBtn;
        @BindView(R.id.leftBtn)
        Button leftBtn;
        @BindView(R.id.buttonsRl)
        RelativeLayout buttonsRl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
