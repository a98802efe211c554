/*
 * Supplies list rows for news items, each showing a head image, title, summary and creation time.
 * createView reuses a passed-in row when there is one, reading its ViewHolder back from the view
 * tag, and inflates and binds a fresh row only otherwise. It then fills the holder from the
 * NewsBean at that position in the list inherited from MeBaseAdapter, loading the image through
 * Picasso. The view-count label is hidden on every row.
 */
package com.bravitix.foshanparty.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.module.NewsBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TextImgAdapter extends MeBaseAdapter<NewsBean> {


    public TextImgAdapter(Context context) {
        super(context);
    }

    public TextImgAdapter(List<NewsBean> list, Context context) {
        super(list, context);
    }

    @Override
    public int getCount() {
        // With a null list the adapter reports no rows; otherwise the count is the list size.
        return list != null ? list.size() : 0;
    }

    @Override
    public View createView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // The tag set in this branch is what lets the else branch recover the holder, so every row
        // handed back here must have come from this method.
        if (view == null) {
            view = inflater.inflate(R.layout.item_text_img, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String imgUrl = list.get(position).getImageUrl();
        // A null or empty image URL clears the image view so a recycled row shows no earlier picture.
        if (!TextUtils.isEmpty(imgUrl))
            Picasso.with(context).load(imgUrl).into(holder.ivNewsHead);
        else {
            // Cancelling first stops a Picasso load still pending for this reused view from
            // putting an older picture in after the view is cleared.
            Picasso.with(context).cancelRequest(holder.ivNewsHead);
            holder.ivNewsHead.setImageDrawable(null);
        }
        holder.tvNewsContent.setText(list.get(position).getSummary());
        holder.tvNewsTime.setText(list.get(position).getCreateAt());
        holder.seeNumTV.setVisibility(View.GONE);
        holder.tvNewsTitle.setText(list.get(position).getTitle());
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.iv_news_head)
        ImageView ivNewsHead;
        @BindView(R.id.tv_news_title)
        TextView tvNewsTitle;
        @BindView(R.id.tv_news_content)
        TextView tvNewsContent;
        @BindView(R.id.tv_news_time)
        TextView tvNewsTime;
        @BindView(R.id.newsRl)
        RelativeLayout newsRl;
        @BindView(R.id.seeNumTV)
        TextView seeNumTV;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
