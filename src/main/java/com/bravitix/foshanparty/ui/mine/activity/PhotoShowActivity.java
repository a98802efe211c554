package com.bravitix.foshanparty.ui.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bumptech.glide.Glide;

/**
 * 查看大图：shows the picture named by the "url" extra (a web address or a local file path) over
 * the whole screen; a tap anywhere closes it.
 */
public class PhotoShowActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_show);
        ImageView photoIv = (ImageView) findViewById(R.id.photo_iv);
        Glide.with(this).load(getIntent().getStringExtra("url")).into(photoIv);
        photoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
