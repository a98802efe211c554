/*
 * Shows a RecyclerView list of skills, each with its title and a tag cloud of its affairs, where
 * the tag backgrounds mark which affairs are selected. onBindViewHolder builds the tag titles from
 * the bean's affair list and colours each tag from that affair's isSelector flag. It then installs
 * a click listener that flips the tapped tag between the two backgrounds and reports the choice
 * through a SikllCallBack. The list reference can be swapped with updataListData, and a callback
 * is accepted only while none is set.
 */
package com.bravitix.foshanparty.ui.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.module.SkillAllBean;
import com.bravitix.foshanparty.ui.mine.callback.SikllCallBack;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.TagCloudView;

public class MyMaterialAdapter extends RecyclerView.Adapter<MyMaterialAdapter.ViewHolder>{

    private Context context;
    /**
     * May be null; getItemCount then reports zero rows and onBindViewHolder does nothing.
     */
    private List<SkillAllBean> skillAllBeen;
    /**
     * Clicks are reported only when this is non-null.
     */
    private SikllCallBack sikllCallBack;

    public MyMaterialAdapter(Context context, List<SkillAllBean> skillAllBeen) {
        this.context = context;
        this.skillAllBeen = skillAllBeen;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets the RecyclerView's layout
        // params and the RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_choose_sikll, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (skillAllBeen != null){
            final SkillAllBean postionSkillBean = skillAllBeen.get(position);
            //技能名称
            String title = postionSkillBean.getTitle();
            holder.skillTitle.setText(title);
            //对应的事项
            final List<SkillAllBean.AffairListBean> affairList = postionSkillBean.getAffairList();
            final ArrayList<String> tags = new ArrayList<>();
            final ArrayList<String> tags_id = new ArrayList<>();
            // Tag i is the title of affair i, so tag indexes line up with affair indexes in the
            // colouring loop and in the click handler.
            for (int i = 0 ; i < affairList.size() ; i++) {
                String affairName = affairList.get(i).getTitle();
                tags.add(affairName);
            }
            holder.tagCloudView.setTags(tags);

            //        根据选中状态设置子item的背景
            final int childCount = holder.tagCloudView.getChildCount();
            if (childCount >0){
                for (int i = 0; i < childCount; i++) {
                    // Selected affairs get the sikll_style background, and unselected ones get
                    // sikll_check_style.
                    if (affairList.get(i).isSelector()){
                        holder.tagCloudView.getChildAt(i).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sikll_style));
                    }else {
                        holder.tagCloudView.getChildAt(i).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sikll_check_style));
                    }
                }
            }

        // A new listener is set on every bind, replacing the one from the row's previous use, so
        // it captures this position's bean and tag list.
        holder.tagCloudView.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(final int child_position) {
                //根据被选中item的背景色 判断对其改变为哪个类型的背景色
                    Drawable.ConstantState background = holder.tagCloudView.getChildAt(child_position).getBackground().getConstantState();
                    Drawable.ConstantState drawable = context.getResources().getDrawable(R.drawable.sikll_style).getConstantState();
                    if (drawable.equals(background)){
                        holder.tagCloudView.getChildAt(child_position).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sikll_check_style));
                    }else {
                        holder.tagCloudView.getChildAt(child_position).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sikll_style));
                    }

                    //回调被选择的事项名称、对应的skillId 和 事项对应的id
                    if (sikllCallBack != null){
                        // Arguments in order are the row skill's id, the tapped affair's id, its
                        // title, the affair's own skill id, the row position and the tag index.
                        // For example, tapping the third tag in row 1 passes position 1 and
                        // child_position 2.
                        String skillId = postionSkillBean.getSkillId();

                        SkillAllBean.AffairListBean affairListBean = postionSkillBean.getAffairList().get
                                (child_position);

                        String child_id = affairListBean.getAffairId();

                        sikllCallBack.onChooseTagClick(skillId , child_id , tags.get(child_position) ,affairList.get
                                (child_position).getSkillId() ,position,child_position);
                    }

                }
        });
        }
    }


    /**
     * Replaces the list reference rather than merging into it, then redraws all rows; null gives
     * an empty list.
     */
    public void updataListData ( List<SkillAllBean> skillAllBeen){
        this.skillAllBeen = skillAllBeen;
        notifyDataSetChanged();

    }

    public void setSikllCallBack(SikllCallBack sikllCallBack) {
        // A callback is accepted only while none is stored; once one is set, later calls are
        // ignored, including calls with null.
        if (this.sikllCallBack ==null){
            this.sikllCallBack = sikllCallBack;
        }
    }

    @Override
    public int getItemCount() {
        return skillAllBeen == null ? 0 : skillAllBeen.size() ;
    }

    /**
     * Looks up the title and tag cloud once per inflated row, and onBindViewHolder reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView skillTitle ;
        public TagCloudView tagCloudView ;

        public ViewHolder (View itemView){
            super(itemView);
            skillTitle = (TextView) itemView.findViewById(R.id.item_tv_skill);
            tagCloudView = (TagCloudView) itemView.findViewById(R.id.item_tv_tagcloud);


        }

    }
}
