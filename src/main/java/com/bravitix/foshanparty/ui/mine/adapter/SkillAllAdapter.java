/*
 * Renders each SkillAllBean as a row holding its title and a grid of that bean's affair list. On
 * every createView call it builds a new ChooseSkillAdapter over that position's affairs and passes
 * along the shared Handler, so the nested grid is rebuilt on every bind. Rows are recycled through
 * the ViewHolder kept in the view tag.
 */
package com.bravitix.foshanparty.ui.mine.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.module.SkillAllBean;
import com.bravitix.foshanparty.widget.NoScrollGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkillAllAdapter extends MeBaseAdapter<SkillAllBean> {
    public SkillAllAdapter(Context context) {
        super(context);
    }

    /**
     * handler is set only by this constructor; with the one-argument constructor it stays null and
     * is passed to ChooseSkillAdapter as null.
     */
    public SkillAllAdapter(List<SkillAllBean> list, Context context, Handler handler) {
        super(list, context);
        this.handler = handler;
    }

    Map<Integer, Boolean> statusMap = new HashMap<>();
    List<SkillAllBean.AffairListBean> affairListBeanList;
    public ChooseSkillAdapter subAdapter;
    public Handler handler;
    boolean isSelectd;

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_list_skill_all, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // affairListBeanList and subAdapter are overwritten on every bind, so after scrolling they
        // describe the most recently bound position, which need not be the last one on screen.
        affairListBeanList = list.get(position).getAffairList();
        viewHolder.titleTv.setText(list.get(position).getTitle());
        // A new sub-adapter is built each time, so a recycled grid never keeps the previous
        // position's items.
        subAdapter = new ChooseSkillAdapter(affairListBeanList, context, handler);
        viewHolder.itemSkillGrid.setAdapter(subAdapter);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.titleTv)
        TextView titleTv;
        @BindView(R.id.itemSkillGrid)
        NoScrollGridView itemSkillGrid;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
