/*
 * Plugs Picasso into the banner library's image loader so each banner slide is fetched into its
 * ImageView.
 */
package com.bravitix.foshanparty.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

public class PicassoImgLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Concatenating with an empty string turns any path object into a string; a null path
        // becomes "null".
        Picasso.with(context).load("" + path).into(imageView);
    }
}
