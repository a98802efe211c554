/*
 * Shows a list of MyItem orders, one row per item. Each order's type, order state and dispute
 * condition, together with the adapter-wide type, become text and button visibility. createView
 * reuses a row's ViewHolder through the view tag and fills it in a fixed series of switches, in
 * which later switches override visibility set by earlier ones. It then sets click listeners that
 * choose an activity from the button's current label. addDataList merges a new batch of items into
 * the shared list by orderId and refreshes the list view.
 */
package com.bravitix.foshanparty.ui.items;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.module.MyItem;
import com.bravitix.foshanparty.ui.mine.activity.DisputeResActivity;
import com.bravitix.foshanparty.ui.mine.activity.EvaluateResActivity;
import com.bravitix.foshanparty.ui.mine.activity.PublishDisputeActivity;

import java.util.List;

public class BuyingAdapter extends MeBaseAdapter<MyItem> {

    private final Context context;
    /**
     * Adapter-wide mode, read at the end of each createView. The value "1" hides both buttons in
     * every row.
     */
    private final String type;

    public BuyingAdapter(List<MyItem> list, Context context, String type) {
        super(list, context);
        this.context = context;
        this.type = type;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row keeps its ViewHolder in the tag, so the view lookups run only when a row
        // is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_selling_buying, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        if (list != null && list.size() > 0) {
            // 海报
            holder.thingNameTv.setText(list.get(position).getTitle());
            holder.tv_score.setText(list.get(position).getSharePoints());
            holder.seeTv.setText("浏览数 " + list.get(position).getViewNum());
            // Only the first image is loaded. An item with an empty image list clears thingIv.
            if (list.get(position).getImagePath().size() != 0) {
                String s = list.get(position).getImagePath().get(0).getImagePath();
                Glide.with(context).load(s).into(holder.thingIv);
            } else {
                Glide.with(context).load((String) null).into(holder.thingIv);
            }
        }
        // 评价回复查看
        holder.leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EvaluateResActivity.class);
                context.startActivity(intent);
            }
        });
        //订单类型：2 显示到家标识
        switch (list.get(position).getType()) {
            // Only types "1" and "2" change iv_home. Any other value leaves it as the reused row
            // last had it.
            case "1":
                holder.iv_home.setVisibility(View.GONE);
                break;
            case "2":
                holder.iv_home.setVisibility(View.VISIBLE);
                break;
        }
        //隐藏打电话按钮
        holder.callSellerTv.setVisibility(View.GONE);
        //0 待确认 1 已确认 2已取消 3库存不足 4我想要订单生成 5已完成 6 订单异常
        switch (list.get(position).getOrderState()) {
            // Every state except "5" hides tv_state, so a reused row never shows a return status
            // left over from another item. For state "5", the inner switch decides.
            case "0":
                holder.orderStatusTv.setText("待确认");
                holder.tv_state.setVisibility(View.GONE);
                break;
            case "1":
                holder.orderStatusTv.setText("已确认（没扫码订单）");
                holder.tv_state.setVisibility(View.GONE);
                break;
            case "2":
                holder.orderStatusTv.setText("已取消");
                holder.tv_state.setVisibility(View.GONE);
                break;
            case "3":
                holder.orderStatusTv.setText("库存不足取消");
                holder.tv_state.setVisibility(View.GONE);
                break;
            case "4":
                holder.orderStatusTv.setText("我想要订单生成");
                holder.tv_state.setVisibility(View.GONE);
                break;
            case "5":
                holder.orderStatusTv.setText("确认订单完成");
                // tv_state is shown only for return conditions "1" and "2". Condition "0" sets the
                // text and hides it.
                switch (list.get(position).getStateCondition()) {
                    case "0":
                        holder.tv_state.setText("不需归还");
                        holder.tv_state.setVisibility(View.GONE);
                        break;
                    case "1":
                        holder.tv_state.setText("等待归还");
                        holder.tv_state.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        holder.tv_state.setText("已经归还");
                        holder.tv_state.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            // State "6" hides both buttons, but the dispute switch below runs afterwards. For any
            // dispute condition from "1" to "8" it shows one or both buttons again.
            case "6":
                // 订单异常 不需要显示任何按钮
                holder.orderStatusTv.setText("订单异常");
                holder.tv_state.setVisibility(View.GONE);
                holder.leftBtn.setVisibility(View.GONE);
                holder.rightBtn.setVisibility(View.GONE);
                break;
        }


        // 根据纠纷状态设置左右按钮
        switch (list.get(position).getDisputeCondition()) {
            // Each case sets the visibility of both buttons and the label of each visible button.
            // The click listeners test these labels, so changing a label here changes which
            // activity a tap opens. For example, condition "4" leaves only rightBtn, labelled
            // "查看纠纷", and a tap on it opens DisputeResActivity.
            case "0":
                // 隐藏按钮
                holder.leftBtn.setVisibility(View.GONE);
                holder.rightBtn.setVisibility(View.GONE);
                break;
            case "1":
                // （纠纷）---》右侧一个按钮
                holder.leftBtn.setVisibility(View.GONE);
                holder.rightBtn.setVisibility(View.VISIBLE);
                holder.rightBtn.setText("纠纷");
                break;
            case "2":
                // （查看评价，纠纷）--》两个按钮
                holder.leftBtn.setVisibility(View.VISIBLE);
                holder.rightBtn.setVisibility(View.VISIBLE);
                holder.leftBtn.setText("查看评价");
                holder.rightBtn.setText("纠纷");
                break;
            // The left listener checks for neither "待评价" label here, so in condition "3" a tap on
            // leftBtn starts no activity.
            case "3":
                // （待评价，纠纷）--》两个按钮
                holder.leftBtn.setVisibility(View.VISIBLE);
                holder.rightBtn.setVisibility(View.VISIBLE);
                holder.leftBtn.setText("待评价");
                holder.rightBtn.setText("纠纷");
                break;

            case "4":
                // （查看纠纷）--》右侧一个按钮
                holder.leftBtn.setVisibility(View.GONE);
                holder.rightBtn.setVisibility(View.VISIBLE);
                holder.rightBtn.setText("查看纠纷");
                break;
            case "5":
                // （评价，纠纷按钮）---》两个按钮
                holder.leftBtn.setVisibility(View.VISIBLE);
                holder.rightBtn.setVisibility(View.VISIBLE);
                holder.leftBtn.setText("评价");
                holder.rightBtn.setText("纠纷");
                break;
            case "6":
                // （评价）---》一个按钮
                holder.leftBtn.setVisibility(View.VISIBLE);
                holder.rightBtn.setVisibility(View.GONE);
                holder.leftBtn.setText("评价");
                break;
            case "7":
                //查看评价 --》（查看评价）---》一个按钮
                holder.leftBtn.setVisibility(View.VISIBLE);
                holder.rightBtn.setVisibility(View.GONE);
                holder.leftBtn.setText("查看评价");
                break;
            case "8":
                //查看评价---》（查看评价，纠纷）两个按钮
                holder.leftBtn.setVisibility(View.VISIBLE);
                holder.rightBtn.setVisibility(View.VISIBLE);
                holder.leftBtn.setText("查看评价");
                holder.rightBtn.setText("纠纷");
                break;

        }



        // Runs last, so type "1" hides both buttons whatever the order and dispute switches set.
        // Types "0", "2" and "3" keep those results.
        switch (type) {
            case "0":
                break;
            case "1":
                holder.leftBtn.setVisibility(View.GONE);
                holder.rightBtn.setVisibility(View.GONE);
                break;
            case "2":

                break;
            case "3":

                break;
        }

        // Set on every call, replacing any listener the view had. This way the captured position
        // always refers to the item the reused row now shows.
        holder.leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label set by the dispute switch selects the target. "评价" also passes the
                // shareId, while "查看评价" passes only the orderId and TYPE "1".
                String text = ((Button) v).getText().toString();
                if (text.equals("评价")) {
                    Intent intent = new Intent(context, EvaluateItemActivity.class);
                    intent.putExtra(Constants.ORDER_ID,list.get(position).getOrderId());
                    intent.putExtra(Constants.TYPE,"1");
                    intent.putExtra(Constants.SHARE_ID,list.get(position).getShareId());
                    context.startActivity(intent);
                }
                if (text.equals("查看评价")) {
                    Intent intent = new Intent(context, EvaluateResActivity.class);
                    intent.putExtra(Constants.ORDER_ID,list.get(position).getOrderId());
                    intent.putExtra(Constants.TYPE,"1");
                    context.startActivity(intent);
                }
            }
        });
        holder.rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label chooses the dispute activity. Both targets receive the same orderId
                // and TYPE "1", so only the label separates publishing a dispute from viewing one.
                String text = ((Button) v).getText().toString();
                if (text.equals("纠纷")) {
                    //购买者
                    Intent intent = new Intent(context, PublishDisputeActivity.class);
                    intent.putExtra(Constants.ORDER_ID,list.get(position).getOrderId());
                    intent.putExtra(Constants.TYPE,"1");
                    context.startActivity(intent);
                }
                if (text.equals("查看纠纷")) {
                    Intent intent = new Intent(context, DisputeResActivity.class);
                    intent.putExtra(Constants.ORDER_ID,list.get(position).getOrderId());
                    intent.putExtra(Constants.TYPE,"1");
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.thingIv)
        ImageView thingIv;
        /**
         * Declared as a TextView. Only its visibility is changed, based on the order type.
         */
        @BindView(R.id.iv_home)
        TextView iv_home;
        @BindView(R.id.thingNameTv)
        TextView thingNameTv;
        @BindView(R.id.thingPriceTv)
        TextView thingPriceTv;
        @BindView(R.id.messageTv)
        TextView messageTv;
        @BindView(R.id.tv_score)
        TextView tv_score;
        @BindView(R.id.seeTv)
        TextView seeTv;
        @BindView(R.id.callSellerTv)
        TextView callSellerTv;
        @BindView(R.id.rightBtn)
        Button rightBtn;
        @BindView(R.id.leftBtn)
        Button leftBtn;
        @BindView(R.id.buttonsRl)
        RelativeLayout buttonsRl;
        @BindView(R.id.orderStatusTv)
        TextView orderStatusTv;
        @BindView(R.id.tv_state)
        TextView tv_state;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Merges by orderId. An item whose orderId is already present replaces that entry in place,
     * and any other item is appended. Example: list [A, B] and newList [B', C] give [A, B', C].
     * For C, the scan reaches the last index and appends, and the next pass matches C against
     * itself and stops. A null newList does nothing. The list itself must be non-null, and each
     * new item's orderId must be non-null.
     */
    public void addDataList(List<MyItem> newList) {
        if (newList != null) {
            if (list.size() == 0) {
                // An empty list is replaced by newList itself, so the adapter then shares the
                // caller's list object. The loop below then matches each item against itself, or
                // against an earlier entry with the same orderId, which it overwrites.
                list = newList;
            }
            for (int j = 0; j < newList.size(); j++) {
                MyItem newItem = newList.get(j);
                for (int i = 0; i < list.size(); i++) {
                    MyItem item = list.get(i);
                    if (newItem.getOrderId().equals(item.getOrderId())) {
                        list.set(i, newItem);
                        break;
                    }
                    // Reached only when no earlier entry matched. Appending grows the list, so the
                    // loop runs once more and breaks on matching the item just added.
                    if (i + 1 == list.size()) {
                        list.add(newItem);
                    }
                }

            }
            notifyDataSetChanged();
        }
    }
}
