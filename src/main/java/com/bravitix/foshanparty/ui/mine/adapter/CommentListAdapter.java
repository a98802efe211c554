/*
 * Builds list rows for CommentListBean items in one of two modes chosen at construction. Mode 1
 * shows a comment with up to two inline replies and a "more" link that opens CommentsListActivity
 * with child 2 and the comment's id. Mode 2 shows each item as a single "reply to name: text"
 * line. Both modes inflate item_list_comments and keep a ViewHolder in the view's tag so recycled
 * rows skip the lookups. Mode 1 inflates that layout again for each inline reply through the
 * addView pair. addDataList merges a new batch into the list and refreshes. The list and inflater
 * fields are inherited from MeBaseAdapter.
 */
package com.bravitix.foshanparty.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.module.CommentListBean;
import com.bravitix.foshanparty.ui.activity.activity.CommentsListActivity;
import com.bravitix.foshanparty.utils.RichTextUtil;
import com.bravitix.foshanparty.utils.TimeUtils;
import com.bravitix.foshanparty.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentListAdapter extends MeBaseAdapter<CommentListBean> {

    /**
     * Row mode: 1 builds comment rows with nested replies, 2 builds flat reply rows; it is set
     * once in the constructor and never changed.
     */
    int child = 1;

    public CommentListAdapter(List<CommentListBean> list, Context context, int child) {
        super(list, context);
        this.child = child;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        // Any mode other than 1 or 2 builds nothing, so convertView is returned as passed in,
        // which is null the first time a row is shown.
        switch (child) {
            case 1:
                convertView = createView1(position, convertView);
                break;
            case 2:
                convertView = createView2(position, convertView);
                break;
        }
        return convertView;
    }

    @NonNull
    private View createView2(final int position, View convertView) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_comments, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With a null or empty list the row is returned as inflated or recycled, still showing
        // whatever a previous item put into it.
        if (null != list && list.size() > 0) {
            CommentListBean commentListBean = list.get(position);
            holder.nameTv.setText(commentListBean.getAnswername());
            // An avatarUrl1 value of "0" selects the icon_qunzhong badge; any other value selects
            // icon_dangyuan.
            if (commentListBean.getAvatarUrl1().equals("0")) {
                holder.tagTv.setImageResource(R.mipmap.icon_qunzhong);
            } else {
                holder.tagTv.setImageResource(R.mipmap.icon_dangyuan);
            }
            String time = TimeUtils.getFriendlyTimeSpanByNow(commentListBean.getTime());
            holder.timeTv.setText(time);
            holder.messageTv.setText(commentListBean.getComment());

            // From here to the end of the block this local list shadows the adapter's list field.
            // It holds three segments for RichTextUtil, each stored under "string" with an
            // optional "color": "回复 ", the answerer's name in opaque grey 0xFF888888, and ":" plus
            // the comment. For name A and comment hi, the resulting text is "回复 A:hi" with only A
            // grey.
            List<HashMap<String, Object>> list = new ArrayList<>();
            final HashMap<String, Object> map1 = new HashMap<>();
            map1.put("string", "回复 ");
            list.add(map1);

            final HashMap<String, Object> map = new HashMap<>();
            map.put("string", commentListBean.getAnswername());
            map.put("color", new Integer(0xFF888888));
            list.add(map);

            final HashMap<String, Object> map2 = new HashMap<>();
            map2.put("string", ":" + commentListBean.getComment());
            list.add(map2);

            holder.messageTv.setText(RichTextUtil.getSpannableStringFromList(list));
            String imgUrl = commentListBean.getAvatarUrl2();
            // An empty or null URL skips loading and clears the avatar left by a recycled row.
            if (!TextUtils.isEmpty(imgUrl)) {
                Glide.with(context).load(imgUrl).into(holder.iconIv);
            } else {
                Glide.with(context).load((String) null).into(holder.iconIv);
            }
        }
        return convertView;
    }

    @NonNull
    private View createView1(final int position, View convertView) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_comments, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (null != list && list.size() > 0) {
            holder.nameTv.setText(list.get(position).getAnswername());
            if (list.get(position).getAvatarUrl1().equals("0")) {
                holder.tagTv.setImageResource(R.mipmap.icon_qunzhong);
            } else {
                holder.tagTv.setImageResource(R.mipmap.icon_dangyuan);
            }
            String time = TimeUtils.getFriendlyTimeSpanByNow(list.get(position).getTime());
            // In mode 1 only, a formatted time containing "GMT" is shown as "刚刚" instead.
            if (time.contains("GMT")) {
                time = "刚刚";
            }
            holder.timeTv.setText(time);
            holder.messageTv.setText(list.get(position).getComment());
            List<CommentListBean> children = list.get(position).getChildren();
            // A recycled row still holds the previous comment's reply views, so it is emptied
            // before refilling; without this step replies from earlier rows would pile up.
            holder.llMore.removeAllViews();
            addView(children, holder);
            // addView shows at most two replies, so the link appears only when some are hidden: 5
            // replies show 2 plus the link, while exactly 2 show both and hide it.
            if (children != null && children.size() > 2) {
                holder.tv_more.setVisibility(View.VISIBLE);
                // The listener is replaced on every bind. At click time it reads
                // list.get(position) from the adapter's current list, so it opens whichever item
                // sits at that index when the user taps.
                holder.tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.shortShowText("查看更多");
                        Intent intent = new Intent(context, CommentsListActivity.class);
                        intent.putExtra("child", 2);
                        intent.putExtra("cid", list.get(position).getCId());
                        context.startActivity(intent);
                    }
                });
            } else {
                holder.tv_more.setVisibility(View.GONE);
            }
            String imgUrl = list.get(position).getAvatarUrl2();
            if (!TextUtils.isEmpty(imgUrl)) {
                Glide.with(context).load(imgUrl).into(holder.iconIv);
            } else {
                Glide.with(context).load((String) null).into(holder.iconIv);
            }
        }
        return convertView;
    }

    // Adds at most the first two replies to the holder's reply container.
    private View addView(final List<CommentListBean> children, ViewHolder holder) {
        if(children == null || children.size() == 0){
            return null;
        }
        int showCount;
        if(children.size() > 2){
            showCount = 2;
        } else {
            showCount = children.size();
        }

        for (int i = 0; i < showCount; i++) {
            CommentListBean commentListBean = children.get(i);
            // A null reply ends the loop, so replies after it are not shown even if they fall
            // within the first two.
            if(commentListBean == null){
                break;
            }
            // Calls the single-argument overload, which inflates a fresh row for each reply and
            // never recycles it.
            holder.llMore.addView(addView(commentListBean));
        }
        return null;
    }

    /**
     * Builds one reply row with plain findViewById lookups and sets no tag. Its text uses the same
     * three-segment "回复 name:comment" format as mode 2 rows.
     */
    private View addView(CommentListBean commentListBean) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_comments, null);
        ImageView iconIv = (ImageView) view.findViewById(R.id.iconIv);
        TextView nameTv = (TextView) view.findViewById(R.id.nameTv);
        TextView timeTv = (TextView) view.findViewById(R.id.timeTv);
        ImageView tagTv = (ImageView) view.findViewById(R.id.tagTv);
        TextView messageTv = (TextView) view.findViewById(R.id.messageTv);
        LinearLayout llMore = (LinearLayout) view.findViewById(R.id.ll_more);
        nameTv.setText(commentListBean.getAnswername());
        if (commentListBean.getAvatarUrl1().equals("0")) {
            tagTv.setImageResource(R.mipmap.icon_qunzhong);
        } else {
            tagTv.setImageResource(R.mipmap.icon_dangyuan);
        }
        String time = TimeUtils.getFriendlyTimeSpanByNow(commentListBean.getTime());
        timeTv.setText(time);

        String imgUrl = commentListBean.getAvatarUrl2();

        List<HashMap<String, Object>> list = new ArrayList<>();
        final HashMap<String, Object> map1 = new HashMap<>();
        map1.put("string", "回复 ");
        list.add(map1);

        final HashMap<String, Object> map = new HashMap<>();
        map.put("string", commentListBean.getAnswername());
        map.put("color", new Integer(0xFF888888));
        list.add(map);

        final HashMap<String, Object> map2 = new HashMap<>();
        map2.put("string", ":" + commentListBean.getComment());
        list.add(map2);

        messageTv.setText(RichTextUtil.getSpannableStringFromList(list));
        // The view was just inflated, so skipping the load leaves the layout's default image;
        // there is no earlier avatar to clear.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(context).load(imgUrl).into(iconIv);
        }
        return view;
    }

    /**
     * With an empty current list the adapter adopts data itself, not a copy. Otherwise it builds a
     * new list. Each new bean whose CId matches an old one is appended in data order. Each new
     * bean with no match is inserted at index 0, so unmatched beans come first, in reverse order.
     * Old beans absent from data are dropped. Example: old [A,B], data [B,C,D] gives [B], then
     * [C,B], then [D,C,B].
     */
    public void addDataList(List<CommentListBean> data) {
        if (data != null) {
            if (list.size() == 0) {
                list = data;
                notifyDataSetChanged();
            } else {
                ArrayList<CommentListBean> commentListBeen = new ArrayList<>();
                // count restarts for each new item, so the "last element" check below matches
                // the last old item of every pass.
                for (CommentListBean newBean : data) {
                    int count = 0;
                    for (CommentListBean oldBean : list) {
                        count++;
                        if (newBean.getCId().equals(oldBean.getCId())) {
                            commentListBeen.add(newBean);
                            break;
                        }
                        // Reaching the last old item without breaking means no match was found.
                        // The equality test runs first, so a match on that last item still counts
                        // as a match.
                        if(count == list.size()){
                            commentListBeen.add(0, newBean);
                            break;
                        }
                    }
                }
                list = commentListBeen;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Holds one row's views so recycled rows skip the lookups. The constructor fills all seven
     * fields from the row view, and each id must exist in item_list_comments.
     */
    static class ViewHolder {
        @BindView(R.id.iconIv)
        ImageView iconIv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.timeTv)
        TextView timeTv;
        @BindView(R.id.tagTv)
        ImageView tagTv;
        @BindView(R.id.messageTv)
        TextView messageTv;
        @BindView(R.id.tv_more)
        TextView tv_more;
        @BindView(R.id.ll_more)
        LinearLayout llMore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
