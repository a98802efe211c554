/*
 * Shows the details of one pending activity order and lets the user pay for it. It reads the ids
 * and status from the launching Intent, fetches the activity and renders it as a one-row list with
 * a price, and only then fetches the participants, adding one row per person to pContainer. The
 * order matters: getOnlyParty's success handler sets mOrderBean and then calls getPersonInfo, so
 * the participant code can read mOrderBean's value to compute the total. The submit button opens a
 * payment popup whose button calls payment. A successful payment sets ORDER_STATUS to 1, which
 * PersonClick checks before opening QRActivity with the tapped person's rId.
 */
package com.bravitix.foshanparty.ui.activity.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.module.ActivityOrderDital;
import com.bravitix.foshanparty.module.PendingBean;
import com.bravitix.foshanparty.module.ThemeBean;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.activity.adapter.ListAdapter;
import com.bravitix.foshanparty.utils.SetListViewHeight;
import com.bravitix.foshanparty.utils.ToastUtil;
import com.bravitix.foshanparty.widget.NoScrollListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * des  : 待付款
 */

public class PendingPaymentActivity extends BaseActivity {
    @BindView(R.id.top_black)
    ImageView topBlack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.p_list)
    NoScrollListView pList;
    @BindView(R.id.p_container)
    LinearLayout pContainer;
    @BindView(R.id.p_count)
    TextView pCount;
    @BindView(R.id.p_price)
    TextView pPrice;
    @BindView(R.id.p_submit)
    TextView pSubmit;
    @BindView(R.id.p_main)
    FrameLayout pMain;
    @BindView(R.id.p_bottom)
    RelativeLayout pBottom;

    private String order_aId;
    private String order_oId;
    private List<PendingBean> personBean;
    private ActivityOrderDital mOrderBean;
    private PopupWindow popPicWindow;
    private ArrayList<ThemeBean> listDatas;
    /**
     * 1 means paid. Set from the Intent (-1 when the extra is absent) and by submit on success.
     * Read by init and PersonClick.
     */
    private int ORDER_STATUS = 0;
    private ListAdapter adapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending);
        ButterKnife.bind(this);
        // Must run before the requests below, because they send order_aId and order_oId.
        getOrderInfo();
        topRight.setVisibility(View.GONE);
        topTitle.setText("订单详情");
        getOrderDitails();
        // Runs right after the request is started, not after it returns, so it sees only the
        // status from the Intent. The "¥  0" price is a placeholder until setViewData writes the
        // real value.
        init();
    }


    private void init() {
        // The bottom pay bar is hidden only when the launch status is exactly 1. A missing extra
        // gives -1, so the bar stays visible.
        if (ORDER_STATUS == 1) {
            pBottom.setVisibility(View.GONE);
        } else {
            pBottom.setVisibility(View.VISIBLE);
        }
        pPrice.setText("¥  0");
    }

    //获取传递过来的order的信息
    private void getOrderInfo() {
        Intent intent = getIntent();
        order_aId = intent.getStringExtra("order_aid");
        order_oId = intent.getStringExtra("order_oid");
        ORDER_STATUS = intent.getIntExtra("order_status", -1);
    }

    //   获取预约表（活动）详细信息
    private void getOrderDitails() {
        // Concatenating with "" sends the text "null" instead of a null reference when the extra
        // was missing.
        NetRequest.getInstance().getAPIInstance().getOnlyParty(order_aId + "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // On a non-OK response nothing is rendered and no message is shown, so the
                    // participant request is never made.
                    if (isOK(data)) {
                        mOrderBean = (ActivityOrderDital) data.getData();
                        // Resolves to the ActivityOrderDital overload, which also chains the
                        // participant request.
                        setViewData(mOrderBean);
                    }
                }, throwable -> {
                    showToast("网络连接失败!");
                });

    }

    //    获取预约表信息之后, 在获取参与人信息
    private void getPersonInfo() {
        NetRequest.getInstance().getAPIInstance().getOrderPeople(order_oId + "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        // Kept in the field because PersonClick looks up the tapped row by index
                        // in this list.
                        personBean = data.getData();
                        setViewData2(personBean);
                    } else {
                        ToastUtil.shortShowText(data.getMessage());
                    }
                }, throwable -> {
                    showToast("网络连接失败!");
                });

    }


    /**
     * 设置banner(预约活动信息)
     */
    private void setViewData(ActivityOrderDital mOrderBean) {
        adapter = new ListAdapter(null, this);
        adapter.setLineShow(false);
        pList.setAdapter(adapter);
        // Copies the order's fields into a ThemeBean so the shared ListAdapter can render the
        // activity as its single row.
        ThemeBean themeBean = new ThemeBean();
        themeBean.setTitle(mOrderBean.getTitle());
        themeBean.setBegintime(mOrderBean.getBegintime());
        themeBean.setAddress(mOrderBean.getAddress());
        themeBean.setValue(mOrderBean.getValue());
        themeBean.setLimit(mOrderBean.getLimit());
        themeBean.setNumber(mOrderBean.getNumber());
        themeBean.setAId(mOrderBean.getAId());
        themeBean.setImagePath(mOrderBean.getImagePath());
        themeBean.setStatus(mOrderBean.getStatus());
        themeBean.setDeadline(mOrderBean.getDeadline());
        listDatas = new ArrayList<>();
        listDatas.add(themeBean);
        adapter.add(listDatas);
        adapter.isShowSignUp(false);
        // Called after the row is added, so it works on the filled list.
        SetListViewHeight.setListViewHeight(pList);

        // Shows the per-person price for now. setViewData2 overwrites it with the total when at
        // least one participant comes back.
        pPrice.setText("¥  " + mOrderBean.getValue());
        // Chained here rather than in onCreate, so mOrderBean is already set when the participant
        // handler reads its value.
        getPersonInfo();
    }

    /**
     * 设置参与人信息
     */
    private void setViewData(List<PendingBean> personBean) {
        // Builds each person's row in code, as a vertical white LinearLayout with name and phone
        // lines, instead of inflating a layout. An empty or null list leaves the price and the
        // container untouched.
        if (personBean == null || personBean.size() <= 0) {
            return;
        }
        String value = mOrderBean.getValue();
        // Parses the price as a decimal integer. A value such as "12.5" or null throws
        // NumberFormatException inside the subscriber.
        final Integer integer = new Integer(value);
        int countPrice = integer * personBean.size();
        pPrice.setText("¥  " + countPrice);

        for (int i = 0; i < personBean.size(); i++) {
            PendingBean bean = personBean.get(i);
            LinearLayout parent = new LinearLayout(this);
            parent.setBackgroundColor(Color.WHITE);
            // The row's index in personBean, read back in the click listener to find the person.
            parent.setTag(i);
            parent.setOrientation(LinearLayout.VERTICAL);
            // One params object, 90 pixels high, is shared by both text lines of the row.
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 90);

            TextView tvName = new TextView(this);
            tvName.setPadding(30, 0, 0, 0);
            tvName.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            Spanned srtB = Html.fromHtml("<strong>姓名:</strong>" + bean.getName());
            tvName.setText(srtB);
            tvName.setLayoutParams(tvParams);


            TextView tvPhone = new TextView(this);
            tvPhone.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            tvPhone.setPadding(30, 0, 0, 0);
            // Only the "手机:" label gets an explicit black color. The number itself keeps the
            // TextView's default color.
            Spanned srtA = Html.fromHtml("<font color=#000000>手机:</font><font>" + bean.getPhone() + "</font>");
            tvPhone.setText(srtA);
            tvPhone.setLayoutParams(tvParams);


            parent.addView(tvName);
            parent.addView(tvPhone);

            LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            parent.setLayoutParams(parentParams);

            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    PersonClick(tag);

                }
            });

            pContainer.addView(parent);


        }


    }

    //    设置参与人数据
    private void setViewData2(List<PendingBean> personBean) {
        // Null or empty list: the price keeps the per-person value set by setViewData, and no rows
        // are added.
        if (personBean == null || personBean.size() <= 0) {
            return;
        }
        String value = mOrderBean.getValue();
        // Example: value "30" with 3 participants gives 30 × 3 = 90, shown as "¥  90".
        try {
            final BigDecimal integer = new BigDecimal(value.trim());
            pPrice.setText("¥  " + integer.multiply(BigDecimal.valueOf(personBean.size())).toPlainString());
        } catch (NullPointerException | NumberFormatException e) {
            // Missing or unreadable price: keep the per-person text set by setViewData.
        }
        for (int i = 0; i < personBean.size(); i++) {
            View inflate = View.inflate(this, R.layout.view_singup_person, null);
            LinearLayout vLL = (LinearLayout) inflate.findViewById(R.id.v_ll);
            TextView vName = (TextView) inflate.findViewById(R.id.v_name);
            TextView vPhone = (TextView) inflate.findViewById(R.id.v_phone);
            vName.setText("姓名:" + personBean.get(i).getName());
            vPhone.setText("手机:" + personBean.get(i).getPhone());
            // The index is stored on the clickable inner layout, not on the inflated root, because
            // that is where the listener sits.
            vLL.setTag(i);
            vLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    PersonClick(tag);
                }
            });
            // Rows are appended in list order, so each tag matches its position in personBean.
            pContainer.addView(inflate);
        }


    }

    /**
     * 显示选择支付费用的pop
     */
    private void onShowSureWindow() {
        // The popup is built only on the first show, but filled on every show, so its title and
        // price reflect mOrderBean at that moment, and stay as in the layout if the order has not
        // loaded yet.
        if (popPicWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_select_paly, null);
            popPicWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        }
        initPop(popPicWindow.getContentView());
        popPicWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popPicWindow.setFocusable(true);
        popPicWindow.setOutsideTouchable(true);
        // Together with focusable and outside-touchable, a non-null background lets a touch
        // outside the content dismiss the window.
        popPicWindow.setBackgroundDrawable(new BitmapDrawable());
        popPicWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popPicWindow.showAtLocation((View) findViewById(R.id.p_main),
                Gravity.CENTER, 0, 0);
    }

    //    初始化popuwindow并且绑定一些事件
    private void initPop(View view) {
        ImageView blackImg = (ImageView) view.findViewById(R.id.pop_back);
        TextView orderInfoTv = (TextView) view.findViewById(R.id.pop_order_info);
        TextView priceTvMin = (TextView) view.findViewById(R.id.pop_price_min);
        TextView priceTvMax = (TextView) view.findViewById(R.id.pop_price_max);
        Button btnPlay = (Button) view.findViewById(R.id.btn_play);
        if (mOrderBean != null) {
            orderInfoTv.setText(mOrderBean.getTitle());
            String price;
            // Only the exact string "0" is shown as free and colored with barColor. Any other
            // value is shown as-is in both price fields.
            if ("0".equals(mOrderBean.getValue())) {
                price = "免费";
                priceTvMax.setTextColor(getResources().getColor(R.color.barColor));
            } else {
                price = mOrderBean.getValue() + "";
            }
            priceTvMax.setText("¥ " + price);
            priceTvMin.setText(price + " 元");
        }
        blackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popPicWindow != null) {
                    popPicWindow.dismiss();
                }
            }
        });
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // submit only starts the request. The popup closes at once, before the payment
                // result arrives.
                submit();
                if (popPicWindow != null) {
                    popPicWindow.dismiss();
                }
            }
        });

    }

    //    支付
    private void submit() {
        NetRequest.getInstance().getAPIInstance().payment(order_oId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Only a successful response marks the order paid. The server message is shown
                    // either way.
                    if (isOK(data)) {
                        ORDER_STATUS = 1;
                    }
                    ToastUtil.shortShowText(data.getMessage());
                }, throwable -> {
                    showToast("网络连接失败!");
                    dismissProgressDialog();
                });
    }


    /**
     * ButterKnife wires this to both views through the generated binder, which wraps it in a
     * debouncing listener.
     */
    @OnClick({R.id.top_black, R.id.p_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_black:
                finish();
                break;
            case R.id.p_submit:
                onShowSureWindow();
                break;
        }
    }

    //    根据position获取对应的person里面的id   并跳转页面
    private void PersonClick(int tag) {
        // Unpaid orders, including those with status -1, get a prompt instead of the QR screen.
        if (ORDER_STATUS == 1) {
            if (personBean != null && personBean.size() > 0) {
                // The tag is the row's index, so it picks the matching person from the list stored
                // by getPersonInfo.
                PendingBean pendingBean = personBean.get(tag);
                String rId = pendingBean.getRId();
                Intent intent = new Intent(this, QRActivity.class);
                intent.putExtra("order_rid", rId);
                startActivity(intent);
            }
        } else {
            ToastUtil.shortShowText("您还未支付 请先支付后在获取二维码!");
        }
    }

}
