/*
 * Shows one party activity's details and its comment thread. onCreate binds the views, reads the
 * order id from the launching intent and requests the details. Only a successful details response
 * sets activityOrderBean, and every later step reads that bean: filling the views, loading and
 * posting comments, opening the order list and signing up. The same response decides which action
 * button appears: the activity's creator gets the order-list button and anyone else gets the
 * sign-up button. Comments are posted through one reusable full-screen dialog, and the list
 * reloads after each accepted post or when a matching bus event arrives.
 */
package com.bravitix.foshanparty.ui.activity.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.ActivityOrderDital;
import com.bravitix.foshanparty.module.CommentListBean;
import com.bravitix.foshanparty.module.Event;
import com.bravitix.foshanparty.module.NObjectList;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.mine.adapter.ActivityCommentAdapter;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.ToastUtil;
import com.bravitix.foshanparty.widget.NoScrollListView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ActivityDitailsActivity extends BaseActivity {
    @BindView(R.id.top_black)
    ImageView topBlack;
    @BindView(R.id.top_title)
    TextView  topTitle;
    @BindView(R.id.top_right)
    TextView  topRight;
    @BindView(R.id.order_banner)
    ImageView orderBanner;
    @BindView(R.id.order_title)
    TextView  orderTitle;
    @BindView(R.id.order_price)
    TextView  orderPrice;
    @BindView(R.id.order_star_to_end)
    TextView  orderStarToEnd;
    @BindView(R.id.order_address)
    TextView  orderAddress;
    @BindView(R.id.order_limit_number)
    TextView  orderLimitNumber;
    @BindView(R.id.order_endTime)
    TextView  orderEndTime;
    @BindView(R.id.order_describe)
    TextView  orderDescribe;
    @BindView(R.id.messageNumTv)
    TextView  messageNumTv;
    @BindView(R.id.order_btn_Online_msg)
    Button    orderBtnOnlineMsg;
    @BindView(R.id.order_sign_up)
    Button    orderSignUp;
    @BindView(R.id.order_play_mode)
    TextView  orderPlayMode;
    @BindView(R.id.evaluateList)
    NoScrollListView  evaluateList;
    @BindView(R.id.bt_check_order)
    Button  btCheck;

    /**
     * Parsed from the string extra under Constants.ORDER_ID, then turned back into a string for
     * the details request.
     */
    private int orderID;
    /**
     * Created on the first comment tap and reused after that, so its listeners are attached only
     * once.
     */
    private Dialog dialog;
    /**
     * The dialog's text field, shared by the publish handler and by the hint that is set on each
     * show.
     */
    EditText input = null;
    /**
     * Null until the first successful comment-list load creates it; later loads hand their lists
     * to this same adapter.
     */
    private ActivityCommentAdapter activityCommentAdapter;
    /**
     * Null until the details request succeeds. upDateAnswer, the publish button and the
     * check-order button read it without checking for null, while startSignUp and setViewData test
     * for null.
     */
    private ActivityOrderDital activityOrderBean;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_activity);
        // Must run after setContentView so the @BindView fields resolve against this layout,
        // because the lines below already use them.
        ButterKnife.bind(this);
        topTitle.setText("订单详情");

        topRight.setVisibility(View.GONE);
        getId();//得到id
        getOrderDitails();//通过id获取订单详情
    }

    //从intent中拿到id
    private void getId() {
        Intent intent = getIntent();
        // Throws NumberFormatException if the extra is absent or is not a decimal integer, which
        // ends onCreate before any request is made.
        orderID = new Integer(intent.getStringExtra(Constants.ORDER_ID));
    }

    //通过id获取订单详情
    private void getOrderDitails() {
        // Only the result is moved to the main thread; the thread that runs the request itself is
        // left to the API's Observable. On a non-OK response nothing changes and the bean stays
        // null.
        NetRequest.getInstance().getAPIInstance().getOnlyParty(orderID +"").
                observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
                    if (isOK(data)) {
                        activityOrderBean = (ActivityOrderDital) data.getData();
                        // Ownership test that compares the stored user id, or an empty string when
                        // none is saved, with the activity's userId. An empty stored id matches
                        // only an empty userId.
                        String user_id =(String) SPUtil.get(Constants.USER_ID,"");
                        if (user_id.equals(activityOrderBean.getUserId())){
                            btCheck.setVisibility(View.VISIBLE);
                            orderSignUp.setVisibility(View.GONE);
                        }else{
                            btCheck.setVisibility(View.GONE);
                            orderSignUp.setVisibility(View.VISIBLE);
                        }
                        setViewData(activityOrderBean);
                        // Comments are loaded only here, after the bean is set, because
                        // upDateAnswer reads its aId.
                        upDateAnswer();//更新列表
                    }
                }, throwable -> {
                    // The failure path only reports the error and dismisses the progress dialog,
                    // so the views stay unfilled.
                    showToast("网络连接失败!");
                    dismissProgressDialog();
                });
    }

    //显示详情
    private void setViewData(ActivityOrderDital activityOrderBean) {
        // Called only with the bean just cast from a successful response, so this branch covers a
        // response whose data is null.
        if (activityOrderBean == null) {
            ToastUtil.shortShowText("没有数据");
        } else {
            orderPrice.setText(" 积分: " + (activityOrderBean.getValue() != null ? activityOrderBean.getValue() : "暂时没数据"));
            orderPlayMode.setText("积分支付");
            orderTitle.setText(activityOrderBean.getTitle());
            // Keeps only the text before the first space of each time, so a value of the form "day
            // time" shows as "day". A null begin or end time throws here.
            orderStarToEnd.setText("开始时间: " + activityOrderBean.getBegintime().split(" ")[0] + " 至 " + activityOrderBean.getEndtime().split(" ")[0]);
            orderAddress.setText("地址: " + activityOrderBean.getAddress());
            orderLimitNumber.setText("已报名" + activityOrderBean.getNumber() + "人/限" + activityOrderBean.getLimit() + "人");
            orderEndTime.setText("报名截止时间: " + activityOrderBean.getDeadline());
            orderDescribe.setText(activityOrderBean.getDescribe());
            // Glide ties the image load to this activity's lifecycle.
            Glide.with(this).load(activityOrderBean.getImagePath()).into(orderBanner);
        }
    }

    //监听事件
    @OnClick({R.id.order_btn_Online_msg, R.id.order_sign_up, R.id.top_black, R.id.bt_check_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_btn_Online_msg:     //留言
                String hint = "留言";
                showInputComment(ActivityDitailsActivity.this, hint, new CommentDialogListener() {
                    @Override
                    public void onShow(int[] inputViewCoordinatesInScreen) {

                    }

                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onClickPublish(Dialog dialog, EditText input, TextView btn) {
                        String content = input.getText().toString();
                        if (content.trim().equals("")) {
                            Toast.makeText(ActivityDitailsActivity.this, "评论不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            btn.setClickable(false);
                            dialog.dismiss();
                            showToast("评论成功");
                        }
                    }
                });
                break;
            case R.id.order_sign_up:                // 报名
                startSignUp();
                break;
            case R.id.bt_check_order:
                // Reachable only by the creator, since the button is hidden for everyone else. It
                // passes the activity's aId, not orderID, under the same ORDER_ID key.
                Intent intent = new Intent(this, ReleaseOrderListActivity.class);
                intent.putExtra(Constants.ORDER_ID, activityOrderBean.getAId());
                startActivity(intent);
                break;
            case R.id.top_black:                // 退出
                finish();
                break;
        }
    }

    //评论
    private void showInputComment(Activity activity, CharSequence hint, final CommentDialogListener listener) {
        // The dialog and its click listeners are built once; later calls only update the hint and
        // show the dialog again.
        if (dialog == null) {
            dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.view_input_comment);
            // The container fills the translucent dialog, so a tap outside the input closes it.
            dialog.findViewById(R.id.input_comment_dialog_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            input = (EditText) dialog.findViewById(R.id.input_comment);
            TextView btn = (TextView) dialog.findViewById(R.id.btn_publish_comment);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These fields are read at click time, so they reflect whatever bean is loaded
                    // when the button is pressed; before the details arrive there is none.
                    if (activityOrderBean == null) {
                        ToastUtil.shortShowText("请稍后再试!");
                        return;
                    }
                    String aId = activityOrderBean.getAId();
                    String userId = activityOrderBean.getUserId();
                    // When no user id is stored, the default passed to SPUtil.get is sent as
                    // answerId.
                    String answerId = (String) SPUtil.get(Constants.USER_ID, "123");
                    String comment = input.getText().toString();
                    // An empty cId is sent for every comment made from this screen.
                    String cId = "";
                    comment(aId, userId, answerId, comment, cId);

                }
            });

            dialog.setCancelable(true);

        }
        input.setHint(hint);
        dialog.show();

    }

    public interface CommentDialogListener {
        void onShow(int[] inputViewCoordinatesInScreen);

        void onDismiss();

        void onClickPublish(Dialog dialog, EditText input, TextView btn);
    }

    //评论内容
    private void comment(String aId, String userId, String answerId, String comment, String cId) {
        // Rejects empty text and text equal to the hint word "留言"; text that is only whitespace
        // still goes to the request.
        if (comment.isEmpty() || comment.equals("留言")) {
            ToastUtil.shortShowText("评论的内容不能为空!");
            return;
        }
        NetRequest.getInstance().getAPIInstance().comment(aId, userId, answerId, comment, cId).
                observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
                    // The dialog closes whether the server accepts or rejects the comment, and
                    // also on a network error. Only an accepted comment reloads the list.
                    dialog.dismiss();
                    if (isOK(data)) {
                        ToastUtil.shortShowText("留言成功");
                        upDateAnswer();
                    } else {
                        showErrorMsg(data);
                        ToastUtil.shortShowText("留言失败");
                    }
                }, throwable -> {
                    dialog.dismiss();
                    ToastUtil.shortShowText("留言失败");
                });
    }

    /**
     * Reloads the comment thread for the current activity, sending empty strings for page size and
     * page number. It requires activityOrderBean to be set.
     */
    private void upDateAnswer() {
        String aId = activityOrderBean.getAId();
        String pageSize = "";
        String pageNo = "";
        NetRequest.getInstance().getAPIInstance().commentlist(aId, pageSize, pageNo).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NObjectList<CommentListBean>>() {
                    @Override
                    public void call(NObjectList<CommentListBean> data) {
                        List<CommentListBean> data1 = data.getData();

                        if (isOK(data)) {

                            // The first load creates and attaches the adapter; later loads pass
                            // the new list to addDataList instead of replacing the adapter.
                            if (activityCommentAdapter == null) {
                                activityCommentAdapter = new ActivityCommentAdapter(data1, ActivityDitailsActivity.this);
                                evaluateList.setAdapter(activityCommentAdapter);
                            } else {
                                activityCommentAdapter.addDataList(data1);
                            }
                            // The count is the size of this response's list, or 0 when the list is
                            // null.
                            messageNumTv.setText("留言 · " + (data1 == null ? 0 : data1.size()));


                            // Registered again on every load so the handler captures the list from
                            // the latest response. A tap opens CommentsListActivity with that
                            // comment's cId and child set to 1.
                            evaluateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    CommentListBean commentListBean = data1.get(position);

                                    Intent intent = new Intent(ActivityDitailsActivity.this, CommentsListActivity.class);
                                    intent.putExtra("cid", commentListBean.getCId());
                                    intent.putExtra("child",1);
                                    startActivity(intent);

                                }
                            });
                        } else {
                            showToast(data.getMessage());
                            showErrorMsg(data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Shows only the throwable's message; the list and the count keep their
                        // previous content.
                        showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent( Event event) {
        // Event code 1118488 reloads the comment list, then falls through into default, which only
        // breaks.
        switch (event.getCode()){
            case 1118488:
                upDateAnswer();
            default:
                break;
        }
    }

    private void startSignUp(){
        // Sign-up needs the details loaded and both value and register present; otherwise the user
        // is asked to try again later.
        if (activityOrderBean == null || activityOrderBean.getValue() == null || activityOrderBean.getRegister() == null){
            ToastUtil.shortShowText("请稍后再试!");
            return;
        }
        activityOrderBean.getStatus();
        Intent intent = new Intent(this,CreateOrderActivity.class);
        // The whole bean is passed to CreateOrderActivity under the "create_order" key.
        intent.putExtra("create_order",activityOrderBean);
        startActivity(intent);
    }
}
