/*
 * Shows a map of shared items and shared rooms near the device and lets the user open item lists,
 * publish items or pick a room. A location client is started on create, resume and re-show, and it
 * writes each fix into Constants.Lon and Constants.Lat. Until an around-item request succeeds,
 * each fix posts message 0 to mHandler, which requests nearby items and the room list. Responses
 * arrive on the main thread and become markers through the two addMarkersToMap overloads, which
 * share one MarkerOptions. Item markers carry their list index in period and room markers carry
 * their ShareRoom as the marker object, and the info-window listener uses these to pick the detail
 * screen. Bound clicks all reach onViewClicked, which routes by view id and allows publishing only
 * for a stored identity type.
 */
package com.bravitix.foshanparty.ui.share;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseFragment;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.MyItem;
import com.bravitix.foshanparty.module.ShareRoom;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.qrcode.QRScannerActivity;
import com.bravitix.foshanparty.ui.items.ItemDetailActivity;
import com.bravitix.foshanparty.ui.items.ItemsListActivity;
import com.bravitix.foshanparty.ui.items.PublishItemActivity;
import com.bravitix.foshanparty.ui.mine.activity.RoomInfoActivity;
import com.bravitix.foshanparty.utils.AnimationUtils;
import com.bravitix.foshanparty.utils.LogcatUtil;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.ToastUtil;
import com.bravitix.foshanparty.utils.Util;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class ShareFragment extends BaseFragment {

    /**
     * Cached instance handed out by getInstance. Once it is created, every later call returns this
     * same object, and nothing here resets it.
     */
    private static ShareFragment mShareFragment;
    public AMap aMap;

    public static ShareFragment getInstance() {
        if (mShareFragment == null) {
            mShareFragment = new ShareFragment();
        }
        return mShareFragment;
    }

    @BindView(R.id.shareMapView)
    TextureMapView mapView;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.btn_goods_list)
    Button btnGoodsList;
    @BindView(R.id.btn_skill_list)
    Button btnSkillList;
    @BindView(R.id.btn_add)
    ImageView btnAdd;
    @BindView(R.id.tv_Release_goods)
    TextView tvReleaseGoods;
    @BindView(R.id.tv_Release_skills)
    TextView tvReleaseSkills;
    @BindView(R.id.addItemBtn)
    Button addItemBtn;
    @BindView(R.id.itemListBtn)
    Button itemListBtn;

    /**
     * Holds the last item marker added by the index-based addMarkersToMap. Room markers are not
     * stored here.
     */
    private Marker marker;
    /**
     * Null until initLocation runs from onCreate. startLocation, onPause and onDestroy all use it
     * directly, so onCreate must run before them.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    PopupWindow popupWindow;
    PopupWindow sharingModePopWindow;
    ListView lv_host_select;
    public MyLocationStyle myLocationStyle;
    /**
     * Holds the items from the latest successful around-item response. The info-window listener
     * reads it by index at click time, so it must line up with the period values of the markers on
     * the map.
     */
    List<MyItem> aroundItemList = new ArrayList<>();
    List<Marker> markerList = new ArrayList<>();
    ArrayList<MarkerOptions> optionsList = new ArrayList<>();
    /**
     * Position from the last location fix, or the fixed coordinates for a flagged user. It stays
     * null until the first fix, and the camera moves are skipped while it is null.
     */
    LatLng currentPosition;
    boolean identifyPass = false;
    private String TAG = "ShareFragment";
    /**
     * Set to true once an around-item request succeeds, which stops later location fixes from
     * starting new requests. onResume, onDestroy and onHiddenChanged (when the fragment is shown)
     * reset it to false.
     */
    private Boolean getItemDataDone = false;
    /**
     * Read from the stored BUG_USER flag in onViewCreated. When true, a fixed coordinate pair
     * replaces the device position for the item request and for currentPosition.
     */
    private Boolean isBugUser = false;

    /**
     * Uses the looper of the thread that constructs the fragment, so requests started from a
     * location callback are issued on that thread.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            // Only what == 0 is handled; locationListener sends it. Both branches request nearby
            // items, with arguments in Lon, Lat order, and then the room list with flag 2, which
            // adds room markers. The branches differ only in the coordinates they pass.
            switch (msg.what) {
                case 0:
                    LogcatUtil.i("SHareTest", "handler jingdu = " + Constants.Lon);
                    LogcatUtil.i("SHareTest", "handler isBugUser = " + String.valueOf(isBugUser));
                    if (isBugUser) {
                        getAroundItemList(113.134390, 23.024598);
                        getHoustList(2);
                    } else {
                        getAroundItemList(Constants.Lon, Constants.Lat);
                        getHoustList(2);
                    }
                    break;

            }

        }

        ;
    };

    /**
     * One MarkerOptions object is reused for every marker. Each addMarkersToMap call must set the
     * icon, position, title and snippet again before addMarker, or the previous marker's values
     * carry over.
     */
    private MarkerOptions markerOption = new MarkerOptions();


    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_share;
    }

    /**
     * Runs after onCreateView has bound the views. The saved state is passed to the map view
     * before initMap asks it for the map. Because BUG_USER is read here, a changed flag takes
     * effect only when the view is created again.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        identifyPass = (boolean) SPUtil.get(Constants.IDENTITY_PASS, false);
        isBugUser = (boolean) SPUtil.get(Constants.BUG_USER, false);
        tvMainTitle.setText("共享");
        rlBack.setVisibility(View.GONE);
        rlRight.setVisibility(View.GONE);
        rlRight.setVisibility(View.VISIBLE);
        iv_right.setBackgroundResource(R.drawable.house);
        initMap();
    }


    /**
     * Receives fixes from locationClient. A non-null fix always overwrites the shared
     * Constants.Lon and Constants.Lat. While no around-item request has succeeded, the fix also
     * posts message 0 to start the data requests and records currentPosition. A null fix is only
     * logged.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (loc != null) {
                Constants.Lon = loc.getLongitude();
                Constants.Lat = loc.getLatitude();
                if (getItemDataDone == false) {
                    mHandler.sendEmptyMessage(0);

                    // LatLng takes latitude first, which is the reverse of the Lon, Lat order used
                    // for the request in mHandler.
                    if (isBugUser) {
                        currentPosition = new LatLng(23.024598, 113.134390);
                    } else {
                        currentPosition = new LatLng(Constants.Lat, Constants.Lon);
                    }
                }
            } else {
                LogcatUtil.i("mapTest", "loc is null");
            }
        }
    };

    /**
     * One handler for all bound clicks; the clicked view's id selects the action.
     */
    @OnClick({R.id.rl_right, R.id.img_open_share, R.id.addItemBtn, R.id.itemListBtn, R.id.btn_goods_list, R.id.btn_skill_list,
            R.id.btn_add, R.id.tv_Release_goods, R.id.tv_Release_skills})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_right:
                //显示共享小屋列表
                ToastUtil.shortShowText("共享小屋");
                // Flag 1 makes the room-list response open the room chooser instead of adding
                // markers.
                getHoustList(1);
                break;
            case R.id.tv_Release_goods:
                // Publishing is allowed only when the stored identity type is exactly "1". When
                // nothing is stored, the default "555" is compared instead, so the identity dialog
                // appears.
                if (TextUtils.equals(SPUtil.get(Constants.IDENTITY_TYPE, "555").toString(), "1")) {
                    showSelectWindow();
                } else {
                    String info = "您还未实名认证xxx待实名认证审核通过之后即可发布";
                    Util.showIdentifyDialog(getActivity(), info);
                }
                break;
            case R.id.tv_Release_skills:
                if (TextUtils.equals(SPUtil.get(Constants.IDENTITY_TYPE, "555").toString(), "1")) {
                    Intent intent1 = new Intent(getActivity(), PublishItemActivity.class);
                    // Skills are sent to the publish screen with type 1, the same value
                    // btn_skill_list passes to the list screen.
                    intent1.putExtra("goods_and_skill_type", 1);
                    startActivity(intent1);

                } else {
                    String info = "您还未实名认证xxx待实名认证审核通过之后即可发布";
                    Util.showIdentifyDialog(getActivity(), info);
                }
                break;
            case R.id.addItemBtn:
                // Same identity check as for goods, but this opens the publish screen directly,
                // with no goods_and_skill_type extra.
                if (TextUtils.equals(SPUtil.get(Constants.IDENTITY_TYPE, "555").toString(), "1")) {
                    Intent intent1 = new Intent(getActivity(), PublishItemActivity.class);
                    startActivity(intent1);

                } else {
                    String info = "您还未实名认证xxx待实名认证审核通过之后即可发布";
                    Util.showIdentifyDialog(getActivity(), info);
                }
                break;
            case R.id.itemListBtn:
                // Opens the list screen with no type extra, unlike the goods and skills buttons,
                // which pass 0 and 1.
                Intent intent = new Intent(getActivity(), ItemsListActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_goods_list:
                Intent intent7 = new Intent(getActivity(), ItemsListActivity.class);
                intent7.putExtra("goods_and_skill_type", 0);
                startActivity(intent7);
                break;
            case R.id.btn_skill_list:
                Intent intent8 = new Intent(getActivity(), ItemsListActivity.class);
                intent8.putExtra("goods_and_skill_type", 1);
                startActivity(intent8);
                break;
            case R.id.btn_add:
                // isOpen records which animation ran last, so repeated taps on the add button
                // alternate between opening and closing the publish buttons.
                if (!isOpen) {
                    executeAnimation();
                } else {
                    closeAnimation();
                }
                break;

        }
    }


    //发布方式选择弹窗
    private void showSelectWindow() {
        // The popup and its listeners are built once and then reused. The display settings are
        // applied again on every call before the popup is shown centred in the window that holds
        // btnAdd.
        if (popupWindow == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_select_photo, null);//页面布局
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            initPop(view);
        }
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);//设置动画
        popupWindow.setFocusable(true);//获取焦点
        popupWindow.setOutsideTouchable(true);//触摸其他区域自动关闭
        // A non-null background is set together with setOutsideTouchable so that a touch outside
        // the popup dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//设置背景颜色
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(btnAdd, Gravity.CENTER, 0, 0);    //弹出位置
    }

    //弹出窗中 按钮控件
    public void initPop(View view) {
        // Relabels the shared popup layout: the first entry opens the QR scanner with type "3",
        // the second leads to the item publish screen, and the video entry is hidden.
        TextView photograph = (TextView) view.findViewById(R.id.photograph);
        photograph.setText("图书二维码扫描");
        TextView albums = (TextView) view.findViewById(R.id.albums);
        albums.setText("物品编辑发布");
        TextView take_vid = (TextView) view.findViewById(R.id.tv_video);
        take_vid.setVisibility(View.GONE);
        LinearLayout cancel = (LinearLayout) view.findViewById(R.id.cancel);
        //图书扫描
        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QRScannerActivity.class);
                intent.putExtra(Constants.TYPE, "3");
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        //普通发布
        albums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.equals(SPUtil.get(Constants.IDENTITY_TYPE, "555").toString(), "1")) {
                    Intent intent1 = new Intent(getActivity(), PublishItemActivity.class);
                    startActivity(intent1);
                } else {
                    String info = "您还未实名认证xxx待实名认证审核通过之后即可发布";
                    Util.showIdentifyDialog(getActivity(), info);
                }
                // The popup is dismissed in both branches, so when the check fails the identity
                // dialog is left showing without the popup.
                popupWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Shows the room chooser. The popup is created only on first use; the names and the click
     * listener are bound each time to the new roomBeanList, and positions index into that list.
     */
    private void showHouseSelectPopupWindow(final List<ShareRoom> roomBeanList) {
        // An empty roomBeanList still opens the popup, with an empty list.
        ArrayList<String> houseName = new ArrayList<>();
        for (ShareRoom houseListBean : roomBeanList) {
            houseName.add(houseListBean.getName());
        }
        // The window and its ListView are inflated only once. lv_host_select is assigned only
        // here, so it is set whenever the window exists.
        if (sharingModePopWindow == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_select_house, null);//页面布局
            lv_host_select = (ListView) view.findViewById(R.id.lv_host_select);
            sharingModePopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        ArrayAdapter adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, houseName);
        lv_host_select.setAdapter(adapter);
        lv_host_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ToastUtil.shortShowText(roomBeanList.get(position).getName());
                sharingModePopWindow.dismiss();
                Intent intent7 = new Intent(getActivity(), ItemsListActivity.class);
                // Type 2 is passed to the list screen, together with the chosen room's id,
                // description, coordinates and name.
                intent7.putExtra("goods_and_skill_type", 2);
                intent7.putExtra("houseId", roomBeanList.get((int) position).getHouseId());
                intent7.putExtra("room_info", roomBeanList.get((int) position).getDescription());
                intent7.putExtra("room_jingdu", roomBeanList.get((int) position).getLng());
                intent7.putExtra("room_weidu", roomBeanList.get((int) position).getLat());
                intent7.putExtra("room_title", roomBeanList.get((int) position).getName());
                startActivity(intent7);
            }
        });
        sharingModePopWindow.setAnimationStyle(android.R.style.Animation_InputMethod);//设置动画
        sharingModePopWindow.setFocusable(true);//获取焦点
        sharingModePopWindow.setOutsideTouchable(true);//触摸其他区域自动关闭
        sharingModePopWindow.setBackgroundDrawable(new BitmapDrawable());//设置背景颜色
        sharingModePopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // tvMainTitle is used only to find the window. Gravity.CENTER with zero offsets centres
        // the popup in that window.
        sharingModePopWindow.showAtLocation(tvMainTitle, Gravity.CENTER, 0, 0);    //弹出位置
    }

    /**
     * On success, replaces aroundItemList with the response and adds one marker per item, using
     * the loop index as the marker's period so the click listener can find the item again. The
     * progress dialog is dismissed and the info-window listener installed only when the list is
     * non-empty. A non-OK response goes to showErrorMsg and a thrown error to showThrowableMsg.
     */
    private void getAroundItemList(double jingdu, double weidu) {
        NetRequest.getInstance().getAPIInstance()
                .getAroundItem(jingdu, weidu)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data) -> {
                            if (isOK(data)) {
                                // Set on any OK response, including an empty list, so
                                // locationListener stops starting new requests.
                                getItemDataDone = true;
                                aroundItemList = data.getData();
                                if (aroundItemList != null && aroundItemList.size() > 0) {
                                    for (int i = 0; i < aroundItemList.size(); i++) {

                                        String latStr = aroundItemList.get(i).getLat();
                                        String lngStr = aroundItemList.get(i).getLng();
                                        String title = aroundItemList.get(i).getName();
                                        String snippet = aroundItemList.get(i).getTitle();

                                        String itemUrl = aroundItemList.get(i).getIcon();
                                        String catID = aroundItemList.get(i).getCatId();
                                        // Latitude and longitude arrive as strings and are parsed
                                        // here. LatLng takes latitude first.
                                        LatLng latLng = new LatLng(Double.parseDouble(latStr), Double.parseDouble(lngStr));

                                        addMarkersToMap(i, latLng, title, snippet, itemUrl, catID);
                                    }
                                    dismissProgressDialog();
                                    // Installed again on each non-empty response, replacing the
                                    // previous listener on the same map. It reads aroundItemList
                                    // when a marker is clicked, not when the listener is
                                    // installed.
                                    aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
                                        @Override
                                        public void onInfoWindowClick(Marker marker) {
                                            Object markerObject = marker.getObject();
                                            // Room markers carry their ShareRoom through
                                            // setObject. Item markers carry no such object, so
                                            // they fall through to the else branch.
                                            if (markerObject instanceof ShareRoom) {
                                                ShareRoom markerObject1 = (ShareRoom) markerObject;
                                                Intent intent = new Intent(getActivity(), RoomInfoActivity.class);
                                                intent.putExtra("room_info", markerObject1.getDescription());
                                                intent.putExtra("room_jingdu", markerObject1.getLng());
                                                intent.putExtra("room_weidu", markerObject1.getLat());
                                                intent.putExtra("room_title", markerObject1.getName());
                                                startActivity(intent);
                                            } else {
                                                // period holds the item's index from the loop above;
                                                // for example, the third item gets 2. When the
                                                // marker's snippet equals the first item's title,
                                                // index 0 is used instead.
                                                int index = marker.getPeriod();
                                                if (TextUtils.equals(marker.getSnippet(), aroundItemList.get(0).getTitle())) {
                                                    index = 0;
                                                }

                                                Intent intent = new Intent(getActivity(), ItemDetailActivity.class);
                                                intent.putExtra(Constants.SHARE_ID, aroundItemList.get(index).getShareId());
                                                intent.putExtra(Constants.ITEM_NAME, aroundItemList.get(index).getTitle());
                                                Bundle bundle = new Bundle();
                                                // The whole item is added as a Serializable under
                                                // the key "1122", alongside the share id and title
                                                // extras.
                                                bundle.putSerializable("1122", aroundItemList.get(index));
                                                intent.putExtras(bundle);
                                                (getActivity()).startActivity(intent);
                                            }
                                        }
                                    });
                                }
                            } else
                                showErrorMsg(data);
                        }
                        , (throwable -> {
                            showThrowableMsg();
                        }));
    }

    /**
     * Creates and starts the location client before any view exists, so a fix can arrive early.
     * The camera move runs only if currentPosition is left over from an earlier fix on this same
     * object, which can happen because getInstance hands out one shared instance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogcatUtil.i("MapFragment", "share onCreate");
        initLocation();
        startLocation();
        if (currentPosition != null) {
            // The CameraPosition arguments are target, zoom 18, tilt 30 and bearing 30. onResume
            // and onHiddenChanged use the same view.
            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    currentPosition, 18, 30, 30)));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // super.onCreateView supplies the root view. ButterKnife.bind then fills the @BindView
        // fields and click handlers from it, which onViewCreated relies on.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        LogcatUtil.i("MapFragment", "share onCreateView");
        return rootView;
    }

    /**
     * When the fragment is shown again, it clears all markers, allows one more data fetch and asks
     * for a new fix; markers come back only when that fix starts the requests. Hiding the fragment
     * does nothing here, so location is not stopped on hide.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden == false) {
            LogcatUtil.i("MapFragment", "share show");
            aMap.clear();
            getItemDataDone = false;
            startLocation();
            if (currentPosition != null) {
                changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                        currentPosition, 18, 30, 30)));
            }
        }
    }

    /**
     * Does the same refresh as on re-show: clearing the map and resetting getItemDataDone make the
     * next fix request items and rooms again. mapView.onResume keeps the map view in step with the
     * fragment's lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogcatUtil.i("MapFragment", "share onResume");
        getItemDataDone = false;
        mapView.onResume();
        aMap.clear();
        startLocation();
        if (currentPosition != null) {
            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    currentPosition, 18, 30, 30)));
        }
    }

    /**
     * Stops location while paused; onResume starts it again through startLocation.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogcatUtil.i("MapFragment", "share onPause");
        mapView.onPause();
        locationClient.stopLocation();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogcatUtil.i("MapFragment", "onSaveInstanceState");
        // The map view saves its own state into the bundle that onViewCreated later passes to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the progress dialog in case a request is still in flight when the view goes
        // away.
        dismissProgressDialog();
        LogcatUtil.i("MapFragment", "onDestroyView");
    }

    /**
     * Releases the map view and the location client, then runs closeAnimation so the publish
     * buttons end in their closed state.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogcatUtil.i("MapFragment", "share onDestroy");
        if (mapView != null)
            mapView.onDestroy();
        locationClient.stopLocation();
        locationClient.onDestroy();
        getItemDataDone = false;
        closeAnimation();
        tvReleaseGoods.clearAnimation();
        tvReleaseSkills.clearAnimation();
    }

    /**
     * Picks an icon by category id, then sets position, title, period and snippet on the shared
     * markerOption before adding the marker. Any id not listed, for example "99", gets the generic
     * others icon, and the string "小屋" selects the house drawable.
     */
    private void addMarkersToMap(int index, LatLng tmpLatLng, String title, String snippet, String picUrl, String catId) {
        switch (catId) {
            case "18":
                markerOption.icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.shu));
                break;
            case "23":
                markerOption.icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.dianqi));
                break;
            case "25":
                markerOption.icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.huwai));
                break;
            case "26":
                markerOption.icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.jiaju));
                break;
            case "28":
                markerOption.icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.ertong));
                break;
            case "31":
                markerOption.icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.jinegfuwu));
                break;
            case "46":
                markerOption.icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.gongju));
                break;
            case "47":
                markerOption.icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.yifu));
                break;
            case "48":
                markerOption.icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.shenghuo));
                break;
            case "52":
                markerOption.icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.yiliao));
                break;
            case "74":
                markerOption.icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.huazhuang));
                break;
            case "79":
                markerOption.icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.zhiwu));
                break;
            case "125":
                markerOption.icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.chongwu));
                break;
            case "133":
                markerOption.icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.jiazheng));
                break;
            case "136":
                markerOption.icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.yingyue));
                break;
            case "138":
                markerOption.icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.qiche));
                break;
            case "小屋":
                markerOption.icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.house));
                break;
            default:
                markerOption.icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.others));
                break;
        }
        // period stores the item's list index for the info-window lookup. Title and snippet are
        // the text the map's default info window shows.
        markerOption.position(tmpLatLng)
                .title(title)
                .period(index)
                .snippet(snippet)
                .draggable(false);
        LogcatUtil.i("mapTest", "marker method index = " + index + ", title = " + title + ", snippet" + snippet);

        // The returned marker replaces the field, so only the most recently added item marker is
        // kept there.
        marker = aMap.addMarker(markerOption);

    }


    /**
     * Room markers reuse markerOption but set a null snippet and attach the ShareRoom with
     * setObject, which is how the info-window listener tells them apart from items. The instanceof
     * test is false only for a null shareRoom, in which case nothing is added.
     */
    private void addMarkersToMap(LatLng tmpLatLng, ShareRoom shareRoom) {
        if (shareRoom instanceof ShareRoom) {
            markerOption.icon(BitmapDescriptorFactory
                    .fromResource(R.mipmap.house));
            markerOption.position(tmpLatLng)
                    .title(shareRoom.getName())
                    .snippet(null)
                    .draggable(false);
            aMap.addMarker(markerOption).setObject(shareRoom);
        }
    }

    /**
     * On first use this only takes the map. If aMap was already set, as when the shared instance
     * gets a new view, the old map is cleared before the new one is taken.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        } else {
            aMap.clear();
            aMap.setMyLocationEnabled(true);
            aMap = mapView.getMap();
        }

        // The location dot uses a custom icon with transparent stroke and fill, so no accuracy
        // circle is drawn. LOCATION_TYPE_LOCATE locates once and centres the view on the device.
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point));//设置小蓝点的图标
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);//定位一次，且将视角移动到地图中心点
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);

        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // 设置默认定位按钮是否显示
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // Starts at zoom level 20. Later camera moves through changeCamera use zoom 18.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(20));

        // Flag 2 adds the rooms as markers, even before the first location fix.
        getHoustList(2);
    }


    /**
     * moveCamera jumps straight to the new view without animating.
     */
    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }

    /**
     * Applies locationOption, the option from getDefaultOption set in initLocation.
     */
    private void startLocation() {
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * Must run before startLocation, onPause or onDestroy, all of which use locationClient without
     * checking it. It also registers locationListener as the only receiver of fixes.
     */
    private void initLocation() {
        locationClient = new AMapLocationClient(getActivity());
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
    }

    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息。默认是true
        mOption.setOnceLocation(true);//可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        // setLocationProtocol is static, so it sets the protocol for every location client, not
        // only for mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        mOption.setSensorEnable(false);//可选，设置是否使用传感器。默认是false
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位，默认为true
        return mOption;
    }

    /**
     * Set to true by executeAnimation and to false by closeAnimation. onViewClicked reads it to
     * choose which one the add button runs.
     */
    private boolean isOpen = false;
    /**
     * Origin for the button animations. It stays at (0, 0), since nothing here changes it.
     */
    private Point mGoodsPoint = new Point(0, 0);


    //展示按钮动画
    private void executeAnimation() {

        // With mGoodsPoint at (0, 0), the coordinate arguments take tvReleaseGoods from (0, 0)
        // toward (-250, -250) and tvReleaseSkills toward (250, -250). Each call also passes 0 and
        // 1 as its first two values.
        AnimationUtils.startZoomAnim(tvReleaseGoods, 0, 1, mGoodsPoint.x, mGoodsPoint.x - 250, mGoodsPoint.y
                , mGoodsPoint.y - 250, leftListener);
        AnimationUtils.startZoomAnim(tvReleaseSkills, 0, 1, mGoodsPoint.x, mGoodsPoint.x + 250, mGoodsPoint.y
                , mGoodsPoint.y - 250, leftListener);
        AnimationUtils.startRotateAnimation(btnAdd, 300);
        isOpen = true;
        // Cleared so that when these animations end, leftListener leaves the buttons visible.
        isCloseAnimation = false;
        tvReleaseGoods.clearAnimation();
        tvReleaseSkills.clearAnimation();
    }


    //关闭按钮动画
    private void closeAnimation() {
        isOpen = false;
        // Each button starts from its current position. The targets are (250, 250) for goods and
        // (-250, 250) for skills, so each goes to the opposite side from where it opened.
        AnimationUtils.startZoomAnim(tvReleaseGoods, 1, 0, tvReleaseGoods.getX(), mGoodsPoint.x + 250, tvReleaseGoods.getY()
                , mGoodsPoint.y + 250, leftListener);
        AnimationUtils.startZoomAnim(tvReleaseSkills, 1, 0, tvReleaseSkills.getX(), mGoodsPoint.x - 250, tvReleaseSkills.getY()
                , mGoodsPoint.y + 250, leftListener);
        AnimationUtils.startRotateAnimationTo(btnAdd, 300);
        // Set after the animations start. leftListener reads it only when they end, so the buttons
        // are hidden at the end of a close.
        isCloseAnimation = true;
        tvReleaseGoods.clearAnimation();
        tvReleaseSkills.clearAnimation();
    }

    private boolean isCloseAnimation = false;
    /**
     * Shared by all four zoom animations. Each start makes both publish buttons visible, and each
     * end hides them only if closeAnimation was the last call.
     */
    private Animator.AnimatorListener leftListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            tvReleaseGoods.setVisibility(View.VISIBLE);
            tvReleaseSkills.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (isCloseAnimation) {
                tvReleaseGoods.setVisibility(View.GONE);
                tvReleaseSkills.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    private Object houstList;

    /**
     * flag decides what happens to the room list: 1 opens the room chooser and 2 adds a marker for
     * each room. Any other value only shows and then dismisses the progress dialog. Both the
     * success and the error callback dismiss the dialog first.
     */
    public void getHoustList(int flag) {
        showProgressDialog();
        NetRequest.getInstance().getAPIInstance()
                .getShareRoomList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data) -> {
                    dismissProgressDialog();
                    if (isOK(data)) {
                        List<ShareRoom> roomBeanList = data.getData();
                        switch (flag) {
                            //小屋列表
                            case 1:
                                showHouseSelectPopupWindow(roomBeanList);

                                break;
                            //地图显示
                            case 2:
                                for (ShareRoom shareRoom : roomBeanList) {
                                    // Rooms with a null latitude get no marker.
                                    if (shareRoom.getLat() != null) {
                                        LatLng latLng = new LatLng(Double.parseDouble(shareRoom.getLat()),
                                                Double.parseDouble(shareRoom.getLng()));
                                        addMarkersToMap(latLng, shareRoom);
                                    }
                                }
                                break;
                        }
                    } else {
                        showErrorMsg(data);
                    }
                }, (throwable -> {
                    dismissProgressDialog();
                    showThrowableMsg();
                }));
    }

}
