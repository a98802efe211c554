/*
 * Lists AMap PoiItem search results as one-line rows, showing each item's title in black text and
 * logging its city name on every bind. addData swaps in a new result list and redraws.
 */
package com.bravitix.foshanparty.ui.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.bravitix.foshanparty.R;

import java.util.ArrayList;
import java.util.List;

public class MapAddressAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Package-private and set either from the constructor or from addData; a null list shows no
     * rows.
     */
    List<PoiItem> list;

    public MapAddressAdapter(Context context, ArrayList<PoiItem> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyAddressHodler hodler;
        if (convertView == null) {
            // With a null root, the layout's own root layout_ attributes are not applied, and the
            // row takes the list's default layout params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_input, null,false);
            hodler = new MyAddressHodler();
            hodler.tvName = convertView.findViewById(R.id.item_input_tv);
            convertView.setTag(hodler);
        } else {
            hodler = (MyAddressHodler) convertView.getTag();
        }

        if (list != null) {
            PoiItem mDatum = list.get(position);
            String name = mDatum.getTitle();
            // Logged at error level for every row that is bound, so scrolling writes one log line
            // per row shown.
            Log.e("MapAddressAdapter", "getView: " + mDatum.getCityName());


            hodler.tvName.setText(name);
            // The color is reset on every bind, so every row, whether new or recycled, shows black
            // text.
            hodler.tvName.setTextColor(Color.parseColor("#000000"));
        }
        return convertView;
    }

    public void addData(ArrayList<PoiItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private class MyAddressHodler {
        public TextView tvName;
    }
}
