/*
 * Lists second-level skill titles as toggle buttons and reports each toggle to a Handler supplied
 * by the caller. statusMap keeps a selected flag per position, all false at construction.
 * createView paints each row from that flag, and the row's click listener flips the flag, sends a
 * Message describing the skill, then repaints the clicked view. The map is keyed by position, so
 * it matches the list as it was when the adapter was built.
 */
package com.bravitix.foshanparty.ui.mine.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.module.SkillAllBean;
import com.bravitix.foshanparty.utils.LogcatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择技能需求-二级栏目
 */

public class ChooseSkillAdapter extends MeBaseAdapter<SkillAllBean.AffairListBean> {
    /**
     * Points at the text view of the row made most recently by createView; each call overwrites
     * it.
     */
    TextView oneText;
    /**
     * Holds the result of the latest toggle; all rows share it, and each click resets it.
     */
    boolean isSelected = false;
    List<Boolean> selectList = new ArrayList<>();
    Map<Integer, Boolean> statusMap = new HashMap<>();
    public Handler subHandler;//外部传入的handler
    String TAG = "ChooseSkillAdapter";

    /**
     * The list must be non-null here, since its size seeds one false entry in statusMap per
     * position.
     */
    public ChooseSkillAdapter(List<SkillAllBean.AffairListBean> list, Context context, Handler chooseSkillHandler) {

        super(list, context);
        subHandler = chooseSkillHandler;
        //状态集合的默认值
        for (int i = 0; i < list.size(); i++) {
            statusMap.put(i, false);
        }
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, ignoring convertView, so each row gets its own
        // listener bound to its position.
        convertView = inflater.inflate(R.layout.item_one_text_skill, null);
        oneText = (TextView) convertView.findViewById(R.id.oneTv);
        oneText.setText(list.get(position).getTitle());

        //初始化点击
        if (statusMap.get(position)) {
            oneText.setBackgroundColor(context.getResources().getColor(R.color.mainColor));//设置背景
            oneText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            oneText.setBackgroundColor(context.getResources().getColor(R.color.white));//设置背景
            oneText.setTextColor(context.getResources().getColor(R.color.mainColor));
        }

        oneText.setOnClickListener(view -> {
            isSelected = statusMap.get(position);
            isSelected = !isSelected;
            statusMap.put(position, isSelected);
            LogcatUtil.i("skillAdapter", "statusMap = " + statusMap);
            // what is 0 when a skill becomes selected and 1 when it is deselected. Both messages
            // carry the same bundle, including the tag "skill" plus the skill id, e.g. "skill12"
            // for id "12".
            if (isSelected) {
                Message msg = new Message();
                msg.what = 0;
                Bundle bun = new Bundle();
                bun.putString(Constants.AFFAIR_ID, list.get(position).getAffairId());
                bun.putString(Constants.SKILL_NAME, list.get(position).getTitle());
                bun.putString(Constants.SKILL_ID, list.get(position).getSkillId());
                //umeng事件统计 标记
                bun.putString(Constants.UMENG_TAG, "skill"+list.get(position).getSkillId());
                LogcatUtil.i(TAG, "position = " + position + ", skillID = " + list.get(position).getSkillId());
                msg.setData(bun);
                subHandler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = 1;
                Bundle bun = new Bundle();
                bun.putString(Constants.AFFAIR_ID, list.get(position).getAffairId());
                bun.putString(Constants.SKILL_NAME, list.get(position).getTitle());
                bun.putString(Constants.SKILL_ID, list.get(position).getSkillId());
                //umeng事件统计 标记
                bun.putString(Constants.UMENG_TAG, "skill"+list.get(position).getSkillId());
                LogcatUtil.i(TAG, "position = " + position + ", skillID = " + list.get(position).getSkillId());
                msg.setData(bun);
                subHandler.sendMessage(msg);
            }
            LogcatUtil.i("chooseTest", "position = " + position);
            //更新被点击的条目
            TextView clickedText = (TextView) view;
            if (statusMap.get(position)) {
                clickedText.setTextColor(context.getResources().getColor(R.color.white));
                clickedText.setBackgroundColor(context.getResources().getColor(R.color.mainColor));
            } else {
                clickedText.setTextColor(context.getResources().getColor(R.color.mainColor));
                clickedText.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        });


        return convertView;
    }

}
