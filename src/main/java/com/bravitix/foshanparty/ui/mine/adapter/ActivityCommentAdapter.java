/*
 * Shows a list of activity comments, one row per CommentListBean: commenter name, a two-way marker
 * icon, a relative time, the comment text and an avatar. createView reuses the ViewHolder stored
 * as a row's tag and fills it from the item at that position. ButterKnife fills the holder's
 * fields through the binder class for ViewHolder. addDataList swaps in a new item list and asks
 * the list view to redraw.
 */
package com.bravitix.foshanparty.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.module.CommentListBean;
import com.bravitix.foshanparty.utils.TimeUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动评论列表
 */

public class ActivityCommentAdapter extends MeBaseAdapter<CommentListBean>{

    public ActivityCommentAdapter(List<CommentListBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is none to recycle; its holder is kept in the tag
        // so later calls skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_message, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (list != null && list.size() > 0) {
            //姓名
            viewHolder.nameTv.setText(list.get(position).getAnswername());
            //党员群众标识
            if (list.get(position).getAvatarUrl1().equals("0")) {
                viewHolder.tagTv.setImageResource(R.mipmap.icon_qunzhong);
            } else {
                viewHolder.tagTv.setImageResource(R.mipmap.icon_dangyuan);
            }

            //时间：x天前
            String time = TimeUtils.getFriendlyTimeSpanByNow(list.get(position).getTime());
            viewHolder.timeTv.setText(time);

            //评论
            viewHolder.messageTv.setText(list.get(position).getComment());

            //头像
            String imgUrl = list.get(position).getAvatarUrl2();
            // With an empty URL no load is started; any pending load is cancelled and the image
            // is cleared.
            if (!TextUtils.isEmpty(imgUrl)) {
                Picasso.with(context)
                        .load(imgUrl)
                        .into(viewHolder.iconIv);
            } else {
                Picasso.with(context).cancelRequest(viewHolder.iconIv);
                viewHolder.iconIv.setImageDrawable(null);
            }
        }

        return convertView;
    }


    public void addDataList(List<CommentListBean> dataList) {
        if (dataList != null) {
            // When the adapter holds no items, the incoming list itself becomes the data, with no
            // copy made.
            if (list.size() == 0) {
                list = dataList;
                notifyDataSetChanged();
            } else {
                // The result holds only incoming items, in their incoming order, as the caller's
                // click handler indexes them. Existing items whose cId is not in dataList are
                // dropped.
                List<CommentListBean> commentListBeen = new ArrayList<>();
                // Each incoming item is added exactly once, either on a cId match or after the
                // last existing item has been compared. So for existing cIds [1, 2] and incoming
                // [2, 3], the result is [2, 3].
                for (CommentListBean commentListBean1 : dataList) {
                    // count is the number of existing items compared so far for this item.
                    int count = 0;
                    for (CommentListBean commentListBean2 : list) {
                        count++;
                        if (commentListBean1.getCId().equals(commentListBean2.getCId())) {
                            commentListBeen.add(commentListBean1);
                            break;
                        } else {
                            // An item that matches none of the existing ones is new and is
                            // appended the same way.
                            if (count == list.size()) {
                                commentListBeen.add(commentListBean1);
                                break;
                            } else {
                                continue;
                            }
                        }
                    }

                }
                // The new list replaces the old reference, so a list passed earlier to the
                // constructor or to this method is no longer the one shown.
                list = commentListBeen;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * ButterKnife.bind finds the row views once per inflated row; the Unbinder it returns is not
     * kept, so the fields stay set for the life of the row.
     */
    static class ViewHolder {
        @BindView(R.id.iconIv)
        ImageView iconIv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.tagTv)
        ImageView tagTv;
        @BindView(R.id.messageTv)
        TextView messageTv;
        @BindView(R.id.formTv)
        TextView timeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
