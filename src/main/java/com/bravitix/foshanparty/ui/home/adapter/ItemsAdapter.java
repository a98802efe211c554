/*
 * Adapter for NewsBean rows using the item_buy_stuff layout, caching each row's bound ViewHolder
 * in the view's tag so recycled rows skip inflation and lookups.
 */
package com.bravitix.foshanparty.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.module.NewsBean;

import java.util.List;

public class ItemsAdapter extends MeBaseAdapter<NewsBean> {

    public ItemsAdapter(Context context) {
        super(context);
    }

    public ItemsAdapter(List<NewsBean> list, Context context) {
        super(list, context);
    }

    @Override
    public int getCount() {
        // A fixed five rows are reported whatever the list holds, so the list view asks for
        // positions 0 to 4 even when the list is empty.
        return 5;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle: inflate one and attach its holder;
        // otherwise reuse the holder stored in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_buy_stuff, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.itemPicIv)
        ImageView itemPicIv;
        @BindView(R.id.itemNameTv)
        TextView itemNameTv;
        @BindView(R.id.itemSellerTv)
        TextView itemSellerTv;
        @BindView(R.id.itemDesTv)
        TextView itemDesTv;
        @BindView(R.id.itemPriceTv)
        TextView itemPriceTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
