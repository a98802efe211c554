/*
 * Shows the detail of one help request, whose resource id comes from the launching intent, and
 * lets the user offer help. onCreate binds the views, reads the id and the request state, sets the
 * help button's first visibility and starts getRequestDetail. The server reply arrives on the main
 * thread, fills the views, and may hide the button again when the signed-in user posted the
 * request. Pressing the help button opens a confirmation dialog; confirming opens
 * HelpDetailActivity with the same id and closes this screen. The fields requestDetail, userBean
 * and isPartyRequest hold values only after the reply has arrived.
 */
package com.bravitix.foshanparty.ui.branch.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.base.OneImgAdapter;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.module.PicBeanTest;
import com.bravitix.foshanparty.module.RequestDetail;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.mine.activity.HelpDetailActivity;
import com.bravitix.foshanparty.utils.LogcatUtil;
import com.bravitix.foshanparty.utils.RegexUtils;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.widget.NoScrollGridView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class AskHelpDetailActivity extends BaseActivity {
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.detailIconIv)
    ImageView detailIconIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.tagTv)
    ImageView tagTv;
    //求助描述
    @BindView(R.id.askDetailTv)
    TextView askDetailTv;
    @BindView(R.id.picGrid)
    NoScrollGridView picGrid;
    @BindView(R.id.detailPhoneTv)
    TextView detailPhoneTv;
    @BindView(R.id.deadLineTv)
    TextView deadLineTv;
    @BindView(R.id.detailLocationTv)
    TextView detailLocationTv;
    @BindView(R.id.helpBtn)
    Button helpBtn;
    @BindView(R.id.deadLineLL)
    LinearLayout deadLineLL;

    /**
     * Id of the request shown. It is read from the intent extra Constants.RESOURCE_ID and passed
     * both to the detail query and to HelpDetailActivity.
     */
    String resourceIDStr;
    String skillIDStr;
    /**
     * Id of the signed-in user, read from SPUtil, or "12" when nothing is stored. It is compared
     * with the request's user id to decide whether the help button shows.
     */
    String userIDStr;
    RequestDetail requestDetail;
    RequestDetail.UserBean userBean;
    OneImgAdapter adapter;
    List<PicBeanTest> picList = new ArrayList<>();
    /**
     * Picture URLs from the reply. The list is replaced by the one in RequestDetail on each reply
     * and is never appended to.
     */
    List<String> picStrList = new ArrayList<>();
    //是否为支部发布的求助
    boolean isPartyRequest = false;
    int requestStateValue;//求助状态，大于1时隐藏帮助按钮

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_help_ask);
        ButterKnife.bind(this);
        tvMainTitle.setText("求助详情");
        resourceIDStr = getIntent().getStringExtra(Constants.RESOURCE_ID);
        // If the extra is absent the state defaults to 1, so the button starts visible. A state of
        // 2 or more hides the button for good, because the reply handler re-checks only when the
        // state is exactly 1.
        requestStateValue = getIntent().getIntExtra(Constants.REQUEST_STATE, 1);
        // Calls toString on the stored value, which falls back to "12" when no user id is saved.
        userIDStr = SPUtil.get(Constants.USER_ID, "12").toString();

        if (requestStateValue > 1) {
            helpBtn.setVisibility(View.GONE);
        } else {
            helpBtn.setVisibility(View.VISIBLE);
        }
        // The request runs asynchronously, so the views keep their layout defaults until the reply
        // arrives.
        getRequestDetail(resourceIDStr);

    }

    @OnClick({R.id.rl_back, R.id.helpBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.helpBtn:
                showNormalDialog();
                break;
        }
    }

    /**
     * Tells the server that help for the given request is done, sending the stored login verify
     * code (default "123"). On a successful reply the screen closes; otherwise the server's error
     * message is shown.
     */
    private void doHelp(String resourceIDStr) {
        NetRequest.getInstance().getAPIInstance()
                .notifyHelpDone(SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString(), resourceIDStr)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        finish();
                    } else {
                        showErrorMsg(data);
                    }
                });
    }

    /**
     * Fetches the request detail with the stored verify code and renders it on the main thread. A
     * failed reply shows the server message, and a thrown error shows a generic message; in both
     * cases the views stay unfilled.
     */
    private void getRequestDetail(String resourceIDStr) {
        NetRequest.getInstance().getAPIInstance()
                .getRequestDetail(resourceIDStr, (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        requestDetail = data.getData();
                        userBean = requestDetail.getUser();
                        //自己发布的求助不显示帮助按钮
                        if (requestStateValue == 1) {
                            if (TextUtils.equals(userIDStr, requestDetail.getUserId())) {
                                helpBtn.setVisibility(View.GONE);
                            } else {
                                helpBtn.setVisibility(View.VISIBLE);
                            }
                        }

                        //根据是否为支部发布的求助,控制页面各数据显示
                        //IsPartyShow  0-党员个人，隐藏支部； 1- 支部，显示支部logo icon
                        if (TextUtils.equals(requestDetail.getIsPartyShow(), "0")) {
                            // Only the exact string "0" counts as a personal request. Any other
                            // value, including null, makes isPartyRequest true.
                            isPartyRequest = false;
                        } else {
                            isPartyRequest = true;
                        }

                        // A branch request shows the branch name, a deadline row and the branch
                        // picture, and hides the member or masses tag.
                        if (isPartyRequest) {
                            nameTv.setText(userBean.getPartyName());
                            deadLineTv.setVisibility(View.VISIBLE);
                            deadLineTv.setText("截止日期 : " + requestDetail.getDeadlineAt());
                            tagTv.setVisibility(View.GONE);
                            // A number of three or more characters is cut to its first three with
                            // no format check, so "13812345678" shows as "138********". A shorter
                            // or missing number is shown as it is.
                            String partyMobile = requestDetail.getAddressMobile();
                            if (partyMobile != null && partyMobile.length() >= 3) {
                                detailPhoneTv.setText(partyMobile.substring(0, 3) + "********");
                            } else {
                                detailPhoneTv.setText(partyMobile);
                            }
                            deadLineLL.setVisibility(View.VISIBLE);
                            //获取列表icon
                            String imgUrl = userBean.getPicture();
                            if (!TextUtils.isEmpty(imgUrl)) {
                                Picasso.with(this)
                                        .load(imgUrl)
                                        .into(detailIconIv);
                            }
                        } else {
                            String nameStr = userBean.getName();
                            nameTv.setText(nameStr);
                            deadLineLL.setVisibility(View.GONE);
                            // Identity label "1" gets the party-member icon. Every other value
                            // gets the masses icon.
                            if (userBean.getIdentityLabel().equals("1")) {//label 0-群众；1-党员
                                tagTv.setImageResource(R.mipmap.icon_dangyuan);
                            } else {
                                tagTv.setImageResource(R.mipmap.icon_qunzhong);
                            }

                            String addressMobile = requestDetail.getAddressMobile();
                            // Only a value that RegexUtils accepts as an exact mobile number is
                            // masked, for example "13812345678" becomes "138********". Any other
                            // text is shown unchanged.
                            if (RegexUtils.isMobileExact(addressMobile)) {
                                detailPhoneTv.setText(addressMobile.substring(0, 3) + "********");
                            } else {
                                detailPhoneTv.setText(addressMobile);
                            }

                            //获取列表icon
                            String imgUrl = userBean.getAvatarUrl();
                            LogcatUtil.i("askHelpDetail","img = " + imgUrl);
                            if (!TextUtils.isEmpty(imgUrl)) {
                                Picasso.with(this)
                                        .load(imgUrl)
                                        .into(detailIconIv);
                            }
                        }

                        askDetailTv.setText(requestDetail.getDescription());
                        // A new adapter is built from the returned list on every reply, so the
                        // grid shows exactly the pictures in the latest reply.
                        picStrList = requestDetail.getPicture();
                        adapter = new OneImgAdapter(picStrList, this);
                        picGrid.setAdapter(adapter);
                    } else {
                        showErrorMsg(data);
                    }
                }, throwable -> {
                    showThrowableMsg();
                });
    }

    /**
     * Asks for confirmation before helping. Confirming makes no server call here; it opens
     * HelpDetailActivity with the same resource id and SHOW_ADD_BTN set to true. It then finishes
     * this screen, so back does not return to it. Cancel only dismisses the dialog.
     */
    private void showNormalDialog() {
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(AskHelpDetailActivity.this);
        normalDialog.setTitle("确认帮助此求助吗?");
        normalDialog.setMessage("确认后请在'我的帮助--正在帮助'中查看");
        normalDialog.setPositiveButton("确认",
                (dialog, which) -> {
                    Intent intent = new Intent(this, HelpDetailActivity.class);
                    intent.putExtra(Constants.RESOURCE_ID, resourceIDStr);
                    intent.putExtra(Constants.SHOW_ADD_BTN, true);
                    startActivity(intent);
                    finish();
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
