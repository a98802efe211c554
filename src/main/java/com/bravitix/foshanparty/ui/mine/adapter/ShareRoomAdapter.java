/*
 * Turns a list of ShareRoom items into rows of item_list_share_room, showing each item's name,
 * address detail and contact phone. createView inflates a row only when none is recycled. It keeps
 * the row's ViewHolder in the view tag, and the holder's fields are filled by ButterKnife in its
 * constructor.
 */
package com.bravitix.foshanparty.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.module.ShareRoom;

import java.util.List;

public class ShareRoomAdapter extends MeBaseAdapter<ShareRoom> {
    public ShareRoomAdapter(Context context) {
        super(context);
    }

    public ShareRoomAdapter(List<ShareRoom> list, Context context) {
        super(list, context);
    }
    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only freshly inflated rows get a holder and a tag, so the cast in the else branch relies
        // on every recycled row having come through this branch.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_list_share_room, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvQuTitle.setText(list.get(position).getName());
        viewHolder.tvQuAddress.setText(list.get(position).getAddressDetail());
        // The mobile number is shown after a fixed Chinese label and a colon.
        viewHolder.tvQuPhone.setText("联系电话 : " + list.get(position).getContactMobile());
        // view1 is made visible on every bind, so a reused row shows it as well.
        viewHolder.view1.setVisibility(View.VISIBLE);
        return convertView;
    }
    static class ViewHolder {
        @BindView(R.id.tvQuTitle)
        TextView tvQuTitle;
        @BindView(R.id.tvQuName)
        TextView tvQuName;
        @BindView(R.id.tvQuAddress)
        TextView tvQuAddress;
        @BindView(R.id.tvQuPhone)
        TextView tvQuPhone;
        @BindView(R.id.view1)
        View view1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
