/*
 * Grid adapter that shows each image URL in its list as a 300×300 centre-cropped thumbnail loaded
 * by Glide. It reuses cell views through a ViewHolder kept in the view's tag. Tapping a cell opens
 * PhotoShowActivity with that cell's URL.
 */
package com.bravitix.foshanparty.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.ui.mine.activity.PhotoShowActivity;

import java.util.List;

/**
 * 描述：九宫格图片adapter，每格一张网络图片，点击查看大图
 */
public class OneImgAdapter extends MeBaseAdapter<String> {

    public OneImgAdapter(List<String> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A recycled view keeps its holder and click listener; only the URL and image are bound
        // again.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_one_img, parent, false);
            viewHolder = new ViewHolder(convertView, context);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String url = list.get(position);
        // Updated on every bind so a recycled cell opens the image it now shows, not the one it
        // first held.
        viewHolder.imgUrl = url;
        // 300×300 limits decoded size for thumbnails.
        Glide.with(context)
                .load(url)
                .override(300, 300)
                .centerCrop()
                .into(viewHolder.itemIv);
        return convertView;
    }

    static class ViewHolder implements View.OnClickListener {

        private final Context context;
        ImageView itemIv;
        String imgUrl;

        ViewHolder(View view, Context context) {
            this.context = context;
            itemIv = (ImageView) view.findViewById(R.id.oneImgIv);
            itemIv.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            //跳转到查看图片界面
            Intent intent = new Intent(context, PhotoShowActivity.class);
            // The viewer receives the URL under the key "url".
            intent.putExtra("url", imgUrl);
            context.startActivity(intent);
        }
    }
}
