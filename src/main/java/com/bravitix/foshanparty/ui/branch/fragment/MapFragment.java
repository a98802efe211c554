/*
 * Shows nearby party members on an AMap map and lets the user ask for help or offer it. Location
 * tracking starts in onCreate and writes the shared Constants.Lon/Lat, which the member query
 * reads. getMemberList then either replaces the map markers or fills the list in the
 * nearby-members popup. getUserInfo refreshes the identity, member and age flags cached in SPUtil
 * and shows or hides the help and phone buttons, while the fragment forwards its lifecycle
 * callbacks to the map view and the location client. A user flagged as BUG_USER gets every member
 * query from this fragment at a fixed test point instead of the device position.
 */
package com.bravitix.foshanparty.ui.branch.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseFragment;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.Event;
import com.bravitix.foshanparty.module.PartyMemberItem;
import com.bravitix.foshanparty.module.SelectorEventS;
import com.bravitix.foshanparty.module.UserBean;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.branch.activity.AskHelpListActivity;
import com.bravitix.foshanparty.ui.branch.activity.ChooseTypeActivity;
import com.bravitix.foshanparty.ui.branch.activity.MoreMemberActivity;
import com.bravitix.foshanparty.ui.branch.activity.PartyMemberActivity;
import com.bravitix.foshanparty.ui.branch.adapter.InfoWinAdapter;
import com.bravitix.foshanparty.ui.branch.adapter.MemberAdapter;
import com.bravitix.foshanparty.utils.AmapUtils;
import com.bravitix.foshanparty.utils.LogcatUtil;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.ToastUtil;
import com.bravitix.foshanparty.utils.Util;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 分支模块首页 地图界面
 */

public class MapFragment extends BaseFragment implements AMap.OnMarkerClickListener, View.OnClickListener, AMap.OnMapTouchListener {

    TextureMapView mapView;
    Button askHelpBtn;
    Button doHelpBtn;
    private AMap aMap;
    private String paramStr = "1";
    RadioGroup mapRadioGroup;
    RadioButton askBtn;
    RadioButton listBtn;
    /**
     * Marker whose info window was last opened by a tap; set in onMarkerClick.
     */
    Marker curShowWindowMarker;
    private boolean isMember = false;
    private UserBean userBean;
    ImageView phoneHelpIv;
    /**
     * Single shared instance handed out by getInstance; it lives as long as the class, so every
     * caller gets the same fragment object.
     */
    private static MapFragment myMapFragment;
    /**
     * Read from SPUtil in onViewCreated; when true, queries and camera moves use the fixed test
     * coordinates instead of the device location.
     */
    private Boolean isBugUser = false;

    private LatLng latlng = new LatLng(31.163897, 121.410453);
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    private MarkerOptions markerOption;
    private Marker marker;
    /**
     * Replaced by each successful getMemberList response; it holds whichever set of members was
     * fetched last, for either markers or the list.
     */
    List<PartyMemberItem> memberList = new ArrayList<>();
    ListView noScrollListView;
    MyLocationStyle myLocationStyle;
    /**
     * Passed as the type argument of getMemberList to choose between drawing markers on the map
     * (TYPE_SHOW_MARKER) and filling the popup's list adapter (TYPE_SHOW_LIST).
     */
    int TYPE_SHOW_MARKER = 0;
    int TYPE_SHOW_LIST = 1;
    LatLng currentPosition;
    private InfoWinAdapter infoWinAdapter;

    /**
     * Skill filter id sent with member queries and passed on to the help and more-members screens;
     * it starts as "0".
     */
    String data = "0";
    boolean isOver60 = false;
    boolean identifyPass = false;
    String TAG = "MapFragment";
    ListView helpList;

    /**
     * Lazily creates the instance on the first call and returns that same object afterwards.
     */
    public static MapFragment getInstance() {
        if (myMapFragment == null) {
            myMapFragment = new MapFragment();
        }
        return myMapFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog stays up until a getMemberList response comes back OK; that callback
        // dismisses it.
        showProgressDialog();
        // Location starts here, before any view exists, so a fix can already be stored in
        // Constants by the time onViewCreated sends the first member query.
        initLocation();
        startLocation();
        LogcatUtil.i(TAG, "onCreate");
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    LocalBroadcastManager broadcastManager;

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates getLayoutResID(); the views are looked up on its result, and
        // every clickable one is routed to onClick in this class.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        mapView = rootView.findViewById(R.id.mapView);
        askHelpBtn = rootView.findViewById(R.id.askHelpBtn);
        doHelpBtn = rootView.findViewById(R.id.doHelpBtn);
        askBtn = rootView.findViewById(R.id.askBtn);
        listBtn = rootView.findViewById(R.id.listBtn);
        mapRadioGroup = rootView.findViewById(R.id.mapRadioGroup);
        phoneHelpIv = rootView.findViewById(R.id.phoneHelpIv);
        askHelpBtn.setOnClickListener(this);
        doHelpBtn.setOnClickListener(this);
        askBtn.setOnClickListener(this);
        listBtn.setOnClickListener(this);
        phoneHelpIv.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // mapView.onCreate must get the saved state before initMap calls getMap, or the map is not
        // ready for use.
        mapView.onCreate(savedInstanceState);
        //获取是否为党员的标识
        isMember = (Boolean) SPUtil.get(Constants.IS_MEMBER, false);
        identifyPass = (Boolean) SPUtil.get(Constants.IDENTITY_PASS, false);
        isBugUser = (Boolean) SPUtil.get(Constants.BUG_USER, false);
        if (isMember) {
            doHelpBtn.setVisibility(View.VISIBLE);
        } else {
            doHelpBtn.setVisibility(View.GONE);
        }
        initMap();
        getUserInfo();
        askBtn.setChecked(true);
        if (isBugUser) {
            // The camera position is target, zoom 18, tilt 30, bearing 30; the query below uses
            // the same point as longitude first, then latitude.
            LatLng testLatLang = new LatLng(23.022675, 113.122125);
            changeCamera(
                    CameraUpdateFactory.newCameraPosition(new CameraPosition(testLatLang, 18, 30, 30)));
            getMemberList(113.122125, 23.022675, data, TYPE_SHOW_MARKER, null);
        } else {
            LogcatUtil.i("MapTest", "jingdu = " + Constants.Lon);
            LogcatUtil.i("MapTest", "weidu = " + Constants.Lat);
            // Constants.Lon and Constants.Lat are only written by the location listener. If no fix
            // has arrived yet, the query uses whatever values they held before; when that is still
            // the unset 0, 0, the listener repeats the query at the first fix.
            getMemberList(Constants.Lon, Constants.Lat, data, TYPE_SHOW_MARKER, null);
        }
    }

    private void initMap() {
        // getMap is fetched only once and reused, so calling initMap again leaves the same AMap
        // instance.
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        myLocationStyle = new MyLocationStyle();
        //定位一次，且将视角移动到地图中心点。
        myLocationStyle.interval(2000l);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point));
        // LOCATE mode locates once and moves the camera to that point; the 2000 ms interval set
        // above has no effect in this mode.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        // Fully transparent stroke and fill hide the accuracy circle, so only the gps_point icon
        // marks the user.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // Zoom 20 is applied right away; the locate mode and later changeCamera calls may move the
        // view afterwards.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(20));

        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                Intent intent = new Intent(getActivity(), PartyMemberActivity.class);
                // The marker's period field carries the member's user ID, as set by
                // addMarkersToMap, and the detail screen reads it from this extra.
                intent.putExtra(Constants.USER_ID, marker.getPeriod());
                startActivity(intent);
            }
        });
        aMap.setOnMapTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.askHelpBtn://求助按钮
                // IDENTITY_TYPE is written by getUserInfo; before that runs, the fallback "555" is
                // not "1", so the dialog is shown instead of the publish screen.
                if (TextUtils.equals(SPUtil.get(Constants.IDENTITY_TYPE, "555").toString(), "1")) {//实名认证通过才能发布
                    Intent intent = new Intent(getActivity(), ChooseTypeActivity.class);
                    startActivity(intent);
                } else {
                    String info = "您还未实名认证"
                            + ("xxx") + "待实名认证审核通过之后即可发布";
                    Util.showIdentifyDialog(getActivity(), info);
                }
                break;
            case R.id.doHelpBtn://帮助按钮
                Intent intent = new Intent(getActivity(), AskHelpListActivity.class);
                // Sends the current skill filter so the help list opens with the same filter as
                // the map.
                intent.putExtra(Constants.SKILL_ID, data);
                startActivity(intent);

                break;
            case R.id.listBtn://列表：附近党员弹窗
                showPopWindow();
                break;
            case R.id.phoneHelpIv:
                // Constants.IS_FOSHAN picks which hotline number is dialled.
                if (Constants.IS_FOSHAN) {
                    callPhone(Constants.CALL_PHONE_NUMBER);
                } else {
                    callPhone(Constants.XXK_CALL_PHONE_NUMBER);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fills the given popup views from one member's record when the response arrives on the main
     * thread; the views stay empty if the call fails.
     */
    private void getPartyMemberInfo(String userID, ImageView imageView, TextView nameTv, TextView phoneTv, TextView skillTv) {
        NetRequest.getInstance().getAPIInstance()
                .getPartyMemberInfo(userID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        UserBean userBean = data.getData();
                        nameTv.setText(userBean.getName());
                        phoneTv.setText(userBean.getMobile());
                        String imgUrl = userBean.getThumbsUrl();
                        if (!TextUtils.isEmpty(imgUrl)) {
                            Glide.with(getActivity()).load(imgUrl).into(imageView);
                        }
                        // Each skill title is followed by "/", and then the last character is cut
                        // off: titles A and B give "A/B/", which becomes "A/B". The list is
                        // non-empty in this branch, so the cut never runs on an empty string.
                        String skillStr = "";
                        List<UserBean.SkillListBean> skillList = userBean.getSkillList();
                        if (skillList != null && skillList.size() > 0) {
                            for (int i = 0; i < skillList.size(); i++) {
                                skillStr = skillStr + skillList.get(i).getTitle() + "/";
                            }
                            StringBuffer stringBuffer = new StringBuffer(skillStr);
                            StringBuffer replace = stringBuffer.replace(stringBuffer.length() - 1, stringBuffer.length(), "");
                            skillTv.setText("技能 : " + replace);
                        }
                    } else {
                        showErrorMsg(data);
                    }
                }, throwable -> {
                    showThrowableMsg();
                });
    }

    /**
     * Queries members near the given point with a skill filter, then handles the result by type.
     * TYPE_SHOW_MARKER redraws the map markers; TYPE_SHOW_LIST needs noScrollListView to be set
     * first, which showPopWindow does before it calls this. textView is optional and shows the
     * no-members text.
     */
    private void getMemberList(double lng, double lat, String skillId, int type, TextView textView) {
        NetRequest.getInstance().getAPIInstance()
                .getMemberList(lng, lat, skillId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        // The progress dialog shown in onCreate is only dismissed on an OK
                        // response; on an error or a throwable it stays up.
                        dismissProgressDialog();
                        LogcatUtil.i(TAG, "isBugUser = " + isBugUser);
                        //测试代码
                        if (isBugUser) {
                            LatLng testLatLang = new LatLng(23.022675, 113.122125);
                            changeCamera(
                                    CameraUpdateFactory.newCameraPosition(new CameraPosition(testLatLang, 18, 30, 30)));
                        }

                        if (data != null) {
                            memberList = data.getData();
                            LogcatUtil.i("mapTest", "memberList = " + memberList);
                            if (memberList != null && memberList.size() > 0) {
                                if (type == TYPE_SHOW_MARKER) {
                                    Log.e("wendesong", "getMemberList: ++++++++++++++ 清除图标  +++++++");
                                    // Clearing first removes the previous query's markers, so
                                    // repeated queries replace the markers instead of piling them
                                    // up.
                                    aMap.clear();
                                    Log.e("wendesong", "getMemberList: ++++++++++++++ 清除完毕  +++++++");

                                    for (int i = 0; i < memberList.size(); i++) {
                                        String latStr = memberList.get(i).getLat();
                                        String lngStr = memberList.get(i).getLng();
                                        String title = memberList.get(i).getName();
                                        String userID = memberList.get(i).getUserId();
                                        LogcatUtil.i("mapTest", "index = " + i + ", lat = " + latStr + ", lng = " + lngStr + ", name = " + title);
                                        // Coordinates arrive as strings and are parsed as
                                        // latitude, then longitude; a string that is not a number
                                        // throws inside this success callback.
                                        LatLng latLng = new LatLng(Double.parseDouble(latStr), Double.parseDouble(lngStr));
                                        addMarkersToMap(latLng, title, userID);
                                    }
                                } else if (type == TYPE_SHOW_LIST) {
                                    MemberAdapter adapter = new MemberAdapter(memberList, getActivity());
                                    noScrollListView.setAdapter(adapter);
                                }
                            } else {
                                // An empty result clears the map, so markers from an earlier query
                                // disappear, and list mode keeps its previous adapter.
                                aMap.clear();
                                if (textView != null) {
                                    textView.setText("您的位置附近暂无更多党员");
                                }
                                ToastUtil.shortShowText("您的位置附近暂无更多党员");
                            }
                        } else {
                            if (textView != null) {
                                textView.setText("您的位置附近暂无更多党员");
                            }
                        }
                    } else {
                        showErrorMsg(data);
                    }
                }, throwable -> {
                    showThrowableMsg();
                });
    }

    private void addMarkersToMap(LatLng tmpLatLng, String title, String userID) {
        // period stores the user ID as an int, so userID must be a decimal integer string. The
        // info window click listener in initMap reads it back with getPeriod.
        markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.party_icon))
                .position(tmpLatLng)
                .title(title)
                .period(Integer.parseInt(userID))
                .snippet("查看更多")
                .draggable(false);
        marker = aMap.addMarker(markerOption);
        // Every new marker opens its info window right away, showing its title and the "查看更多"
        // snippet.
        marker.showInfoWindow();
    }



    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        LogcatUtil.i(TAG, "onResume");
        if (mapView != null) {
            mapView.onResume();
        }
        // Restarts the continuous location updates that onPause stops.
        locationClient.startLocation();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // locationClient is created in onCreate, so it is non-null by the time onPause runs.
        // Stopping here means the coordinates stop updating while the fragment is paused;
        // onResume starts it again.
        locationClient.stopLocation();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarding the state lets mapView.onCreate restore the map when the fragment is
        // recreated.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        locationClient.stopLocation();
        // The client is stopped before it is destroyed, and it is not used again after this.
        locationClient.onDestroy();
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        if (aMap != null) {
            if (curShowWindowMarker != null && curShowWindowMarker.isInfoWindowShown()) {
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        curShowWindowMarker = marker;
        if (infoWinAdapter == null) {
            infoWinAdapter = new InfoWinAdapter();
            aMap.setInfoWindowAdapter(infoWinAdapter);
        }
        marker.showInfoWindow();
        if (aMap != null) {
            LogcatUtil.i("MarkerTest", "marker.position = " + marker.getPosition());
            LogcatUtil.i("MarkerTest", "marker.id = " + marker.getId());
            LogcatUtil.i("MarkerTest", "marker.title = " + marker.getTitle());
        }

        return true;
    }

    /**
     * Builds a centred, focusable popup for one member and fills its views asynchronously through
     * getPartyMemberInfo.
     */
    private void showPartyMemberInfoWindow(String userID) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_party_info, null);
        PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView nameTv = view.findViewById(R.id.memberNameTv);
        TextView phoneTv = view.findViewById(R.id.phoneTv);
        TextView skillsTv = view.findViewById(R.id.skillsTv);
        ImageView memberIconIv = view.findViewById(R.id.memberIconIv);
        getPartyMemberInfo(userID, memberIconIv, nameTv, phoneTv, skillsTv);
        popWindow.setTouchable(true);
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch reach the popup's views normally.
                return false;
            }
        });
        // A white background is set on the focusable popup so that touching outside it can dismiss
        // it.
        popWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        popWindow.showAtLocation(mapView, Gravity.CENTER, 0, 0);
    }

    /**
     * Opens the nearby-members popup and starts the list query. The list is filled when the
     * response arrives, and if no members are found, moreTv shows the no-members text instead.
     */
    private void showPopWindow() {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_window_map, null);
        PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Stored in a field because getMemberList fills this list from its callback in
        // TYPE_SHOW_LIST mode.
        noScrollListView = view.findViewById(R.id.memberList);
        TextView moreTv = view.findViewById(R.id.moreMemberTv);
        if (isBugUser) {
            getMemberList(113.122125, 23.022675, data, TYPE_SHOW_LIST, moreTv);
        } else {
            getMemberList(Constants.Lon, Constants.Lat, data, TYPE_SHOW_LIST, moreTv);
        }
        moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MoreMemberActivity.class);
                // These extras carry the live shared coordinates; the flag makes the list of a
                // flagged user use the fixed test point, like the list query above.
                intent.putExtra("jingdu", Constants.Lon);
                intent.putExtra("weidu", Constants.Lat);
                intent.putExtra(Constants.BUG_USER, isBugUser);
                intent.putExtra(Constants.SKILL_ID, data);
                startActivity(intent);
            }
        });
        popWindow.setTouchable(true);
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        popWindow.showAtLocation(mapView, Gravity.CENTER, 0, 0);
    }


    /**
     * 改变地图视野
     */
    private void changeCamera(CameraUpdate update) {
        // moveCamera jumps to the new view at once, without animation.
        aMap.moveCamera(update);
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getActivity());
        //设置定位参数
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);

    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        // High-accuracy mode with GPS not preferred; the 60000 ms interval with once-location off
        // gives one fix a minute while started.
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setInterval(60000);//可选，设置定位间隔。默认为2秒
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息。默认是true
        mOption.setOnceLocation(false);//可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        // setLocationProtocol is static, so the chosen protocol applies to every AMap location
        // client in the process, not only this one.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        mOption.setSensorEnable(false);//可选，设置是否使用传感器。默认是false
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位，默认为true
        return mOption;
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (loc != null) {
                // The string built from the fix is not stored or shown here.
                AmapUtils.getLocationStr(loc);
                // No position was known yet (0, 0), so a member query already made used it.
                boolean unlocated = Constants.Lon == 0 && Constants.Lat == 0;
                // 解析定位结果
                Constants.Lon = loc.getLongitude();
                Constants.Lat = loc.getLatitude();
                // LatLng takes latitude first, so the order is swapped compared with the
                // longitude-first member queries.
                currentPosition = new LatLng(Constants.Lat, Constants.Lon);
                // The re-query only runs after initMap has set aMap, and never for flagged users,
                // whose queries use the test point instead.
                if (unlocated && aMap != null && !isBugUser) {
                    getMemberList(Constants.Lon, Constants.Lat, data, TYPE_SHOW_MARKER, null);
                }
            } else {
                LogcatUtil.i("mapTest", "Constants.Lon    " + Constants.Lon +"     " );
            }
        }
    };


    /**
     * Loads the logged-in user's profile with the token saved under LOG_VERIFY_CODE ("123" if none
     * is saved). It caches the identity type, identity-passed flag and member flag in SPUtil and
     * updates the help and phone buttons to match.
     */
    private void getUserInfo() {
        NetRequest.getInstance().getAPIInstance()
                .getUserInfo(SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    userBean = data.getData();
                    String identifyStr = userBean.getIdentityCertified();
                    SPUtil.put(Constants.IDENTITY_TYPE, identifyStr);
                    if (TextUtils.equals(identifyStr, "1")) {//实名认证是否已经通过
                        SPUtil.put(Constants.IDENTITY_PASS, true);
                    } else {
                        SPUtil.put(Constants.IDENTITY_PASS, false);
                    }

                    if (userBean != null) {

                        //党员标签保存
                        if (userBean.getIdentityLabel().equals("0")) {
                            isMember = false;
                        } else {
                            isMember = true;
                        }
                        SPUtil.put(Constants.IS_MEMBER, isMember);
                        //是否显示帮助按钮
                        if (isMember) {
                            doHelpBtn.setVisibility(View.VISIBLE);
                        } else {
                            doHelpBtn.setVisibility(View.GONE);
                        }

                        //是否显示电话求助按钮
                        String idCardStr = userBean.getIdCard();
                        // Characters 6 to 9 of the ID number are read as the birth year. A birth
                        // year Y with current year Y+60 gives age 60, which shows the phone-help
                        // icon. If the ID is empty, the icon's visibility is left as it was.
                        if (!TextUtils.isEmpty(idCardStr)) {
                            String birthYearStr = idCardStr.substring(6, 10);
                            String currentYearStr = Util.getCurrentYear();
                            int age = Integer.parseInt(currentYearStr) - Integer.parseInt(birthYearStr);
                            LogcatUtil.i("MainActivity", "age = " + age);
                            if (age >= 60) {
                                phoneHelpIv.setVisibility(View.VISIBLE);
                            } else {
                                phoneHelpIv.setVisibility(View.GONE);
                            }
                        }
                    }
                }, throwable -> {
                    showThrowableMsg();
                });
    }

    /**
     * ACTION_CALL dials at once without the dialer confirmation and needs the CALL_PHONE
     * permission when it runs.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }
    @Override
    protected void receiveEvent(Event event) {
        // The event bus delivers events here because isRegisterEventBus returns true.
        switch (event.getCode()) {
            case 2236961:
                // A SelectorEventS payload redraws the markers with the selected skill; the skill
                // is passed straight to this query and is not stored in the data field.
                if (event.getData() instanceof SelectorEventS) {
                    SelectorEventS data = (SelectorEventS) event.getData();
                    // The coordinates are read when the event arrives, so the query uses the
                    // latest fix stored by the location listener.
                    double loc = Constants.Lon;
                    double lat = Constants.Lat;
                    if (isBugUser) {

                        getMemberList(113.122125, 23.022675, data.getSkill(), TYPE_SHOW_MARKER, null);
                    } else {
                        getMemberList(loc, lat, data.getSkill(), TYPE_SHOW_MARKER, null);
                    }

                }
                break;
            default:
                break;
        }
    }



}
