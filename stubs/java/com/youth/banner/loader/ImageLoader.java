/*
 * Stand-in for the banner library's (1.4 API) image loader: only the member this app uses.
 * A Banner hands every page's ImageView and image path to displayImage.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
