/*
 * Shows a list of URLs as image thumbnails or video players, chosen once per adapter by
 * isVideoImage. With 0, each URL is loaded into itemIv at 300 by 300 through Glide. With 1, the
 * URL is set on the JZ video player, with a thumbnail taken from Util.getVideoThumbnail. The
 * holder stores the current row's image URL, so tapping an image opens PhotoShowActivity with that
 * URL.
 */
package com.bravitix.foshanparty.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.ui.mine.activity.PhotoShowActivity;
import com.bravitix.foshanparty.utils.Util;

import java.util.List;

/**
 * 描述：图片/视频缩略图列表adapter
 */

public class OneImgListAdapter extends MeBaseAdapter<String>{

    private final Context context;
    /**
     * Fixed for the adapter's lifetime: 0 gives image rows, 1 gives video rows, and any other
     * value leaves rows unfilled.
     */
    private final int isVideoImage;

    public OneImgListAdapter(List<String> list, Context context, int isVideoImage) {
        super(list, context);
        this.context = context;
        this.isVideoImage = isVideoImage;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_list_one_img, null);
            viewHolder = new ViewHolder(convertView,context);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String url = list.get(position);

        // Both URLs are reset on each bind, so a recycled holder never keeps the previous row's
        // URL for its click handler.
        viewHolder.imgUrl = null;
        viewHolder.videoUrl = null;

        switch (isVideoImage){
            //图片
            case 0:
                viewHolder.imgUrl = url;
                Glide.with(context)
                        .load(url)
                        .override(300, 300)
                        .into(viewHolder.itemIv);
                break;
            //视频
            case 1:
                viewHolder.videoUrl = url;
                viewHolder.itemJZ.setVisibility(View.VISIBLE);
                viewHolder.itemJZ.setUp(url, 0, "");

                // The player's thumbnail comes from a bitmap built from the video URL rather than
                // from the player itself.
                Bitmap bitmap = Util.getVideoThumbnail(url);
                viewHolder.itemJZ.thumbImageView.setImageBitmap(bitmap);

                break;
        }



        return convertView;
    }

    static class ViewHolder implements View.OnClickListener {

        private final Context context;
        @BindView(R.id.itemIv)
        ImageView itemIv;
        @BindView(R.id.itemJZ)
        JZVideoPlayerStandard itemJZ;

        String imgUrl;
        String videoUrl;

        ViewHolder(View view, Context context) {
            ButterKnife.bind(this, view);
            this.context = context;
            // The listener is registered once per holder and reads imgUrl when tapped, so reused
            // rows open their current image.
            itemIv.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            //跳转到查看图片界面
            if (imgUrl == null){
                // Video rows and unbound rows leave imgUrl null, so tapping them does nothing.
                return;
            }
            Intent intent = new Intent(context, PhotoShowActivity.class);
            intent.putExtra("url", imgUrl);
            context.startActivity(intent);
        }
    }
}
