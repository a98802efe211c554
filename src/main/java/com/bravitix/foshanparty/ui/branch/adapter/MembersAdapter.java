/*
 * Fills each grid cell from one ProcessListBean, reusing cells through a ViewHolder kept in the
 * view's tag.
 */
package com.bravitix.foshanparty.ui.branch.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.module.PartyDetailBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Grid of the members who joined a branch activity: avatar over name.
 */
public class MembersAdapter extends MeBaseAdapter<PartyDetailBean.ProcessListBean> {

    public MembersAdapter(List<PartyDetailBean.ProcessListBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated and its views are found once. A recycled cell brings its holder
        // back through the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grid_join_member, parent, false);
            holder = new ViewHolder();
            holder.iconIv = (ImageView) convertView.findViewById(R.id.joinIconIv);
            holder.nameTv = (TextView) convertView.findViewById(R.id.joinNameTv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PartyDetailBean.ProcessListBean member = list.get(position);
        holder.nameTv.setText(member.getName());
        String imgUrl = member.getAvatarUrl();
        // A null or empty avatar URL sets the branch_avatar drawable explicitly. Without that, a
        // recycled cell would keep the picture of the member it showed before.
        if (!TextUtils.isEmpty(imgUrl)) {
            Picasso.with(context).load(imgUrl).into(holder.iconIv);
        } else {
            holder.iconIv.setImageResource(R.drawable.branch_avatar);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView iconIv;
        TextView nameTv;
    }
}
