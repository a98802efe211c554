/*
 * Collects a help request (description, up to three photos and an address) and posts it to the
 * server, then shows a dialog that sends the user to MySeekHelpActivity. onCreate reads the skill
 * and affair ids from the launching Intent and prefills the phone field. It also starts a
 * background fetch of the province/city/district tree through mHandler and loads the saved
 * addresses, taking the one with state "1" as the default. Photo paths come back through
 * onActivityResult into mPhotoUrlResults, which drives both the thumbnails in addLL and the upload
 * string. The address can later be replaced by an EventBus event, and doRelease posts only when
 * both the description and an address id are present.
 */
package com.bravitix.foshanparty.ui.branch.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.AddressListBean;
import com.bravitix.foshanparty.module.DistrictBean;
import com.bravitix.foshanparty.module.Event;
import com.bravitix.foshanparty.module.PostImage;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.common.activity.AlbumActivity;
import com.bravitix.foshanparty.ui.common.adapter.PicAdapter;
import com.bravitix.foshanparty.ui.items.AddressListActivity;
import com.bravitix.foshanparty.ui.mine.activity.MySeekHelpActivity;
import com.bravitix.foshanparty.utils.BitmapUtils;
import com.bravitix.foshanparty.utils.LocationUtils;
import com.bravitix.foshanparty.utils.LogcatUtil;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.ToastUtil;
import com.bravitix.foshanparty.utils.Util;
import com.bravitix.foshanparty.widget.DeleteClickImagerView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Relies on inherited helpers (isOK, showErrorMsg, showThrowableMsg, progress dialogs, showToast)
 * and gets events through receiveEvent.
 */
public class ReleaseRequestActivity extends BaseActivity {

    /**
     * Photo cap: when mPhotoUrlResults reaches 3, the add button addPicIv0 is hidden, and deleting
     * a thumbnail shows it again.
     */
    private final static int ImageNumber = 3;

    @BindView(R.id.indicatorTv)
    TextView indicatorTv;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.ll_add)
    LinearLayout addLL;
    @BindView(R.id.addressRl)
    RelativeLayout addressRl;
    @BindView(R.id.releaseBtn)
    Button releaseBtn;
    @BindView(R.id.affairNameTv)
    TextView affairNameTv;
    @BindView(R.id.contentEt)
    EditText contentEt;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.locationEt)
    TextView locationEt;
    @BindView(R.id.addressDetailEt)
    EditText addressDetailEt;
    @BindView(R.id.addressRBtn)
    CheckBox addressRBtn;
    @BindView(R.id.addPicIv0)
    ImageView addPicIv0;
    @BindView(R.id.addPicIv1)
    ImageView addPicIv1;
    @BindView(R.id.addPicIv2)
    ImageView addPicIv2;

    /**
     * The three picker ImageViews in slot order, filled by initArray, which must run after
     * ButterKnife.bind or the list would hold nulls.
     */
    List<ImageView> imgViewList = new ArrayList<>();
    /**
     * Slot number set by addPicIv1 (1) and addPicIv2 (2) clicks and forwarded as the "index" extra
     * to AlbumActivity and to openCamera.
     */
    int index;

    String skillIDStr;
    String affairIdStr;
    String timeStampStr;
    String contentStr;
    String SkillNameStr;
    String skillSubNameStr;
    /**
     * Copied from addressData at release time; it is null when no address has been chosen, and
     * then the request is not sent.
     */
    String addressid;
    /**
     * Comma-joined Base64 of every selected photo, reset to null on each doRelease; it stays null
     * when no photo is selected.
     */
    String uploadImgStr;

    String TAG = "ReleaseRequestActivity";

    /**
     * Returning true subscribes this activity, so receiveEvent gets the address chosen on another
     * screen.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Address whose id is sent on release; set by getAddressList (the entry with state "1") or by
     * receiveEvent, whichever runs last.
     */
    private AddressListBean.DataBean addressData;

    PopupWindow popWindow;

    /**
     * Handler message codes: MSG_LOAD_DATA starts the district fetch and MSG_LOAD_SUCCESS marks it
     * finished.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Created by the first MSG_LOAD_DATA; while it is non-null, later MSG_LOAD_DATA messages start
     * nothing.
     */
    private Thread thread;

    /**
     * District tree flattened for a three-level picker: for each province that has cities,
     * options2Items gets its city list and options3Items a list with one district list per city.
     */
    private ArrayList<DistrictBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<DistrictBean.SubBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<DistrictBean.SubBean.ChildBean>>> options3Items = new ArrayList<>();
    /**
     * Set true on the main thread by MSG_LOAD_SUCCESS after getAddressData has filled the option
     * lists.
     */
    private boolean isLoaded = false;

    /**
     * The Intent extras are read before initWidget so the skill names can be shown, and
     * ButterKnife.bind must precede initArray and initWidget because both use bound views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_release);
        ButterKnife.bind(this);
        skillIDStr = getIntent().getStringExtra(Constants.SKILL_ID);
        SkillNameStr = getIntent().getStringExtra(Constants.SKILL_NAME);
        skillSubNameStr = getIntent().getStringExtra(Constants.SKILL_SUB_NAME);
        affairIdStr = getIntent().getStringExtra(Constants.AFFAIR_ID);
        initArray();
        initWidget();
        timeStampStr = Util.getTime();
        // Goes through the handler instead of calling getAddressData directly, so the request is
        // subscribed on the worker thread the handler starts.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        // Prefills the contact phone from stored preferences and falls back to "123" when nothing
        // is stored; toString is needed because SPUtil returns an Object.
        phoneEt.setText(SPUtil.get(Constants.PHONE, "123").toString());
        // Loads the saved addresses so a default one can be preselected before the user picks one.
        getAddressList();
    }

    /**
     * Built on the main thread's Looper during construction; as an inner class it holds the
     * activity, so onDestroy clears its queue.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The null check stops repeated MSG_LOAD_DATA messages from starting more
                    // fetch threads.
                    if (thread == null) {
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // This only subscribes; observeOn delivers the result on the main
                                // thread, so the option lists are written there and not on this
                                // worker thread.
                                getAddressData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
            }
        }
    };


    /**
     * Registers locationListener before starting updates, so each fix writes its address into
     * locationEt.
     */
    private void initLocationUtils() {
        locationUtils = new LocationUtils(this);
        locationUtils.initLocation(locationListener);
        locationUtils.startLocation();
    }

    private void initWidget() {
        tvMainTitle.setText("发布求助");
        // Only the asterisk is coloured red: fstart is the index of "*" and fend is fstart + 1, so
        // the span covers exactly that one character.
        String indicator = "注 : 带 * 的为必填项";
        int fstart = indicator.indexOf("*");
        int fend = fstart + "*".length();
        SpannableStringBuilder style = new SpannableStringBuilder(indicator);
        style.setSpan(new ForegroundColorSpan(Color.RED), fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        indicatorTv.setText(style);
        // Shows "skill-subskill"; a missing extra appears as the text "null" because of string
        // concatenation.
        affairNameTv.setText(SkillNameStr + "-" + skillSubNameStr);
    }

    /**
     * Fills imgViewList with the three slots and postImageArrayList with three PostImage entries
     * whose path is empty, one per slot.
     */
    private void initArray() {
        imgViewList.add(addPicIv0);
        imgViewList.add(addPicIv1);
        imgViewList.add(addPicIv2);

        postImageArrayList = new ArrayList<>();
        PostImage postImage0 = new PostImage();
        postImage0.setPath("");
        PostImage postImage1 = new PostImage();
        postImage1.setPath("");
        PostImage postImage2 = new PostImage();
        postImage2.setPath("");

        postImageArrayList.add(postImage0);
        postImageArrayList.add(postImage1);
        postImageArrayList.add(postImage2);
    }

    /**
     * One handler for every bound click, dispatched by view id; the view binder attaches it
     * through debouncing listeners.
     */
    @OnClick({R.id.rl_back, R.id.releaseBtn, R.id.addPicIv0,
            R.id.addPicIv1, R.id.addPicIv2, R.id.addressRl, R.id.addressRBtn})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.releaseBtn:
                doRelease();
                break;

            case R.id.addPicIv0:
                showPopupWindow();
                break;

            case R.id.addPicIv1:
                index = 1;
                showPopupWindow();
                break;

            case R.id.addPicIv2:
                index = 2;
                showPopupWindow();
                break;

            // Opens the address list with FROM_ID 0; request code 4353 brings the result back to
            // onActivityResult.
            case R.id.addressRl:
                intent = new Intent(this, AddressListActivity.class);
                intent.putExtra(AddressListActivity.FROM_ID, 0);
                startActivityForResult(intent, 4353);
                break;
        }
    }

    /**
     * Builds the upload string first, then checks the input; if the description or the address id
     * is empty, it closes the progress dialog and shows a toast instead of posting.
     */
    private void doRelease() {

        showProgressDialog();
        LogcatUtil.i("releaseRequest", "postImageArrayList = " + mPhotoUrlResults);
        uploadImgStr = null;
        // Each path is Base64-encoded and joined with commas, so two photos A and B give "A,B"; a
        // file whose encoding throws is skipped, so the string can hold fewer images than were
        // selected.
        for (int i = 0; i < mPhotoUrlResults.size(); i++) {
            try {
                String tmp = Util.encodeBase64File(mPhotoUrlResults.get(i));
                if (TextUtils.isEmpty(uploadImgStr)) {
                    uploadImgStr = tmp;
                } else {
                    uploadImgStr = uploadImgStr + "," + tmp;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        LogcatUtil.i("releaseRequest", "uploadImgStr = " + uploadImgStr);

        contentStr = contentEt.getText().toString();
        // addressData stays null until getAddressList finds a default address or receiveEvent
        // supplies one.
        addressid = addressData != null ? addressData.getAddressId() : null;
        if (!TextUtils.isEmpty(contentStr) && !TextUtils.isEmpty(addressid)) {
            // Action "1" and an empty recourseId are fixed values; the stored login verify code,
            // defaulting to "123", is sent as log_verify_code.
            releaseRequest("1",
                    SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString(),
                    skillIDStr, affairIdStr, contentStr, "", addressid, uploadImgStr);
        } else {
            dismissProgressDialog();
            ToastUtil.shortShowText("请将求助信息填写完整");
        }
    }

    /**
     * Text and target tab depend on whether the skill name equals "其它": that name gets the first
     * message and position 0 in MySeekHelpActivity, and every other name gets the second message
     * and position 1.
     */
    private void showNormalDialog() {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        String message;
        if (TextUtils.equals(SkillNameStr, "其它")) {
            message = "该分类下的求助需要审核xxx待审核通过之后即可发布xxx请前往'我的--我的求助'中查看";
        } else {
            message = "该求助已发布成功xxx请前往'我的--我的求助'中查看";
        }
        // "xxx" marks line breaks, so the first message becomes three lines and the second becomes
        // two.
        message = message.replace("xxx", "\n");
        normalDialog.setMessage(message);
        normalDialog.setPositiveButton("我知道了",
                (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(this, MySeekHelpActivity.class);
                    if (TextUtils.equals(SkillNameStr, "其它")) {
                        intent.putExtra("position", 0);
                    } else {
                        intent.putExtra("position", 1);
                    }
                    startActivity(intent);
                    finish();
                });
        normalDialog.show();
    }

    /**
     * The reply is handled on the main thread: an OK result shows the success dialog and a non-OK
     * result shows the server message, and both close the progress dialog; a thrown error only
     * calls showThrowableMsg.
     */
    private void releaseRequest(String action, String log_verify_code, String skillID,
                                String affairIdStr, String description, String recourseId,
                                String addressId, String picurl) {
        NetRequest.getInstance().getAPIInstance().releaseRequest(action,
                log_verify_code, skillID, affairIdStr, description, recourseId, addressId, picurl)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        results -> {
                            if (isOK(results)) {
                                showNormalDialog();
                                dismissProgressDialog();
                            } else {
                                showErrorMsg(results);
                                dismissProgressDialog();
                            }
                        },
                        throwable -> {
                            showThrowableMsg();
                        }
                );
    }

    /**
     * The popup is inflated once and reused, and initPop wires its buttons only on creation, so
     * listeners are never attached twice.
     */
    private void showPopupWindow() {
        if (popWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_select_photo,
                    null);
            popWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    true);
            initPop(view);
        }

        // 设置动画
        popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        // 设置可以获得焦点
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // PopupWindow needs a background drawable for outside touches to dismiss it on older
        // platform versions.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Full-screen and centred over the view with id main.
        popWindow.showAtLocation((View) findViewById(R.id.main),
                Gravity.CENTER, 0, 0);
    }

    LocationUtils locationUtils;
    /**
     * Writes each fix's address into locationEt; a null fix is only logged.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                locationEt.setText(loc.getAddress());
            } else {
                LogcatUtil.i("mapTest", "loc is null");
            }
        }
    };

    ///////////////////////////////////////////////////////////////////////////
    // 发布求助选择照片
    ///////////////////////////////////////////////////////////////////////////

    PicAdapter picAdapter;
    //保存到手机后的文件路径
    String mCurrentPhotoPath;

    /**
     * Three placeholder PostImage entries with empty paths, created by initArray.
     */
    private ArrayList<PostImage> postImageArrayList;
    /**
     * Paths of the chosen photos in pick order; the one source for the addLL thumbnails and for
     * the upload in doRelease.
     */
    private ArrayList<String> mPhotoUrlResults = new ArrayList<String>();

    /**
     * Request code 0 comes from AlbumActivity, 1 from the camera and 4353 from
     * AddressListActivity; any other code goes to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0 为从相册选择 1为获取拍照照片
        switch (requestCode) {
            case 0:
                if (data != null && resultCode == RESULT_OK) {
                    // Only the first path of "dataList" is used, which matches the "size" of 1
                    // that intentActivity asks for.
                    ArrayList<String> tDataList = (ArrayList<String>) data.getExtras().getSerializable("dataList");
                    mPhotoUrlResults.add(tDataList.get(0));
                    //最多放3张图片，达到后隐藏添加按钮
                    if (mPhotoUrlResults != null && mPhotoUrlResults.size() >= ImageNumber) {
                        addPicIv0.setVisibility(View.INVISIBLE);
                    }
                    // Thumbnails are rebuilt from the whole list, so addLL is cleared first to
                    // keep earlier photos from appearing twice.
                    addLL.removeAllViews();
                    StringBuilder sb = new StringBuilder();
                    sb.append(String.format("Totally %d images selected:",
                            mPhotoUrlResults.size()))
                            .append("\n");
                    for (String result : mPhotoUrlResults) {
                        sb.append(result)
                                .append("\n");
                        addImager(result);
                    }
                }
                break;
            case 1: {
                if (resultCode == RESULT_OK) {
                    // createImageFile set mCurrentPhotoPath before the camera was launched, and
                    // the camera wrote the photo to that file.
                    mPhotoUrlResults.add(mCurrentPhotoPath);

                    //最多放3张图片，达到后隐藏添加按钮
                    if (mPhotoUrlResults != null && mPhotoUrlResults.size() >= ImageNumber) {
                        addPicIv0.setVisibility(View.INVISIBLE);
                    }
                    addLL.removeAllViews();
                    StringBuilder sb = new StringBuilder();
                    sb.append(String.format("Totally %d images selected:",
                            mPhotoUrlResults.size()))
                            .append("\n");
                    for (String result : mPhotoUrlResults) {
                        sb.append(result)
                                .append("\n");
                        addImager(result);
                    }
                } else {
                    // Any non-OK camera result is treated as a cancel and nothing is added.
                    showToast("用户已取消");
                }
                break;
            }

            case 4353:
                if (data != null) {
                    // Only the displayed text changes here; addressData, which supplies the id
                    // sent on release, is replaced only through receiveEvent or getAddressList.
                    locationEt.setText(data.getExtras().get("INTENT_NAME").toString());
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Adds a removable thumbnail for one path, using addPicIv0's layout params so it matches the
     * add button's size.
     */
    protected void addImager(final String result) {
        DeleteClickImagerView deleteClickImagerView = new DeleteClickImagerView(ReleaseRequestActivity.this) {
            @Override
            public void onDeletViewClick(View view) {
                addLL.removeView(this);
                addPicIv0.setVisibility(View.VISIBLE);
                // remove(Object) drops the first equal path, so with a duplicate path each delete
                // removes one copy.
                mPhotoUrlResults.remove(getImgUrl());
            }
        };
        deleteClickImagerView.setImgUrl(result);
        ViewGroup.LayoutParams layoutParams = addPicIv0.getLayoutParams();
        addLL.addView(deleteClickImagerView, layoutParams);
    }

    /**
     * Wires the popup's camera, album and cancel buttons; when a needed permission is missing, the
     * button only requests it and opens neither the camera nor the album.
     */
    public void initPop(View view) {
        TextView photograph = (TextView) view.findViewById(R.id.photograph);
        TextView albums = (TextView) view.findViewById(R.id.albums);
        LinearLayout cancel = (LinearLayout) view.findViewById(R.id.cancel);
        /**
         * 拍照 调用相机
         */
        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Below API 23 permissions are granted at install, so the camera opens without
                // runtime checks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(ReleaseRequestActivity.this, Manifest.permission.CAMERA);
                    // 权限判断
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        // 请求相机权限
                        ActivityCompat.requestPermissions(ReleaseRequestActivity.this, new String[]{Manifest.permission.CAMERA}, 0x0110);
                    } else {
                        // The camera path needs both camera and storage permission because the
                        // photo is saved to a file, and the two are requested one at a time.
                        checkCallPhonePermission = ContextCompat.checkSelfPermission(ReleaseRequestActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        // 权限判断
                        if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                            // 请求存储权限
                            ActivityCompat.requestPermissions(ReleaseRequestActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x0120);
                        } else {
                            openCamera(index);
                        }
                    }
                } else {
                    openCamera(index);
                }
            }

        });
        /**
         * albums 从相册中选取图片文件
         */
        albums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Picking from the album needs only storage permission; that check runs on every
                // API level.
                if (ContextCompat.checkSelfPermission(ReleaseRequestActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ReleaseRequestActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            0x0130);
                } else {
                    LogcatUtil.i(TAG, "initPop index = " + index);
                    intentActivity(index);
                }
            }
        });
        /**
         * cancel 取消退出pop
         */
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Closes the popup without changing the selection.
                popWindow.dismiss();
            }
        });
    }

    /**
     * 到相册中去挑选照片
     */
    private void intentActivity(int index) {
        // Asks AlbumActivity for one photo with an empty preselection list; the result returns
        // under request code 0.
        popWindow.dismiss();
        Intent intent = new Intent(this, AlbumActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<String> selectList = new ArrayList<>();
        bundle.putStringArrayList("dataList", selectList);
        bundle.putInt("size", 1);
        LogcatUtil.i(TAG, "startActivity index = " + index);
        bundle.putInt("index", index);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    /**
     * 调出系统相机
     */
    private void openCamera(int index) {
        // Passes a file Uri from createImageFile as EXTRA_OUTPUT so the camera writes there; if
        // the file cannot be created, the exception is printed and the camera is not launched.
        popWindow.dismiss();
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(createImageFile()));
            startActivityForResult(intent, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得拍照所存储的路径
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // Names the file "IMG_" plus the time as yyyyMMdd_HHmmss plus ".jpg"; two shots within the
        // same second get the same name.
        String timeStamp = timeStampFormat.format(new Date());
        String imageFileName = "IMG_" + timeStamp + ".jpg";
        new BitmapUtils(this);
        // The full path is saved in mCurrentPhotoPath so that onActivityResult code 1 knows where
        // the photo was written.
        File image = new File(BitmapUtils.getAlbumDir(), imageFileName);
        // 保存成功后的文件路径
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Clearing all queued messages keeps a pending MSG_LOAD_DATA or MSG_LOAD_SUCCESS from reaching
     * this destroyed activity; a fetch thread already running is not stopped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 获取省市区数据
     */
    private void getAddressData() {
        // Fetches the district tree and flattens it into the three option lists, then reports
        // success through mHandler.
        NetRequest.getInstance().getAPIInstance().getAddressData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> {
                            if (isOK(data)) {
                                LogcatUtil.i(TAG, "data = " + data.getData());
                                // Replaces the province list, while options2Items and
                                // options3Items are appended to; a province without cities adds
                                // nothing to them and is only logged.
                                options1Items = (ArrayList<DistrictBean>) data.getData();

                                for (int i = 0; i < options1Items.size(); i++) {
                                    ArrayList<DistrictBean.SubBean> CityList = new ArrayList<>();//该省的城市列表（第二级）
                                    ArrayList<ArrayList<DistrictBean.SubBean.ChildBean>> childAllList = new ArrayList<>();
                                    if (options1Items.get(i).getSubBeanList() != null && options1Items.get(i).getSubBeanList().size() > 0) {
                                        for (int c = 0; c < options1Items.get(i).getSubBeanList().size(); c++) {//遍历该省份的所有城市
                                            DistrictBean.SubBean subCity = options1Items.get(i).getSubBeanList().get(c);
                                            LogcatUtil.i(TAG, "i = " + i + ", name = " + subCity.getName());
                                            CityList.add(subCity);//添加城市
                                            ArrayList<DistrictBean.SubBean.ChildBean> childList = new ArrayList<>();
                                            //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                                            if (options1Items.get(i).getSubBeanList().get(c).getChildBeanList() == null
                                                    || options1Items.get(i).getSubBeanList().get(c).getChildBeanList().size() == 0) {
                                                // A city with no districts gets one ChildBean with
                                                // an empty name, so its district list has size 1
                                                // instead of 0.
                                                DistrictBean.SubBean.ChildBean childBean = new DistrictBean.SubBean.ChildBean();
                                                childBean.setName("");
                                                childList.add(childBean);
                                            } else {
                                                childList.addAll(options1Items.get(i).getSubBeanList().get(c).getChildBeanList());
                                            }
                                            childAllList.add(childList); //该城市的所有地区列表
                                        }
                                        options2Items.add(CityList);
                                        options3Items.add(childAllList);
                                    } else {
                                        LogcatUtil.i(TAG, "null");
                                    }
                                }
                                // Completion is reported through the handler, which sets isLoaded.
                                mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
                            } else {
                                showErrorMsg(data);
                            }
                        },
                        throwable -> showThrowableMsg());
    }

    /**
     * Code 1118483 with an AddressListBean.DataBean payload replaces the chosen address and its
     * displayed text; other codes and payload types are ignored.
     */
    @Override
    protected void receiveEvent(Event event) {
        switch (event.getCode()) {
            case 1118483:
                if (event.getData() instanceof AddressListBean.DataBean) {
                    addressData = (AddressListBean.DataBean) event.getData();
                    locationEt.setText(addressData.getAddressDetail());
                }
                break;
        }
    }

    /**
     * Takes the address whose state is "1" as the default; if several match the last one wins, and
     * if none match addressData keeps its current value.
     */
    private void getAddressList() {
        String log_verify_code = (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123");

        NetRequest.getInstance().getAPIInstance().getAddressList(log_verify_code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> {
                            // Success here means a response code of "0", checked directly and not
                            // through isOK; an error shows a toast with the server or exception
                            // message.
                            if (data.getCode().equals("0")) {
                                List<AddressListBean.DataBean> dataBeanList = data.getData();
                                for (AddressListBean.DataBean dataBean : dataBeanList) {
                                    if (dataBean.getState().equals("1")) {
                                        locationEt.setText(dataBean.getAddressDetail());
                                        addressData = dataBean;
                                    }
                                }
                            } else {
                                ToastUtil.shortShowText(data.getMessage());
                            }
                        },
                        throwable -> ToastUtil.shortShowText(throwable.getMessage())

                );
    }
}
