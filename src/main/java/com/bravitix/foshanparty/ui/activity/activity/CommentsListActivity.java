/*
 * Shows one comment (fetched by the "cid" extra) with its replies, and lets the user reply to it
 * or to any listed reply. onCreate reads the extras and calls upDateAnswer. That fetch fills
 * childListBean, either with the direct children or with the whole reply tree flattened, then
 * hands off to initView to fill the header and list. Tapping the header or a row calls
 * showInputComment, which stores the reply target in fields read by the one reused dialog.
 * Publishing calls comment, whose success posts event 1118489; this activity is registered for it
 * and refetches through upDateAnswer.
 */
package com.bravitix.foshanparty.ui.activity.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.CommentListBean;
import com.bravitix.foshanparty.module.Event;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.mine.adapter.CommentListAdapter;
import com.bravitix.foshanparty.utils.EventBusUtil;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.TimeUtils;
import com.bravitix.foshanparty.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 评价详情
 */

public class CommentsListActivity extends BaseActivity {

    @BindView(R.id.top_black)
    ImageView topBlack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.iconIv)
    ImageView iconIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.tagTv)
    ImageView tagTv;
    @BindView(R.id.messageTv)
    TextView messageTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.commentNumTv)
    TextView commentNumTv;
    @BindView(R.id.evaluateList)
    ListView evaluateList;
    //评论列表适配器
    private CommentListAdapter commentListAdapter;
    /**
     * Rows shown by the list; replaced or refilled on every successful fetch, and the list-click
     * handler indexes into it by position.
     */
    List<CommentListBean> childListBean = new ArrayList<>();
    private CommentListBean commentListBean;
    /**
     * List mode from the "child" extra: 1 shows only direct replies, 2 shows every nested reply
     * flattened; any other value leaves childListBean as it was.
     */
    int child = 1;
    /**
     * Id of the comment to fetch, from the "cid" extra; upDateAnswer passes it unchanged to
     * getcommentbyid.
     */
    String cid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments_list);
        ButterKnife.bind(this);
        topTitle.setText("评价详情");
        topRight.setVisibility(View.GONE);
        child = getIntent().getIntExtra("child", 1);
        cid = getIntent().getStringExtra("cid");
        upDateAnswer();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveStickyEvent(Event eventbus) {
        switch (eventbus.getCode()) {
            // Same code that comment posts after a successful reply, so publishing a reply here
            // reloads this screen.
            case 1118489:
                upDateAnswer();
                break;
        }
    }

    private void initView() {
        // Runs only after a successful fetch has set commentListBean and the views are bound;
        // otherwise it does nothing.
        if (commentListBean == null || iconIv == null) {
            return;
        }
        Glide.with(this).load(commentListBean.getAvatarUrl2()).placeholder(R.mipmap.pic_dir).into(iconIv);
        nameTv.setText(commentListBean.getAnswername());

        // A value of "0" picks the qunzhong badge; every other value picks the dangyuan badge.
        if (commentListBean.getAvatarUrl1().equals("0")) {
            tagTv.setImageResource(R.mipmap.icon_qunzhong);
        } else {
            tagTv.setImageResource(R.mipmap.icon_dangyuan);
        }
        String timeDate = commentListBean.getTime();
        String timeStr = TimeUtils.getFriendlyTimeSpanByNow(timeDate);
        timeTv.setText(timeStr);
        messageTv.setText(commentListBean.getComment());
        // The adapter is built only on the first load; later refreshes hand it the new list
        // instead of creating a new adapter.
        if (commentListAdapter == null) {
            commentListAdapter = new CommentListAdapter(childListBean, this, child);
            evaluateList.setAdapter(commentListAdapter);
        } else {
            commentListAdapter.setDataList(childListBean);
        }
        commentNumTv.setText("留言·" + childListBean.size());
        // Set again on every refresh; it reads childListBean at click time, so it always uses the
        // current rows.
        evaluateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String hint = "回复 :" + childListBean.get(position).getAnswername();
                showInputComment(CommentsListActivity.this, hint, childListBean.get(position));
            }

        });
    }

    /**
     * 递归出所有子评论
     */
    private void recursionData(List<CommentListBean> children) {
        // Depth-first and post-order: a reply's descendants are appended before the reply itself.
        // Given [A], where A has child B and B has child C, the rows become C, B, A. The top
        // comment itself is never added, because the first call receives its children. Each
        // getChildren() must return a non-null list.
        for (CommentListBean listBean : children) {
            if (listBean.getChildren().size() != 0) {
                recursionData(listBean.getChildren());
            }
            childListBean.add(listBean);
        }
    }

    //评论
    private Dialog dialog;
    /**
     * Fields below hold the target of the pending reply; showInputComment overwrites them on every
     * open, so the single publish listener always sends the latest target.
     */
    EditText input = null;
    String aId = "";
    String userId = "";
    String answerId = "";
    String comment = "";
    String cId = "";

    /**
     * 弹出评论输入框
     */
    private void showInputComment(Activity activity, CharSequence hint, CommentListBean data) {
        aId = data.getAId();
        // The tapped comment's getAnswerId goes into userId, and the logged-in user's stored id
        // (default "123") goes into answerId.
        userId = data.getAnswerId();
        answerId = (String) SPUtil.get(Constants.USER_ID, "123");
        cId = data.getCId();
        // The dialog and its listeners are created once and reused; later opens only change the
        // hint and the stored ids.
        if (dialog == null) {
            dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(R.layout.view_input_comment);
            // Tapping the translucent container outside the input closes the dialog without
            // sending.
            dialog.findViewById(R.id.input_comment_dialog_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            input = dialog.findViewById(R.id.input_comment);
            TextView btn = dialog.findViewById(R.id.btn_publish_comment);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //按钮点击了
                    comment = input.getText().toString();
                    // Clears the box before sending, so the text is gone even if the request
                    // fails.
                    input.setText("");
                    comment(aId, userId, answerId, comment, cId);
                }
            });
            dialog.setCancelable(true);
        }
        input.setHint(hint);
        dialog.show();
    }

    //评论留言、回复
    private void comment(String aId, String userId, String answerId, String comment, String cId) {
        // Blank text or text exactly equal to "留言" is rejected locally, and no request is made.
        if (comment.isEmpty() || comment.equals("留言")) {
            ToastUtil.shortShowText("评论的内容不能为空!");
            return;
        }
        NetRequest.getInstance()
                .getAPIInstance()
                .comment(aId, userId, answerId, comment, cId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The dialog is closed on every outcome: success, server rejection, or a
                    // thrown error.
                    dialog.dismiss();
                    if (isOK(data)) {
                        ToastUtil.shortShowText("留言成功");
                        // Code 1118489 comes back to this activity's receiveStickyEvent and
                        // triggers a reload; 1118488 is handled elsewhere.
                        EventBusUtil.sendEvent(new Event<>(1118488, "UP_DATE"));
                        EventBusUtil.sendEvent(new Event<>(1118489, "UP_DATE"));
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
     * 刷新评论
     */
    private void upDateAnswer() {
        NetRequest.getInstance()
                .getAPIInstance()
                .getcommentbyid(cid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            if (isOK(data)) {
                                commentListBean = data.getData();
                                switch (child) {
                                    case 1:
                                        // The old rows are cleared before the list is replaced or
                                        // refilled, so repeated refreshes do not pile up
                                        // duplicates.
                                        childListBean.clear();
                                        childListBean = commentListBean.getChildren();
                                        break;
                                    case 2:
                                        childListBean.clear();
                                        recursionData(commentListBean.getChildren());
                                        break;
                                }
                                // Runs for every child value, including modes that left
                                // childListBean untouched.
                                initView();
                            } else {
                                showToast(data.getMessage());
                                showErrorMsg(data);
                            }
                        }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                showToast(throwable.getMessage());
                            }
                        });
    }

    @OnClick({R.id.top_black, R.id.rl_heand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_black:
                finish();
                break;
            case R.id.rl_heand:
                // The header row replies to the top comment itself, using the data from the last
                // successful fetch.
                if (commentListBean == null) {
                    break;
                }
                String hint = "回复 :" + commentListBean.getAnswername();
                showInputComment(CommentsListActivity.this, hint, commentListBean);
                break;
        }
    }
}
