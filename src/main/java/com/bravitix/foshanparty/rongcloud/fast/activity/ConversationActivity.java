/*
 * Shows a RongIM chat with one target, with an optional header for a traded item whose buttons
 * drive that item's order on the app server. The launching intent carries a rong URI, giving the
 * conversation type, targetId, mark and title, and may carry a serialized MyItem that decides
 * whether the header is shown. The chat fragment is given its URI from getIntentDate and again
 * from isReconnect or after a successful reconnect. Each message sent without an error is reported
 * to the server through addLastMessage. The header button either agrees to the order or sets its
 * state, and a successful agreement opens a dialog that posts an event and closes the screen.
 */
package com.bravitix.foshanparty.rongcloud.fast.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.BaseApplication;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.Event;
import com.bravitix.foshanparty.module.MyItem;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.rongcloud.fast.DemoContext;
import com.bravitix.foshanparty.ui.items.ItemDetailActivity;
import com.bravitix.foshanparty.utils.EventBusUtil;
import com.bravitix.foshanparty.utils.LogcatUtil;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.TimeUtils;
import com.bravitix.foshanparty.utils.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ConversationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These are read from the intent's data URI query parameters in getIntentDate. An mMark of
     * exactly "1" switches the header button to agree-order mode, and any other value, including
     * null, selects order-state mode.
     */
    private String mTargetId, mTargetIds,mMark;
    private Conversation.ConversationType mConversationType;
    private TextView mTitle;
    private RelativeLayout mBack;
    private RongIM.OnSendMessageListener sendMessageListener;
    private RongIMClient.OnReceiveMessageListener onReceiveMessageListener;
    private String title;
    private TextView tv_price_toal, tv_news_content;
    private ImageView iv_imager;
    private Button sureItemBtn;
    private MyItem myItem;
    private LinearLayout ll_head;
    /**
     * Built once in initDiaLog. Each successful agreeOrder creates a dialog from it and keeps that
     * dialog in mShownDialog so the dialog's confirm button can dismiss it.
     */
    private AlertDialog.Builder alertDialog;
    private View dialogView;
    private TextView mDialogTitle, mDiaLogMsg;
    private Button mBtnCanCel, mBtnSuccess;
    private AlertDialog mShownDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation);
        Intent intent = getIntent();
        // Looked up before the intent is parsed so the header can be hidden when no item was
        // passed.
        ll_head = (LinearLayout) findViewById(R.id.ll_head);
        // Must run before getIntentDate, because getIntentDate ends by writing the title into
        // mTitle.
        setActionBar();
        getIntentDate(intent);
        if (myItem != null) {
            initTopView();
        } else {
            ll_head.setVisibility(View.GONE);
        }
        // May set the fragment URI a second time or start a reconnect, depending on how the screen
        // was launched.
        isReconnect(intent);
        initDiaLog();
    }

    private void initTopView() {
        sureItemBtn = (Button) findViewById(R.id.sureItemBtn);
        ll_head = (LinearLayout) findViewById(R.id.ll_head);
        sureItemBtn.setOnClickListener(this);
        tv_news_content = (TextView) findViewById(R.id.tv_news_content);
        tv_price_toal = (TextView) findViewById(R.id.tv_price_toal);
        iv_imager = (ImageView) findViewById(R.id.iv_imager);
        // Only the first image is shown, so the item's image list must hold at least one entry.
        MyItem.ImagePathBean imagePathBean = myItem.getImagePath().get(0);
        if (imagePathBean != null && imagePathBean.getImagePath() != null) {
            Glide.with(this).load(imagePathBean.getImagePath()).into(iv_imager);
        }


        // Mark "1" labels the button "同意线下交易" (agree to offline trade). Any other value labels it
        // "交易完成" (trade complete) on a gray rounded background.
        if (mMark!=null&&mMark.equals("1")){
            sureItemBtn.setText("同意线下交易");
        }else{
            sureItemBtn.setText("交易完成");
            sureItemBtn.setBackground(getResources().getDrawable(R.drawable.main_btn_bg_round_gray));
        }

    }

    private void getIntentDate(Intent intent) {
        myItem = (MyItem) intent.getSerializableExtra(ItemDetailActivity.key);
        // The intent must carry a data URI, or these calls fail.
        mTargetId = intent.getData().getQueryParameter("targetId");
        mTargetIds = intent.getData().getQueryParameter("targetIds");
        mMark = intent.getData().getQueryParameter("mark");
        // The last path segment names the conversation type, so ".../conversation/private" becomes
        // PRIVATE. Locale.US keeps the upper-casing independent of the device locale.
        mConversationType = Conversation.ConversationType
                .valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));
        title = intent.getData().getQueryParameter("title");
        enterFragment(mConversationType, mTargetId);
        setActionBarTitle(mTargetId);
    }

    /**
     * 加载会话页面 ConversationFragment。
     *
     * @param mConversationType 会话类型。
     * @param mTargetId         聊天的 Id。
     */
    private void enterFragment(Conversation.ConversationType mConversationType, String mTargetId) {

        // The listener is set on the shared RongIM instance and stays there until onDestroy clears
        // it.
        sendMessageListener = new RongIM.OnSendMessageListener() {
            @Override
            public Message onSend(Message message) {

                // Outgoing messages pass through unchanged.
                return message;
            }

            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {

                if (sentMessageErrorCode == null) {
                    onSentMessage(message);
                }
                // Only messages sent without an error are passed to onSentMessage, so failed sends
                // are not reported.
                return false;
            }
        };
        RongIM.getInstance().setSendMessageListener(sendMessageListener);

        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);

        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build();
        fragment.setUri(uri);
    }

    /**
     * 消息发出监听
     */
    private void onSentMessage(Message message) {
        // Messages whose content gives no searchable words, null or empty, are not reported. The
        // first word serves as the stored message text.
        if (message.getContent().getSearchableWord() == null || message.getContent().getSearchableWord().size() == 0)
            return;
        long sentTime = message.getSentTime();
        String messageStatus = message.getContent().getSearchableWord().get(0);
        // These fall back to "123" and "qq" when nothing is stored.
        String mspUtil = (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123");

        String userId = (String) SPUtil.get(Constants.USER_ID, "qq");
        List<String> contentWord = message.getContent().getSearchableWord();
        // Reports happen only when an item is attached, tying the message to that item's order id
        // with its sent time formatted by TimeUtils.
        if (contentWord.size() != 0 && myItem != null) {
            NetRequest.getInstance().getAPIInstance().addLastMessage(mspUtil, contentWord.get(0), TimeUtils.millis2String(sentTime), myItem.getOrderId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        if (!isOK(data)) {
                            ToastUtil.shortShowText(data.getMessage());
                        }
                    }, throwable -> LogcatUtil.i("upload", "addLastMessage " + throwable.getMessage()));
        }
    }

    /**
     * 判断融云连接
     */
    private void isReconnect(Intent intent) {
        // A token stored in SPUtil is used first, but whenever DemoContext exists its "DEMO_TOKEN"
        // preference replaces it, defaulting to "default".
        String token = SPUtil.get(Constants.DEVICE_TOKEN, "123").toString();

        if (DemoContext.getInstance() != null) {
            token =
                    DemoContext.getInstance().getSharedPreferences().getString("DEMO_TOKEN", "default");
        }
        // Only rong-scheme launches are handled here.
        if (intent != null && intent.getData() != null && intent.getData().getScheme().equals("rong")) {

            /** 通过 intent.getData().getQueryParameter("push") 为 true 判断是否是 push 消息。 */
            if (intent.getData().getQueryParameter("push") != null
                    && intent.getData().getQueryParameter("push").equals("true")) {

                // Launches from a push always reconnect first.
                reconnect(token);
            } else {

                // Otherwise a reconnect happens only when no client exists, and the existing
                // client reloads the fragment directly.
                if (RongIM.getInstance() == null || RongIM.getInstance().getRongIMClient() == null) {

                    reconnect(token);
                } else {
                    enterFragment(mConversationType, mTargetId);
                }
            }
        }
    }

    private void setActionBar() {

        mTitle = (TextView) findViewById(R.id.txt1);
        mBack = (RelativeLayout) findViewById(R.id.rl_back);
        // The back area closes the screen.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConversationActivity.this.finish();
            }
        });
    }

    private void setActionBarTitle(String targetid) {
        // The item's name wins over the URI title whenever an item was passed.
        if (myItem == null) {
            mTitle.setText(title);
        } else {
            mTitle.setText(myItem.getName());
        }
    }

    /**
     * 使用 token 重新连接融云，成功后加载会话页面。
     */
    private void reconnect(String token) {

        // Connects only in the app's main process, found by comparing the package name with the
        // current process name. In any other process nothing happens.
        if (getApplicationInfo().packageName.equals(BaseApplication.getCurProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {

                }

                @Override
                public void onSuccess(String userid) {


                    // Once connected, the fragment URI is set again so the conversation loads with
                    // the live client.
                    enterFragment(mConversationType, mTargetId);

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {


                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Only the header button is handled.
        switch (view.getId()) {
            case R.id.sureItemBtn:
                // Same mark test as in initTopView, so the action matches the label shown.
                if (mMark!=null&&mMark.equals("1")){
                    agreeOrder();
                }else {
                    orderState("1");
                }

                break;
        }
    }


    /**
     * 确定订单
     */
    private void agreeOrder() {


        // The progress dialog is dismissed again in every success, failure and error branch below.
        showProgressDialog();
        // The stored verify code, defaulting to "123", is sent as the first parameter.
        String mspUtil = (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123");
        NetRequest.getInstance().getAPIInstance().agreeOrder(
                mspUtil,
                myItem.getShareId(), //商品id
                myItem.getOrderId(),// 订单id
                "1"
        ).observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // On success the button turns gray with the "交易完成" label, and the dialog opens
                    // with "订单交易成功" (order trade succeeded).
                    if (isOK(data)) {
                        showErrorMsg(data);
                        sureItemBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.default_grey));
                        sureItemBtn.setText("交易完成");
                        sureItemBtn.setBackground(getResources().getDrawable(R.drawable.main_btn_bg_round_gray));
                        dismissProgressDialog();
                        mDiaLogMsg.setText("订单交易成功");
                        // A fresh dialog is created from the shared builder and kept so the
                        // confirm button can dismiss it.
                        mShownDialog = alertDialog.create();
                        mShownDialog.show();
                    } else {
                        showErrorMsg(data);
                        dismissProgressDialog();
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network errors are logged and shown as "订单失败" (order failed).
                        LogcatUtil.i("upload", "headImg =异常22" + throwable.getMessage());
                        ToastUtil.shortShowText("订单失败");
                        dismissProgressDialog();
                    }
                });
    }


    /**
     * @param action 订单状态
     */
    private void orderState(String action) {


        // Same request pattern as agreeOrder, but the action string is passed through as the order
        // state.
        showProgressDialog();
        String mspUtil = (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123");
        NetRequest.getInstance().getAPIInstance().orderState(
                mspUtil,
                myItem.getShareId(), //商品id
                action,
                myItem.getOrderId()// 订单id
        ).observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        // Success disables the button, so the order state cannot be sent twice
                        // from this screen.
                        sureItemBtn.setEnabled(false);
                        sureItemBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.default_grey));
                        ToastUtil.shortShowText("订单成功");
                        dismissProgressDialog();
                    } else {
                        // Server-side failures show both the server message and a generic failure
                        // toast.
                        showErrorMsg(data);
                        ToastUtil.shortShowText("订单失败");
                        dismissProgressDialog();
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogcatUtil.i("upload", "headImg =异常22" + throwable.getMessage());
                        ToastUtil.shortShowText("订单失败");
                        dismissProgressDialog();
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the send listener from the shared RongIM instance so it no longer calls into this
        // destroyed activity.
        RongIM.getInstance().setSendMessageListener(null);
        sendMessageListener = null;
        onReceiveMessageListener = null;
    }

    /**
     * 初始化对话框
     */
    private void initDiaLog() {
        // The dialog cannot be cancelled, and its cancel button is hidden, so the confirm button
        // is its only way out.
        alertDialog = new AlertDialog.Builder(ConversationActivity.this, R.style.DialogThem);
        dialogView = View.inflate(this, R.layout.dialog_view, null);
        alertDialog.setView(dialogView);
        alertDialog.setCancelable(false);
        mDialogTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
        mDiaLogMsg = (TextView) dialogView.findViewById(R.id.dialog_message);
        mBtnCanCel = (Button) dialogView.findViewById(R.id.dialog_cancel);
        mBtnCanCel.setVisibility(View.INVISIBLE);
        mBtnSuccess = (Button) dialogView.findViewById(R.id.dialog_success);
        mBtnSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts an Event with these fixed arguments through EventBusUtil, then dismisses
                // the dialog and closes the conversation screen.
                EventBusUtil.sendEvent(new Event<>(1118486, 1));
                if (mShownDialog != null) {
                    mShownDialog.dismiss();
                }
                finish();
            }
        });
    }
}
