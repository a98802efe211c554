/*
 * A layout holding an image and a delete icon. Tapping the image opens PhotoShowActivity with the
 * stored path under the "url" extra, and a tap on the icon goes to the subclass through
 * onDeletViewClick. The three shorter constructors inflate widget_imager_delete into this view and
 * then wire both listeners in init. The image is loaded with Glide from either a local file path
 * or a URL string, and that same string is what the viewer receives.
 */
package com.bravitix.foshanparty.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.ui.mine.activity.PhotoShowActivity;

import java.io.File;

@SuppressLint("AppCompatCustomView")
public abstract class DeleteClickImagerView extends RelativeLayout implements View.OnClickListener {


    private ImageView imageView;
    private ImageView deleteImgView;


    private Context context;
    private View view;

    public DeleteClickImagerView(Context context) {
        super(context);
        // inflate attaches the layout to this view and returns this root, so findViewById in init
        // searches the inflated children.
        view = inflate(context, R.layout.widget_imager_delete, this);
        init(context);
    }


    public DeleteClickImagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = inflate(context, R.layout.widget_imager_delete, this);
        init(context);
    }

    public DeleteClickImagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        view = inflate(context, R.layout.widget_imager_delete, this);
        init(context);
    }

    public DeleteClickImagerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
    }


    private void init(Context context) {
        // The context kept here is used later both by Glide and to start the viewer activity.
        this.context = context;
        imageView = (ImageView) view.findViewById(R.id.img1);
        deleteImgView = (ImageView) view.findViewById(R.id.img2);

        imageView.setOnClickListener(this);
        deleteImgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeletViewClick(v);
            }
        });
    }

    public abstract void onDeletViewClick(View v);

    public void setDeleteViewGONE() {
        deleteImgView.setVisibility(View.GONE);
    }


    String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        // The string is taken as a local file path; setHttpImgUrl is the variant that hands the
        // string to Glide unchanged.
        File file = new File(imgUrl);
        Glide.with(context).load(file).into(getImagerView());
    }


    public void setHttpImgUrl(String path) {
        this.imgUrl = path;
        Glide.with(context).load(path).into(getImagerView());
    }

    public ImageView getImagerView() {
        return imageView;
    }


    @Override
    public void onClick(View v) {
        // Nothing opens until setImgUrl or setHttpImgUrl has stored a path.
        if (v == imageView&&imgUrl!=null) {
            Intent intent = new Intent(context, PhotoShowActivity.class);
            intent.putExtra("url", imgUrl);
            context.startActivity(intent);
        }
    }


}
