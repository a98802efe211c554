/*
 * Binds each CategoryInformationBean's title into the platform's one-line list row, reusing
 * recycled rows.
 */
package com.bravitix.foshanparty.ui.mine.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.module.CategoryInformationBean;

import java.util.List;

/**
 * The articles of one information category, one title per row (ListActivity, flag "4").
 */
public class GovInformationAdapter extends MeBaseAdapter<CategoryInformationBean> {

    public GovInformationAdapter(List<CategoryInformationBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The platform's simple_list_item_1 holds a single TextView with the id text1, which
            // is why no app layout is needed.
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView titleTv = (TextView) convertView.findViewById(android.R.id.text1);
        titleTv.setText(list.get(position).getTitle());
        return convertView;
    }
}
