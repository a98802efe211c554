/*
 * Opens a RongCloud chat screen from a "rong" URI intent and shows a banner for the traded item
 * above the chat. onCreate wires the back bar, reads the target, share, order id, order state and
 * seller id from the URI query, and points the layout's ConversationFragment at a rebuilt
 * conversation URI. It then fetches the item detail, and when that arrives initTopView fills the
 * banner and sets the trade button from the order state. Each message sent without error has its
 * first searchable word reported as the order's last message. Tapping the button calls agreeOrder
 * or orderState depending on the state string, and both gray the button out on success.
 */
package com.bravitix.foshanparty.rongcloud.fast.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.bravitix.foshanparty.module.ItemDetail;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.module.NObjectList;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.rongcloud.fast.DemoContext;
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

/**
 * 用户通讯界面
 * 聊天
 */
public class ConversationActivityTo extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mBack;//返回按钮
    private TextView mTitle;//标题文字

    private Button sureItemBtn;

    private String title;

    /**
     * Conversation target id from the URI; enterFragment uses it both right away and again after a
     * reconnect.
     */
    private String mTargetId;

    private String mTargetIds;
    /**
     * Order context from the URI query; mOrderState picks the button label in initTopView and the
     * action in onClick, and mSellUserId is compared with the stored user id to tell seller from
     * buyer.
     */
    private String mShareId;
    private String mOrderId;
    private String mOrderState;
    private String mSellUserId;

    /**
     * Parsed from the last path segment of the intent URI in getIntentDate.
     */
    private Conversation.ConversationType mConversationType;
    /**
     * Kept in a field so onDestroy can clear it.
     */
    private RongIM.OnSendMessageListener sendMessageListener;
    private RongIMClient.OnReceiveMessageListener onReceiveMessageListener;

    /**
     * Banner container; it is hidden when the item detail comes back null.
     */
    private LinearLayout ll_head;
    private TextView tv_news_content;
    private TextView tv_price_toal;
    private ImageView iv_imager;

    private ItemDetail itemDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation);

        // Order matters: setActionBar finds mTitle before getIntentDate sets its text, and
        // getIntentDate fills mConversationType, mTargetId and mShareId before isReconnect and
        // getItemDetail read them.
        Intent intent = getIntent();
        // Found here as well as in initTopView so getItemDetail can hide the banner even when
        // initTopView never runs.
        ll_head = findViewById(R.id.ll_head);
        setActionBar();
        getIntentDate(intent);
        isReconnect(intent);
        getItemDetail(mShareId);

    }
    /**
     * Runs only from getItemDetail, after a successful response with a non-null ItemDetail.
     */
    private void initTopView() {
        sureItemBtn = (Button) findViewById(R.id.sureItemBtn);
        ll_head = (LinearLayout) findViewById(R.id.ll_head);
        sureItemBtn.setOnClickListener(this);
        tv_news_content = findViewById(R.id.tv_news_content);
        tv_price_toal = findViewById(R.id.tv_price_toal);
        iv_imager = findViewById(R.id.iv_imager);
        if (itemDetail != null) {
            // Only the first image of the list is shown; with no images the view keeps its layout
            // default.
            if(itemDetail.getImagePath() != null && itemDetail.getImagePath().size() != 0){
                Glide.with(this)
                        .load(itemDetail.getImagePath().get(0).getImagePath()).into(iv_imager);
            }
        }
        // Falls back to "qq" when no user id is stored, so the seller comparison fails and the
        // buyer branches are taken.
        String user_id = (String) SPUtil.get(Constants.USER_ID, "qq");
        // mOrderState and mSellUserId must be non-null here, since a switch on a null String and
        // equals on a null receiver both throw NullPointerException. States other than "0" to "4"
        // leave the button as the layout defines it.
        switch (mOrderState) {
            // State "0": the seller gets an active agree button; a buyer sees a gray button that
            // is not disabled.
            case "0":
                if (mSellUserId.equals(user_id)) {
                    sureItemBtn.setText("同意线下交易");
                } else {
                    sureItemBtn.setText("线下交易");
                    sureItemBtn.setBackground(getDrawable(R.drawable.main_btn_bg_round_gray));
                }
                break;
            // State "1": finished trade, button disabled.
            case "1":
                sureItemBtn.setText("交易完成");
                sureItemBtn.setBackground(getDrawable(R.drawable.main_btn_bg_round_gray));
                sureItemBtn.setEnabled(false);
                break;
            // States "2" and "3" render the same invalid, disabled button.
            case "2":
                sureItemBtn.setText("交易失效");
                sureItemBtn.setBackground(getDrawable(R.drawable.main_btn_bg_round_gray));
                sureItemBtn.setEnabled(false);
                break;
            case "3":
                sureItemBtn.setText("交易失效");
                sureItemBtn.setBackground(getDrawable(R.drawable.main_btn_bg_round_gray));
                sureItemBtn.setEnabled(false);
                break;
            // State "4": the seller's button is disabled, while the buyer's stays active and
            // onClick maps it to orderState("1").
            case "4":
                if (mSellUserId.equals(user_id)) {
                    sureItemBtn.setText("未生成订单");
                    sureItemBtn.setBackground(getResources().getDrawable(R.drawable.main_btn_bg_round_gray));
                    sureItemBtn.setEnabled(false);
                } else {
                    sureItemBtn.setText("线下交易");
                }
                break;
        }
    }

    /**
     * 获取Intent 里面的数据
     *
     * @param intent
     */
    private void getIntentDate(Intent intent) {

        // Uri.getQueryParameter returns null for an absent key, so any of these fields may be
        // null.
        mTargetId = intent.getData().getQueryParameter("targetId");
        mTargetIds = intent.getData().getQueryParameter("targetIds");
        mShareId = intent.getData().getQueryParameter("shareId");
        mOrderId = intent.getData().getQueryParameter("orderId");
        mOrderState = intent.getData().getQueryParameter("orderState");
        mSellUserId = intent.getData().getQueryParameter("sellUserId");

        //获得当前会话类型
        mConversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));
        // The conversation type above is the last path segment upper-cased with Locale.US so
        // valueOf matches the enum constant, e.g. ".../conversation/private" gives PRIVATE; an
        // unknown segment makes valueOf throw IllegalArgumentException.
        title = intent.getData().getQueryParameter("title");

        // isReconnect may call enterFragment again later with the same values, setting the same
        // URI again.
        enterFragment(mConversationType, mTargetId);

        // The argument is ignored; setActionBarTitle shows the title query parameter.
        setActionBarTitle(mTargetId);
    }

    /**
     * 加载会话页面 ConversationFragment
     *
     * @param mConversationType
     * @param mTargetId
     */
    private void enterFragment(Conversation.ConversationType mConversationType, String mTargetId) {
        sendMessageListener = new RongIM.OnSendMessageListener() {
            @Override
            public Message onSend(Message message) {
                // Returning the message unchanged lets the send go ahead as is.
                return message;
            }

            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                // A null error code means the send succeeded; only then is the message reported to
                // the server.
                if (sentMessageErrorCode == null) {
                    onSentMessage(message);
                }
                return false;
            }
        };

        // The listener is set on the shared RongIM instance, not on this activity, which is why
        // onDestroy resets it.
        RongIM.getInstance().setSendMessageListener(sendMessageListener);

        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);

        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build();

        fragment.setUri(uri);
    }

    private void onSentMessage(Message message) {
        // Messages whose content has no searchable words (null or empty list) are not reported.
        if (message.getContent().getSearchableWord() == null || message.getContent().getSearchableWord().size() == 0) {

        } else {
            /**
             * 把发出的消息作为订单的最后一条消息上报
             */
            long sentTime = message.getSentTime();
            String lastMessage = message.getContent().getSearchableWord().get(0);

            // Stored values fall back to "123" and "qq" when missing.
            String verifyCode = (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123");
            String userId = (String) SPUtil.get(Constants.USER_ID, "qq");
            List<String> searchableWordList = message.getContent().getSearchableWord();
            if (searchableWordList.size() != 0) {
                // Reports the first searchable word, the sent time formatted by
                // TimeUtils.millis2String, and mOrderId.
                NetRequest.getInstance().getAPIInstance()
                        .addLastMessage(verifyCode, searchableWordList.get(0), TimeUtils.millis2String(sentTime), mOrderId)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NObjectList>() {
                    @Override
                    public void call(NObjectList data) {
                        // A refused report shows the server message as a toast; network errors
                        // below are only logged.
                        if (!isOK(data)) {
                            ToastUtil.shortShowText(data.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {//exception
                    @Override
                    public void call(Throwable throwable) {
                        LogcatUtil.i("lastMessage", "addLastMessage " + throwable.getMessage());
                    }
                });
            }
        }
    }


    /**
     * 根据 Intent 判断是否需要重连后再进入会话
     *
     * @param intent
     */
    private void isReconnect(Intent intent) {

        // The token starts as the stored device token and is replaced below whenever a DemoContext
        // instance exists.
        String token = SPUtil.get(Constants.DEVICE_TOKEN, "123").toString();

        //优先使用 DemoContext 中保存的 token
        if (DemoContext.getInstance() != null) {
            // Falls back to "default" when no DEMO_TOKEN is saved.
            token = DemoContext.getInstance().getSharedPreferences().getString("DEMO_TOKEN", "default");
        }

        //只处理 rong 协议的 Intent
        if (intent == null || intent.getData() == null || !intent.getData().getScheme().equals("rong")) {

        } else {
            /**
             * 从 push 消息进入时重连
             */
            if (intent.getData().getQueryParameter("push") != null
                    && intent.getData().getQueryParameter("push").equals("true")) {
                reconnect(token);
            } else {
                /**
                 * 尚未连接时重连，否则直接进入会话页面
                 */
                if (RongIM.getInstance() == null || RongIM.getInstance().getRongIMClient() == null) {
                    reconnect(token);
                } else {
                    enterFragment(mConversationType, mTargetId);
                }
            }
        }
    }

    //初始化 ActionBar
    private void setActionBar() {
        mTitle = (TextView) findViewById(R.id.txt1);
        mBack = (RelativeLayout) findViewById(R.id.rl_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back bar simply closes this activity.
                ConversationActivityTo.this.finish();
            }
        });
    }

    private void setActionBarTitle(String targetid) {
        mTitle.setText(title);
    }

    /**
     * 重连
     *
     * @param token 连接 token
     */
    private void reconnect(String token) {

        // Connects only in the main process, whose name equals the package name; in any other
        // process nothing happens.
        if (getApplicationInfo().packageName.equals(BaseApplication.getCurProcessName(getApplicationContext()))) {

            // Only onSuccess acts; a bad token or other error is ignored, leaving the fragment
            // with the URI it already has.
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                }

                @Override
                public void onSuccess(String s) {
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
        switch (view.getId()) {
            case R.id.sureItemBtn:
                // A null state makes no request; "0" agrees to the order and "4" sets the order
                // state to "1".
                if (mOrderState != null && mOrderState.equals("0")) {
                    agreeOrder();
                }
                if (mOrderState != null && mOrderState.equals("4")) {
                    orderState("1");
                }
                break;
        }
    }
    private void agreeOrder() {
        showProgressDialog();
        String verifyCode = (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123");
        // Sends the share id, order id and "1"; every branch below dismisses the progress dialog
        // shown above.
        NetRequest.getInstance().getAPIInstance().agreeOrder(verifyCode, mShareId ,
                        mOrderId, "1")
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NObject>() {
                    @Override
                    public void call(NObject data) {
                        if (isOK(data)) {
                            // The server message is shown even on success.
                            showErrorMsg(data);
                            // On success the button turns gray and is disabled.
                            sureItemBtn.setEnabled(false);
                            sureItemBtn.setBackground(getDrawable(R.drawable.main_btn_bg_round_gray));
                            dismissProgressDialog();
                        } else {
                            showErrorMsg(data);
                            dismissProgressDialog();
                        }

                    }
                }, new Action1<Throwable>() {//exception
                    @Override
                    public void call(Throwable throwable) {
                        LogcatUtil.i("upload", "headImg =异常22" + throwable.getMessage());
                        ToastUtil.shortShowText("同意失败，请检查网络");
                        dismissProgressDialog();
                    }
                });
    }
    private void orderState(String state) {
        showProgressDialog();
        String verifyCode = (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123");
        // The argument order differs from agreeOrder: the state comes before the order id.
        NetRequest.getInstance().getAPIInstance().orderState(verifyCode, mShareId , state, mOrderId)
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NObject>() {
                    @Override
                    public void call(NObject data) {
                        if (isOK(data)) {
                            sureItemBtn.setEnabled(false);
                            sureItemBtn.setBackground(getDrawable(R.drawable.main_btn_bg_round_gray));
                            ToastUtil.shortShowText("订单成功");
                            dismissProgressDialog();
                        } else {
                            showErrorMsg(data);
                            dismissProgressDialog();
                        }
                    }
                }, new Action1<Throwable>() {//exception
                    @Override
                    public void call(Throwable throwable) {
                        LogcatUtil.i("upload", "headImg =异常22" + throwable.getMessage());
                        ToastUtil.shortShowText("订单失败");
                        dismissProgressDialog();
                    }
                });
    }

    private void getItemDetail(String shareIDStr) {
        String verifyCode = (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123");
        // The third argument is passed as 1.
        NetRequest.getInstance().getAPIInstance().getShareDetail(verifyCode, shareIDStr, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            if (isOK(data)) {
                                // The response data is cast straight to ItemDetail.
                                itemDetail = (ItemDetail) data.getData();

                                if (itemDetail != null) {
                                    initTopView();
                                } else {
                                    // A null detail hides the whole banner, so the trade button
                                    // never becomes active.
                                    ll_head.setVisibility(View.GONE);
                                }

                            } else {
                                showErrorMsg(data);
                                dismissProgressDialog();
                            }
                        }, throwable -> {
                            // A network error is only logged; the banner keeps its layout default
                            // and the button gets no listener.
                            LogcatUtil.i("detail", "getShareDetail " + throwable.getMessage());
                        }
                );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the global send listener so RongIM no longer calls back into this finished
        // activity.
        RongIM.getInstance().setSendMessageListener(null);
        sendMessageListener = null;
        onReceiveMessageListener = null;
    }
}
