/*
 * Lists SkillType titles with one row shown as selected: that row gets mainColor text on white,
 * and every other row gets black text on grey_bg. The chosen position comes from setSelectedItem
 * and is read whenever createView draws a row.
 */
package com.bravitix.foshanparty.ui.branch.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.module.SkillType;
import com.bravitix.foshanparty.utils.LogcatUtil;

import java.util.List;

public class OneTextFullAdapter extends MeBaseAdapter<SkillType> {

    public OneTextFullAdapter(Context context) {
        super(context);
    }

    public OneTextFullAdapter(List<SkillType> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        // The holder built here is kept only for newly inflated rows; recycled rows use the one in
        // their tag.
        OneTextHolder holder = new OneTextHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_one_text_full, null);

            holder.oneText = (TextView) convertView
                    .findViewById(R.id.oneTv);

            convertView.setTag(holder);
        } else {
            holder
                    = (OneTextHolder) convertView
                    .getTag();
        }

        String name = list.get(position).getTitle();
        holder.oneText.setText(name);
        LogcatUtil.i("oneTextFull", "position = "+position+", name = "+name);
        // Both branches set the text and background colours, so a recycled row that was once
        // selected loses its highlight when reused for another position.
        if(selectedItem == position) {
            holder.oneText.setTextColor(context.getResources().getColor(R.color.mainColor));
            holder.oneText.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else{
            holder.oneText.setTextColor(context.getResources().getColor(R.color.black));
            holder.oneText.setBackgroundColor(context.getResources().getColor(R.color.grey_bg));
        }

        return convertView;
    }

    /**
     * Starts at 0, so the first row is highlighted until setSelectedItem is called. A value
     * outside the list's range highlights no row.
     */
    int selectedItem;
    /**
     * Only stores the position. Rows already on screen keep their colours until createView draws
     * them again.
     */
    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    class OneTextHolder {
        TextView oneText;
    }
}
