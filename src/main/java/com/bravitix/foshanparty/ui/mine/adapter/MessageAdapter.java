/*
 * Shows one row per answer from a list of ItemDetail.AnswerListBean. createView reuses a passed-in
 * row and gets the ViewHolder back from its tag. It then writes the name, identity badge, answer
 * time, answer text and avatar of the entry at that position. Avatars are loaded through Picasso
 * into the row's image view.
 */
package com.bravitix.foshanparty.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.module.ItemDetail;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MessageAdapter extends MeBaseAdapter<ItemDetail.AnswerListBean> {

    public MessageAdapter(List<ItemDetail.AnswerListBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent; the holder goes into the tag so the recycled path can
            // read it back.
            convertView = inflater.inflate(R.layout.item_list_message, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With a null or empty list the row is returned still showing whatever it held before.
        if (null != list && list.size() > 0) {
            holder.nameTv.setText(list.get (position).getName());
            // Only the exact label "0" gives the icon_qunzhong badge; any other value, including
            // an empty string, gives icon_dangyuan.
            if (list.get(position).getIdentityLabel().equals("0")) {
                holder.tagTv.setImageResource(R.mipmap.icon_qunzhong);
            } else {
                holder.tagTv.setImageResource(R.mipmap.icon_dangyuan);
            }
            holder.timeTv.setText(list.get (position).getAnswerAt());
            holder.messageTv.setText(list.get (position).getAnswer());
            String imgUrl = list.get (position).getAvatarUrl();
            // An empty avatar URL skips loading and clears the image view.
            if (!TextUtils.isEmpty (imgUrl)){
                Picasso.with(context)
                        .load(imgUrl)
                        .into(holder.iconIv);
            } else {
                // Cancelling matters on a recycled row: a Picasso load started for the previous
                // entry could otherwise finish later and put that avatar into this row.
                Picasso.with(context).cancelRequest(holder.iconIv);
                holder.iconIv.setImageDrawable(null);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iconIv)
        ImageView iconIv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.tagTv)
        ImageView tagTv;
        @BindView(R.id.messageTv)
        TextView messageTv;
        @BindView(R.id.formTv)
        TextView timeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
