/*
 * Shows the details of one activity and lets the user sign up for it. onCreate binds the views,
 * hides the tag image and reads the activity id from the launching intent, then requests the
 * detail. The main-thread callback fills the text views and attaches the picture list and member
 * grid adapters. Pressing the help button opens a confirm dialog whose positive button posts the
 * join request with the same id, and a successful join closes the screen.
 */
package com.bravitix.foshanparty.ui.branch.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.module.PartyDetailBean;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.branch.adapter.MembersAdapter;
import com.bravitix.foshanparty.ui.mine.adapter.OneImgListAdapter;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.ToastUtil;
import com.bravitix.foshanparty.widget.NoScrollGridView;
import com.bravitix.foshanparty.widget.NoScrollListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PartyDetailActivity extends BaseActivity {

    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.joinNumTv)
    TextView joinNumTv;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.detailIconIv)
    ImageView detailIconIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.tagTv)
    ImageView tagTv;
    @BindView(R.id.askDetailTv)
    TextView askDetailTv;
    @BindView(R.id.picList)
    NoScrollListView picList;
    @BindView(R.id.deadLineTv)
    TextView deadLineTv;
    @BindView(R.id.detailPhoneTv)
    TextView detailPhoneTv;
    @BindView(R.id.detailLocationTv)
    TextView detailLocationTv;
    @BindView(R.id.helpBtn)
    Button helpBtn;
    @BindView(R.id.membersGrid)
    NoScrollGridView memberGrid;

    /**
     * Both adapters are created anew on each successful detail response rather than once in
     * onCreate, so they hold the lists from that response.
     */
    OneImgListAdapter oneImgListAdapter;
    MembersAdapter membersAdapter;
    PartyDetailBean partyDetailBean;
    PartyDetailBean.UserBean userBean;
    /**
     * These start as empty lists, but the response replaces them with its own lists instead of
     * filling them in place.
     */
    List<PartyDetailBean.ProcessListBean> processList = new ArrayList<>();
    List<String> urlList = new ArrayList<>();
    /**
     * Set once in onCreate from the intent extra. The detail request and the join request both
     * read it, and the dialog does not wait for the detail to load first.
     */
    String activityIdStr;
    private Subscription detailSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_detail);
        // Binding must come before any use of the @BindView fields, and tvMainTitle and tagTv are
        // used right after it.
        ButterKnife.bind(this);
        tvMainTitle.setText("活动详情");
        tagTv.setVisibility(View.GONE);
        // If the extra is absent, getStringExtra returns null, and that null is passed as is to
        // both requests.
        activityIdStr = getIntent().getStringExtra(Constants.ACTIVITY_ID);
        getPartyDetail(activityIdStr);
    }

    /**
     * Both ids reach this method through the generated binder's debounced listeners. Back closes
     * the screen, and help asks for confirmation before joining.
     */
    @OnClick({R.id.rl_back, R.id.helpBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.helpBtn:
                showNormalDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the activity id first and the value stored under LOG_VERIFY_CODE second. Results are
     * observed on the main thread because the callback writes to views. A response that fails isOK
     * goes to showErrorMsg, and a transport error goes to showThrowableMsg; in both cases the
     * views stay as laid out.
     */
    private void getPartyDetail(String activityIdStr) {
        detailSubscription = NetRequest.getInstance()
                .getAPIInstance()
                .getPartyDetail(activityIdStr,
                        SPUtil.get(
                                Constants.LOG_VERIFY_CODE, "123")
                                .toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            if (isOK(data)) {
                                // The payload is cast to PartyDetailBean without a type check
                                // here.
                                partyDetailBean = data.getData();
                                userBean = partyDetailBean.getUser();
                                processList = partyDetailBean.getProcessList();
                                nameTv.setText(userBean.getPartyName());
                                String headUrl = userBean.getPicture();
                                // Picasso loads only when the URL is non-empty, so a missing
                                // picture leaves the icon as the layout defines it.
                                if (!TextUtils.isEmpty(headUrl)) {
                                    Picasso.with(this).load(headUrl).into(detailIconIv);
                                }
                                askDetailTv.setText(partyDetailBean.getDescription());
                                deadLineTv.setText("截止日期 : "
                                        + partyDetailBean.getDeadlineAt());
                                detailPhoneTv.setText("联系方式 : "
                                        + partyDetailBean.getAddressMobile());
                                detailLocationTv.setText("所在地址 : "
                                        + partyDetailBean.getAddressDetail());

                                // The counts are joined in as returned, with no formatting. For
                                // example, joinNum 3 and restNum 7 give "已有3人参加, 剩余7个名额".
                                joinNumTv.setText("已有" + partyDetailBean.getJoinNum()
                                        + "人参加, 剩余"
                                        + partyDetailBean.getRestNum() + "个名额");

                                urlList = partyDetailBean.getPicture();
                                // The adapter gets the picture list reference taken from the bean,
                                // along with this activity and the value 0 (pictures).
                                oneImgListAdapter = new OneImgListAdapter(urlList, this, 0);
                                picList.setAdapter(oneImgListAdapter);

                                membersAdapter = new MembersAdapter(processList, this);
                                memberGrid.setAdapter(membersAdapter);
                            } else {
                                showErrorMsg(data);
                            }
                        },
                        throwable -> {
                            showThrowableMsg();
                        }
                );
    }

    @Override
    protected void onDestroy() {
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * The argument order is the reverse of getPartyDetail: the stored verify value comes first,
     * then the id. On success it shows a toast and finishes, returning the user to the previous
     * screen. On failure the screen stays open and shows the error.
     */
    private void joinActivity(String resourceIDStr) {
        NetRequest.getInstance()
                .getAPIInstance()
                .joinPartyActivity(
                        SPUtil.get(
                                Constants.LOG_VERIFY_CODE, "123")
                                .toString(), resourceIDStr)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            if (isOK(data)) {
                                ToastUtil.shortShowText("报名成功");
                                finish();
                            } else {
                                showErrorMsg(data);
                            }
                        },
                        throwable -> {
                            showThrowableMsg();
                        }
                );
    }

    /**
     * Builds a two-button confirm dialog in which only the positive button starts the join, and
     * both buttons dismiss it.
     */
    private void showNormalDialog() {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(PartyDetailActivity.this);
        normalDialog.setTitle("确认参加这个活动吗?");
        normalDialog.setMessage("确认后请在'我的帮助--正在帮助'中查看");
        normalDialog.setPositiveButton("确认",
                (dialog, which) -> {
                    joinActivity(activityIdStr);
                    dialog.dismiss();
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // 显示
        normalDialog.show();
    }
}
