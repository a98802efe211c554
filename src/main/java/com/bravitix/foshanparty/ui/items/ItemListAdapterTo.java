/*
 * Backs a list view of MyItem entries, filling one row per entry and recycling rows through a view
 * holder whose views ButterKnife binds. createView fills text, the image and the status label, and
 * decides per row which of rightBtn, leftBtn and sellout show, with later checks overriding
 * earlier ones. rightBtn sends a request to the share API and, on a success code, removes that
 * item from the shared list. leftBtn opens EditPublishItemActivity for the row's share id.
 * addDataList merges a new batch into list by share id, while the fields picUrl and picList are
 * scratch state reused for every row.
 */
package com.bravitix.foshanparty.ui.items;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public class ItemListAdapterTo extends MeBaseAdapter<MyItem> implements View.OnClickListener {
    /**
     * Selects the button layout in createView; it stays "0" when the two-argument constructor is
     * used.
     */
    private String type = "0";

    public ItemListAdapterTo(List<MyItem> list, Context context) {
        super(list, context);
    }

    public ItemListAdapterTo(List<MyItem> list, Context context, String param) {
        super(list, context);
        this.type = param;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_things, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_score.setText(list.get(position).getSharePoints());
        // The row index goes into the button's tag because a recycled row shows a different index
        // each time, and the click must read the index stored last.
        holder.rightBtn.setTag(position);
        holder.rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                final MyItem clickedItem = list.get(position);
                // The progress dialog is shown only when the context is an Activity, which is then
                // treated as a BaseActivity. Both callbacks below dismiss it under the same check.
                if (context instanceof Activity) {
                    BaseActivity activity = (BaseActivity) context;
                    activity.showProgressDialog();
                }
                // SPUtil returns the given default when no code is stored under this key.
                String verifyCode = (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123");

                // Sends the literal "3", the row's share id and the code, with every other
                // argument null. Results are observed on the main thread so the callbacks can
                // touch the adapter and its views.
                NetRequest.getInstance().getAPIInstance().addShareNew("3",
                        list.get(position).getShareId(),
                        verifyCode,
                        null,
                        null,
                        null, null, null, null, null, null, null, null, null, null, null)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<NObject>() {
                            @Override
                            public void call(NObject data) {
                                // Only code "0" counts as success. Both branches toast the server
                                // message and dismiss the dialog, but only the success branch
                                // changes the list.
                                if (isOK(data)) {
                                    ToastUtil.shortShowText(data.getMessage());
                                    // Removes the item captured at click time, so a list that
                                    // shifted while the request was in flight keeps its other rows.
                                    list.remove(clickedItem);
                                    notifyDataSetChanged();
                                    if (context instanceof Activity) {
                                        BaseActivity activity = (BaseActivity) context;
                                        activity.dismissProgressDialog();
                                    }
                                } else {
                                    ToastUtil.shortShowText(data.getMessage());
                                    if (context instanceof Activity) {
                                        BaseActivity activity = (BaseActivity) context;
                                        activity.dismissProgressDialog();
                                    }
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Any error from the request shows a fixed failure toast and
                                // leaves the list untouched.
                                ToastUtil.shortShowText("删除失败");
                                if (context instanceof Activity) {
                                    BaseActivity activity = (BaseActivity) context;
                                    activity.dismissProgressDialog();
                                }
                            }
                        });
            }
        });
        // leftBtn carries the share id in its tag, so its click reads the id of whatever item the
        // row showed last.
        String shareId = list.get(position).getShareId();
        holder.leftBtn.setTag(shareId);
        holder.leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareId = (String) v.getTag();
                Intent intent = new Intent(context,EditPublishItemActivity.class);
                intent.putExtra(Constants.SHARE_ID,shareId);
                // Type "2" is sent as 1, and any other type, including null, as 0. Each createView
                // call attaches a fresh listener, so the captured position matches the row
                // currently shown.
                intent.putExtra(Constants.GOODS_AND_SKILL_TYPE, "2".equals(list.get(position).getType()) ? 1 : 0);
                context.startActivity(intent);
            }
        });

        // Every type value, unknown ones included, shows buttonsRl and leftBtn. The status checks
        // further down may hide leftBtn again for a given row.
        switch (type) {
            case "1":
                holder.buttonsRl.setVisibility(View.VISIBLE);
                holder.leftBtn.setVisibility(View.VISIBLE);
                break;
            case "2":
                holder.buttonsRl.setVisibility(View.VISIBLE);
                holder.leftBtn.setVisibility(View.VISIBLE);
                break;
            case "0":
                holder.buttonsRl.setVisibility(View.VISIBLE);
                holder.leftBtn.setVisibility(View.VISIBLE);
                break;
            default:
                holder.buttonsRl.setVisibility(View.VISIBLE);
                holder.leftBtn.setVisibility(View.VISIBLE);
                break;
        }

        if (list != null && list.size() > 0) {
            holder.thingNameTv.setText(list.get(position).getTitle());
            holder.seeTv.setText("浏览 " + list.get(position).getViewNum());
            // picList and picUrl are adapter fields overwritten on each row, so they only ever
            // describe the row filled last.
            picList = list.get(position).getImagePath();
            if (picList != null && picList.size() > 0) {
                picUrl = picList.get(0).getImagePath();
                // The placeholder is set before loading so a recycled row does not keep the
                // previous row's picture. The load runs only when picUrl is not null, since the
                // tag was just set to it.
                holder.thingIv.setTag(picUrl);
                holder.thingIv.setImageResource(R.mipmap.ic_launcher);
                if (holder.thingIv.getTag() != null && holder.thingIv.getTag().equals(picUrl)) {
                    Picasso.with(context).load(picUrl).into(holder.thingIv);
                }
            } else {
                // With no images, any pending Picasso load into this recycled view is cancelled,
                // so an older URL cannot land on this row, and the image is then cleared.
                Picasso.with(context).cancelRequest(holder.thingIv);
                holder.thingIv.setImageDrawable(null);
            }
            // The message count text is still set, but the view stays hidden.
            holder.messageTv.setVisibility(View.GONE);
            holder.messageTv.setText("留言 " + list.get(position).getNewMessage());
            String auditStatus = list.get(position).getIsChecked();
            // Audit status sets the status label. "0" hides all three buttons, "1" defers to the
            // state, and "2" leaves only rightBtn. Any other value keeps the label and buttons the
            // recycled row already had.
            if (!TextUtils.isEmpty(auditStatus)) {
                switch (auditStatus) {
                    case "0":  //待审核
                        holder.rightBtn.setVisibility(View.GONE);
                        holder.sellout.setVisibility(View.GONE);
                        holder.leftBtn.setVisibility(View.GONE);
                        holder.orderStatusTv.setText("待审核");
                        break;
                    case "1":  //审核通过
                        // For approved rows, state "0" shows rightBtn and leftBtn, "3" shows only
                        // rightBtn, and "1", "2", "4", "5" and "6" hide all three. An unlisted
                        // state keeps the earlier visibility.
                        String shareStatus = list.get(position).getState();
                        if (!TextUtils.isEmpty(shareStatus)) {
                            if (TextUtils.equals(shareStatus, "0")) {
                                holder.rightBtn.setVisibility(View.VISIBLE);
                                holder.sellout.setVisibility(View.GONE);
                                holder.leftBtn.setVisibility(View.VISIBLE);
                            } else if (TextUtils.equals(shareStatus, "1")) {
                                holder.rightBtn.setVisibility(View.GONE);
                                holder.sellout.setVisibility(View.GONE);
                                holder.leftBtn.setVisibility(View.GONE);
                            } else if (TextUtils.equals(shareStatus, "2")) {
                                holder.rightBtn.setVisibility(View.GONE);
                                holder.sellout.setVisibility(View.GONE);
                                holder.leftBtn.setVisibility(View.GONE);
                            } else if (TextUtils.equals(shareStatus, "3")) {
                                holder.rightBtn.setVisibility(View.VISIBLE);
                                holder.sellout.setVisibility(View.GONE);
                                holder.leftBtn.setVisibility(View.GONE);
                            } else if (TextUtils.equals(shareStatus, "4")) {
                                holder.rightBtn.setVisibility(View.GONE);
                                holder.sellout.setVisibility(View.GONE);
                                holder.leftBtn.setVisibility(View.GONE);
                            } else if (TextUtils.equals(shareStatus, "5")) {
                                holder.rightBtn.setVisibility(View.GONE);
                                holder.sellout.setVisibility(View.GONE);
                                holder.leftBtn.setVisibility(View.GONE);
                            } else if (TextUtils.equals(shareStatus, "6")) {
                                holder.rightBtn.setVisibility(View.GONE);
                                holder.sellout.setVisibility(View.GONE);
                                holder.leftBtn.setVisibility(View.GONE);
                            }
                        }
                        holder.orderStatusTv.setText("审核通过");
                        break;
                    case "2":  //审核失败
                        holder.rightBtn.setVisibility(View.VISIBLE);
                        holder.sellout.setVisibility(View.GONE);
                        holder.leftBtn.setVisibility(View.GONE);
                        holder.orderStatusTv.setText("审核失败");
                        break;
                }
            }

            // The state is checked again whatever the audit status, and for "0" to "3" it
            // overrides the block above. For example, audit "0" with state "0" ends with rightBtn
            // and leftBtn visible while the label keeps the text set for audit "0".
            String stateStr = list.get(position).getState();
            if (!TextUtils.isEmpty(stateStr)) {
                if (TextUtils.equals(stateStr, "0")) {
                    holder.rightBtn.setVisibility(View.VISIBLE);
                    holder.sellout.setVisibility(View.GONE);
                    holder.leftBtn.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(stateStr, "1")) {
                    holder.rightBtn.setVisibility(View.GONE);
                    holder.sellout.setVisibility(View.GONE);
                    holder.leftBtn.setVisibility(View.GONE);
                } else if (TextUtils.equals(stateStr, "2")) {
                    holder.rightBtn.setVisibility(View.GONE);
                    holder.sellout.setVisibility(View.GONE);
                    holder.leftBtn.setVisibility(View.GONE);
                } else if (TextUtils.equals(stateStr, "3")) {
                    holder.rightBtn.setVisibility(View.VISIBLE);
                    holder.sellout.setVisibility(View.GONE);
                    holder.leftBtn.setVisibility(View.GONE);
                }
            }
            // Any video hides leftBtn last, overriding every earlier choice; getVideoPath must not
            // return null here.
            if (list.get(position).getVideoPath().size() != 0) {
                holder.leftBtn.setVisibility(View.GONE);
            }
            String shareType=list.get(position).getType();
            Log.e("ItemListAdapterTo", "createView:    ++++ 当前控件是否是隐藏状态  "+(holder.skillBtn.getVisibility()==View.GONE));
            // Types "1" and "2" set the badge text; any other value keeps the text left by the
            // recycled row.
            if (TextUtils.equals(shareType,"1")) {  //物品
                holder.skillBtn.setText("物品");
            } else if (TextUtils.equals(shareType,"2")) {  //技能
                holder.skillBtn.setText("技能");
            }
        }
        return convertView;
    }

    /**
     * 把刷新的数据加入列表
     */
    public void addDataList(List<MyItem> addlist) {
        // Null input leaves the list unchanged and skips the refresh. An empty current list is
        // replaced by addlist itself, so later changes to either list show in the other.
        if (addlist != null) {
            if (list.size() == 0) {
                list = addlist;
            }
            // Each incoming item either replaces the entry with an equal share id in place, or is
            // appended once the last entry is checked without a match. Example: list [A,B] and
            // addlist [B',C] gives B' in place of B at index 1. C is then added at j=1, and the
            // next pass compares C with itself and breaks, giving [A,B',C]. getShareId on incoming
            // items must not be null.
            for (int i = 0; i < addlist.size(); i++) {
                MyItem orderListBeanTo1 = addlist.get(i);
                for (int j = 0; j < list.size(); j++) {
                    MyItem listBeanTo = list.get(j);
                    if (orderListBeanTo1.getShareId().equals(listBeanTo.getShareId())) {
                        list.set(j, orderListBeanTo1);
                        break;
                    } else if (j + 1 == list.size()) {
                        list.add(orderListBeanTo1);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Does nothing; row clicks go to the per-button listeners set in createView.
     */
    @Override
    public void onClick(View v) {

    }


    String picUrl;
    List<MyItem.ImagePathBean> picList = new ArrayList<>();

   /**
    * Success means the code equals "0"; a null code throws here.
    */
   public boolean isOK(NObject bean) {
       return bean.getCode().equals("0");
   }
    /**
     * Holds the views of one row. The constructor binds them through ButterKnife, which fills
     * every annotated field below by way of the ItemListAdapterTo$ViewHolder$$ViewBinder class.
     */
    static class ViewHolder {
        @BindView(R.id.thingIv)
        ImageView thingIv;
        @BindView(R.id.thingNameTv)
        TextView thingNameTv;
        @BindView(R.id.thingPriceTv)
        TextView thingPriceTv;
        @BindView(R.id.messageTv)
        TextView messageTv;
        @BindView(R.id.seeTv)
        TextView seeTv;
        @BindView(R.id.orderStatusTv)
        TextView orderStatusTv;
        @BindView(R.id.callSellerTv)
        TextView callSellerTv;
        @BindView(R.id.tv_score)
        TextView tv_score;

        @BindView(R.id.rightBtn)
        Button rightBtn;
        @BindView(R.id.leftBtn)
        Button leftBtn;
        @BindView(R.id.buttonsRl)
        RelativeLayout buttonsRl;
        @BindView(R.id.sellout)
        TextView sellout;
        @BindView(R.id.skill_btn)
        TextView skillBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
