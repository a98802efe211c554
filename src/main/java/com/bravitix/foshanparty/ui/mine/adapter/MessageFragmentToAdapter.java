/*
 * Lists chats for the user whose id is passed to the constructor. Each row shows the other party's
 * picture and name, the last message, a time relative to now and the first attached image.
 * createView reuses a passed-in row through the ViewHolder in its tag. The delete button carries
 * its row position in its tag; a click reads that position back and sends deleteChat with the
 * stored verify code and that chat's order id. On a success message it calls onDeleteChat(true),
 * which each subclass must implement.
 */
package com.bravitix.foshanparty.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.module.MessageFragmentListBean;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.TimeUtils;
import com.bravitix.foshanparty.utils.ToastUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public abstract class MessageFragmentToAdapter extends MeBaseAdapter<MessageFragmentListBean> {

    /**
     * Compared with each chat's buyer id to decide which side is the other party.
     */
    private final String user_id;

    public MessageFragmentToAdapter(List<MessageFragmentListBean> list, Context context, String user_id) {
        super(list, context);
        this.user_id = user_id;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        String userImage;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_messagelist, null);
            holder = new MessageFragmentToAdapter.ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MessageFragmentListBean messageFragmentListBean = list.get(position);

        // Show the other party of the chat: the seller if the current user is the buyer, otherwise the buyer
        if (messageFragmentListBean.getBuyUser().getBuyUserId().equals(user_id)) {
            MessageFragmentListBean.SellUserBean sellUser = messageFragmentListBean.getSellUser();
            // A non-empty thumbnail URL is used first; the full avatar URL is used only when the
            // thumbnail string is empty.
            if (sellUser.getSellThumbsUrl().isEmpty()) {
                userImage = sellUser.getSellAatarUrl();
            } else {
                userImage = sellUser.getSellThumbsUrl();
            }
            Glide.with(context).load(userImage).into(holder.rcLeft);
            holder.tvName.setText(sellUser.getSellName());
        } else {
            MessageFragmentListBean.BuyUserBean buyUser = messageFragmentListBean.getBuyUser();
            if (buyUser.getBuyThumbsUrl().isEmpty()) {
                userImage = buyUser.getBuyAatarUrl();
            } else {
                userImage = buyUser.getBuyThumbsUrl();
            }
            Glide.with(context).load(userImage).into(holder.rcLeft);
            holder.tvName.setText(buyUser.getBuyName());
        }
        // The tag and the listener are both replaced on every bind, so a recycled row deletes the
        // chat it now shows, not the one it showed before.
        holder.delete.setTag(position);
        holder.delete.setOnClickListener(v -> {
            int  position1 = (int) v.getTag();
            MessageFragmentListBean messageFragmentListBean1 = list.get(position1);
            // The verify code is read through SPUtil under Constants.LOG_VERIFY_CODE, and "123" is
            // returned when nothing is stored.
            String log_verify_code = (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123");
            // The reply is observed on the Android main thread, so the callback and the toast run
            // where views can be touched.
            NetRequest.getInstance().getAPIInstance().deleteChat(log_verify_code, messageFragmentListBean1.getOrderId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        // onDeleteChat is called only when the response message equals this exact
                        // text; any other message does nothing, and a failed request shows its
                        // error message in a short toast.
                        if (data.getMessage().equals("成功")) {
                            onDeleteChat(true);
                        }
                    }, throwable -> {
                        ToastUtil.shortShowText(throwable.getMessage());
                    });
        });

        holder.tvMessage.setText(messageFragmentListBean.getMessage());
        // TimeUtils turns getMessageTime into a time span relative to now.
        holder.tvDate.setText(TimeUtils.getFriendlyTimeSpanByNow(messageFragmentListBean.getMessageTime()));
        // With no images the right-hand image is cleared, so a recycled row does not keep the
        // old picture.
        if (messageFragmentListBean.getImagePath().size() == 0) {
            Glide.clear(holder.rcRight);
            holder.rcRight.setImageDrawable(null);
        } else {
            // Only the first image's thumbnail is shown, however many images the chat has.
            Glide.with(context)
                    .load(messageFragmentListBean.getImagePath().get(0).getThumbsUrl())
                    .into(holder.rcRight);
        }
        return convertView;
    }

    /**
     * Called with true after a successful delete. The adapter's list is not changed here, so the
     * implementation must reload the list or remove the entry.
     */
    public abstract void onDeleteChat(boolean b);

    static class ViewHolder {
        @BindView(R.id.rc_left)
        ImageView rcLeft;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_message)
        TextView tvMessage;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.rc_right)
        ImageView rcRight;
        @BindView(R.id.delete_button)
        View delete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
