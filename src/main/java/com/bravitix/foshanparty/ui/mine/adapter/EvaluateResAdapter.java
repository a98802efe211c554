/*
 * Shows each evaluation as a pair: the buyer's avatar, name, text and time, then the seller's
 * avatar, name, reply and time. Rows are built from item_evaluate_detail and reused through a
 * ViewHolder kept in the view's tag. The seller section is hidden when the seller's text is empty.
 * The list, inflater and context fields are inherited from MeBaseAdapter.
 */
package com.bravitix.foshanparty.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.module.ItemDetail;

import java.util.List;

public class EvaluateResAdapter extends MeBaseAdapter<ItemDetail.EvaluationListBean> {

    public EvaluateResAdapter(List<ItemDetail.EvaluationListBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_evaluate_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Unlike CommentListAdapter, there is no empty-list guard, so position must be a valid
        // index into list.
        ItemDetail.EvaluationListBean evaluationListBean = list.get(position);

        Glide.with(context).load(evaluationListBean.getBuyUser().getBuyAatarUrl()).into(holder.ivUserImager);
        holder.tvName.setText(evaluationListBean.getBuyUser().getBuyName());
        holder.tvEvaluateContent.setText(evaluationListBean.getBuyUser().getEvaluationContentX());
        holder.tvEvaluateTime.setText(evaluationListBean.getBuyUser().getCreateAtX());

        Glide.with(context).load(evaluationListBean.getSellUser().getSellAatarUrl()).into(holder.ivSellingImager);
        holder.tvSellingName.setText(evaluationListBean.getSellUser().getSellName());
        holder.ivSellingEvaluateContent.setText(evaluationListBean.getSellUser().getEvaluationContentX());
        holder.ivSellingTime.setText(evaluationListBean.getSellUser().getCreateAtX());

        // A seller reply of "" hides the whole tv_evaluate_res container. Visibility is set in
        // both branches because a recycled row may carry the previous item's state.
        if (evaluationListBean.getSellUser().getEvaluationContentX().isEmpty()) {
            holder.tvEvaluateRes.setVisibility(View.GONE);
        } else {
            holder.tvEvaluateRes.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    /**
     * Holds one evaluation row's nine views. The constructor fills them from the row view, and
     * tvEvaluateRes is the RelativeLayout wrapping the seller's reply.
     */
    static class ViewHolder {
        @BindView(R.id.iv_user_imager)
        ImageView ivUserImager;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_evaluate_content)
        TextView tvEvaluateContent;
        @BindView(R.id.tv_evaluate_time)
        TextView tvEvaluateTime;
        @BindView(R.id.iv_selling_imager)
        ImageView ivSellingImager;
        @BindView(R.id.tv_selling_name)
        TextView tvSellingName;
        @BindView(R.id.iv_selling_evaluate_content)
        TextView ivSellingEvaluateContent;
        @BindView(R.id.iv_selling_time)
        TextView ivSellingTime;
        @BindView(R.id.tv_evaluate_res)
        RelativeLayout tvEvaluateRes;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
