/*
 * Lists PartyMemberShareBean shares as rows of the item_list_partymenber_share layout. Each row
 * shows the title, the points, the view count, the first image and the creation time, and tapping
 * it opens ItemDetailActivity with the share id. addDataList merges new beans into the backing
 * list by share id. It then sizes the hosting ListView with setListViewHeight so all rows are laid
 * out at once, and finally notifies the adapter.
 */
package com.bravitix.foshanparty.ui.items;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.module.PartyMemberShareBean;

import java.util.List;

public class PartyMenmberShareAdapter extends MeBaseAdapter<PartyMemberShareBean> {
    private final Context context1;
    private final String type1;

    public PartyMenmberShareAdapter(List<PartyMemberShareBean> list, Context context, String type) {
        super(list, context);
        context1 = context;
        type1 = type;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_partymenber_share, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (list == null || list.size() <= 0) {
            return convertView;
        }
        holder.thingNameTv.setText(list.get(position).getTitle());
        holder.tvScore.setText(list.get(position).getSharePoints());
        // The view count is appended after a fixed label.
        holder.seeTv.setText("浏览数 " + list.get(position).getViewNum());
        // The image is loaded only when the share has at least one path, and then only the first;
        // if the list is empty the image view is cleared.
        if (list.get(position).getImagePath().size() != 0) {
            String imagePath = list.get(position).getImagePath().get(0).getImagePath();
            Glide.with(context1)
                 .load(imagePath)
                 .error(R.mipmap.loading_err)
                 .crossFade()
                 .centerCrop()
                 .into(holder.thingIv);
        } else {
            Glide.clear(holder.thingIv);
            holder.thingIv.setImageDrawable(null);
        }
        holder.orderStatusTv.setText(list.get(position).getCreateAt());

        // A new listener is set on each call and replaces the one from the row's previous
        // position, so a recycled row opens the share it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ItemDetailActivity.class);
                intent.putExtra(Constants.SHARE_ID, list.get(position).getShareId());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * For each incoming bean, the first list entry with an equal shareId is replaced; if none
     * matches, the bean is appended. Example: list [A,B] and data [B',C] gives [A,B',C]. A null
     * data leaves the list and the view unchanged.
     */
    public void addDataList(List<PartyMemberShareBean> data, ListView listView) {
        if (data != null) {
            // When the list is empty, the incoming list becomes the backing list itself, and each
            // bean then matches itself and is set in place. This also keeps the inner loop from
            // running over an empty list, where nothing would ever be appended.
            if (list.size() == 0) {
                list = data;
            }
            for (int j = 0; j < data.size(); j++) {
                PartyMemberShareBean orderListBeanTo1 = data.get(j);
                for (int i = 0; i < list.size(); i++) {
                    PartyMemberShareBean listBeanTo = list.get(i);
                    if (orderListBeanTo1.getShareId()
                                        .equals(listBeanTo.getShareId())) {
                        list.set(i, orderListBeanTo1);
                        break;
                    }
                    // Reached only when the last entry did not match. On the next pass the added
                    // bean is found at the new last index and set over itself, which ends the
                    // loop.
                    if (i + 1 == list.size()) {
                        list.add(orderListBeanTo1);
                    }
                }
            }
            // Rows are measured through the ListView's own adapter before notifyDataSetChanged
            // runs.
            setListViewHeight(listView);
            notifyDataSetChanged();
        }
    }

    /**
     * 根据所有子项计算并设置ListView的高度
     */
    public void setListViewHeight(ListView listView) {

        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter, the height is left as it is.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {
            // Each row is built fresh with no recycled view and measured with unspecified size, so
            // its natural height is what gets summed.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // For 3 rows of 100 px with a 2 px divider, the height is 300 + 2*2 = 304. The max keeps
        // the divider term at zero when there are no rows.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * The fields are package-visible because the binder class assigns them directly.
     */
    static class ViewHolder {
        @BindView(R.id.thingIv)
        ImageView thingIv;
        @BindView(R.id.thingNameTv)
        TextView thingNameTv;
        @BindView(R.id.thingPriceTv)
        TextView thingPriceTv;
        @BindView(R.id.seeTv)
        TextView seeTv;
        @BindView(R.id.messageTv)
        TextView messageTv;
        @BindView(R.id.tv_score0)
        TextView tvScore0;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.orderStatusTv)
        TextView orderStatusTv;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.xian)
        View xian;
        @BindView(R.id.iv_home)
        TextView ivHome;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
