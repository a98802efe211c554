/*
 * Shows one shared item's detail screen and drives its actions. onCreate reads the share id, item
 * name and reply flag from the launching intent, plus the stored verify code, and sets the button
 * and title text. getItemDetail then fetches the detail and fills every view, keeping the response
 * in itemDetail along with the current vote and favorite flags. Until that response arrives
 * itemDetail is null, and the like, favorite and want actions stop with a toast. Clicks route
 * through onViewClicked: like and favorite send the held flag and adjust counts parsed from their
 * labels, comments post through a dialog and then refetch the answer list, and want confirms and
 * places an order whose reply opens a private chat.
 */
package com.bravitix.foshanparty.ui.items;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.ItemDetail;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.mine.activity.ReportActivity;
import com.bravitix.foshanparty.ui.mine.adapter.EvaluateResAdapter;
import com.bravitix.foshanparty.ui.mine.adapter.MessageAdapter;
import com.bravitix.foshanparty.ui.mine.adapter.OneImgListAdapter;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.TimeUtils;
import com.bravitix.foshanparty.utils.ToastUtil;
import com.bravitix.foshanparty.widget.NoScrollListView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ItemDetailActivity extends BaseActivity {

    @BindView(R.id.viewNumTv)
    TextView viewNumTv;
    @BindView(R.id.bottomRl)
    LinearLayout bottomRl;
    @BindView(R.id.messageNumTv)
    TextView messageNumTv;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.likeTv)
    TextView likeTv;
    @BindView(R.id.messageTv)
    TextView messageTv;
    @BindView(R.id.addTv)
    TextView addTv;
    @BindView(R.id.helpIconIv)
    ImageView helpIconIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.tagTv)
    ImageView tagTv;
    @BindView(R.id.formTv)
    TextView timeTv;
    @BindView(R.id.priceTv)
    TextView priceTv;
    @BindView(R.id.timelagTv)
    TextView timelagTv;
    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.shareStatusTv)
    TextView shareStatusTv;
    @BindView(R.id.picList)
    NoScrollListView picList;
    @BindView(R.id.name2Tv)
    TextView name2Tv;
    @BindView(R.id.identifyTv)
    TextView identifyTv;
    @BindView(R.id.personContentTv)
    TextView personContentTv;
    @BindView(R.id.evaluateTv)
    TextView evaluateTv;
    @BindView(R.id.pic2Iv)
    ImageView pic2Iv;
    @BindView(R.id.messageList)
    NoScrollListView messageList;
    @BindView(R.id.evaluateList)
    NoScrollListView evaluateList;
    @BindView(R.id.wantBtn)
    Button wantBtn;
    @BindView(R.id.itemScroll)
    ScrollView itemScroll;
    @BindView(R.id.tv_address)
    TextView tv_address;

    /**
     * Only the adapter last set on picList is kept here; when the detail has both videos and
     * images, the image adapter replaces the video one.
     */
    OneImgListAdapter oneImgListAdapter;

    /**
     * favorite and vote hold the flags last returned by the server. Each toggle request sends the
     * current value, and the reply's value replaces it; in the handling below "0" paints the label
     * red and "1" gray.
     */
    private String favorite;
    private String vote;
    /**
     * shareIDStr comes from the intent and is used for fetching, commenting and reporting, while
     * the like, favorite and order requests use the share id from the loaded itemDetail.
     */
    String itemNameStr, shareIDStr, shareNumStr, headUrlStr;

    ItemDetail itemDetail;
    List<ItemDetail.ImagePathBean> picBeanList;
    MessageAdapter messageAdapter;
    /**
     * Only switches the want button's label; the click handling is the same either way.
     */
    boolean isReply;
    /**
     * Read once in onCreate, with "123" as the default when nothing is stored, and sent as the
     * first argument of every request here except orderState, which reads it again.
     */
    String log_verify_code;
    public static String key = "1122";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);
        ButterKnife.bind(this);
        // Missing extras leave these null; a null item name gives an empty title, and a null share
        // id is still passed to the detail request.
        shareIDStr = getIntent().getStringExtra(Constants.SHARE_ID);
        itemNameStr = getIntent().getStringExtra(Constants.ITEM_NAME);
        isReply = getIntent().getBooleanExtra("isReply", false);
        if (null!=itemScroll){
            itemScroll.smoothScrollTo(0,20);
        }
        log_verify_code = (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123");
        // Labels are set before the request starts; getItemDetail returns right after subscribing
        // and fills the remaining views later on the main thread.
        initeView();
        getItemDetail(shareIDStr);

    }


    private void initeView() {
        if (isReply) {
            wantBtn.setText("回复消息");
        } else {
            wantBtn.setText("我想要");
        }
        tvMainTitle.setText(itemNameStr);
        priceTv.setVisibility(View.GONE);
    }

    /**
     * Every path after showProgressDialog must dismiss it, including the early return when the
     * detail has not loaded. The seller's id, name and share id are copied from itemDetail before
     * the request, so the chat opens with the values shown when the user confirmed.
     */
    private void orderState(String action) {
        showProgressDialog();
        if (itemDetail == null) {
            ToastUtil.shortShowText("无法获取用户信息！");
            dismissProgressDialog();
            return;
        }
        String userId = itemDetail.getUserId();
        String name = itemDetail.getName();
        String shareId = itemDetail.getShareId();
        // Reread here rather than taken from the field, so a verify code stored after this screen
        // opened is the one sent.
        String log_verify_code = (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123");
        NetRequest.getInstance()
                .getAPIInstance()
                .orderState(log_verify_code,
                        shareId,
                        action,
                        "")
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> {
                            // On success the chat opens only when the IM client instance exists.
                            // The order id, order state and seller id come from the response, not
                            // from itemDetail, and the server message is shown whether or not the
                            // chat opened.
                            if (isOK(data)) {
                                if (RongIM.getInstance() != null) {
                                    startPrivateChat(getApplicationContext(),
                                            userId,
                                            name,
                                            shareId,
                                            data.getData().getOrderId(),
                                            data.getData().getOrderState(),
                                            data.getData().getSellUser().getSellUserId());
                                }
                                ToastUtil.shortShowText(data.getMessage());
                                dismissProgressDialog();
                            } else {
                                showErrorMsg(data);
                                dismissProgressDialog();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ToastUtil.shortShowText("订单失败,异常:" + throwable.getMessage());
                                dismissProgressDialog();
                            }
                        });
    }

    /**
     * The binder routes all eight listed views here and the switch selects by id; tv_report
     * reaches this method even though the activity keeps no field for it.
     */
    @OnClick({R.id.rl_back, R.id.likeTv, R.id.messageTv, R.id.addTv,
            R.id.wantBtn,R.id.tv_report,R.id.evaluateTv,R.id.messageNumTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.messageTv:
                final String hint = "留言";
                // showInputComment posts non-empty text itself and calls this listener only when
                // the trimmed input is empty, so the empty-comment toast below is what the user
                // sees for a blank entry.
                showInputComment(this, hint, new CommentDialogListener() {
                    @Override
                    public void onClickPublish(Dialog dialog, EditText input, TextView btn) {
                        String content = input.getText().toString();
                        if (content.trim().equals("")) {
                            Toast.makeText(ItemDetailActivity.this, "评论不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            btn.setClickable(false);
                            dialog.dismiss();
                            showToast("评论成功");
                        }
                    }

                    @Override
                    public void onShow(int[] inputViewCoordinatesInScreen) {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                break;

            // Tab switch between messages and evaluations: the chosen header gets the drawable
            // background, the other gets color 0, which is fully transparent, and only the
            // matching list stays visible.
            case R.id.messageNumTv:
                messageNumTv.setBackgroundResource(R.drawable.main_btn_bg_0corner);
                evaluateTv.setBackgroundColor(0);
                messageList.setVisibility(View.VISIBLE);
                evaluateList.setVisibility(View.GONE);
                break;
            case R.id.evaluateTv:
                messageNumTv.setBackgroundColor(0);
                evaluateTv.setBackgroundResource(R.drawable.main_btn_bg_0corner);
                messageList.setVisibility(View.GONE);
                evaluateList.setVisibility(View.VISIBLE);
                break;
            case R.id.likeTv:
                // A tap before the detail has loaded only shows a toast.
                if (itemDetail == null) {
                    ToastUtil.shortShowText("无法获取用户信息！");
                    break;
                }
                // Sends the vote flag held now; the reply's isVote becomes the new flag and
                // decides whether the count goes up or down.
                NetRequest.getInstance()
                        .getAPIInstance()
                        .voteShare(log_verify_code,
                                itemDetail.getShareId(),
                                vote)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data ->
                                {
                                    if (data.getCode().equals("0")) {
                                        vote = data.getData().getIsVote();
                                        if (vote.equals("0")) {
                                            likeTv.setTextColor(Color.RED);
                                            // The count sits between the opening parenthesis and
                                            // the two trailing characters of "(N)赞". For "(12)赞",
                                            // length 5, substring(1, 3) gives "12", and the label
                                            // becomes "(13)赞"; this relies on the label already
                                            // having that form.
                                            String substring = likeTv.getText().toString().trim().substring(1, likeTv.getText().toString().trim().length() - 2);
                                            Integer integer = new Integer(substring);
                                            likeTv.setText("(" + (integer + 1) + ")赞");
                                            showToast("点赞");
                                        }
                                        if (vote.equals("1")) {
                                            likeTv.setTextColor(Color.GRAY);
                                            String substring = likeTv.getText().toString().trim().substring(1, likeTv.getText().toString().trim().length() - 2);
                                            Integer integer = new Integer(substring);
                                            // The count is not taken below zero; at 0 the label is
                                            // left as it is.
                                            if (integer > 0) {
                                                likeTv.setText("(" + (integer - 1) + ")赞");
                                            }
                                            showToast("取消点赞");

                                        }
                                    } else {
                                        // A non-zero code leaves the flag unchanged and shows the
                                        // server's message.
                                        showToast(data.getMessage());
                                        likeTv.setTextColor(Color.GRAY);
                                    }
                                }
                                , new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // Request errors are only logged; the label and the flag
                                        // stay as they were.
                                        Log.d("1231", "call: " + throwable.getMessage());
                                    }
                                });


                break;
            case R.id.addTv:
                if (itemDetail == null) {
                    ToastUtil.shortShowText("无法获取用户信息！");
                    break;
                }

                // Same toggle scheme as likes, using the favorite flag and the "(N)收藏" label.
                NetRequest.getInstance()
                        .getAPIInstance()
                        .favoriteShare(log_verify_code,
                                itemDetail.getShareId(),
                                favorite)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data ->
                                {
                                    if (data.getCode().equals("0")) {
                                        favorite = data.getData().getIsFavorite();
                                        if (favorite.equals("0")) {
                                            addTv.setTextColor(Color.RED);
                                            if (!TextUtils.isEmpty(addTv.getText().toString())) {
                                                String trim = addTv.getText().toString().trim();
                                                // Strips the opening parenthesis and the three
                                                // trailing characters ")收藏". For "(4)收藏", length 5,
                                                // substring(1, 2) gives "4", so adding one shows
                                                // "(5)收藏".
                                                trim = trim.substring(1, trim.length() - 3);
                                                Integer integer = new Integer(trim);
                                                addTv.setText("(" + (integer + 1) + ")收藏");
                                            }
                                            showToast("收藏");
                                        }
                                        if (favorite.equals("1")) {
                                            addTv.setTextColor(Color.GRAY);
                                            if (!TextUtils.isEmpty(addTv.getText().toString())) {
                                                String trim = addTv.getText().toString().trim();
                                                trim = trim.substring(1, trim.length() - 3);
                                                Integer integer = new Integer(trim);
                                                // The decrement is floored at zero; a count of 0 is
                                                // rewritten as "(0)收藏".
                                                if (integer > 0) {
                                                    addTv.setText("(" + (integer - 1) + ")收藏");
                                                } else {
                                                    addTv.setText("(" + 0 + ")收藏");
                                                }
                                            }
                                            showToast("取消收藏");
                                        }
                                    } else {
                                        showToast(data.getMessage());
                                        addTv.setTextColor(Color.GRAY);
                                    }


                                }, throwable -> {
                                    Log.d("1231", "call: " + throwable.getMessage());
                                }
                        );
                break;
            case R.id.tv_report:
                Intent intent = new Intent(this, ReportActivity.class);
                // Passes the intent's share id, so reporting works even before the detail has
                // loaded.
                intent.putExtra(Constants.SHARE_ID, shareIDStr);
                startActivity(intent);
                break;

            case R.id.wantBtn:
                // The stored identity type is compared as a string, and only "1" allows an order.
                // The default "555" used when nothing is stored sends the user to the identity
                // dialog instead.
                if (TextUtils.equals(SPUtil.get(Constants.IDENTITY_TYPE, "555").toString(), "1")) {
                    showWantDialog();

                } else {
                    showIdentifyDialog(this);
                }

                break;
        }
    }

    /**
     * Asks for confirmation and shows the item's share points; only the positive button calls
     * orderState, with action "3".
     */
    public void showWantDialog() {
        if (itemDetail == null) {
            ToastUtil.shortShowText("无法获取用户信息！");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("当前物品将会消耗大约" + itemDetail.getSharePoints() + "积分换取!交易成功后自动扣除");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                orderState("3");
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public void startPrivateChat(Context context, String targetUserId, String title, String shareId, String orderId, String orderState, String sellUserId) {
        //传入的上下文和用户id非空判断
        if (context == null || TextUtils.isEmpty(targetUserId)) {
            // An empty target id fails here, before any intent is built.
            throw new IllegalArgumentException();
        }
        //融云上下文是否为空
        if (RongContext.getInstance() == null) {
            // Throws an Error rather than an Exception when the IM context is absent, so a catch
            // of Exception does not stop it.
            throw new ExceptionInInitializerError("RongCloud SDK not init");
        }

        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation2").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                .appendQueryParameter("targetId", targetUserId).appendQueryParameter("shareId", shareId)
                .appendQueryParameter("orderId", orderId).appendQueryParameter("orderState", orderState)
                .appendQueryParameter("sellUserId", sellUserId)
                .appendQueryParameter("title", title).build();

        Intent intent = new Intent("android.intent.action.VIEW", uri);
        startActivity(intent);
    }


    /**
     * Loads the detail and fills the screen on the main thread, seeding the vote and favorite
     * flags the toggle handlers need. The progress dialog shown first is dismissed on success, on
     * an error reply and on a request failure.
     */
    private void getItemDetail(String shareIDStr) {

        showProgressDialog();
        NetRequest.getInstance()
                .getAPIInstance()
                .getShareDetail(log_verify_code,
                        shareIDStr,
                        1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        List<String> urlList = new ArrayList<>();
                        itemDetail = data.getData();
                        vote = itemDetail.getIsVote();
                        favorite = itemDetail.getIsFavorite();
                        nameTv.setText(itemDetail.getName());
                        name2Tv.setText(itemDetail.getName());
                        timeTv.setText(itemDetail.getCreateAt());
                        // l is the deadline date joined with midnight, converted by
                        // TimeUtils.string2Millis, minus the current time; a positive value shows
                        // the share as active, and zero or less shows the expired status plus a
                        // toast.
                        long l = TimeUtils.string2Millis(itemDetail.getDeadlineAt() + " 00:00:00") - System.currentTimeMillis();
                        timelagTv.setText("共享时段:" + itemDetail.getStartAt() + " -" + itemDetail.getDeadlineAt());
                        if (l > 0) {
                            shareStatusTv.setText("共享中");
                        } else {
                            ToastUtil.shortShowText("此共享已过期!");
                            shareStatusTv.setText("已过期");
                        }
                        contentTv.setText(itemDetail.getDescription());
                        viewNumTv.setText("浏览 " + itemDetail.getViewNum());
                        shareNumStr = itemDetail.getUserShareNum();
                        // When the vote count is empty, the like label keeps its layout text.
                        if (!TextUtils.isEmpty(itemDetail.getVoteNum()))
                            likeTv.setText("(" + itemDetail.getVoteNum() + ")赞");

                        // The message count label always takes the "(N)留言" form, with 0 for a null
                        // or empty list; the comment-posting code later parses that form.
                        if (itemDetail.getAnswerList() != null && itemDetail.getAnswerList().size() > 0) {
                            messageTv.setText("(" + itemDetail.getAnswerList().size() + ")留言");

                        } else {
                            messageTv.setText("(" + 0 + ")留言");
                        }
                        if (itemDetail.getFavoriteNum() != null && !TextUtils.isEmpty(itemDetail.getFavoriteNum())) {
                            addTv.setText("(" + itemDetail.getFavoriteNum() + ")收藏");
                        } else {
                            addTv.setText("(" + 0 + ")收藏");
                        }
                        tv_address.setText(itemDetail.getAddressDetail());

                        personContentTv.setText("分享过" + shareNumStr + "件物品");
                        // Flags other than "0" and "1" leave the layout color.
                        if (itemDetail.getIsVote().equals("0")) {
                            likeTv.setTextColor(Color.RED);
                        }
                        if (itemDetail.getIsVote().equals("1")) {
                            likeTv.setTextColor(Color.GRAY);
                        }
                        if (itemDetail.getIsFavorite().equals("0")) {
                            addTv.setTextColor(Color.RED);
                        }
                        if (itemDetail.getIsFavorite().equals("1")) {
                            addTv.setTextColor(Color.GRAY);
                        }
                        headUrlStr = itemDetail.getAvatarUrl();
                        // Skipped for an empty URL and once the activity is finishing, so no image
                        // load starts for a closing screen; the same URL fills both avatar images.
                        if (!TextUtils.isEmpty(headUrlStr) && !isFinishing()) {
                            Glide.with(this).load(headUrlStr).into(helpIconIv);
                            Glide.with(this).load(headUrlStr).into(pic2Iv);

                        }
                        // A value other than "0" or "1" leaves the certification text unchanged.
                        if (itemDetail.getIdentityCertified().equals("0")) {
                            identifyTv.setText("实名认证暂未通过");
                        } else if (itemDetail.getIdentityCertified().equals("1")) {
                            identifyTv.setText("实名认证已通过");
                        }
                        //0群众  1党员
                        if (itemDetail.getIdentityLabel().equals("0")) {
                            tagTv.setImageResource(R.mipmap.icon_qunzhong);
                        } else {
                            tagTv.setImageResource(R.mipmap.icon_dangyuan);
                        }
                        // Messages and evaluations each get a header count and an adapter only
                        // when their list is non-empty; an empty list leaves the list view without
                        // an adapter and sets a none-yet header.
                        if (itemDetail.getAnswerList() != null && itemDetail.getAnswerList().size() > 0) {
                            messageNumTv.setText("留言 " + itemDetail.getAnswerList().size());
                            messageAdapter = new MessageAdapter(itemDetail.getAnswerList(), this);

                            messageList.setAdapter(messageAdapter);
                        } else {
                            messageNumTv.setText("暂无留言");
                        }
                        //评论
                        if (itemDetail.getEvaluationList() != null && itemDetail.getEvaluationList().size() > 0) {
                            evaluateTv.setText("评论 " + itemDetail.getEvaluationList().size());
                            List<ItemDetail.EvaluationListBean> evaluationList = itemDetail.getEvaluationList();
                            EvaluateResAdapter evaluateResAdapter = new EvaluateResAdapter(evaluationList, this);
                            evaluateList.setAdapter(evaluateResAdapter);
                        } else {
                            evaluateTv.setText("暂无评论");
                        }
                        picBeanList=itemDetail.getImagePath();
                        List<ItemDetail.VideoPathBean> videoPath = itemDetail.getVideoPath();
                        // Videos are mapped to their path strings and shown with mode 1, and
                        // images with mode 0; when both exist, the image adapter is set last and
                        // replaces the video one.
                        if (videoPath != null && videoPath.size() > 0) {
                            List<String> videoPaths = new ArrayList<>();
                            for (int i = 0; i <videoPath.size() ; i++) {
                                videoPaths.add(videoPath.get(i).getVideoPath());
                            }
                            oneImgListAdapter = new OneImgListAdapter(videoPaths, this, 1);
                            picList.setAdapter(oneImgListAdapter);

                        }

                        if (picBeanList != null && picBeanList.size() > 0) {
                            for (int i = 0; i < picBeanList.size(); i++) {
                                urlList.add(picBeanList.get(i).getImagePath());
                            }
                            oneImgListAdapter = new OneImgListAdapter(urlList, this, 0);
                            picList.setAdapter(oneImgListAdapter);

                        }


                        dismissProgressDialog();
                    } else {
                        showErrorMsg(data);
                        dismissProgressDialog();
                    }
                }, throwable -> {
                    Log.d("1231", "call: " + throwable.getMessage());
                    dismissProgressDialog();
                });
    }


    // 写评论
    private Dialog showInputComment(Activity activity, CharSequence hint, final CommentDialogListener listener) {
        // Opens a full-screen translucent dialog; tapping its outer container closes it without
        // posting.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.view_input_comment);
        dialog.findViewById(R.id.input_comment_dialog_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final EditText input = (EditText) dialog.findViewById(R.id.input_comment);
        input.setHint(hint);
        final TextView btn = (TextView) dialog.findViewById(R.id.btn_publish_comment);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input is handed to the listener without a request; otherwise the untrimmed
                // text is posted as a new answer for the intent's share id.
                if (input.getText().toString().trim().isEmpty()) {
                    listener.onClickPublish(dialog, input, btn);
                    return;
                }
                NetRequest.getInstance()
                        .getAPIInstance()
                        .addShareAnswer(log_verify_code, shareIDStr, input.getText().toString())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data ->
                        {

                            // The dialog closes on every reply and on failure, so the typed text
                            // is gone either way.
                            dialog.dismiss();
                            if (isOK(data)) {
                                ToastUtil.shortShowText("留言成功");
                                if (messageTv.getText().toString() != null && !TextUtils.isEmpty(messageTv.getText().toString())) {
                                    // For "(3)留言", length 5, substring(1, 3) gives "3", which is
                                    // parsed and shown as "(4)留言".
                                    String substring = messageTv.getText().toString().trim().substring(1, messageTv.getText().toString().trim().length() - 2);
                                    //去除左右括号
                                    substring = substring.replace(")", "").replace("(", "");
                                    Integer integer = new Integer(substring);
                                    messageTv.setText("(" + (integer + 1) + ")留言");

                                }
                                // The local count is bumped first, then upDataAnswer refetches the
                                // detail to rebuild the message list.
                                upDataAnswer();
                            } else {

                                showErrorMsg(data);
                                ToastUtil.shortShowText("留言失败");
                                dialog.dismiss();

                            }
                        }, throwable -> {
                            Log.d("1231", "call: " + throwable.getMessage());
                            dialog.dismiss();
                        });
            }
        });
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }


    /**
     * 更新回复列表
     */
    final void upDataAnswer() {
        // Refetches the whole detail and replaces itemDetail, but only the message list and its
        // header are refreshed; vote and favorite keep their current values.
        NetRequest.getInstance()
                .getAPIInstance()
                .getShareDetail(log_verify_code, shareIDStr, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {

                        List<String> urlList = new ArrayList<>();
                        itemDetail = data.getData();
                        List<String> adapterData = new ArrayList<>();
                        for (ItemDetail.AnswerListBean answerListBean : itemDetail.getAnswerList()) {
                            adapterData.add(answerListBean.getName());
                        }
                        // A plain list of answer names is set first; when answers exist, the
                        // MessageAdapter set below replaces it.
                        messageList.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, adapterData));

                        if (itemDetail.getAnswerList() != null && itemDetail.getAnswerList().size() > 0) {
                            messageNumTv.setText("留言 " + itemDetail.getAnswerList().size());
                            if (messageAdapter == null) {
                                messageAdapter = new MessageAdapter(itemDetail.getAnswerList(), this);
                                messageList.setAdapter(messageAdapter);
                            } else {
                                messageAdapter = new MessageAdapter(itemDetail.getAnswerList(), this);
                                messageList.setAdapter(messageAdapter);
                            }
                        } else {
                            messageNumTv.setText("暂无留言");
                        }


                    } else {
                        showToast(data.getMessage());
                        showErrorMsg(data);
                    }

                }, throwable -> {
                    Log.d("1231", "call: " + throwable.getMessage());
                });
    }


    //评论监听
    public interface CommentDialogListener {

        void onShow(int[] inputViewCoordinatesInScreen);

        void onDismiss();

        void onClickPublish(Dialog dialog, EditText input, TextView btn);
    }


    @Override
    public void onBackPressed() {
        // When the video player handles the back press itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player when the screen pauses, so playback does not continue after the
        // user leaves.
        JZVideoPlayer.releaseAllVideos();
    }


}
