package com.bravitix.foshanparty.ui.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseFragment;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.MessageFragmentListBean;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.mine.adapter.MessageFragmentToAdapter;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.ToastUtil;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class MessgeFragmentTo extends BaseFragment {
    private RongIMClient.OnReceiveMessageListener onReceiveMessageListener;
    private List<MessageFragmentListBean> messageFragmentListData;
    /**
     * Once getInstance has created it, the same fragment object is returned for the rest of the
     * process.
     */
    private static MessgeFragmentTo instance;

    private TextView mTitle;
    private RelativeLayout mBack;
    private ListView lv_messagerlist;
    private MessageFragmentToAdapter messageFragmentToAdapter;

    public static MessgeFragmentTo getInstance() {
        if (instance == null) {
            instance = new MessgeFragmentTo();
        }
        return instance;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.conversationlist_to;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view lookups below all search the view returned by the base class.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        dismissProgressDialog();
        mTitle = rootView.findViewById(R.id.tv_main_title);
        mBack = rootView.findViewById(R.id.rl_back);
        lv_messagerlist = rootView.findViewById(R.id.lv_messagerlist);
        askHelpRefresh = rootView.findViewById(R.id.askHelpRefresh);
        // Both pull-down and load-more refetch the whole list with no page argument, so load-more
        // shows the same full list again.
        askHelpRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                initData();
            }

            @Override
            public void loadMore() {
                initData();
            }
        });
        // This must follow the lookups above, because it writes to mTitle and mBack.
        setActionBarTitle();
        // onResume also calls initData, so a first display sends two list requests.
        initData();
        return rootView;
    }

    PullToRefreshLayout askHelpRefresh;


    public void initData() {
        // Both values come from stored preferences with fixed fallbacks; user_id is captured here
        // and later compared with each row's buyer id.
        String log_verify_code = (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123");
        String user_id = (String) SPUtil.get(Constants.USER_ID, "qq");
        NetRequest.getInstance().getAPIInstance()
                .getMessageList(log_verify_code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        // If the list view was never found, the early return also skips the
                        // finishRefresh calls below.
                        if (lv_messagerlist == null) {
                            return;
                        }
                        messageFragmentListData = data.getData();
                        // The anonymous subclass reloads the list when the adapter reports a
                        // deletion with true; false leaves the current list in place.
                        messageFragmentToAdapter = new MessageFragmentToAdapter(messageFragmentListData, getActivity(), user_id) {
                            @Override
                            public void onDeleteChat(boolean b) {
                                if (b) {
                                    initData();
                                }
                            }
                        };
                        lv_messagerlist.setAdapter(messageFragmentToAdapter);
                        askHelpRefresh.finishRefresh();
                        askHelpRefresh.finishLoadMore();
                    } else {
                        ToastUtil.shortShowText(data.getMessage());
                    }
                    // Reached after both branches, so the refresh indicators also stop when the
                    // server rejects the request and its message is toasted.
                    askHelpRefresh.finishRefresh();
                    askHelpRefresh.finishLoadMore();
                }, throwable -> {
                    // On a network or parsing error only the indicators are stopped; the current
                    // list stays.
                    if (askHelpRefresh != null) {
                        askHelpRefresh.finishRefresh();
                        askHelpRefresh.finishLoadMore();
                    }
                });
        // The listener is set again on every initData call, replacing the previous one. It reads
        // messageFragmentListData when a row is clicked, so it uses the latest loaded list.
        if (lv_messagerlist != null)
            lv_messagerlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (RongIM.getInstance() != null || messageFragmentListData != null) {
                        MessageFragmentListBean messageFragmentListBean = messageFragmentListData.get(position);
                        // The tapped row's buyer is compared with the stored user id to decide
                        // which side of the conversation to open.
                        if (messageFragmentListBean.getBuyUser().getBuyUserId().equals(user_id)) {
                            MessageFragmentListBean.SellUserBean sellUser = messageFragmentListBean.getSellUser();
                            // The last argument is the seller id in both branches, so the chat
                            // always receives the seller's id whichever party is the target.
                            startPrivateChat(getContext(), sellUser.getSellUserId(), sellUser.getSellName(),
                                    messageFragmentListBean.getShareId(), messageFragmentListBean.getOrderId(),
                                    messageFragmentListBean.getOrderState(), messageFragmentListBean.getSellUser().getSellUserId());
                        } else {
                            MessageFragmentListBean.BuyUserBean buyUser = messageFragmentListBean.getBuyUser();
                            startPrivateChat(getContext(), buyUser.getBuyUserId(), buyUser.getBuyName(),
                                    messageFragmentListBean.getShareId(), messageFragmentListBean.getOrderId(),
                                    messageFragmentListBean.getOrderState(), messageFragmentListBean.getSellUser().getSellUserId());
                        }
                    }
                }
            });
    }

    public void startPrivateChat(Context context, String targetUserId, String title, String shareId, String orderId,
                                 String orderState, String sellUserId) {
        // A null context or an empty target id is rejected before any URI is built.
        if (context == null || TextUtils.isEmpty(targetUserId)) {
            throw new IllegalArgumentException();
        } else {
            if (RongContext.getInstance() != null) {
                Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon().appendPath("conversation2").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase()).appendQueryParameter("targetId", targetUserId).appendQueryParameter("shareId", shareId).appendQueryParameter("orderId", orderId).appendQueryParameter("sellUserId", sellUserId).appendQueryParameter("orderState", orderState).appendQueryParameter("title", title).build();
                // The string action is Intent.ACTION_VIEW; whichever activity declares a matching
                // filter for this URI receives it.
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                startActivity(intent);
            } else {
                // When the RongCloud context is not set up, this throws an Error instead of
                // opening the chat.
                throw new ExceptionInInitializerError("RongCloud SDK not init");
            }
        }
    }


    private void setActionBarTitle() {
        mTitle.setText("消息");
        // INVISIBLE hides the back control but keeps its layout space.
        mBack.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list every time the fragment comes back to the foreground.
        initData();
    }
}
