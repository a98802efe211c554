/*
 * Fills list rows for MyItem entries and handles the right button on them. createView reuses a
 * row's ViewHolder through the view tag, then sets text, image and visibility from the item at
 * that position and from the adapter's type string, which decides whether the button bar and the
 * sold label show. The right button carries its row position as a tag. onClick reads that tag
 * back, sends a delete request with the stored verification code, and on a success code removes
 * the item and redraws the list. A progress dialog covers the request whenever the context is an
 * Activity.
 */
package com.bravitix.foshanparty.ui.items;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.module.MyItem;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.ToastUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 物品列表
 */

public class ItemListAdapter extends MeBaseAdapter<MyItem> implements View.OnClickListener {
    /**
     * With this constructor type stays "0", which createView treats like any unmatched value: the
     * button bar is hidden and the sold label is forced off.
     */
    public ItemListAdapter(List<MyItem> list, Context context) {
        super(list, context);
    }

    /**
     * Compared as a string in createView; only "1" shows the button bar and lets the item state
     * drive the sold label.
     */
    private String type = "0";

    public ItemListAdapter(List<MyItem> list, Context context, String type) {
        super(list, context);
        this.type = type;
        Log.e("wds      ", "ItemListAdapter:   1我发布的 2我买的 3全部       " + type);
    }

    /**
     * Shared across calls and overwritten for each row drawn, so they only hold the last row's
     * values.
     */
    String picUrl;
    List<MyItem.ImagePathBean> picList = new ArrayList<>();

    @Override
    public View
    createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Inflated only when there is no row to reuse; the holder is stored in the tag so
            // later calls for a recycled row skip the lookups.
            convertView = inflater.inflate(R.layout.item_list_things, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_score.setText(list.get(position).getScore() );
        // The position tag is how onClick finds which item the tapped button belongs to; it is
        // reset on every bind because rows are reused.
        holder.rightBtn.setTag(position);
        holder.rightBtn.setOnClickListener(this);
        switch (type) {
            case "1":
                holder.leftBtn.setVisibility(View.VISIBLE);
                holder.buttonsRl.setVisibility(View.VISIBLE);
                break;
            case "2":
                holder.buttonsRl.setVisibility(View.GONE);
                break;
            default:
                holder.buttonsRl.setVisibility(View.GONE);
                break;
        }
        if (list != null && list.size() > 0) {
            holder.thingNameTv.setText(list.get(position).getTitle());
            holder.seeTv.setText("浏览 " + list.get(position).getViewNum());
            picList = list.get(position).getImagePath();
            if (picList != null && picList.size() > 0) {
                picUrl = picList.get(0).getImagePath();
                holder.thingIv.setTag(picUrl);//给一个占位图  防止列表复用
                holder.thingIv.setImageResource(R.mipmap.ic_launcher);
                if (holder.thingIv.getTag() != null && holder.thingIv.getTag().equals(picUrl)) {
                    Picasso.with(context).load(picUrl).into(holder.thingIv);
                }
            } else {
                // With no image path, a load started for this recycled view's previous item is
                // cancelled so it cannot land here, and the image is cleared.
                Picasso.with(context).cancelRequest(holder.thingIv);
                holder.thingIv.setImageDrawable(null);
            }
            holder.messageTv.setVisibility(View.GONE);
            holder.messageTv.setText("留言 " + list.get(position).getNewMessage());
            //订单状态0待确认 1已确认 2已取消 3库存不足取消
            String orderStatus = list.get(position).getOrderState();
            // An empty or unknown order state leaves orderStatusTv with whatever text the reused
            // row last had.
            if (!TextUtils.isEmpty(orderStatus)) {
                if (TextUtils.equals(orderStatus, "0")) {
                    holder.sellout.setVisibility(View.GONE);
                    holder.orderStatusTv.setText("待确认");
                } else if (TextUtils.equals(orderStatus, "1")) {
                    holder.sellout.setVisibility(View.VISIBLE);
                    holder.orderStatusTv.setText("已确认");
                } else if (TextUtils.equals(orderStatus, "2")) {
                    holder.sellout.setVisibility(View.GONE);
                    holder.orderStatusTv.setText("已取消");
                } else if (TextUtils.equals(orderStatus, "3")) {
                    holder.sellout.setVisibility(View.GONE);
                    holder.orderStatusTv.setText("库存不足取消");
                }
            }
            //1我发布的：按分享状态切换删除按钮和已售出标记
            if (TextUtils.equals("1", type)) {
                String state = list.get(position).getState();
                // For type "1", states 0, 2 and 3 show the right button and hide the label, and
                // state 1 does the reverse; an empty or other state keeps the label from the order
                // state and the button as the reused row had it.
                if (!TextUtils.isEmpty(state)) {
                    if (TextUtils.equals(state, "0")) {
                        holder.rightBtn.setVisibility(View.VISIBLE);
                        holder.sellout.setVisibility(View.GONE);
                    } else if (TextUtils.equals(state, "1")) {
                        holder.rightBtn.setVisibility(View.GONE);
                        holder.sellout.setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals(state, "2")) {
                        holder.rightBtn.setVisibility(View.VISIBLE);
                        holder.sellout.setVisibility(View.GONE);
                    } else if (TextUtils.equals(state, "3")) {
                        holder.rightBtn.setVisibility(View.VISIBLE);
                        holder.sellout.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.sellout.setVisibility(View.GONE);
            }
            // Any item type other than "1" or "2" leaves skillBtn with the reused row's text.
            String itemType = list.get(position).getType();
            if (TextUtils.equals(itemType, "1")) {
                holder.skillBtn.setText("物品");
            } else if (TextUtils.equals(itemType, "2")) {
                holder.skillBtn.setText("技能");
            }
        }
        return convertView;
    }

    /**
     * Each field is filled by ButterKnife.bind from the row view; every listed id must exist in
     * item_list_things, or binding fails.
     */
    static class ViewHolder {
        @BindView(R.id.thingIv)
        ImageView thingIv;//物品主图
        @BindView(R.id.thingNameTv)
        TextView thingNameTv;//物品名称
        @BindView(R.id.thingPriceTv)
        TextView thingPriceTv;//物品价格
        @BindView(R.id.messageTv)
        TextView messageTv;//留言
        @BindView(R.id.seeTv)
        TextView seeTv;//浏览次数
        @BindView(R.id.orderStatusTv)
        TextView orderStatusTv;//订单状态
        @BindView(R.id.callSellerTv)
        TextView callSellerTv;//联系卖家
        @BindView(R.id.tv_score)
        TextView tv_score;
        @BindView(R.id.rightBtn)
        Button rightBtn;//右边按钮  1我发布的 显示 删除   其余的不显示该按钮
        @BindView(R.id.leftBtn)
        Button leftBtn;//左边按钮  1我发布的 显示   其余的不显示该按钮

        @BindView(R.id.buttonsRl)
        RelativeLayout buttonsRl;//按钮容器
        @BindView(R.id.sellout)
        TextView sellout;//已售出
        @BindView(R.id.skill_btn)
        Button skillBtn;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onClick(View v) {//删除  1我发布的
        // The item is captured when clicked, so a list that changes before the reply arrives
        // keeps its other rows.
        final int position = (int) v.getTag();
        final MyItem clickedItem = list.get(position);
        // The dialog is shown only for an Activity context, and each of the three outcomes below
        // dismisses it again under the same test.
        if (context instanceof Activity) {
            BaseActivity baseActivity = (BaseActivity) context;
            baseActivity.showProgressDialog();
        }
        // Reads the saved verification code, falling back to a fixed default when none is stored.
        String log_verify_code = (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123");
        // Most arguments are null; only the action code, the item's share id and the verification
        // code are filled. Results are observed on the main thread so the toast, the list change
        // and the redraw run there.
        NetRequest.getInstance().getAPIInstance()
                .addShareNew("3", list.get(position).getShareId(), log_verify_code, null,
                        null, null, null, null, null,
                        null, null, null, null, null,
                        null, null)//3删除
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // A success code removes the item captured at click time and redraws; any
                    // other code only shows the server's message and leaves the list as it was.
                    if (isOK(data)) {
                        ToastUtil.shortShowText(data.getMessage());
                        list.remove(clickedItem);
                        notifyDataSetChanged();
                        if (context instanceof Activity) {
                            BaseActivity baseActivity = (BaseActivity) context;
                            baseActivity.dismissProgressDialog();
                        }
                    } else {
                        ToastUtil.shortShowText(data.getMessage());
                        if (context instanceof Activity) {
                            BaseActivity baseActivity = (BaseActivity) context;
                            baseActivity.dismissProgressDialog();
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors from the request stream show a fixed failure text and leave the list
                    // untouched.
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.shortShowText("删除失败");
                        if (context instanceof Activity) {
                            BaseActivity baseActivity = (BaseActivity) context;
                            baseActivity.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Success means the code is the string "0"; for example, a code of "1" takes onClick's failure
     * branch.
     */
    public boolean isOK(NObject nObject) {
        return nObject.getCode().equals("0");
    }
}
