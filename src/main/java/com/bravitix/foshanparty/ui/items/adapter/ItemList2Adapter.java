/*
 * Renders one text row per list item, showing a GoodsBean.DataBean's category name or a
 * TopicBean's topic title, and highlights the row whose position equals selectedItem. createView
 * builds each row from mList. setSelectedItem moves the highlight, which appears only when rows
 * are created again.
 */
package com.bravitix.foshanparty.ui.items.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.module.GoodsBean;
import com.bravitix.foshanparty.module.TopicBean;

import java.util.List;

public class ItemList2Adapter<T> extends MeBaseAdapter<T> {
    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted until
     * setSelectedItem changes it.
     */
    public int selectedItem = 0;
    private List<T> mList;
    private Context mContext;

    public ItemList2Adapter(List<T> data, Context mContext) {
        super(data, mContext);
        this.mList = data;
        this.mContext = mContext;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is never reused, so each row's
        // text and colors are set from scratch.
        View view = View.inflate(mContext, R.layout.item_new_onlevel, null);
        TextView onelevel = (TextView) view.findViewById(R.id.item_oneLevel_tv);
        // A null or empty list leaves the row with its layout's default text.
        if (mList != null && mList.size() > 0) {
            T t = mList.get(position);
            if (t instanceof GoodsBean.DataBean) {
                GoodsBean.DataBean cbean = (GoodsBean.DataBean) t;
                onelevel.setText(cbean.getCatName());
                // The bean is stored as the tag so the item can be read back from the view.
                onelevel.setTag(cbean);
                // Example: with selectedItem 2, row 2 gets mainColor text on white and every other
                // row gets black text on grey_bg.
                if (selectedItem == position) {
                    onelevel.setTextColor(context.getResources().getColor(R.color.mainColor));
                    onelevel.setBackgroundColor(context.getResources().getColor(R.color.white));
                } else {
                    onelevel.setTextColor(context.getResources().getColor(R.color.black));
                    onelevel.setBackgroundColor(context.getResources().getColor(R.color.grey_bg));
                }
            }
            // Items of neither type keep the default text and get no tag.
            if (t instanceof TopicBean) {
                TopicBean cbean = (TopicBean) t;
                onelevel.setText(cbean.getTopicTitle());
                onelevel.setTag(cbean);
                if (selectedItem == position) {
                    onelevel.setTextColor(context.getResources().getColor(R.color.mainColor));
                    onelevel.setBackgroundColor(context.getResources().getColor(R.color.white));
                } else {
                    onelevel.setTextColor(context.getResources().getColor(R.color.black));
                    onelevel.setBackgroundColor(context.getResources().getColor(R.color.grey_bg));
                }
            }
        }
        return view;
    }

    /**
     * Only stores the index; rows show the new highlight once they are created again.
     */
    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }
}
