/*
 * Fills each party-member row with the member's name, the member's affair titles shown as skills,
 * and an avatar loaded through Picasso. Row views are reused. A new row is inflated and its
 * ViewHolder is stored as the view's tag, while a recycled row gets its holder back from that tag.
 */
package com.bravitix.foshanparty.ui.branch.adapter;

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
import com.bravitix.foshanparty.module.PartyMemberItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MemberAdapter extends MeBaseAdapter<PartyMemberItem> {
    public MemberAdapter(Context context) {
        super(context);
    }

    public MemberAdapter(List<PartyMemberItem> list, Context context) {
        super(list, context);
    }

    /**
     * Scratch fields shared by every createView call. skillStr is reset on each call so titles
     * from an earlier row do not carry over.
     */
    List<PartyMemberItem.AffairListBean> affairListBeanList;
    String skillStr = "";

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.item_party_member, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Every reused row gets its name, skills and avatar set again, so none of them keeps a
        // previous member's data.
        holder.memberNameTv.setText(list.get(position).getName());

        affairListBeanList = list.get(position).getAffairList();
        skillStr = "";
        // Titles are joined with no separator, so "A" and "B" show "技能: AB", and a null list gives
        // just "技能: ".
        for (int i = 0; affairListBeanList != null && i < affairListBeanList.size(); i++) {
            skillStr += affairListBeanList.get(i).getTitle();
        }
        holder.skillsTv.setText("技能: " + skillStr);

        String imgUrl = list.get(position).getAvatarUrl();
        // With an empty URL any pending load is cancelled and the layout's placeholder avatar is
        // shown, so a recycled row does not keep the previous member's avatar.
        if(!TextUtils.isEmpty(imgUrl)) {
            Picasso.with(context)
                    .load(imgUrl)
                    .into(holder.memberIconIv);
        } else {
            Picasso.with(context).cancelRequest(holder.memberIconIv);
            holder.memberIconIv.setImageResource(R.drawable.branch_avatar);
        }

        return convertView;
    }
    static class ViewHolder {
        @BindView(R.id.memberIconIv)
        ImageView memberIconIv;
        @BindView(R.id.memberNameTv)
        TextView memberNameTv;
        @BindView(R.id.skillsTv)
        TextView skillsTv;
        @BindView(R.id.tagIv)
        TextView tagIv;

        /**
         * ButterKnife fills the four annotated fields from view before the holder is stored as the
         * row's tag.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
