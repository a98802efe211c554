/*
 * Builds the custom info window for an AMap marker, showing a party member's avatar, name, masked
 * phone number and skills. getInfoWindow first copies the marker's position, snippet, title and
 * period into fields. It then inflates the layout and starts a request for the member's details,
 * keyed by the period value. The view is returned at once. The views inside it are filled only
 * when the request answers on the main thread, and a failed or non-success answer shows a toast
 * instead.
 */
package com.bravitix.foshanparty.ui.branch.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseApplication;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.module.UserBean;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.utils.ToastUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class InfoWinAdapter implements AMap.InfoWindowAdapter, View.OnClickListener {

    /**
     * Application base context, taken once in the constructor and used both to inflate the window
     * layout and as the Glide load context.
     */
    private Context mContext;
    private LatLng latLng;
    private String snippet;
    private String agentName;
    private int period;

    private TextView nameTV, addrTV;
    private LinearLayout call, navigation;

    public InfoWinAdapter() {
        mContext = BaseApplication.getInstance().getBaseContext();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // initData must run before initView, because initView reads the period field that initData
        // has just set from this marker.
        initData(marker);
        View view = initView();

        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here leaves the window's whole look to getInfoWindow.
        return null;
    }


    /**
     * 初始化数据
     * @param marker
     */
    private void initData(Marker marker) {

        //传递数据
        latLng = marker.getPosition();
        snippet = marker.getSnippet();
        agentName = marker.getTitle();
        period = marker.getPeriod();
    }

    @NonNull
    private View initView() {
        //加载布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_infowindow, null);
        TextView nameTv = (TextView) view.findViewById(R.id.memberNameTv);
        TextView phoneTv = (TextView) view.findViewById(R.id.phoneTv);
        TextView skillsTv = (TextView) view.findViewById(R.id.skillsTv);
        ImageView memberIconIv = (ImageView) view.findViewById(R.id.memberIconIv);

        // marker 的 period 存放党员的用户 ID
        getPartyMemberInfo(period+"", memberIconIv, nameTv, phoneTv, skillsTv);
        // The view is returned before the request has answered, so its texts and image change only
        // later, inside the subscribe callback.
        return view;
    }

    /**
     * 获取党员详情信息
     * @param userId
     */
    private void getPartyMemberInfo(String userId, ImageView imageView, TextView nameTv, TextView phoneTv, TextView skillTv) {
        // observeOn delivers the result on the Android main thread, so the callbacks can touch
        // views directly. A response that passes isOK fills the views. Any other response toasts
        // the server message, and a thrown error toasts a network hint.
        NetRequest.getInstance().getAPIInstance().getPartyMemberInfo(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if(isOK(data)) {

                        UserBean userBean = data.getData();
                        nameTv.setText(userBean.getName());
                        // Only the first three characters of the mobile number are shown, followed
                        // by eight asterisks, e.g. "138" + "********". A null or shorter number
                        // leaves phoneTv with its layout text.
                        String mobile = userBean.getMobile();
                        if(mobile != null && mobile.length() >= 3) {
                            phoneTv.setText(mobile.substring(0, 3)+"********");
                        }
                        String imgUrl = userBean.getThumbsUrl();
                        if(!TextUtils.isEmpty(imgUrl)) {
                            Glide.with(mContext)
                                    .load(imgUrl)
                                    .into(imageView);
                        }

                        // Each skill title is followed by "/" and the last "/" is then cut, so
                        // titles "A" and "B" build "A/B/" and show "技能 : A/B". A null or empty
                        // list leaves skillTv with its layout text.
                        String skillStr = "";
                        List<UserBean.SkillListBean> skillList = userBean.getSkillList();
                        if(skillList != null && skillList.size() > 0) {
                            for (int i = 0; i < skillList.size(); i++) {
                                String skillTV = skillList.get(i).getTitle();
                                skillStr += skillTV;
                                skillStr += "/";
                            }
                            StringBuffer sb = new StringBuffer(skillStr);
                            // 去掉末尾多余的 "/"
                            StringBuffer replace = sb.replace(sb.length() - 1, sb.length(), "");
                            skillTv.setText("技能 : "+replace);
                        }



                    }else{
                        showErrorMsg(data);
                    }

                }, throwable -> {
                    showThrowableMsg();
                });
    }
    /**
     * Used when the request itself fails, for example with no network, rather than when the server
     * answers with an error code.
     */
    public void showThrowableMsg() {
        ToastUtil.showShortToast("请求错误，请检查网络");
    }
    /**
     * String concatenation turns a null message into the text "null".
     */
    public void showErrorMsg(NObject<UserBean> data) {
        ToastUtil.showShortToast(""+data.getMessage());
    }
    /**
     * Success means a non-null response whose code is exactly the string "0". A null code counts
     * as failure instead of throwing.
     */
    public boolean isOK(NObject<UserBean> data) {
        return data != null && data.getCode() != null && data.getCode().equals("0");
    }

    @Override
    public void onClick(View v) {

        v.getId();

    }

}
