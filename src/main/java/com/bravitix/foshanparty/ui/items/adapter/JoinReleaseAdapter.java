/*
 * Fills the rows of the "my sign-ups or releases" list from JoinReleaseBean items and turns row
 * taps into order actions. createView reuses the ViewHolder kept in each row's tag, writes the
 * bean's fields with fallbacks for nulls, and uses the order status to pick the state text and the
 * two button labels. The click listeners then act on those label texts: they open
 * PendingPaymentActivity, start a cancel, or open the refund-reason dialog. cancelOrder posts the
 * request, updates matching beans in the shared list and redraws it. addDataList merges fresh
 * beans into the list by order id, and refreshListData replaces the list.
 */
package com.bravitix.foshanparty.ui.items.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.module.JoinReleaseBean;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.module.NObjectList;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.activity.activity.PendingPaymentActivity;
import com.bravitix.foshanparty.ui.activity.callback.ClickCallBack;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.ToastUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 我的报名或发布的Adapter
 */
public class JoinReleaseAdapter extends MeBaseAdapter<JoinReleaseBean> {

    private final Context mContext;
    /**
     * Passed in by the caller and kept, but not read by any method shown here.
     */
    private final String mType;

    public JoinReleaseAdapter(List<JoinReleaseBean> dataList, Context context, String type) {
        super(dataList, context);
        this.mContext = context;
        this.mType = type;
    }

    @Override
    public View createView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated once, and its holder is stored as the view tag. Recycled rows take
        // the holder back from the tag, so every field must be rewritten on each bind or old
        // values show through.
        if (view == null) {
            view = inflater.inflate(R.layout.item_my_join_release, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // With a null or empty list the row is returned without data rather than indexing into the
        // list.
        if (list == null || list.size()<=0){
            return view;
        }
        // The final bean is captured by the click listeners below, so each click acts on the item
        // that was bound to this row at bind time.
        final JoinReleaseBean joinReleaseBean = list.get(position);
        // A null status becomes "", which matches none of the status cases below.
        final String status = joinReleaseBean.getStatus() == null ? "" : joinReleaseBean.getStatus();
        final int signStatus = joinReleaseBean.getSignstatus();
        int sumStatus = joinReleaseBean.getPartystatus();
        String obj_createdate= "";
        if (joinReleaseBean.getObj_createdate() == null) {
            obj_createdate = "";
        } else {
            obj_createdate = joinReleaseBean.getObj_createdate();
        }
        holder.tvTime.setText(obj_createdate);
        String img;
        if (joinReleaseBean.getImagePath() == null) {
            img = "http://lpa.com";
        } else {
            img = joinReleaseBean.getImagePath();
        }
        //网络加载图片
        Glide.with(mContext)
                .load(img)
                .error(R.mipmap.loading_err)
                .crossFade()
                .centerCrop()
                .into(holder.mIcon);

        String type;
        if (joinReleaseBean.getType() == null) {
            type = "0";
        } else {
            type = joinReleaseBean.getType();
        }

        // Only types "1" and "2" set an icon, and "0" (used for null) matches neither. Any other
        // type clears mImgType so a recycled row shows no icon.
        switch (type) {
            case "1":
                holder.mImgType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.guandag));
                break;
            case "2":
                holder.mImgType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.geren));
                break;
            default:
                holder.mImgType.setImageDrawable(null);
                break;
        }

        String title = "";
        if (joinReleaseBean.getTitle() == null) {
            title = "";
        } else {
            title = joinReleaseBean.getTitle();
        }

        holder.mTitle.setText(title);

        String start = "";
        String end = "";

        if (joinReleaseBean.getBegintime() == null) {
            start = "";
        } else {
            start = joinReleaseBean.getBegintime();
        }

        if (joinReleaseBean.getEndtime() == null) {
            end = "";
        } else {
            end = joinReleaseBean.getEndtime();
        }


        holder.mStartToEnd.setText(start + " - " + end);

        String address;
        if (joinReleaseBean.getAddress() == null) {//地址
            address = "";
        } else {
            address = joinReleaseBean.getAddress();
        }

        holder.mAddress.setText(address);

        String number;
        if (joinReleaseBean.getNumber() == null) {
            number = "0";
        } else {
            number = joinReleaseBean.getNumber();
        }

        // A null number shows as "0", so the row reads "数量 x 0".
        holder.mNum.setText("数量" + " x " + number);

        // Besides the state text, this switch sets the button labels that the click listeners
        // below act on. For example, status "1" labels mAgain "去付款", so tapping it opens the
        // payment page with order_status 0. Changing a label text here without changing the
        // matching case below stops that action.
        switch (status) {
            case "1":
                holder.tvState.setText("报名成功待支付");
                holder.mDelete.setText("取消订单");
                holder.mAgain.setText("去付款");
                holder.mDelete.setVisibility(View.VISIBLE);
                holder.mAgain.setVisibility(View.VISIBLE);
                break;
            case "2":
                holder.tvState.setText("报名成功已支付");
                holder.mDelete.setText("");
                holder.mAgain.setText("已支付");
                holder.mDelete.setVisibility(View.GONE);
                holder.mAgain.setVisibility(View.VISIBLE);
                // For a paid order the button depends on partystatus. At 1 it becomes the refund
                // button, at any other value it is hidden and signstatus 2 or 3 replaces the state
                // text. Example: status "2", partystatus 2, signstatus 3 shows "已签退" with no
                // button.
                if (sumStatus == 1) {
                    holder.mAgain.setText("申请退款");
                    holder.mAgain.setVisibility(View.VISIBLE);
                } else {
                    holder.mAgain.setText("已支付");
                    holder.mAgain.setVisibility(View.GONE);
                    switch (signStatus) {
                        case 2:
                            holder.tvState.setText("已签到");
                            break;
                        case 3:
                            holder.tvState.setText("已签退");
                            break;
                    }
                }
                break;
            case "3":
                holder.tvState.setText("已取消");
                holder.mDelete.setText("");
                holder.mAgain.setText("");
                holder.mDelete.setVisibility(View.GONE);
                holder.mAgain.setVisibility(View.GONE);
                break;
            case "4":
                holder.tvState.setText("结束");
                holder.mAgain.setText("");
                holder.mDelete.setVisibility(View.GONE);
                holder.mAgain.setVisibility(View.GONE);
                // An ended order keeps "结束" unless signstatus is 2 or 3, which adds the sign-in or
                // sign-out result to the text.
                switch (signStatus) {
                    case 2:
                        holder.tvState.setText("活动结束已签到");
                        break;
                    case 3:
                        holder.tvState.setText("活动结束已签退");
                        break;
                }
                break;
            case "5":
                holder.tvState.setText("已失效");
                holder.mAgain.setText("删除订单");
                holder.mDelete.setVisibility(View.GONE);
                holder.mAgain.setVisibility(View.GONE);
                break;
            case "6":
                holder.tvState.setText("申请退还");
                holder.mAgain.setText("删除订单");
                holder.mDelete.setVisibility(View.GONE);
                holder.mAgain.setVisibility(View.GONE);
                break;
        }
        // Listeners are set again on every bind, replacing the ones from the row's previous item,
        // so a recycled row never acts on an earlier bean.
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    String s = textView.getText().toString();
                    // Only the "取消订单" label sends a request: cancelOrder with an empty reason.
                    // "删除订单" only shows a toast.
                    switch (s) {
                        case "删除订单":
                            ToastUtil.shortShowText("删除订单");
                            break;
                        case "取消订单":
                            ToastUtil.shortShowText("取消订单");
                            cancelOrder(joinReleaseBean.getOId(), "");
                            break;
                    }
                }
            }
        });
        holder.mAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    String s = textView.getText().toString();
                    Intent intent;
                    // The "去付款" and "已支付" labels open the same page with the same ids and differ
                    // only in order_status, 0 for unpaid and 1 for paid.
                    switch (s) {
                        case "删除订单":
                            ToastUtil.shortShowText("删除订单");
                            break;
                        case "去付款":
                            ToastUtil.shortShowText("去付款");
                            intent = new Intent(mContext, PendingPaymentActivity.class);
                            intent.putExtra("order_aid", joinReleaseBean.getAId());
                            intent.putExtra("order_oid", joinReleaseBean.getOId());
                            intent.putExtra("order_status", 0);
                            mContext.startActivity(intent);
                            break;
                        case "已支付":
                            ToastUtil.shortShowText("已支付");
                            intent = new Intent(mContext, PendingPaymentActivity.class);
                            intent.putExtra("order_aid", joinReleaseBean.getAId());
                            intent.putExtra("order_oid", joinReleaseBean.getOId());
                            intent.putExtra("order_status", 1);
                            mContext.startActivity(intent);
                            break;
                        case "申请退款":
                            ToastUtil.shortShowText("申请退款");
                            // Passes the row position, so the dialog reads the order id from the
                            // list at the moment of the click.
                            showCancelDiaLog(position);
                            break;
                    }
                }
            }
        });
        holder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int partystatus = joinReleaseBean.getPartystatus();
                // A row tap depends on partystatus rather than order status: 1 and 3 only show a
                // toast, 2 opens the paid-order page. Any other value does nothing.
                switch (partystatus) {
                    case 1:
                        ToastUtil.shortShowText("活动还未开始");
                        break;
                    case 2:
                        Intent intent = new Intent(mContext, PendingPaymentActivity.class);
                        // The row tap uses the bean captured at bind time.
                        intent.putExtra("order_aid", joinReleaseBean.getAId());
                        intent.putExtra("order_oid", joinReleaseBean.getOId());
                        intent.putExtra("order_status", 1);
                        mContext.startActivity(intent);
                        break;
                    case 3:
                        ToastUtil.shortShowText("活动结束");
                        break;
                }
            }
        });

        String price;
        if (joinReleaseBean.getUnit() == null) {
            price = "0";
        } else {
            price = joinReleaseBean.getUnit();
        }
        holder.tvSumRight.setText(price);
        return view;
    }

    /**
     * The order id is read once, when the dialog is built, so confirming later still cancels that
     * order even if the list changes meanwhile. The extra button in the shared delete layout is
     * hidden, which leaves only confirm and cancel.
     */
    private void showCancelDiaLog(final int position) {
        final String oid = list.get(position).getOId();
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.dialog_delete_order, null);
        final EditText deleteContent = (EditText) view.findViewById(R.id.delete_content);
        final Button delete_after = (Button) view.findViewById(R.id.delete_after);
        Button btnSures = (Button) view.findViewById(R.id.delete_sure);
        final Button btnCancel = (Button) view.findViewById(R.id.delete_cancel);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_title.setText("申请退还积分");
        tv_content.setText("请输入申请退还积分理由?");
        btnSures.setText("确认");
        btnCancel.setText("取消");
        delete_after.setVisibility(View.GONE);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        btnSures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mContentSrt = deleteContent.getText().toString();
                // Confirming needs a non-empty reason. Because the reason is passed on, a
                // successful reply marks the order as a refund request rather than a plain cancel;
                // with no reason the dialog stays open and a toast asks for one.
                if (deleteContent != null && mContentSrt != null && !TextUtils.isEmpty(mContentSrt)) {
                    cancelOrder(oid, deleteContent.getText().toString());
                    alertDialog.dismiss();
                } else {
                    ToastUtil.shortShowText("请填写申请退还积分的原因");
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        // The size and gravity are applied to the dialog's window after show(). They make the
        // window wrap its content and sit centred on screen.
        Window dialogWindow = alertDialog.getWindow();
        WindowManager windowManager = dialogWindow.getWindowManager();
        DisplayMetrics d = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(d);
        int mDialogWidth = d.widthPixels;
        int mDialogHeigth = d.heightPixels;
        WindowManager.LayoutParams p = alertDialog.getWindow()
                .getAttributes(); // 获取对话框当前的参数值
        p.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        p.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER;
        alertDialog.getWindow().setAttributes(p);
    }

    /**
     * Posts the cancel or refund request and handles the reply on the main thread. On success,
     * every item with this oid gets status "6" (refund asked) when a reason was given, else "3".
     * The list is redrawn and the server message shown whether or not the code was "0".
     */
    private void cancelOrder(String oid , String content) {
        // The request carries the verify code stored in SPUtil, or its default when none is
        // stored, together with the order id and the reason. Results are observed on the main
        // thread, because the handlers change the list and the views.
        NetRequest.getInstance().getAPIInstance()
                .deleteorder((String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123"), oid,content)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    int status = 0;
                    if(isOK(data)){
                        // Every bean with a matching oid is updated, not only the first one, so
                        // duplicate entries for the same order stay in step.
                        for (int i = 0 ; i <list.size(); i++){
                            if (list.get(i).getOId().equals(oid)){
                                list.get(i).setStatus(TextUtils.isEmpty(content) ? "3" : "6");
                            }
                        }
                        if (clickCallBack != null) {
                            // The callback receives the whole updated list and a status of 0.
                            clickCallBack.onSignUpClick(list, status);
                        }
                    }
                    notifyDataSetChanged();
                    ToastUtil.shortShowText(data.getMessage());
                }, throwable -> {
                    // On a network error the list is left unchanged and only a generic toast is
                    // shown.
                    ToastUtil.shortShowText("网络连接异常，请稍后再试!");
                });
    }


    private void deleteOrder(String oid) {
    }

    /**
     * Holds the thirteen row views that Butterknife fills in through the generated binder.
     */
    static class ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.m_icon)
        ImageView mIcon;
        @BindView(R.id.m_img_type)
        ImageView mImgType;
        @BindView(R.id.m_title)
        TextView mTitle;
        @BindView(R.id.m_start_to_end)
        TextView mStartToEnd;
        @BindView(R.id.m_address)
        TextView mAddress;
        @BindView(R.id.m_num)
        TextView mNum;
        @BindView(R.id.tv_sum_left)
        TextView tvSumLeft;
        @BindView(R.id.tv_sum_right)
        TextView tvSumRight;
        @BindView(R.id.m_delete)
        TextView mDelete;
        @BindView(R.id.m_again)
        TextView mAgain;
        @BindView(R.id.root_view)
        LinearLayout mRootView;

        /**
         * Binds the fields at once, so a holder is ready to use as soon as it is constructed.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Success is only the code "0". The list-reply overload below applies the same test.
     */
    public boolean isOK(NObject nObject) {
        String code = nObject.getCode();
        if (code.equals("0")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isOK(NObjectList nObject) {
        String code = nObject.getCode();
        if (code.equals("0")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Merges by order id: a bean whose oid is already in the list replaces that entry in place,
     * and any other bean is appended. Example: list [A,B] and dayList [B',C] gives [A,B',C]. When
     * the current list is empty it is replaced by dayList itself, so each bean then matches its
     * own entry and nothing is added twice. A null dayList changes nothing and triggers no redraw.
     */
    public void addDataList(List<JoinReleaseBean> dayList) {
        if (dayList != null) {
            if(list.size() == 0){
                this.list = dayList;
            }
            /*遍历这两个list*/
            for (int j = 0; j < dayList.size(); j++) {
                JoinReleaseBean bean = dayList.get(j);
                for (int i = 0; i < list.size(); i++) {
                    JoinReleaseBean o = list.get(i);
                    if (bean.getOId().equals(o.getOId())) {//取出需要修改的bean
                        list.set(i, bean);
                        break;
                    } else {
                        /*判断下标*/
                        if (i + 1 == list.size()) {//最后
                            /*添加该数据*/
                            list.add(bean);
                        }
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Public and possibly null. cancelOrder calls it only when set, after a successful reply.
     */
    public ClickCallBack clickCallBack;

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /**
     * 当有新数据的时候修改旧的List
     */
    public void refreshListData(List<JoinReleaseBean> list1) {
        // Keeps the passed list reference itself, so later changes the caller makes to that list
        // show up here on the next redraw.
        this.list = list1;
        notifyDataSetChanged();
    }
}
