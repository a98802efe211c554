/*
 * Shows one row per dispute entry, with the name, creation time, description, avatar and a strip
 * of the entry's images. createView reuses the row's ViewHolder through the view tag and empties
 * the image strip. It then refills the strip through addImager, one view per image path.
 */
package com.bravitix.foshanparty.ui.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.module.DisputeResBean;
import com.bravitix.foshanparty.widget.DeleteClickImagerView;

import java.util.List;

public class DisputeAdapter extends MeBaseAdapter<DisputeResBean.DisputeListBean> {

    private final Context context;

    public DisputeAdapter(List<DisputeResBean.DisputeListBean> list, Context context) {
        super(list, context);
        this.context = context;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dispute, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Runs before the data check because a reused row still holds the previous entry's image
        // views. Without it, images from earlier rows would pile up.
        holder.lv_imager.removeAllViews();
        if (list != null && list.size() > 0) {
            DisputeResBean.DisputeListBean bean = list.get(position);
            holder.tvName.setText(bean.getName());
            holder.tvDisputeTime.setText(bean.getCreateAt());
            holder.tvDisputeContent.setText(bean.getDescription());
            // The avatar is loaded for every entry. Without images lv_imager is hidden.
            String s = bean.getAvatarUrl();
            Glide.with(context).load(s).into(holder.ivUserImager);
            if (bean.getImagePath().size() != 0) {
                holder.lv_imager.setVisibility(View.VISIBLE);
                // Adds one view per path, in list order. For example, three paths give three
                // children in lv_imager.
                for (DisputeResBean.DisputeListBean.ImagePathBeanX imagePathBeanX : bean.getImagePath()) {
                    addImager(imagePathBeanX.getImagePath(), holder.iv_add_photo, holder.lv_imager);
                }
                // iv_add_photo serves as the size template for the added images and is hidden once
                // they are in place.
                holder.iv_add_photo.setVisibility(View.GONE);

            } else {
                // lv_imager is hidden here and shown again for items that have images.
                holder.lv_imager.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_user_imager)
        ImageView ivUserImager;
        @BindView(R.id.iv_add_photo)
        ImageView iv_add_photo;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_dispute_time)
        TextView tvDisputeTime;
        @BindView(R.id.tv_dispute_content)
        TextView tvDisputeContent;
        @BindView(R.id.lv_imager)
        LinearLayout lv_imager;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    // 添加一张不可删除的网络图片
    protected void addImager(String result, ImageView iv_add_photo, LinearLayout lv_imager) {
        // The delete callback is overridden with an empty body and setDeleteViewGONE is called, so
        // an added image offers no removal. The URL is handed to setHttpImgUrl.
        DeleteClickImagerView ly = new DeleteClickImagerView(context) {
            @Override
            public void onDeletViewClick(View view) {
            }
        };
        ly.setHttpImgUrl(result);
        ly.setDeleteViewGONE();
        // Each added view takes iv_add_photo's layout params, so it is sized like that view.
        ViewGroup.LayoutParams params = iv_add_photo.getLayoutParams();
        lv_imager.addView(ly, params);
    }
}
