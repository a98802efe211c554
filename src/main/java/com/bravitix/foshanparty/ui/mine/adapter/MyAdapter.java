/*
 * Fills a grid of image paths for picking pictures and marks the ones already chosen. convert
 * resets each cell to placeholder images, starts loading the path, and shows the selected mark and
 * a dark overlay when the path is in mSelectedImage. A click on the image passes both image views,
 * the position, the path and the selected list to the listener set through setOnItemClickListener,
 * which decides how the selection changes.
 */
package com.bravitix.foshanparty.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.module.ViewHolder;

import java.util.List;

public class MyAdapter extends CommonAdapter<String> {

    /**
     * 已选的图片的ImagePath以集合的方式储存
     */
    public static List<String> mSelectedImage;
    /**
     * Stored by the constructor but not read in convert.
     */
    private String mDirPath;
    private OnItemClickListener mOnItemClickListener;

    public MyAdapter(Context context, List<String> mDatas, int itemLayoutId, String dirPath, List<String> mSelectedImage) {
        super(context, mDatas, itemLayoutId);
        this.mDirPath = dirPath;
        // mSelectedImage is static, so this assignment replaces the list that every MyAdapter
        // instance reads.
        this.mSelectedImage = mSelectedImage;
    }

    @Override
    public void convert(final ViewHolder helper, final String item) {
        //设置每一项的图片都为默认的noimage
        helper.setImageResource(R.id.id_item_image, R.mipmap.pictures_no);
        // Both views are reset first because cells are recycled; a cell that showed a selected
        // path would otherwise keep its mark.
        helper.setImageResource(R.id.id_item_select, R.mipmap.picture_unselected);
        helper.setImageByUrl(R.id.id_item_image, item);
        final ImageView mImageView = helper.getView(R.id.id_item_image);
        final ImageView mSelect = helper.getView(R.id.id_item_select);
        // Clears any overlay a recycled cell kept; the selected branch below puts it back when
        // needed.
        mImageView.setColorFilter(null);
        mImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //获取当前位置
                int position = helper.getPosition();
                //数据和监听器都存在且位置有效时，交给监听器处理
                if (mDatas != null && mOnItemClickListener != null && position < mDatas.size()) {

                    // The position is read from the helper when the click happens, not when the
                    // cell is bound, so a recycled cell reports its current position. The bounds
                    // check ignores a click when the list has since shrunk.
                    mOnItemClickListener.onItemClick(mImageView, mSelect, position, mDatas.get(position),mSelectedImage);

                }
            }
        });
        /**
         * 已经选择过的图片，显示出选择过的效果
         */
        if (mSelectedImage.contains(item)) {
            mSelect.setImageResource(R.mipmap.pictures_selected);
            // The tag records the state shown: 1 for selected, 0 for not selected.
            mSelect.setTag(1);
            // #77000000 is black with alpha 0x77, about 47 percent, which dims a selected picture.
            mImageView.setColorFilter(Color.parseColor("#77000000"));
        } else {
            mSelect.setTag(0);
        }
    }

    //设置Item里图片的响应方法
    public interface OnItemClickListener {
        /**
         * Receives the cell's image and mark views, its position and path, and the shared selected
         * list, exactly as the click handler passes them.
         */
        void onItemClick(ImageView imageView, ImageView select, int position, String item, List<String> selectedImages);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
