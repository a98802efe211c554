/*
 * Shows the user's profile page and routes taps on its entries to other screens. Views are bound
 * in onCreateView, and onViewCreated sets up the title bar and starts loading the district tree.
 * Each onResume, including a show after being hidden, refetches the user profile. That fetch fills
 * the labels and the fields headUrlStr, pointsStr and typeInt, which later clicks forward to other
 * activities. Choosing a community opens a two-level picker over the loaded tree and, after the
 * choice is sent to the server, fetches the profile again to refresh the label. Logging out clears
 * stored preferences and hands over to the login screen. Every network result is observed on the
 * main thread, so callbacks touch views and fields directly.
 */
package com.bravitix.foshanparty.ui.mine.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseFragment;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.DistrictBean;
import com.bravitix.foshanparty.module.Event;
import com.bravitix.foshanparty.module.SelectorEventS;
import com.bravitix.foshanparty.module.UserBean;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.qrcode.QRScannerActivity;
import com.bravitix.foshanparty.ui.activity.activity.ActivityListActivity;
import com.bravitix.foshanparty.ui.common.activity.MainActivity;
import com.bravitix.foshanparty.ui.common.activity.WebActivity;
import com.bravitix.foshanparty.ui.items.AddressListActivity;
import com.bravitix.foshanparty.ui.items.MyGetItemsActivity;
import com.bravitix.foshanparty.ui.items.MyPublishActivity;
import com.bravitix.foshanparty.ui.items.MyPublishActivityTo;
import com.bravitix.foshanparty.ui.login.LoginNewActivity;
import com.bravitix.foshanparty.ui.mine.MyScoreActivity;
import com.bravitix.foshanparty.ui.mine.activity.AdviceActivity;
import com.bravitix.foshanparty.ui.mine.activity.CollectionActivity;
import com.bravitix.foshanparty.ui.mine.activity.IdentityActivity;
import com.bravitix.foshanparty.ui.mine.activity.ListActivity;
import com.bravitix.foshanparty.ui.mine.activity.MyBuyingActivity;
import com.bravitix.foshanparty.ui.mine.activity.MyFabulousActivity;
import com.bravitix.foshanparty.ui.mine.activity.MyHelpActivity;
import com.bravitix.foshanparty.ui.mine.activity.MyJoinReleaseActivity;
import com.bravitix.foshanparty.ui.mine.activity.MyMaterialAticity;
import com.bravitix.foshanparty.ui.mine.activity.MyReleaseActivity;
import com.bravitix.foshanparty.ui.mine.activity.MySeekHelpActivity;
import com.bravitix.foshanparty.ui.mine.activity.MySellingActivity;
import com.bravitix.foshanparty.utils.EventBusUtil;
import com.bravitix.foshanparty.utils.LogcatUtil;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.ToastUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;

/**
 * @Description: 我的页面
 */
public class MyFragment extends BaseFragment {

    /**
     * These fields are assigned by MyFragment$$ViewBinder during onCreateView; they are null
     * before that and after the binder's unbind runs.
     */
    @BindView(R.id.rl_mine)
    RelativeLayout rlMine;
    @BindView(R.id.rl_identity)
    RelativeLayout rlIdentity;
    @BindView(R.id.rl_my_request)
    RelativeLayout rlMyRequest;
    @BindView(R.id.rl_my_help)
    RelativeLayout rlMyHelp;
    @BindView(R.id.rl_points)
    RelativeLayout rlPoints;
    @BindView(R.id.rl_advice)
    RelativeLayout rlAdvice;
    @BindView(R.id.rl_call_service)
    RelativeLayout rlCallService;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_items)
    RelativeLayout rlItems;


    @BindView(R.id.grade)
    TextView grade;
    @BindView(R.id.iv_my_address)
    ImageView ivMyAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_my_release)
    RelativeLayout myRelease;
    @BindView(R.id.rl_ac_list)
    RelativeLayout rLList;
    @BindView(R.id.rl_my_join_release)
    RelativeLayout rl_my_join_release;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.logoutBtn)
    Button logoutBtn;
    @BindView(R.id.myNeighborTv)
    TextView myNeighborTv;
    @BindView(R.id.rl_neighbor)
    RelativeLayout rlNeighbor;
    @BindView(R.id.rl_my_get)
    RelativeLayout rlMyGet;
    @BindView(R.id.rl_collection)
    RelativeLayout rlCollection;
    @BindView(R.id.rl_share_room)
    RelativeLayout rlShareRoom;
    @BindView(R.id.rl_fabulous)
    RelativeLayout rlFabulous;

    @BindView(R.id.rl_right)
    RelativeLayout rl_right;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.isTrueTv)
    TextView isTrueTv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;

    /**
     * getInstance returns the same fragment on every call after the first, so its fields, such as
     * isMember and the loaded option lists, persist between uses.
     */
    private static MyFragment instance = null;

    /**
     * Derived from the profile's identity label in getUserInfo and mirrored into preferences under
     * IS_MEMBER; it also decides whether the help entry is shown.
     */
    public boolean isMember = false;

    public static MyFragment getInstance() {
        if (instance == null) {
            instance = new MyFragment();
        }
        return instance;
    }

    /**
     * Hiding or showing a fragment with a transaction does not itself call onPause or onResume, so
     * they are forwarded here. Showing the page therefore refetches the profile through onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_my;
    }

    /**
     * Fetching here keeps the labels current after returning from any screen that onViewClicked
     * opened.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }

    /**
     * The superclass supplies the root view. Binding must follow it so the fields exist before
     * onViewCreated, which the framework calls after this returns, uses them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        dismissProgressDialog();
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The district tree is requested once per view creation, unlike the profile, which reloads on
     * every resume.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        rlBack.setVisibility(View.GONE);
        tvMainTitle.setText("我的");

        iv_right.setBackgroundResource(R.drawable.scan);
        rl_right.setVisibility(View.VISIBLE);

        getAddressData();
    }

    /**
     * Shows rlMyHelp only for members; it is called each time isMember is recomputed.
     */
    private void showModule(boolean b) {

        if (!b) {
            rlMyHelp.setVisibility(View.GONE);
        } else {
            rlMyHelp.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A single handler serves every clickable view and chooses by view id; the ids listed match
     * those the binder attaches listeners to. Most cases just start an activity. Some pass extras
     * taken from state filled by getUserInfo, and rl_neighbor and logoutBtn run local flows
     * instead.
     */
    @OnClick({R.id.iv_right, R.id.rl_selling, R.id.rl_ac_list, R.id.rl_my_release, R.id.rl_my_join_release, R.id.rl_identity, R.id.rl_address, R.id.rl_neighbor, R.id.rl_my_get, R.id.rl_my_request, R.id.rl_my_help, R.id.rl_points, R.id.rl_share_room, R.id.rl_items, R.id.rl_publish, R.id.rl_buying, R.id.rl_advice, R.id.rl_collection, R.id.rl_fabulous, R.id.rl_help, R.id.rl_home_synthesize, R.id.rl_provide_aged, R.id.logoutBtn, R.id.rl_mine, R.id.rl_material, R.id.rl_call_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                //点击右上角扫一扫
                Intent intent8 = new Intent(getActivity(), QRScannerActivity.class);
                intent8.putExtra(Constants.TYPE, "1");
                startActivity(intent8);
                break;
            //我的二手
            case R.id.rl_selling:
                startActivity(new Intent(getActivity(), MySellingActivity.class));
                break;
            case R.id.rl_ac_list:
                //我的活动列表
                startActivity(new Intent(getActivity(), ActivityListActivity.class));
                break;
            case R.id.rl_my_release:
                //我发布的
                Intent intent9 = new Intent(getActivity(), MyReleaseActivity.class);
                intent9.putExtra("release_type", "0");
                startActivity(intent9);
                break;
            case R.id.rl_my_join_release:
                startActivity(new Intent(getActivity(), MyJoinReleaseActivity.class));
                break;
            case R.id.rl_identity:
                //实名认证
                Intent intent = new Intent(getActivity(), IdentityActivity.class);
                // headUrlStr stays "" until the handler has processed a profile with an avatar.
                // typeInt stays 0 until a profile with a non-empty identity value has loaded. An
                // early tap therefore sends those defaults.
                intent.putExtra(Constants.HEAD_URL,headUrlStr);
                intent.putExtra(Constants.IDENTITY_TYPE, typeInt);
                startActivity(intent);
                break;
            case R.id.rl_material:
                //我的资料
                Intent intentMaterial = new Intent(getActivity(), MyMaterialAticity.class);
                intentMaterial.putExtra(Constants.HEAD_URL,headUrlStr);
                intentMaterial.putExtra(Constants.IDENTITY_TYPE, typeInt);
                startActivity(intentMaterial);
                break;
            case R.id.rl_neighbor:
                //绑定社区
                showPickerView();
                break;
            case R.id.rl_my_get:
                //我领取的物品
                Intent intent_get_items = new Intent(getActivity(), MyGetItemsActivity.class);
                startActivity(intent_get_items);

                break;
            case R.id.rl_my_request:
                //我请求的
                Intent intent1 = new Intent(getActivity(), MySeekHelpActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_my_help:
                //我的帮助
                Intent intent2 = new Intent(getActivity(), MyHelpActivity.class);
                startActivity(intent2);
                break;
            case R.id.rl_points:
                //我的积分
                Intent intent5 = new Intent(getActivity(), MyScoreActivity.class);
                // pointsStr comes from the last getUserInfo result.
                intent5.putExtra("points", pointsStr);
                startActivity(intent5);
                break;
            case R.id.rl_address:
                //我的地址
                startActivity(new Intent(getActivity(), AddressListActivity.class));
                break;
            case R.id.rl_share_room:
                //共享房间列表
                Intent intent_room = new Intent(getActivity(), ListActivity.class);
                // ListActivity serves three entries, told apart by the flag extra: "1" here, "2"
                // for rl_home_synthesize and "3" for rl_provide_aged.
                intent_room.putExtra("flag", "1");
                startActivity(intent_room);
                break;
            case R.id.rl_items:
                //我发布的物品
                Intent intent3 = new Intent(getActivity(), MyPublishActivity.class);
                startActivity(intent3);
                break;
            case R.id.rl_publish:
                //我发布的物品
                startActivity(new Intent(getActivity(), MyPublishActivityTo.class));
                break;
            case R.id.rl_buying:
                //我在求购的物品
                startActivity(new Intent(getActivity(), MyBuyingActivity.class));
                break;
            case R.id.rl_advice:
                //意见反馈
                Intent intent4 = new Intent(getActivity(), AdviceActivity.class);
                startActivity(intent4);
                break;
            case R.id.rl_collection:
                //我的收藏
                Intent intent6 = new Intent(getActivity(), CollectionActivity.class);
                startActivity(intent6);
                break;
            case R.id.rl_fabulous:
                //我的点赞
                Intent intent7 = new Intent(getActivity(), MyFabulousActivity.class);
                startActivity(intent7);
                break;
            case R.id.rl_help:
                //使用说明
                Intent intentxx = new Intent(getActivity(), WebActivity.class);
                // The page address is the page_base_url string resource with a fixed relative path
                // appended.
                intentxx.putExtra(Constants.URL, getString(R.string.page_base_url) + "document/operate.html");
                intentxx.putExtra(Constants.WEB_TITLE, "使用说明");
                startActivity(intentxx);
                break;
            case R.id.rl_home_synthesize:
                //居家综合
                Intent intent_home = new Intent(getActivity(), ListActivity.class);
                intent_home.putExtra("flag", "2");
                startActivity(intent_home);
                break;
            case R.id.rl_provide_aged:
                //养老资料
                Intent intent_aged = new Intent(getActivity(), ListActivity.class);
                intent_aged.putExtra("flag", "3");
                startActivity(intent_aged);
                break;
            case R.id.logoutBtn:
                //退出登录
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the stored login code, or the fallback "123" if none is stored, to the logout
     * endpoint. On success all preferences are cleared first. Then, if the fragment is still
     * attached, the login screen is started and the host activity is finished; the cast requires
     * that host to be MainActivity. A rejected response or an error only shows a message and keeps
     * the session.
     */
    private void logout() {
        NetRequest.getInstance().getAPIInstance()
                .logoutUser(SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        ToastUtil.shortShowText("退出登录");
                        // Clearing happens before the attachment check, so a detached fragment
                        // still drops the stored session, just without switching screens.
                        SPUtil.clear();
                        if (getActivity() == null) {
                            return;
                        }
                        Intent intent = new Intent(getActivity(), LoginNewActivity.class);
                        startActivity(intent);
                        ((MainActivity) getActivity()).finish();
                    } else {
                        showErrorMsg(data);
                    }
                }, throwable -> {
                    showThrowableMsg();
                });
    }

    /**
     * Holds the last fetched profile and its identity status as a number. typeInt keeps its
     * previous value when the status comes back empty, and the identity and material entries
     * forward it.
     */
    UserBean userBean;
    int typeInt;

    /**
     * Loads the profile with the stored login code and stores identity and community flags in
     * preferences. It fills the name, level, status, phone and avatar views, recomputes isMember,
     * and records points and the avatar URL for later clicks. A response that isOK rejects changes
     * nothing and shows nothing, while a thrown error goes to showThrowableMsg.
     */
    private void getUserInfo() {
        NetRequest.getInstance().getAPIInstance().getUserInfo(SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        userBean = (UserBean) data.getData();

                        //实名认证
                        String identifyStr = userBean.getIdentityCertified();
                        // Example: "1" stores IDENTITY_PASS as true, while "0", "2", "3" or null
                        // store false. The raw string is kept under IDENTITY_TYPE either way.
                        if (TextUtils.equals(identifyStr, "1")) {
                            SPUtil.put(Constants.IDENTITY_PASS, true);
                        } else {
                            SPUtil.put(Constants.IDENTITY_PASS, false);
                        }
                        SPUtil.put(Constants.IDENTITY_TYPE, identifyStr);

                        //绑定社区
                        String communityStr = userBean.getCommunityAddress();
                        // A non-empty community address marks the user as bound and stores the id
                        // of the profile's address, which needs getAddressList() to be non-null.
                        // Without an address the label prompts for a choice and bind_neighbor
                        // becomes false, while any earlier bind_neighbor_id stays stored.
                        if (!TextUtils.isEmpty(communityStr)) {
                            myNeighborTv.setText(communityStr);
                            SPUtil.put("bind_neighbor", true);
                            SPUtil.put("bind_neighbor_id", userBean.getAddressList().getAddressId());
                        } else {
                            myNeighborTv.setText("选择社区");
                            SPUtil.put("bind_neighbor", false);
                        }

                        tvName.setText("你好 , " + userBean.getName());
                        grade.setText("等级:" + userBean.getUserLevel());
                        SPUtil.put("user_name", userBean.getName());
                        String type = userBean.getIdentityCertified();
                        if (!TextUtils.isEmpty(type)) {
                            // Maps statuses 0 to 3 onto four labels, and any other number leaves
                            // the previous label. A non-numeric value makes parseInt throw
                            // NumberFormatException.
                            typeInt = Integer.parseInt(type);
                            if (typeInt == 0) {
                                isTrueTv.setText("认证中");
                            } else if (typeInt == 1) {
                                isTrueTv.setText("认证成功");
                            } else if (typeInt == 2) {
                                isTrueTv.setText("待审核");
                            } else if (typeInt == 3) {
                                isTrueTv.setText("未认证");
                            }
                        }

                        // Only the exact label "0" means non-member; any other value, including an
                        // empty one, makes isMember true. The label must be non-null, since equals
                        // is called on it.
                        if (userBean.getIdentityLabel().equals("0")) {
                            isMember = false;
                        } else {
                            isMember = true;
                        }
                        SPUtil.put(Constants.IS_MEMBER, isMember);
                        showModule(isMember);

                        tvPhoneNumber.setText(userBean.getMobile());
                        String path = userBean.getAvatarUrl();
                        // pointsStr is set here directly, and set again by the handler message
                        // below when an avatar path exists.
                        pointsStr = userBean.getPoints();
                        // The head URL reaches its field only through the handler, and only when
                        // an avatar path exists.
                        if (!TextUtils.isEmpty(path)) {
                            // Code 0 is the only one the handler acts on. The bundle carries both
                            // the avatar path and the points.
                            Message msg = new Message();
                            msg.what = 0;
                            Bundle bundle = new Bundle();
                            bundle.putString(Constants.HEAD_URL, path);
                            bundle.putString("points", userBean.getPoints());
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                            if (getActivity() != null) {
                                // Picasso needs a context, so the avatar is loaded only while the
                                // fragment is attached.
                                Picasso.with(getActivity()).load(path).into(ivHead);
                            }
                        }
                    }
                }, throwable -> {
                    showThrowableMsg();
                });
    }

    /**
     * Both start empty, and onViewClicked forwards these empty values if no profile has filled
     * them yet.
     */
    String headUrlStr = "";
    String pointsStr = "";

    /**
     * A Handler built with no arguments uses the looper of the thread that constructs the
     * fragment. It acts only on code 0, copying the avatar URL and points out of the bundle. Other
     * codes, such as the 1 sent by getAddressData, match no case and are dropped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    headUrlStr = msg.getData().get(Constants.HEAD_URL).toString();
                    headUrlStr = msg.getData().get(Constants.HEAD_URL).toString();
                    pointsStr = msg.getData().get("points").toString();

                    break;

            }
        }
    };

    String TAG = "MyFragment";
    private Thread thread;
    /**
     * The three lists form the picker's tree by index. options2Items.get(i) holds the second-level
     * entries of options1Items.get(i), and options3Items.get(i).get(c) holds the children of that
     * entry's c-th sub-entry. Example: with two districts where only the first has subs,
     * options2Items is [[subs], []] and options3Items is [[children per sub], []].
     */
    private ArrayList<DistrictBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<DistrictBean.SubBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<DistrictBean.SubBean.ChildBean>>> options3Items = new ArrayList<>();

    /**
     * Fetches the district tree and rebuilds the second- and third-level lists from the
     * first-level list in the response.
     */
    private void getAddressData() {
        NetRequest.getInstance().getAPIInstance().getAddressData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {

                        LogcatUtil.i(TAG, "data = " + data.getData());
                        // The two lower-level lists are cleared before the loop below appends
                        // to them.
                        options2Items.clear();
                        options3Items.clear();
                        // options1Items is replaced by the response list itself rather than
                        // filled, so the picker shows the very objects received.
                        options1Items = (ArrayList<DistrictBean>) data.getData();
                        for (int i = 0; i < options1Items.size(); i++) {

                            ArrayList<DistrictBean.SubBean> CityList = new ArrayList<>();//第二级列表
                            ArrayList<ArrayList<DistrictBean.SubBean.ChildBean>> childAllList = new ArrayList<>();
                            // An entry with no second level adds empty lists to options2Items and
                            // options3Items, so their indexes stay in line with options1Items.
                            if (options1Items.get(i).getSubBeanList() != null && options1Items.get(i).getSubBeanList().size() > 0) {
                                for (int c = 0; c < options1Items.get(i).getSubBeanList().size(); c++) {
                                    DistrictBean.SubBean subCity = options1Items.get(i).getSubBeanList().get(c);//第二级对象
                                    LogcatUtil.i(TAG, "i = " + i + ", name = " + subCity.getName());
                                    CityList.add(subCity);


                                    ArrayList<DistrictBean.SubBean.ChildBean> childList = new ArrayList<>();
                                    // A sub-entry with no children gets a single placeholder child
                                    // with an empty name. Every third-level list therefore holds
                                    // at least one entry, so the third-level lookup in
                                    // onOptionsSelect always finds something at position 0.
                                    if (options1Items.get(i).getSubBeanList().get(c).getChildBeanList() != null && options1Items.get(i).getSubBeanList().get(c).getChildBeanList().size() != 0) {
                                        childList.addAll(options1Items.get(i).getSubBeanList().get(c).getChildBeanList());
                                    } else {
                                        DistrictBean.SubBean.ChildBean childBean = new DistrictBean.SubBean.ChildBean();
                                        childBean.setName("");
                                        childList.add(childBean);
                                    }
                                    childAllList.add(childList);
                                }
                            } else {
                                LogcatUtil.i(TAG, "null");
                            }
                            options2Items.add(CityList);
                            options3Items.add(childAllList);
                        }
                        // Signals completion to the handler with code 1.
                        handler.sendEmptyMessage(1);

                    } else {
                        showErrorMsg(data);
                    }
                }, (Throwable throwable) -> {
                    showThrowableMsg();
                });
    }


    /**
     * The empty check on options1Items covers both a load still pending and one that failed.
     * Otherwise it builds a picker that shows only the first two levels, since setPicker receives
     * options1Items and options2Items.
     */
    private void showPickerView() {

        if (options1Items.size() == 0) {
            ToastUtil.shortShowText("数据加载中稍后重试..");
            Log.d("showPickerView", "showPickerView: null");
        } else {
            //条件选择器
            OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(),
                    new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {

                            // A first-level entry whose second-level list was added empty by
                            // getAddressData ends the selection without binding and without
                            // changing the label.
                            if (options2Items.get(options1).isEmpty()) {
                                return;
                            }
                            //返回的分别是三个级别的选中位置
                            String tx =
                                    options1Items.get(options1).getPickerViewText()
                                            + options2Items.get(options1).get(options2).getPickerViewText();
                            // All three ids are recorded, with the third level read through
                            // options3Items at the reported position; only communityId is sent to
                            // the server.
                            streetID = options1Items.get(options1).getPickerViewID();
                            communityId = options2Items.get(options1).get(options2).getPickerViewID();
                            districtId = options3Items.get(options1).get(options2).get(options3).getPickerViewID();
                            myNeighborTv.setText(tx);
                            addUserNeighbor(communityId);
                        }
                    })

                    .setTitleText("社区选择")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK) //设置选中项的颜色
                    .setContentTextSize(20)
                    .build();

            pvOptions.setPicker(options1Items, options2Items);//二级选择器
            pvOptions.show();
        }

    }

    String streetID = "";
    String communityId = "";
    String districtId = "";

    /**
     * Binds the account to the chosen community using the stored login code, or an empty string if
     * none is stored. On success it posts a SelectorEventS for the new id through EventBusUtil,
     * stores the id, sets bind_neighbor and refetches the profile. On a rejected response it sets
     * bind_neighbor to false and shows the error, leaving the label with the picked text.
     */
    private void addUserNeighbor(String communityId) {
        NetRequest.getInstance()
                .getAPIInstance()
                .addUserNeighbor(
                        SPUtil.get(Constants.LOG_VERIFY_CODE, "").toString(), communityId
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        ToastUtil.shortShowText("绑定社区成功");
                        String currentCommunityId = SPUtil.get("communityId", "").toString();
                        if (!TextUtils.isEmpty(communityId)) {
                            // The event is posted only for a non-empty id, so subscribers never
                            // receive an empty community id.
                            EventBusUtil.sendEvent(new Event<>(2236962, new SelectorEventS(communityId)));
                        }

                        SPUtil.put("communityId", communityId);
                        SPUtil.put("bind_neighbor", true);
                        // The bound address id is stored once the user info is fetched again.
                        getUserInfo();
                    } else {
                        SPUtil.put("bind_neighbor", false);
                        showErrorMsg(data);
                    }
                }, (Throwable throwable) -> {
                    showThrowableMsg();
                });
    }
}
