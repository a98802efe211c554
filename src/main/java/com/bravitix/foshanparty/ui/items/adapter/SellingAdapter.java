/*
 * Shows one row per order in a list of orders, filling a recycled row layout from an
 * OrderListBeanTo and wiring its buttons. The string passed as the constructor's third argument
 * selects the list type. Type "1" shows the buyer's name, type "2" hides the left and right
 * buttons, and each type picks which QR-code kind is requested. Button labels are set from the
 * order and dispute states, then read back on click to choose which activity to open; the refuse
 * button hands its order to MySellingActivity.agreeOrder. A QR-code popup fetches its image over
 * the network and loads it with Glide, and addDataList merges new orders by order id.
 */
package com.bravitix.foshanparty.ui.items.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.module.OrderListBeanTo;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.items.EvaluateItemActivity;
import com.bravitix.foshanparty.ui.mine.activity.DisputeResActivity;
import com.bravitix.foshanparty.ui.mine.activity.EvaluateResActivity;
import com.bravitix.foshanparty.ui.mine.activity.MySellingActivity;
import com.bravitix.foshanparty.ui.mine.activity.PublishDisputeActivity;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.Util;

import java.io.ByteArrayOutputStream;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Overrides createView from MeBaseAdapter and uses its list and inflater fields; addDataList
 * either replaces list or grows it in place.
 */
public class SellingAdapter extends MeBaseAdapter<OrderListBeanTo> {

    /**
     * Used by the listeners and Glide calls, and checked for being a MySellingActivity when refuse
     * is clicked.
     */
    private final Context context1;
    /**
     * List type: "1" and "2" are handled below, and any other value skips the QR-code and buyer
     * setup and makes initPop request no image.
     */
    private final String type1;

    public SellingAdapter(List<OrderListBeanTo> list, Context context, String message) {
        super(list, context);
        context1 = context;
        type1 = message;
    }

    /**
     * Every visibility and label is set again on each call because a recycled view still carries
     * what its previous row set; values that no case below handles leave those settings unchanged.
     */
    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated only when there is nothing to reuse, and its holder is stored as the
        // view's tag so that reuse skips the id lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_selling_buying, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (list != null && list.size() > 0) {
            holder.thingNameTv.setText(list.get(position).getTitle());
            holder.tv_score.setText(list.get(position).getSharePoints());
            holder.seeTv.setText("浏览数 " + list.get(position).getViewNum());
            // With no images, any pending load is cleared and the picture is emptied.
            if (list.get(position).getImagePath().size() != 0) {
                String imageUri = list.get(position).getImagePath().get(0).getImagePath();
                // Only the first image path is shown; if loading fails, Glide puts the loading_err
                // picture in its place.
                Glide.with(context1).load(imageUri).error(R.mipmap.loading_err).crossFade().centerCrop().into(holder.thingIv);
            } else {
                Glide.clear(holder.thingIv);
                holder.thingIv.setImageDrawable(null);
            }

        }
        //不同的状态设置订单状态
        switch (list.get(position).getOrderState()) {
            // Only state "0" shows the refuse button, so agreeOrder can be reached only from an
            // unconfirmed order's row.
            case "0"://待确认
                holder.orderStatusTv.setText("待确认");
                holder.callSellerTv.setVisibility(View.GONE);
                holder.tv_state.setVisibility(View.GONE);
                holder.refuse.setVisibility(View.VISIBLE);
                break;
            case "1"://已确认
                holder.orderStatusTv.setText("已确认（没扫码订单）");
                holder.callSellerTv.setVisibility(View.VISIBLE);
                holder.tv_state.setVisibility(View.GONE);
                holder.refuse.setVisibility(View.GONE);
                break;
            case "2"://已取消
                holder.orderStatusTv.setText("已取消");
                holder.callSellerTv.setVisibility(View.GONE);
                holder.tv_state.setVisibility(View.GONE);
                holder.refuse.setVisibility(View.GONE);
                break;
            case "3"://库存不足
                holder.orderStatusTv.setText("库存不足取消");
                holder.callSellerTv.setVisibility(View.GONE);
                holder.tv_state.setVisibility(View.GONE);
                holder.refuse.setVisibility(View.GONE);
                break;
            case "4"://我想要
                holder.orderStatusTv.setText("我想要订单生成");
                holder.callSellerTv.setVisibility(View.GONE);
                holder.tv_state.setVisibility(View.GONE);
                holder.refuse.setVisibility(View.GONE);
                break;
            // State "5" shows tv_state, then lets the return condition set its text and the
            // visibility of callSellerTv; only condition "1" leaves the QR-code button visible.
            case "5"://完成
                holder.orderStatusTv.setText("确认订单完成");
                holder.callSellerTv.setVisibility(View.GONE);
                holder.tv_state.setVisibility(View.VISIBLE);
                holder.refuse.setVisibility(View.GONE);
                switch (list.get(position).getStateCondition()) {
                    case "0"://默认没有处理状态
                        holder.callSellerTv.setText("生成二维码");
                        holder.callSellerTv.setVisibility(View.GONE);
                        holder.tv_state.setText("不需归还");
                        break;
                    case "1"://待归还
                        holder.callSellerTv.setText("生成二维码");
                        holder.callSellerTv.setVisibility(View.VISIBLE);
                        holder.tv_state.setText("等待归还");
                        break;
                    case "2"://已归还
                        holder.callSellerTv.setText("生成二维码");
                        holder.callSellerTv.setVisibility(View.GONE);
                        holder.tv_state.setText("已经归还");
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;

        }
        //左右按钮的状态
        switch (list.get(position).getDisputeCondition()) {//纠纷状态
            // The dispute condition decides which buttons appear and their labels, and the click
            // listeners compare those same labels, so changing a string here changes what a click
            // opens; for example, condition "3" gives left 待评价 and right 纠纷.
            case "0"://默认
                holder.leftBtn.setVisibility(View.GONE);
                holder.rightBtn.setVisibility(View.GONE);
                break;
            case "1":
                holder.leftBtn.setVisibility(View.GONE);
                holder.rightBtn.setVisibility(View.VISIBLE);
                holder.rightBtn.setText("纠纷");
                break;
            case "2":
                holder.leftBtn.setVisibility(View.VISIBLE);
                holder.rightBtn.setVisibility(View.VISIBLE);
                holder.leftBtn.setText("查看评价");
                holder.rightBtn.setText("纠纷");
                break;
            case "3":
                holder.leftBtn.setVisibility(View.VISIBLE);
                holder.rightBtn.setVisibility(View.VISIBLE);
                holder.leftBtn.setText("待评价");
                holder.rightBtn.setText("纠纷");
                break;
            case "4":
                holder.leftBtn.setVisibility(View.GONE);
                holder.rightBtn.setVisibility(View.VISIBLE);
                holder.rightBtn.setText("查看纠纷");
                break;
            case "5":
                holder.leftBtn.setVisibility(View.VISIBLE);
                holder.rightBtn.setVisibility(View.VISIBLE);
                holder.leftBtn.setText("评价");
                holder.rightBtn.setText("纠纷");
                break;
            default:
                break;
        }

        //按列表类型设置二维码按钮
        switch (type1) {
            // Type "1" rows get the QR-code listener and show the buyer's name after the buyer
            // label.
            case "1":
                holder.callSellerTv.setText("生成二维码");
                // The listener keeps position and reads the list again on click, so it uses the
                // list as it is at click time.
                holder.callSellerTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showQRcodePopupWindow(context1, holder.callSellerTv, list.get(position).getOrderId());
                    }
                });
                holder.tv_buyer.setVisibility(View.VISIBLE);
                // A null buyer fails at this line for type "1".
                holder.tv_buyer.setText("买家:" + list.get(position).getBuyUser().getBuyName());
                break;
            // This switch runs after the dispute switch, so for type "2" both buttons end up
            // hidden whatever the dispute condition set.
            case "2":
                holder.callSellerTv.setText("生成二维码");
                holder.leftBtn.setVisibility(View.GONE);
                holder.rightBtn.setVisibility(View.GONE);
                holder.callSellerTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showQRcodePopupWindow(context1, holder.callSellerTv, list.get(position).getOrderId());
                    }
                });
                break;
            default:
                break;

        }


        //我卖出的左按钮点击部分
        holder.leftBtn.setOnClickListener(new View.OnClickListener() {
            // Listeners are replaced on each bind, so a reused row never keeps one for the order
            // it showed before.
            @Override
            public void onClick(View v) {
                // Dispatches on the button's current text rather than on the order's state, and
                // every target gets TYPE "2".
                String messagges= ((Button)v).getText().toString();
                // Only the 评价 label opens EvaluateItemActivity and also sends SHARE_ID; the other
                // labels open EvaluateResActivity with just the order id.
                if (messagges.equals("评价")) {
                    Intent intent = new Intent(context1, EvaluateItemActivity.class);
                    intent.putExtra(Constants.ORDER_ID, list.get(position).getOrderId());
                    intent.putExtra(Constants.TYPE, "2");//我卖出的类型进行评价
                    intent.putExtra(Constants.SHARE_ID, list.get(position).getShareId());
                    context1.startActivity(intent);
                }
                //查看评价
                if (messagges.equals("查看评价") ) {
                    Intent intent = new Intent(context1, EvaluateResActivity.class);
                    intent.putExtra(Constants.ORDER_ID, list.get(position).getOrderId());
                    intent.putExtra(Constants.TYPE, "2");
                    context1.startActivity(intent);
                }
                //待评价
                if (messagges.equals("待评价")) {
                    Intent intent = new Intent(context1, EvaluateResActivity.class);
                    intent.putExtra(Constants.ORDER_ID, list.get(position).getOrderId());
                    intent.putExtra(Constants.TYPE, "2");
                    context1.startActivity(intent);
                }
                //回复评价
                if (messagges.equals("回复评价")) {
                    Intent intent = new Intent(context1, EvaluateResActivity.class);
                    intent.putExtra(Constants.ORDER_ID, list.get(position).getOrderId());
                    intent.putExtra(Constants.TYPE, "2");
                    context1.startActivity(intent);
                }
            }
        });
        //我卖出的右按钮点击部分
        holder.rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with the left button, the label picks the target: 纠纷 opens
                // PublishDisputeActivity, 查看纠纷 opens DisputeResActivity, and any other text does
                // nothing.
                String s = ((Button) v).getText().toString();
                if (s.equals("纠纷")) {
                    Intent intent = new Intent(context1, PublishDisputeActivity.class);
                    intent.putExtra(Constants.ORDER_ID, list.get(position).getOrderId());
                    intent.putExtra(Constants.TYPE, "2");//我卖出的类型进行纠纷
                    context1.startActivity(intent);
                }
                //查看纠纷
                if (s.equals("查看纠纷")) {
                    Intent intent = new Intent(context1, DisputeResActivity.class);
                    intent.putExtra(Constants.ORDER_ID, list.get(position).getOrderId());
                    intent.putExtra(Constants.TYPE, "2");
                    context1.startActivity(intent);
                }
            }
        });

        final OrderListBeanTo orderListBeanTo = list.get(position);
        // The order is stored on the button itself, so the click reads the order bound last rather
        // than looking it up by position.
        holder.refuse.setTag(orderListBeanTo);
        holder.refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderListBeanTo temp = (OrderListBeanTo) v.getTag();
                // Outside MySellingActivity the click does nothing.
                if (context1 instanceof MySellingActivity) {
                    MySellingActivity temp1 = (MySellingActivity) context1;
                    temp1.agreeOrder(temp.getShareId(), temp.getOrderId());
                }
            }
        });

        return convertView;
    }

    /**
     * Fields are package-private so the generated binder in this package can assign them.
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
        @BindView(R.id.callSellerTv)
        TextView callSellerTv;
        @BindView(R.id.tv_state)
        TextView tv_state;
        @BindView(R.id.tv_score)
        TextView tv_score;
        @BindView(R.id.tv_buyer)
        TextView tv_buyer;
        @BindView(R.id.orderStatusTv)
        TextView orderStatusTv;
        @BindView(R.id.rightBtn)
        Button rightBtn;
        @BindView(R.id.leftBtn)
        Button leftBtn;
        @BindView(R.id.refuse)
        Button refuse;
        @BindView(R.id.buttonsRl)
        RelativeLayout buttonsRl;

        /**
         * Binding runs once per inflated row, because later reuse goes through the view tag
         * instead.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 添加数据
     */
    public void addDataList(List<OrderListBeanTo> t) {
        //去重相同的数据
        if (t != null) {
            // An empty list is replaced by t itself, so the loop below compares t with itself:
            // each item matches its own entry, is set back in place, and nothing is appended.
            if (list.size() == 0) {
                list = t;
            }
            // Merge by order id: an incoming order replaces the first existing one with the same
            // id, and is otherwise appended. For example, list A,B and t B2,C, where B2 shares B's
            // id, gives A,B2,C.
            for (int j = 0; j < t.size(); j++) {
                OrderListBeanTo temp1 = t.get(j);
                for (int i = 0; i < list.size(); i++) {
                    OrderListBeanTo temp = list.get(i);
                    // equals is called on the incoming order's id, so that id must be non-null.
                    if (temp1.getOrderId().equals(temp.getOrderId())) {
                        list.set(i, temp1);
                        break;
                    } else {
                        // Appending happens only after the last existing item fails to match; the
                        // loop then reaches the appended item, matches it against itself, sets it
                        // again and breaks.
                        if (i + 1 == list.size()) {
                            list.add(temp1);
                        }
                    }
                }
            }
            // One refresh after the whole merge, which also happens when t is empty.
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the most recent popup so the close button wired in initPop can dismiss it; each show
     * overwrites it.
     */
    PopupWindow qRcodePopWindow;

    /*
    查看二维码
     */
    private void showQRcodePopupWindow(Context context, View view, String orderId) {
        View popupView = LayoutInflater.from(context).inflate(
                R.layout.qr_code_img, null);
        // Full-screen and focusable, so it covers the list while it is shown.
        qRcodePopWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        initPop(popupView, orderId);
        qRcodePopWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        qRcodePopWindow.setFocusable(true);
        qRcodePopWindow.setOutsideTouchable(true);
        // An empty background drawable is set along with outside-touchable so that touches outside
        // the content can dismiss the popup.
        qRcodePopWindow.setBackgroundDrawable(new BitmapDrawable());
        qRcodePopWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Centred on the window of the tapped callSellerTv; the QR-code request started in initPop
        // may still be running, so the image can appear after the popup does.
        qRcodePopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    private void initPop(View view, String orderId) {
        ImageView iv_qr_code = (ImageView) view.findViewById(R.id.iv_qr_code); //二维码
        View iv_close = view.findViewById(R.id.iv_close);//关闭
        // The requested kind is the reverse of the list type: list type "1" asks for kind "2", and
        // list type "2" asks for kind "1".
        if (type1.equals("1")) {
            getQrCode(iv_qr_code, orderId, "2");
        }
        if (type1.equals("2")) {
            getQrCode(iv_qr_code, orderId, "1");
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses whatever popup the field holds, which is this one unless a later show
                // has replaced it.
                qRcodePopWindow.dismiss();
            }
        });

    }

    /*
    获取二维码图片
     */
    public void getQrCode(ImageView i, String orderId, String qRcodeType) {
        // Sends the value stored under LOG_VERIFY_CODE, or the given default when none is stored,
        // with the order id and kind; results come back on the main thread so the ImageView can be
        // updated.
        NetRequest.getInstance().getAPIInstance().orderQrCode(SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString(), orderId, qRcodeType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(temp -> {
                    // The response data is taken as a string, turned into a Bitmap by
                    // Util.stringtoBitmap, then re-encoded as full-quality PNG bytes so Glide can
                    // load and centre-crop it like any other image.
                    String aa = (String) temp.getData();
                    Bitmap temp1 = Util.stringtoBitmap(aa);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    temp1.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    Glide.with(context1).load(baos.toByteArray()).asBitmap().error(R.mipmap.loading_err).centerCrop().into(i);
                }, throwable -> {
                    // A failed request shows the loading_err picture in place of the QR code.
                    i.setImageResource(R.mipmap.loading_err);
                });
    }


}
