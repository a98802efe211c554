/*
 * Shows a list of SkillType titles, one text per row, and reuses row views through a holder kept
 * in each view's tag.
 */
package com.bravitix.foshanparty.ui.branch.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.module.SkillType;

import java.util.List;

public class OneTextAdapter extends MeBaseAdapter<SkillType> {

    public OneTextAdapter(Context context) {
        super(context);
    }

    public OneTextAdapter(List<SkillType> list, Context context) {
        super(list, context);
    }

    @Override
    public int getCount() {
        // Row count is the size of list, the same list createView reads by position.
        return list.size();
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is built on every call but kept only when a row is inflated. A recycled
        // row swaps it for the holder already in its tag.
        OneTextHolder holder = new OneTextHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_one_text, null);

            holder.oneText = (TextView) convertView
                    .findViewById(R.id.oneTv);

            holder.rightIcon = (ImageView) convertView.findViewById(R.id.rightIcon);

            convertView.setTag(holder);
        } else {
            holder
                    = (OneTextHolder) convertView
                    .getTag();
        }

        // Only the title is set on each call; rightIcon stays as the layout sets it.
        holder.oneText.setText(list.get(position).getTitle());

        return convertView;
    }

    class OneTextHolder {
        TextView oneText;
        ImageView rightIcon;
    }
}
