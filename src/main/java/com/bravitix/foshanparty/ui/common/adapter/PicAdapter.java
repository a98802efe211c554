/*
 * Shows each PostImage as a centre-cropped picture that Glide loads from its local file path,
 * reusing inflated cells.
 */
package com.bravitix.foshanparty.ui.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.module.PostImage;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * 本地图片adapter：one cell per picked photo (PostImage path on this device); an empty path
 * leaves the cell blank.
 */
public class PicAdapter extends MeBaseAdapter<PostImage> {

    public PicAdapter(List<PostImage> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_one_img, parent, false);
        }
        ImageView itemIv = (ImageView) convertView.findViewById(R.id.oneImgIv);
        String path = list.get(position).getPath();
        // Clearing the drawable for a null or empty path keeps a recycled cell from showing the
        // photo it held before, such as a blank slot placed after real photos.
        if (path == null || path.isEmpty()) {
            itemIv.setImageDrawable(null);
        } else {
            Glide.with(context).load(new File(path)).centerCrop().into(itemIv);
        }
        return convertView;
    }
}
