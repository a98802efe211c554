/*
 * Binds one list entry per grid cell, reusing the recycled cell the grid hands in and setting only
 * the name text on each call.
 */
package com.bravitix.foshanparty.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.module.HelpDetail;

import java.util.List;

/**
 * The members who joined a branch activity (its process entries), one name per grid cell
 * (HelpDetailActivity, isPartyShow "1").
 */
public class MemberGridAdapter extends MeBaseAdapter<HelpDetail.ProcessListBean> {

    public MemberGridAdapter(List<HelpDetail.ProcessListBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        // A recycled cell already holds this layout, so inflation runs only for new cells; the
        // name is reset on every call, so no stale name remains.
        if (convertView == null) {
            // Passing false for attachToRoot keeps the parent's layout params without adding the
            // view, since the grid adds the returned view itself.
            convertView = inflater.inflate(R.layout.item_member_grid, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.memberNameTv)).setText(list.get(position).getName());
        return convertView;
    }
}
