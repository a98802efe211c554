/*
 * Renders each obtained item as a row with name, price, thumbnail, return-state text and actions
 * to evaluate, delete and contact the owner, and launches the matching screens on click.
 * createView fills a new or recycled row through ViewHolder and rebinds every listener with the
 * current position. A delete calls the share API with type 3; on success it sends the tab index
 * given at construction through the owner's Handler, so the owning screen reloads.
 * startPrivateChat opens a private chat with the item's user unless that user matches the stored
 * user id.
 */
package com.bravitix.foshanparty.ui.items;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.module.MyItem;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.mine.activity.EvaluateResActivity;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.ToastUtil;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class MyItemNewAdapter extends MeBaseAdapter<MyItem> {

    /**
     * Owned by the activity; every message sent here carries the tab index as what.
     */
    Handler adapterHandler;
    /**
     * Tab index string from the caller, "0" or "1" from MyGetItemsActivity; after a delete it is
     * parsed with Integer.parseInt, so it must be numeric.
     */
    String isNeedReturnStr;

    //定义一个自己的key
    public static String key = "1122";

    int isNeedReturnInt;
    /**
     * Overwritten on every createView call; only the current row's first image is read from it.
     */
    List<MyItem.ImagePathBean> imgList;

    /**
     * 带handler的MeBaseAdapter
     *
     * @param list
     * @param context
     */
    public MyItemNewAdapter(List<MyItem> list, Context context, Handler handler, String isNeedReturn) {
        super(list, context);

        adapterHandler = handler;
        isNeedReturnStr = isNeedReturn;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and tagged with its ViewHolder, while a recycled row reuses the
        // tag, so view lookups run once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_my_item_new, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.thingNameTv.setText(list.get(position).getTitle());
        String normalPriceStr = list.get(position).getNormalPrice();
        String priceStr = list.get(position).getPrice();
        final String evaluationStr = list.get(position).getEvaluation();
        //获取是否需要归还的字段
        String shareModeStr = list.get(position).getShareMode();
        // This local, read from the item, shadows the field of the same name: the field is the tab
        // filter, and this is the item's own flag.
        String isNeedReturnStr = list.get(position).getIsNeedReturn(); //是否需要归还
        String orderModeStr = list.get(position).getOrderState(); //订单状态
        String returnStateStr = list.get(position).getReturnState(); //归还状态
        String stateStr = list.get(position).getState(); //共享的状态
        String returnStateTextStr = "";

        // Return-state text shows only for need-return items offered for sale. returnState 0, 1
        // and 2 map to not returned, returning and returned, and any other value leaves the text
        // empty. Items that need no return hide the state view.
        if (TextUtils.equals(isNeedReturnStr, "1")) {//需要归还
            holder.stateTv.setVisibility(View.VISIBLE);
            if (TextUtils.equals(shareModeStr, "0")) {//不出售
                holder.stateTv.setText(returnStateTextStr);
            } else { //可出售
                switch (returnStateStr) {
                    case "0":
                        returnStateTextStr = "未归还";
                        break;
                    case "1":
                        returnStateTextStr = "归还中";
                        break;
                    case "2":
                        returnStateTextStr = "已归还";
                        break;
                }
                holder.stateTv.setText(returnStateTextStr);
            }
        } else {//不需要归还
            holder.stateTv.setVisibility(View.GONE);
        }

        // Evaluation "0" shows the evaluate action and "1" the view-evaluation action; any other
        // value, including null, hides the button.
        holder.leftBtn.setVisibility(View.VISIBLE);
        if (TextUtils.equals("0", evaluationStr)) {
            holder.leftBtn.setText("评价");
        } else if (TextUtils.equals("1", evaluationStr)) {
            holder.leftBtn.setText("查看评价");
        } else {

            holder.leftBtn.setVisibility(View.GONE);
        }

        // A null or empty price clears the price text.
        if (!TextUtils.isEmpty(priceStr)) {
            holder.thingPriceTv.setText(priceStr);
        } else {
            holder.thingPriceTv.setText("");
        }

        //加载图片
        imgList = list.get(position).getImagePath();
        // Only the first image's thumbnail is loaded; a null or empty list clears the image view.
        if (imgList != null && imgList.size() > 0) {
            Glide.with(context).load(imgList.get(0).getThumbsUrl()).into(holder.thingIv);
        } else {
            Glide.clear(holder.thingIv);
            holder.thingIv.setImageDrawable(null);
        }

        // Listeners are rebuilt on every bind and capture position, so a recycled row acts on the
        // item it currently shows.
        holder.callSellerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.shortShowText("click call seller");
                if (RongIM.getInstance() != null) {
                    startPrivateChat(context, list.get(position).getUserId(), "title", list.get(position));
                }

            }
        });

        holder.leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-checks the evaluation string captured at bind time to choose the target
                // screen; for any other value the click opens nothing.
                if (TextUtils.equals("0", evaluationStr)) {//去评价
                    Intent intent = new Intent(context, EvaluateItemActivity.class);
                    intent.putExtra(Constants.SHARE_ID, list.get(position).getShareId());
                    intent.putExtra(Constants.ORDER_ID, list.get(position).getOrderId());
                    intent.putExtra(Constants.TYPE, "1");
                    context.startActivity(intent);
                } else if (TextUtils.equals("1", evaluationStr)) {//查看评价
                    Intent intent = new Intent(context, EvaluateResActivity.class);
                    intent.putExtra(Constants.ORDER_ID, list.get(position).getOrderId());
                    intent.putExtra(Constants.TYPE, "1");
                    context.startActivity(intent);
                }

            }
        });

        holder.rightBtn.setText("删除");

        holder.rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.shortShowText("click 删除");
                // Deletes by shareId; the list changes only when the reload triggered through the
                // handler arrives.
                deleteItem(list.get(position).getShareId());
            }
        });

        holder.itemRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到共享物品详情界面
                Intent intent = new Intent(context, ItemDetailActivity.class);
                intent.putExtra(Constants.SHARE_ID, list.get(position).getShareId());
                context.startActivity(intent);
            }
        });


        return convertView;
    }

    /**
     * 删除我的物品
     *
     * @param shareID
     */
    private void deleteItem(String shareID) {
        // The stored verify code is read, with a fixed fallback when none is saved.
        String verifyCode = (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123");
        String type = "3";//3删除
        // Type 3 selects deletion, and every other field of this share call is sent as null.
        NetRequest.getInstance().getAPIInstance().addShareNew(type, shareID, verifyCode, null, null, null, null, null,
                null, null, null, null, null, null, null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((NObject data) -> {
                    // Code "0" means success; in both branches the server's message is shown.
                    if (TextUtils.equals("0", data.getCode())) {
                        ToastUtil.shortShowText(data.getMessage());
                        isNeedReturnInt = Integer.parseInt(isNeedReturnStr);
                        // For example, an adapter built for tab "1" sends what 1, and the
                        // activity's handler reloads that tab.
                        adapterHandler.sendEmptyMessage(isNeedReturnInt);
                    } else {
                        ToastUtil.shortShowText(data.getMessage());
                    }
                }, throwable -> {
                    ToastUtil.shortShowText("删除失败");
                    // Only the failure path dismisses a progress dialog on the hosting activity.
                    if (context instanceof Activity) {
                        BaseActivity activity = (BaseActivity) context;
                        activity.dismissProgressDialog();
                    }
                });

    }

    static class ViewHolder {
        @BindView(R.id.thingIv)
        ImageView thingIv;
        @BindView(R.id.thingNameTv)
        TextView thingNameTv;
        @BindView(R.id.stateTv)
        TextView stateTv;
        @BindView(R.id.thingPriceTv)
        TextView thingPriceTv;
        @BindView(R.id.orderStatusTv)
        TextView orderStatusTv;
        @BindView(R.id.callSellerTv)
        TextView callSellerTv;
        @BindView(R.id.rightBtn)
        Button rightBtn;
        @BindView(R.id.leftBtn)
        Button leftBtn;
        @BindView(R.id.itemRL)
        RelativeLayout itemRL;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 打开私聊对话页面
     *
     * @param targetId
     * @param title
     */
    public void startPrivateChat(Context context, String targetId, String title, MyItem myItem) {
        // Throws IllegalArgumentException for a null context or an empty target id, and
        // ExceptionInInitializerError when the chat SDK context is not set up.
        if (context == null || TextUtils.isEmpty(targetId)) {
            throw new IllegalArgumentException();
        }

        if (RongContext.getInstance() == null) {
            throw new ExceptionInInitializerError("RongCloud SDK not init");
        }

        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();

        Intent intent = new Intent("android.intent.action.VIEW", uri);

        // The stored user id falls back to a fixed string when absent; if it equals the item's
        // user id, a toast is shown and no chat opens.
        String userId = (String) SPUtil.get(Constants.USER_ID, "空");

        if (userId.equals(myItem.getUserId())) {
            ToastUtil.shortShowText("你不能跟自己交易");
        } else {
            //putExtra key
            Bundle bundle = new Bundle();
            // The whole MyItem is stored as a Serializable in the extras under the static key.
            bundle.putSerializable(key, myItem);
            intent.putExtras(bundle);

            context.startActivity(intent);
        }

    }

}
