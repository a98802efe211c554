/*
 * Fills the rows of a list of help-process entries held in MeBaseAdapter's shared list. createView
 * reuses a row view when one is passed in, getting its ProcessHolder back from the view's tag. It
 * sets the icon by the flag Constants.IS_FOSHAN and hides the add-part block. It then writes the
 * time, description, optional address and optional picture grid from the entry at that position.
 * The fields urlList and oneImgAdapter are shared by all rows and hold whatever the last bound row
 * put there.
 */
package com.bravitix.foshanparty.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.base.OneImgAdapter;
import com.bravitix.foshanparty.module.HelpDetail;
import com.bravitix.foshanparty.utils.LogcatUtil;
import com.bravitix.foshanparty.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class HelpProcessAdapter extends MeBaseAdapter<HelpDetail.ProcessListBean>{
    public HelpProcessAdapter(Context context) {
        super(context);
    }

    public HelpProcessAdapter(List<HelpDetail.ProcessListBean> list, Context context) {
        super(list, context);
    }
    /**
     * Overwritten on every bound row with that row's picture list, so it never holds more than one
     * row's pictures.
     */
    List<String> urlList = new ArrayList<>();
    OneImgAdapter oneImgAdapter;
    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        HelpProcessAdapter.ProcessHolder holder;
        if (convertView == null) {
            // The row is inflated with no parent, and its holder is kept with setTag so the
            // recycled path in the else branch can read it back.
            convertView = inflater.inflate(R.layout.item_help_process, null);
            holder = new HelpProcessAdapter.ProcessHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProcessHolder) convertView.getTag();
        }
        if (Constants.IS_FOSHAN) {
            holder.processIcon.setImageResource(R.mipmap.icon_circle);
        } else {
            holder.processIcon.setImageResource(R.mipmap.xxk_icon_circle);
        }
        // Hidden on every call, for new and recycled rows alike, so the add-part block never shows
        // in this list.
        holder.addPartLL.setVisibility(View.GONE);
        // With a null or empty list only the icon and the add-part block are set, and the row
        // keeps its earlier text.
        if (null != list && list.size() > 0) {
            holder.timeTv.setText(list.get (position).getCreateAt());
            holder.contentTv.setText(list.get (position).getDescription());
            String addressDetail = list.get (position).getAddressDetail ();
            // A recycled row whose location was hidden earlier is set back to visible here when
            // the row has an address.
            if (!TextUtils.isEmpty (addressDetail)){
                holder.locationLL.setVisibility (View.VISIBLE);
                holder.locationTv.setText(addressDetail);
            }else {
                holder.locationLL.setVisibility (View.GONE);
            }
            // Example: an entry with two picture URLs shows the grid backed by a new two-item
            // OneImgAdapter. An entry with null or no pictures hides the grid, which keeps its
            // previous adapter.
            urlList = list.get(position).getPicture();
            if (null != urlList && urlList.size() > 0) {
                holder.picGrid.setVisibility (View.VISIBLE);
                oneImgAdapter = new OneImgAdapter (urlList, context);
                holder.picGrid.setAdapter(oneImgAdapter);
                LogcatUtil.i ("processTest","urlList = "+urlList);
            } else {
                holder.picGrid.setVisibility (View.GONE);
            }
        }
        return convertView;
    }

    static class ProcessHolder {
        @BindView(R.id.formTv)
        TextView timeTv;
        @BindView(R.id.contentTv)
        TextView contentTv;
        @BindView(R.id.picGrid)
        NoScrollGridView picGrid;
        @BindView(R.id.locationTv)
        TextView locationTv;
        @BindView(R.id.addPartLL)
        LinearLayout addPartLL;
        @BindView(R.id.parentLL)
        LinearLayout parentLL;
        @BindView(R.id.locationLL)
        LinearLayout locationLL;
        @BindView(R.id.addProcessTv)
        TextView addProcessTv;
        @BindView(R.id.processIcon)
        ImageView processIcon;

        ProcessHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
