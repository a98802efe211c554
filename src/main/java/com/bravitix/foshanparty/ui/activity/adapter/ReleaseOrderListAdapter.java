/*
 * Shows a list of orders in a RecyclerView and lets the user rule on the return request attached
 * to an order. onBindViewHolder fills each row from a ReleaseOrderListBean. Only rows whose status
 * is "6" show the review button. Tapping it fetches the cancel reason through getCancelReason,
 * shows it in a dialog from showCancelDiaLog, and sends the choice through checkOrder. On success,
 * checkOrder rewrites the status of matching orders to "1" in the shared list and redraws, which
 * hides the button again. The activity passed in must be a BaseActivity, because getCancelReason
 * casts it to show and hide a progress dialog.
 */
package com.bravitix.foshanparty.ui.activity.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.module.CancelReason;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.module.ReleaseOrderListBean;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.utils.TimeUtils;
import com.bravitix.foshanparty.utils.ToastUtil;
import com.bravitix.foshanparty.utils.Util;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class ReleaseOrderListAdapter extends RecyclerView.Adapter<ReleaseOrderListAdapter.ViewHolder> {


    /**
     * Used for Glide loads, dialog inflation and the progress dialog. getCancelReason casts it to
     * BaseActivity, so any other Activity fails on the first review tap.
     */
    private Activity activity;
    /**
     * The caller's list is kept as is, not copied. checkOrder edits statuses in place, and the
     * caller's own changes show up after a notify.
     */
    private List<ReleaseOrderListBean> list;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public ReleaseOrderListAdapter(Activity activity, List<ReleaseOrderListBean> list) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_release_order_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // getAdapterPosition is read here only to pick the bean handed to the click listeners. The
        // rest of the method uses the position argument.
        int pos = holder.getAdapterPosition();
        if (onItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new MyOnClickListener(position, list.get(pos)));
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new MyOnLongClickListener(position, list.get(pos)));
        }
        final ReleaseOrderListBean releaseOrderListBean = list.get(position);
        holder.tvOrderNumber.setText(releaseOrderListBean.getOrdernum());

        Glide.with(activity).load(releaseOrderListBean.getAvatarUrl())
                .placeholder(R.mipmap.pic_dir)
                .error(R.mipmap.pic_dir)
                .into(holder.mIcon);
        // The row labels are fixed Chinese prefixes joined to bean values, for example the name,
        // the order time as a span relative to now, and the count after an "X".
        holder.mStartToEnd.setText("姓名:" + releaseOrderListBean.getName());
        String createDate = releaseOrderListBean.getObj_createdate();
        String newCreteDate = TimeUtils.getFriendlyTimeSpanByNow(createDate);
        holder.mAddress.setText("订单时间:" + newCreteDate);
        holder.mNum.setText("数量:X" + releaseOrderListBean.getNumber());
        holder.tvSumRight.setText(releaseOrderListBean.getUnit());
        String status = releaseOrderListBean.getStatus();
        // Each branch sets both buttons' visibility explicitly. A recycled row that last showed
        // status "6" must not keep its visible review button when it is reused for another status.
        switch (status) {
            case "6":
                holder.mAgain.setVisibility(View.GONE);
                holder.mDelete.setVisibility(View.VISIBLE);
                holder.mDelete.setText("审核退还请求");
                break;
            default:
                holder.mAgain.setVisibility(View.GONE);
                holder.mDelete.setVisibility(View.GONE);
                break;
        }

        // Set on every bind, whatever the status. It only does something while the button is
        // visible in the status "6" case.
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String oid2 = releaseOrderListBean.getOId();
                getCancelReason(oid2, position);
            }
        });
    }

    /**
     * Shows the progress dialog, then requests the cancel reason for order oid2 and handles the
     * reply on the main thread. The dialog is dismissed on both the success and the error path.
     */
    private void getCancelReason(String oid2, final int position) {
        final BaseActivity baseActivity = (BaseActivity) activity;
        baseActivity.showProgressDialog();
        NetRequest.getInstance()
                .getAPIInstance()
                .getcancelreason(oid2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            // The reason dialog opens only when Util.isOK accepts the reply. The
                            // progress dialog is dismissed, the list is redrawn and the server
                            // message is toasted whether or not it is accepted.
                            if (Util.isOK(data)) {
                                showCancelDiaLog(position, (CancelReason) data.getData());
                            }
                            baseActivity.dismissProgressDialog();
                            notifyDataSetChanged();
                            ToastUtil.shortShowText(data.getMessage());
                        },
                        throwable -> {
                            ToastUtil.shortShowText("网络连接异常，请稍后再试!");
                            baseActivity.dismissProgressDialog();
                        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Builds the review dialog from dialog_delete_order. It shows the fetched reason in the
     * EditText and offers three buttons: agree sends operType "1", reject sends "2", and later
     * only closes the dialog.
     */
    private void showCancelDiaLog(final int position, CancelReason cancelReason) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = View.inflate(activity, R.layout.dialog_delete_order, null);
        EditText delete_content = (EditText) view.findViewById(R.id.delete_content);

        Button delete_after = (Button) view.findViewById(R.id.delete_after);
        Button btnSures = (Button) view.findViewById(R.id.delete_sure);
        Button btnCancel = (Button) view.findViewById(R.id.delete_cancel);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);

        tv_title.setText("是否同意申请");
        tv_content.setText("申请退还积分原因?");
        btnSures.setText("同意");
        btnCancel.setText("拒绝");
        delete_after.setText("以后再说");
        delete_content.setText(cancelReason.getContent());
        tv_content.setFocusable(false);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();

        btnSures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order id is read again from list at click time, using the position captured
                // when the row was bound. The adapter assumes the list has not been reordered or
                // shortened while the dialog is open.
                String oid = list.get(position).getOId();
                checkOrder(oid, "1");
                alertDialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oid1 = list.get(position).getOId();
                checkOrder(oid1, "2");
                alertDialog.dismiss();
            }
        });
        delete_after.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        // The window attributes are changed after show(), once the dialog's window is in use. The
        // dialog is then sized to its content and centred on screen.
        WindowManager windowManager = alertDialog.getWindow().getWindowManager();
        // 获取屏幕宽、高
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        // 设置宽度
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;// 在界面居中显示
        alertDialog.getWindow().setAttributes(params);
    }

    /**
     * Sends the review result for order oid. On success, every bean with an equal oid gets status
     * "1", so the switch in onBindViewHolder falls to its default branch and hides the review
     * button.
     */
    private void checkOrder(String oid, String operType) {
        NetRequest.getInstance()
                .getAPIInstance()
                .checkorder(oid, operType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            if (Util.isOK(data)) {
                                for (int i = 0; i < list.size(); i++) {
                                    // A bean with a null OId throws here, because equals is called
                                    // on the bean's id and not on oid.
                                    if (list.get(i).getOId().equals(oid)) {
                                        list.get(i).setStatus("1");
                                    }
                                }
                            }
                            // Redraws and toasts the server message even when Util.isOK rejects
                            // the reply, in which case no status was changed.
                            notifyDataSetChanged();
                            ToastUtil.shortShowText(data.getMessage());
                        },
                        throwable -> {
                            ToastUtil.shortShowText("网络连接异常，请稍后再试!");
                        });
    }

    /**
     * The fields are package-visible so that ReleaseOrderListAdapter$ViewHolder$$ViewBinder can
     * assign them. ButterKnife.bind in the constructor fills them from the inflated item layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_number)
        TextView tvOrderNumber;
        @BindView(R.id.m_icon)
        ImageView mIcon;
        @BindView(R.id.m_img_type)
        ImageView mImgType;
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

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ReleaseOrderListBean data);
    }

    /**
     * 设置点击监听器
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds the position and the bean from bind time and passes them to onItemClickListener. It
     * checks again for null at click time.
     */
    private class MyOnClickListener implements View.OnClickListener {
        private int position;
        private ReleaseOrderListBean data;

        public MyOnClickListener(int position, ReleaseOrderListBean data) {
            this.position = position;
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position, data);
            }
        }
    }

    public interface OnItemLongClickListener {

        void onItemLongClick(View view, int position, ReleaseOrderListBean data);
    }

    /**
     * 设置长按监听器
     */
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    private class MyOnLongClickListener implements View.OnLongClickListener {
        private int position;
        private ReleaseOrderListBean data;

        public MyOnLongClickListener(int position, ReleaseOrderListBean data) {
            this.position = position;
            this.data = data;
        }

        @Override
        public boolean onLongClick(View v) {
            // Unlike MyOnClickListener, this does not check for null. Returning true marks the
            // long press as consumed, so no normal click follows it.
            onItemLongClickListener.onItemLongClick(v, position, data);
            return true;
        }

    }
}
