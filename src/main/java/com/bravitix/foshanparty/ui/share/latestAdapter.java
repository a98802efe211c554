/*
 * Lists skill-sharing posts: the Context-only constructor fills list with three fixed
 * TmpSkillPerson entries, and createView pairs each row with images chosen by position, reusing
 * recycled rows through a ViewHolder stored as the view's tag. The two-argument constructor takes
 * an external list instead and skips the sample data.
 */
package com.bravitix.foshanparty.ui.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.module.TmpSkillPerson;

import java.util.ArrayList;
import java.util.List;

public class latestAdapter extends MeBaseAdapter<TmpSkillPerson> {

    public latestAdapter(Context context) {
        super(context);
        initData();
    }

    private void initData() {
        // Assigns the inherited list field directly, replacing whatever the superclass constructor
        // left there.
        list = new ArrayList<>();

        TmpSkillPerson affair01 = new TmpSkillPerson();
        affair01.setName("李明");
        affair01.setTime("刚刚");
        affair01.setTitle("手工课教学");
        affair01.setContent("周二晚上可以教手工制作，想学的可以来找我啊。");

        TmpSkillPerson affair02 = new TmpSkillPerson();
        affair02.setName("王芳");
        affair02.setTime("3小时前");
        affair02.setTitle("教孩子们卡通画");
        affair02.setContent("周六下午有时间可以教小孩学卡通画，有没有想学的？");

        TmpSkillPerson affair03 = new TmpSkillPerson();
        affair03.setName("陈晓东");
        affair03.setTime("4小时前");
        affair03.setTitle("电器维修");
        affair03.setContent("周日下午有时间可以提供简单的电器维修服务。");

        list.add(affair01);
        list.add(affair02);
        list.add(affair03);
    }

    public latestAdapter(List<TmpSkillPerson> list, Context context) {
        super(list, context);
    }

    @Override
    public int getCount() {
        // Follows the list's actual size.
        return list.size();
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its ViewHolder bound once; recycled rows reuse the holder
        // from the tag, so view lookups happen only on inflation.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_skill, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Images are picked by position, not taken from the data: rows 0 and 1 get the same tag
        // image while row 2 gets a different one.
        if (position == 0) {
            holder.headIconIv.setImageResource(R.mipmap.photo01);
            holder.affairIconIv.setImageResource(R.mipmap.img01);
            holder.tagTv.setBackgroundResource(R.mipmap.icon_dangyuan);
        } else if (position == 1) {
            holder.headIconIv.setImageResource(R.mipmap.photo02);
            holder.affairIconIv.setImageResource(R.mipmap.img02);
            holder.tagTv.setBackgroundResource(R.mipmap.icon_dangyuan);
        } else if (position == 2) {
            holder.headIconIv.setImageResource(R.mipmap.photo03);
            holder.affairIconIv.setImageResource(R.mipmap.img03);
            holder.tagTv.setBackgroundResource(R.mipmap.icon_qunzhong);
        }

        // Text fields come from the list entry at the same position.
        holder.nameTv.setText(list.get(position).getName());
        holder.timeTv.setText(list.get(position).getTime());

        holder.affairTitleTv.setText(list.get(position).getTitle());
        holder.affairContentTv.setText(list.get(position).getContent());

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.headIconIv)
        ImageView headIconIv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        /**
         * This is an ImageView; createView sets its background resource, not text.
         */
        @BindView(R.id.tagTv)
        ImageView tagTv;
        /**
         * Bound to the formTv ID; createView fills it with the entry's time text.
         */
        @BindView(R.id.formTv)
        TextView timeTv;

        @BindView(R.id.affairIconIv)
        ImageView affairIconIv;
        @BindView(R.id.affairTitleTv)
        TextView affairTitleTv;
        @BindView(R.id.affairContentTv)
        TextView affairContentTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
