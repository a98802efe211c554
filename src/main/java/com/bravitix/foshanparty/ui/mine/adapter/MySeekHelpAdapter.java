/*
 * Fills each row of a help-request list with the requester's avatar, name, identity tag,
 * description, time and phone number, plus a grid of request pictures. The index given to the
 * constructor picks which sections a row shows. For index 0 and 1, the button row with the
 * withdraw button is shown; a confirmation dialog then calls the server's deleteRequest. On
 * success, the item is removed from the shared list and the handler is sent a message whose what
 * is index. For index 3, rows whose evaluation is 0 show an entry that opens EvaluateActivity. The
 * fields picList, urlList, userBean, oneImgAdapter and evaluateValue are overwritten on every
 * createView call.
 */
package com.bravitix.foshanparty.ui.mine.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.base.OneImgAdapter;
import com.bravitix.foshanparty.module.MySeekHelpItem;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.module.PicBeanTest;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.mine.activity.EvaluateActivity;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.ToastUtil;
import com.bravitix.foshanparty.widget.NoScrollGridView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * List rows are built in createView; the withdraw flow runs showNormalDialog, then deleteRequest,
 * then the handler message.
 */
public class MySeekHelpAdapter extends MeBaseAdapter<MySeekHelpItem> {
    /**
     * The per-row fields below hold only the row currently being bound and are replaced on the
     * next createView call.
     */
    List<PicBeanTest> picList;
    List<String> urlList;
    OneImgAdapter oneImgAdapter;
    /**
     * Gets an empty message whose what equals index after a successful withdrawal, so its owner
     * learns which list changed.
     */
    Handler adapterHandler;
    /**
     * Selects the row layout mode: below 2 shows the buttons row, 3 enables the evaluate entry,
     * and the value is also sent to the handler.
     */
    int index;
    MySeekHelpItem.UserBean userBean;
    int evaluateValue;

    /**
     * index is passed to the base adapter and also kept here for the layout choice and the handler
     * message.
     */
    public MySeekHelpAdapter(final List<MySeekHelpItem> list, int index, final Context context, Handler handler) {
        super(list, index, context);
        this.index = index;
        this.adapterHandler = handler;
    }

    @Override
    public View createView(final int position, View contentView, ViewGroup parent) {
        final MyHelpHolder viewHolder;
        // A new row is inflated and its holder stored as the tag; recycled rows get their holder
        // back from the tag.
        if (null == contentView) {
            contentView = inflater.inflate(R.layout.item_list_my_help, null);
            viewHolder = new MyHelpHolder(contentView);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (MyHelpHolder) contentView.getTag();
        }

        // 评价状态
        evaluateValue = Integer.parseInt(list.get(position).getEvaluation());

        // The top divider is hidden on the first row only, so the list does not start with a line.
        if (position == 0) {
            viewHolder.firstLine.setVisibility(View.GONE);
        } else {
            viewHolder.firstLine.setVisibility(View.VISIBLE);
        }

        // For example, index 1 shows the line and the button row and hides the info part, while
        // index 2 or 3 does the opposite.
        if (index < 2) {
            viewHolder.itemInfoPartRl.setVisibility(View.GONE);
            viewHolder.line.setVisibility(View.VISIBLE);
            viewHolder.buttonsRl.setVisibility(View.VISIBLE);
        } else {
            viewHolder.itemInfoPartRl.setVisibility(View.VISIBLE);
            viewHolder.line.setVisibility(View.GONE);
            viewHolder.buttonsRl.setVisibility(View.GONE);
        }

        if (list != null && list.size() > 0) {


            //用户信息
            userBean = list.get(position).getUser();
            //图片
            urlList = new ArrayList<>();

            //取得url
            String imgUrl = userBean.getAvatarUrl();
            //加载用户头像
            if (!TextUtils.isEmpty(imgUrl)) {
                // If there is no avatar, the recycled ImageView is reset to the layout's default
                // icon in the else branch.
                Picasso.with(context).load(userBean.getAvatarUrl()).into(viewHolder.helpIconIv);
            } else {
                // Cancelling first keeps an earlier avatar load for this recycled ImageView from
                // replacing the default icon after it is set.
                Picasso.with(context).cancelRequest(viewHolder.helpIconIv);
                viewHolder.helpIconIv.setImageResource(R.mipmap.icon_circle);
            }

            //求助图片(没有的时候picture就是null)
            picList = list.get(position).getPicture();

            // A null or empty picture list hides the grid, so a recycled row does not show the
            // previous row's images.
            if (null != picList && picList.size() > 0) {
                viewHolder.picGrid.setVisibility(View.VISIBLE);
                // Each picture bean gives one URL; for example, three pictures give a three-cell
                // grid.
                for (int i = 0; i < picList.size(); i++) {
                    urlList.add(picList.get(i).getPicture());
                }
                // 数据加载到九宫格
                oneImgAdapter = new OneImgAdapter(urlList, context);
                // A new OneImgAdapter is attached on each bind, so the grid always reflects this
                // row's URLs.
                viewHolder.picGrid.setAdapter(oneImgAdapter);
            } else {
                viewHolder.picGrid.setVisibility(View.GONE);
            }

            //隐藏本列表不用的控件
            viewHolder.jifenIv.setVisibility(View.GONE);
            // These views are hidden on every bind because this list never uses them.
            viewHolder.scoreTv.setVisibility(View.GONE);
            viewHolder.locationLL.setVisibility(View.GONE);
            viewHolder.phoneLL.setVisibility(View.GONE);
            viewHolder.line2.setVisibility(View.GONE);

            //index为3时，根据评价状态决定是否显示评价入口
            if (index == 3) {
                // Only an evaluation value of exactly 0 shows the entry; any other number hides
                // it.
                if (evaluateValue == 0) {
                    viewHolder.commentTv.setVisibility(View.VISIBLE);
                    // The listener is replaced on each bind and captures this row's position,
                    // which it uses to read the resource id when tapped.
                    viewHolder.commentTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.shortShowText("我要评价");
                            //跳转到评价页面
                            Intent intent = new Intent(context, EvaluateActivity.class);
                            // EvaluateActivity receives the resource id under
                            // Constants.RESOURCE_ID.
                            intent.putExtra(Constants.RESOURCE_ID, list.get(position).getRecourseId());
                            context.startActivity(intent);
                        }
                    });
                } else {
                    //设为不需要评价
                    viewHolder.commentTv.setVisibility(View.GONE);
                }
            } else {
                //设为不需要评价
                viewHolder.commentTv.setVisibility(View.GONE);
            }


            // 用户名
            viewHolder.nameTv.setText(userBean.getName());
            //求助内容
            viewHolder.contentTv.setText(list.get(position).getDescription());
            //时间
            viewHolder.timeTv.setText(list.get(position).getCreateAt());

            //头像标签（根据党员与群众身份显示）
            if (userBean.getIdentityLabel().equals("1")) {
                //党员身份
                viewHolder.tagTv.setBackgroundResource(R.mipmap.icon_dangyuan);
            } else {
                //群众
                viewHolder.tagTv.setBackgroundResource(R.mipmap.icon_qunzhong);
            }

            // The phone text is set even though phoneLL was hidden above.
            viewHolder.phoneTv.setText(userBean.getMobile());

            // 撤回按钮
            viewHolder.rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is passed through the dialog to
                    // deleteRequest as the index to remove.
                    showNormalDialog(list.get(position).getRecourseId(), position);
                }
            });

        }

        return contentView;
    }

    /**
     * Builds a confirm/cancel dialog; confirm hands the dialog to deleteRequest so it can be
     * dismissed once the withdrawal succeeds.
     */
    private void showNormalDialog(final String recourseId, final int position) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(context);
        String message = "确认撤回这条求助吗? ";
        normalDialog.setMessage(message);
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteRequest(recourseId, dialog, position);
                    }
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

    /*
     * 请求网络，撤回求助；成功后从列表移除并通知刷新
     */
    private void deleteRequest(final String recourseId, final DialogInterface dialog, final int position) {
        // Sends the withdrawal with the fixed first argument "3", the token stored under
        // LOG_VERIFY_CODE (with a literal fallback) and the resource id; results are observed on
        // the main thread because they touch toasts, the dialog and the list.
        NetRequest.getInstance().getAPIInstance()
                .deleteRequest("3",
                        SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString(),
                        recourseId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        NObject data = (NObject) o;
                        // Only a code of "0" counts as success; any other code shows the server's
                        // message.
                        if (TextUtils.equals(data.getCode(), "0")) {
                            ToastUtil.showShortToast("该求助已成功撤回");
                            Log.e("helper_dev", "deleteRequest: ++++++++++++++++++++++++++++++++++++++++++++++++++刷新数据++++++++++++++++++++++++++++");
                            dialog.dismiss();
                            // The size check skips removal when the list has shrunk since binding,
                            // for example when the size is 3 and the position is 3; the handler is
                            // still notified.
                            if (list != null && list.size() > position) {
                                list.remove(position);
                            }
                            // The adapter does not refresh itself; redrawing the list is left to
                            // whoever handles this message.
                            adapterHandler.sendEmptyMessage(index);
                        } else {
                            // The empty-string prefix turns a null message into the text "null"
                            // rather than failing.
                            ToastUtil.showShortToast("" + data.getMessage());
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        // Any error from the request shows this one network toast.
                        ToastUtil.showShortToast("请求错误，请检查网络");
                    }
                });
    }

    /**
     * ButterKnife fills these fields in the constructor; tagTv is an ImageView whose background
     * marks the identity, and timeTv comes from the formTv id.
     */
    static class MyHelpHolder {
        @BindView(R.id.firstLine)
        View firstLine;
        @BindView(R.id.line2)
        View line2;
        @BindView(R.id.helpIconIv)
        ImageView helpIconIv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.tagTv)
        ImageView tagTv;
        @BindView(R.id.jifenIv)
        ImageView jifenIv;
        @BindView(R.id.scoreTv)
        TextView scoreTv;
        @BindView(R.id.phoneTv)
        TextView phoneTv;
        @BindView(R.id.formTv)
        TextView timeTv;
        @BindView(R.id.commentTv)
        TextView commentTv;
        @BindView(R.id.contentTv)
        TextView contentTv;
        @BindView(R.id.picGrid)
        NoScrollGridView picGrid;
        @BindView(R.id.locationTv)
        TextView locationTv;
        @BindView(R.id.phone2Tv)
        TextView phone2Tv;
        @BindView(R.id.rightBtn)
        Button rightBtn;
        @BindView(R.id.buttonsRl)
        RelativeLayout buttonsRl;

        @BindView(R.id.line)
        View line;
        @BindView(R.id.locationLL)
        LinearLayout locationLL;
        @BindView(R.id.phoneLL)
        LinearLayout phoneLL;
        @BindView(R.id.itemInfoPartRl)
        RelativeLayout itemInfoPartRl;

        MyHelpHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
