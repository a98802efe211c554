/*
 * Builds the form for an activity posting, uploads its cover image and sends it to the server as
 * either a new party or an edit of an existing one. The intent extras pick the mode: release_type
 * "1" fills the form from a serialized MyReleaseBean, and release_status "3" makes the submit call
 * addParty, while any other status calls editParty. The cover, the sign-up settings, the address
 * and the tag all arrive asynchronously, through activity results, the upload callback and
 * receiveEvent, and each is stored in the shared releaseActivityBean. The text fields are read
 * only when getViewData runs on submit. The cover's server path is also stored in SPUtil under
 * "activity_img", and getViewData reads it back from there.
 */
package com.bravitix.foshanparty.ui.activity.activity;

import android.Manifest.permission;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.ActivityBean;
import com.bravitix.foshanparty.module.AddressEventBean;
import com.bravitix.foshanparty.module.Event;
import com.bravitix.foshanparty.module.EventBusBean;
import com.bravitix.foshanparty.module.MyReleaseBean;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.module.PostImage;
import com.bravitix.foshanparty.module.ReleaseActivityBean;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.common.activity.AlbumActivity;
import com.bravitix.foshanparty.ui.mine.activity.MyReleaseActivity;
import com.bravitix.foshanparty.utils.BitmapUtils;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.ToastUtil;
import com.bravitix.foshanparty.utils.Util;
import com.bravitix.foshanparty.widget.CustomDatePicker;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import rx.android.schedulers.AndroidSchedulers;

public class ReleaseActivity extends BaseActivity {
    @BindView(R.id.top_black)
    ImageView topBlack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.add_img)
    ImageView addImg;
    @BindView(R.id.add_img_toast)
    TextView addImgToast;
    @BindView(R.id.activity_bg)
    ImageView activityBg;
    @BindView(R.id.tv_theme)
    TextView tvTheme;
    @BindView(R.id.release_title)
    EditText releaseTitle;
    @BindView(R.id.tv_theme_time)
    TextView tvThemeTime;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.tv_middle_time)
    TextView tvMiddleTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.tv_sign_up)
    TextView tvSignUp;
    @BindView(R.id.deadline_time)
    TextView deadlineTime;
    @BindView(R.id.deadline_time_rl)
    RelativeLayout deadlineTimeRl;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.release_address)
    TextView releaseAddress;
    @BindView(R.id.release_address_rl)
    RelativeLayout releaseAddressRl;
    @BindView(R.id.tv_Cost_amount)
    TextView tvCostAmount;
    @BindView(R.id.release_value)
    EditText releaseValue;
    @BindView(R.id.tv_Numerus_Clausus)
    TextView tvNumerusClausus;
    @BindView(R.id.release_limit)
    EditText releaseLimit;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.release_describe)
    EditText releaseDescribe;
    @BindView(R.id.tv_sign_up_setting)
    TextView tvSignUpSetting;
    @BindView(R.id.release_register)
    TextView releaseRegister;
    @BindView(R.id.release_register_rl)
    RelativeLayout releaseRegisterRl;
    @BindView(R.id.tv_consult_phone)
    TextView tvConsultPhone;
    @BindView(R.id.release_tel)
    EditText releaseTel;
    @BindView(R.id.release_tel_rl)
    RelativeLayout releaseTelRl;
    @BindView(R.id.tv_classification)
    TextView tvClassification;
    @BindView(R.id.release_tags)
    TextView releaseTags;
    @BindView(R.id.release_tags_rl)
    RelativeLayout releaseTagsRl;
    @BindView(R.id.tv_payment_method)
    TextView tvPaymentMethod;
    @BindView(R.id.success_release)
    Button successRelease;
    @BindView(R.id.personal_rb)
    RadioButton personalRb;
    @BindView(R.id.Official_rb)
    RadioButton OfficialRb;
    @BindView(R.id.release_activity)
    ScrollView releaseActivity;
    @BindView(R.id.Auditing_Yes)
    RadioButton AuditingYes;
    @BindView(R.id.Auditing_No)
    RadioButton AuditingNo;
    /**
     * Created on the first showPicPopupWindow call and reused after that, so initPop wires its
     * buttons only once.
     */
    private PopupWindow popPicWindow;
    /**
     * Checked in onActivityResult together with result code 4353 to read a chosen address name
     * from the returned intent.
     */
    private static final int MYMATERILA_REQUEST = 100;//地址选择
    /**
     * Local path of the image to upload. createImageFile sets it before the camera starts, because
     * the camera result carries no path. The album result overwrites it with the picked file.
     */
    private String mCurrentPhotoPath;
    /**
     * Extension, generated identifier and Base64 content of the cover, rebuilt on each
     * uploadHeadImg call.
     */
    private String GuIdStr, typeStr, File64Str;
    /**
     * "1" means the screen re-edits an earlier posting and fills itself from release_data. Any
     * other value, "0" by default, starts with an empty form.
     */
    private String TYPE = "0";
    /**
     * Chooses the submit call: "3", the default, goes to addParty and any other value goes to
     * editParty through postAgin.
     */
    private String STATUS = "3";
    /**
     * Collects every field sent to the server. Views and event callbacks write into it, and
     * postRelease or postAgin read it.
     */
    private ReleaseActivityBean releaseActivityBean;
    /**
     * One picker each for the start, end and deadline fields. Each callback writes the chosen time
     * into its own TextView.
     */
    private CustomDatePicker customDatePicker1, customDatePicker2, customDatePicker3;
    /**
     * The posting being re-edited. It is set only when TYPE is "1". Its id is sent by postAgin,
     * and its register value is passed to the sign-up screen.
     */
    private MyReleaseBean mAgainReleaseBean;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters. ButterKnife must bind before initDatePicker writes today's date into
        // the time fields. getTypeInfo runs after that, so that setViewData's saved dates replace
        // those defaults.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release);
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
        }
        ButterKnife.bind(this);
        topTitle.setText("发布活动");
        topRight.setVisibility(View.GONE);
        if (releaseActivityBean == null) {
            releaseActivityBean = new ReleaseActivityBean();
        }
        initDatePicker(this);
        // A new event starts without the previous event's cover (re-edit mode stores its own).
        SPUtil.remove("activity_img");
        getTypeInfo();
        initListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }


    @SuppressWarnings("all")
    private void getTypeInfo() {
        // Reads the two mode extras. When they are missing, the screen falls back to TYPE "0" and
        // STATUS "3", which is a fresh posting created with addParty.
        Intent intent = getIntent();
        TYPE = intent.getStringExtra("release_type");
        STATUS = intent.getStringExtra("release_status");
        if (TYPE == null) {
            TYPE = "0";
        }
        if (STATUS == null) {
            STATUS = "3";
        }
        // Only in re-edit mode is release_data read. It must be present, because setViewData
        // dereferences it straight away.
        if ("1".equals(TYPE)) {
            mAgainReleaseBean = ((MyReleaseBean) intent.getSerializableExtra("release_data"));
            setViewData(mAgainReleaseBean);
        }
    }

    /**
     * Copies every field of the earlier posting into the bean first, and then shows those values
     * in the views. Re-edit mode therefore starts with a bean that already passes the sign-up and
     * address checks in getViewData.
     */
    private void setViewData(MyReleaseBean mAgainReleaseBean) {
        if (releaseActivityBean == null) {
            releaseActivityBean = new ReleaseActivityBean();
        }
        releaseActivityBean.setTags(mAgainReleaseBean.getTags());
        releaseActivityBean.setType(mAgainReleaseBean.getType());
        releaseActivityBean.setDescribe(mAgainReleaseBean.getDescribe());
        releaseActivityBean.setLimit(mAgainReleaseBean.getLimit());
        releaseActivityBean.setRegister(mAgainReleaseBean.getRegister());
        releaseActivityBean.setDeadline(mAgainReleaseBean.getDeadline());
        releaseActivityBean.setAddress(mAgainReleaseBean.getAddress());
        // The auditing flag comes from the old record's ischeck value. getViewData later replaces
        // it with "2".
        releaseActivityBean.setAuditing(mAgainReleaseBean.getIscheck());
        releaseActivityBean.setImagePath(mAgainReleaseBean.getImagePath());
        releaseActivityBean.setBegintime(mAgainReleaseBean.getBegintime());
        releaseActivityBean.setEndtime(mAgainReleaseBean.getEndtime());
        releaseActivityBean.setLat(mAgainReleaseBean.getLat());
        releaseActivityBean.setLng(mAgainReleaseBean.getLng());
        releaseActivityBean.setTel(mAgainReleaseBean.getTel());
        releaseActivityBean.setTitle(mAgainReleaseBean.getTitle());
        // The verify code comes from SPUtil with an empty default. getViewData sets it again
        // before submitting.
        releaseActivityBean.setLog_verify_code((String) SPUtil.get(Constants.LOG_VERIFY_CODE, ""));
        releaseActivityBean.setValue(mAgainReleaseBean.getValue() + "");
        Log.e("ImagePath", "setViewData: +++++++ " + releaseActivityBean.getImagePath());
        // The stored image path is loaded as it came from the old record, before the base URL is
        // removed below.
        Glide.with(this).load(releaseActivityBean.getImagePath()).into(activityBg);

        // Removes NetRequest.IMG_BASE_URL so that the bean holds the same relative form
        // uploadHeadImg receives from the server. For example, IMG_BASE_URL + "p/x.jpg" becomes
        // "p/x.jpg".
        String imgstr = releaseActivityBean.getImagePath().replaceAll(NetRequest.IMG_BASE_URL, "");
        releaseActivityBean.setImagePath(imgstr);
        // getViewData reloads imagePath from "activity_img". Without this write, a re-edit that
        // keeps the old cover would fail the cover check.
        SPUtil.put("activity_img", releaseActivityBean.getImagePath());
        addImg.setVisibility(View.GONE);
        addImgToast.setVisibility(View.GONE);
        releaseTitle.setText(releaseActivityBean.getTitle());
        // Each stored time is shown whole, so a submit without a new pick keeps its time of day.
        startTime.setText(releaseActivityBean.getBegintime());
        endTime.setText(releaseActivityBean.getEndtime());
        deadlineTime.setText(releaseActivityBean.getDeadline());
        releaseAddress.setText(releaseActivityBean.getAddress());
        releaseValue.setText(releaseActivityBean.getValue());
        releaseLimit.setText(releaseActivityBean.getLimit());
        releaseDescribe.setText(releaseActivityBean.getDescribe());
        // Shows the "已设置" label because the bean already holds the old register value.
        releaseRegister.setText("已设置");
        releaseTel.setText(releaseActivityBean.getTel());
        // The display text is the tag name from the old record, while the bean keeps the tag id
        // copied from getTags.
        releaseTags.setText(mAgainReleaseBean.getName());
    }

    @OnClick({R.id.top_black, R.id.add_img, R.id.activity_bg, R.id.start_time, R.id.end_time, R.id.deadline_time, R.id.deadline_time_rl, R.id.release_address_rl, R.id.release_register_rl, R.id.release_tel_rl, R.id.release_tags_rl, R.id.release_tags, R.id.success_release})
    public void onViewClicked(View view) {
        // Every id listed in @OnClick arrives here. release_tel_rl is bound but has no case, so
        // tapping it does nothing.
        switch (view.getId()) {
            case R.id.top_black:
                finish();
                break;
            case R.id.add_img:
            case R.id.activity_bg:
                showPicPopupWindow();
                break;
            case R.id.start_time:
                // Each date picker opens with the field's current text as its starting value. That
                // text may be a bare date or a full date-time.
                customDatePicker1.show(startTime.getText().toString().trim());
                break;
            case R.id.end_time:
                customDatePicker2.show(endTime.getText().toString().trim());
                break;
            // The deadline row and its text view open the same picker.
            case R.id.deadline_time_rl:
                customDatePicker3.show(deadlineTime.getText().toString().trim());
                break;
            case R.id.deadline_time:
                customDatePicker3.show(deadlineTime.getText().toString().trim());
                break;
            case R.id.release_address_rl:
                // The map screen is started without a request code. The chosen address comes back
                // through receiveEvent, not onActivityResult.
                Intent intent = new Intent();
                intent.setClass(ReleaseActivity.this, MapSearchAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.release_register_rl:
                // In re-edit mode the old register value is passed so the sign-up screen can show
                // it. The mode is always passed.
                Intent intent2 = new Intent();
                if ("1".equals(TYPE)) {
                    intent2.putExtra("release_register", mAgainReleaseBean.getRegister());
                }
                intent2.putExtra("release_type", TYPE);
                intent2.setClass(ReleaseActivity.this, SignUpSettingActivity.class);
                startActivity(intent2);
                break;
            case R.id.release_tags:
            case R.id.release_tags_rl:
                // The chosen tag comes back through receiveEvent, which stores its id and shows
                // its name.
                Intent intent3 = new Intent();
                intent3.setClass(ReleaseActivity.this, ClassificationActivity.class);
                startActivity(intent3);
                break;
            case R.id.success_release:
                // Validates every field and submits only if all checks pass.
                getViewData();
                break;
        }
    }

    private void initListener() {

    }

    private void showPicPopupWindow() {
        // Inflates and wires the chooser only once. Later calls just show the same window again.
        if (popPicWindow == null) {
            View popupView = LayoutInflater.from(this).inflate(R.layout.pop_select_photo, null);
            popPicWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            initPop(popupView);
        }
        //设置弹出窗体动画效果
        popPicWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        //设置可触摸弹出框以外区域
        popPicWindow.setFocusable(true);
        popPicWindow.setOutsideTouchable(true);
        // A non-null background lets touches outside the popup dismiss it together with
        // setOutsideTouchable.
        popPicWindow.setBackgroundDrawable(new BitmapDrawable());
        popPicWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Shown full screen and centred over the root scroll view of this layout.
        popPicWindow.showAtLocation((View) findViewById(R.id.release_activity), Gravity.CENTER, 0, 0);
    }

    public void initPop(View popupView) {
        TextView photograph = (TextView) popupView.findViewById(R.id.photograph);
        TextView albums = (TextView) popupView.findViewById(R.id.albums);
        LinearLayout cancel = (LinearLayout) popupView.findViewById(R.id.cancel);
        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 23 and later, camera permission is checked first and then storage.
                // openCamera runs only when both are granted, and a missing one only triggers its
                // request. Below API 23 the camera opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(ReleaseActivity.this, permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ReleaseActivity.this, new String[]{permission.CAMERA}, 0x110);
                    } else {

                        if (ContextCompat.checkSelfPermission(ReleaseActivity.this, permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(ReleaseActivity.this, new String[]{permission.WRITE_EXTERNAL_STORAGE}, 0x120);
                        } else {
                            openCamera();
                        }
                    }
                } else {
                    openCamera();
                }
            }
        });
        albums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album needs only storage permission, checked on every API level.
                if (ContextCompat.checkSelfPermission(ReleaseActivity.this, permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ReleaseActivity.this, new String[]{permission.WRITE_EXTERNAL_STORAGE}, 0x130);
                } else {
                    intentActivity();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popPicWindow.dismiss();
            }
        });
    }

    private void openCamera() {
        // The chooser is dismissed before the camera starts, so it is gone when this screen
        // returns.
        popPicWindow.dismiss();
        try {
            // EXTRA_OUTPUT makes the camera write the full image to the file that createImageFile
            // just recorded in mCurrentPhotoPath. The result is handled under request code 1. If
            // the file cannot be created, nothing is launched and only the stack trace is printed.
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(createImageFile()));
            startActivityForResult(takePictureIntent, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = dateFormat.format(new Date());
        String imageFileName = "IMG_" + timeStamp + ".jpg";
        new BitmapUtils(ReleaseActivity.this);
        File image = new File(BitmapUtils.getAlbumDir(), imageFileName);
        // Saved in the field because the camera result gives the path back only through
        // mCurrentPhotoPath.
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    private void intentActivity() {
        // Opens the album picker under request code 0 with nothing preselected and a size of 1.
        // The result handler reads only the first entry.
        popPicWindow.dismiss();
        Intent intent = new Intent(this, AlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("dataList", new ArrayList<String>());
        bundle.putInt("size", 1);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The address branch requires both the request code and result code 4353, and then a
        // non-null data intent. A blank name leaves the current address text unchanged.
        if (requestCode == MYMATERILA_REQUEST && resultCode == 4353) {
            String addressstr = data.getStringExtra("INTENT_NAME");
            if (!TextUtils.isEmpty(addressstr)) {
                releaseAddress.setText(addressstr);
            }
        }
        // The request codes match the launches: 0 is the album from intentActivity and 1 is the
        // camera from openCamera.
        switch (requestCode) {
            case 0: // 获取图片列表返回
                if (resultCode == RESULT_OK) {
                    @SuppressWarnings("unchecked")
                    ArrayList<String> tDataList = (ArrayList<String>) data.getExtras().getSerializable("dataList");
                    PostImage headImage = new PostImage();
                    headImage.setPath(tDataList.get(0));
                    // Copied into the field because uploadHeadImg reads the path only from
                    // mCurrentPhotoPath.
                    mCurrentPhotoPath = tDataList.get(0);
                    // A local preview from BitmapUtils.getSmallBitmap appears at once. The upload
                    // callback later replaces it with the server copy.
                    Bitmap head = BitmapUtils.getSmallBitmap(headImage.getPath());
                    activityBg.setImageBitmap(head);
                    addImg.setVisibility(View.GONE);
                    addImgToast.setVisibility(View.GONE);
                    uploadHeadImg();
                }
                break;
            case 1: //拍照
                if (resultCode == RESULT_OK) {
                    Bitmap head = BitmapUtils.getSmallBitmap(mCurrentPhotoPath);
                    activityBg.setImageBitmap(head);
                    addImg.setVisibility(View.GONE);
                    addImgToast.setVisibility(View.GONE);
                    uploadHeadImg();
                } else {
                    showToast("用户已取消");
                }
                break;
            default:
                // Request code 100 also ends up here after the address branch above, so the base
                // class sees that result too.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void uploadHeadImg() {
        // The extension is the text after the last '.', for example "/a/IMG_1.jpg" gives "jpg". A
        // path with no dot gives an empty string.
        typeStr = StringUtils.substringAfterLast(mCurrentPhotoPath, ".");
        // Combines Util.getTime() with a random number in [0, 100) to build the identifier sent
        // with the upload.
        GuIdStr = Util.getTime() + Math.random() * 100;
        try {
            // The whole file is read and Base64 encoded. If encoding throws, an error is shown and
            // no request is sent.
            File64Str = Util.encodeBase64File(mCurrentPhotoPath);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.shortShowText("图片读取失败");
            return;
        }
        // The response is handled on the main thread. On success the returned relative path goes
        // both to SPUtil, which getViewData reads, and to the bean, and the cover is reloaded from
        // IMG_BASE_URL plus that path. On failure, "activity_img" keeps its earlier value.
        NetRequest.getInstance().getAPIInstance().PartyuploadImg(typeStr, GuIdStr, File64Str).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            if (isOK(data)) {
                ToastUtil.shortShowText("活动封面上传成功");
                String picStr = (String) data.getData();
                SPUtil.put("activity_img", picStr);
                releaseActivityBean.setImagePath(picStr);
                Glide.with(this).load(NetRequest.IMG_BASE_URL + picStr).into(activityBg);
            } else {
                showErrorMsg(data);
            }
        }, throwable -> showThrowableMsg());
    }

    private void initDatePicker(Context context) {
        // Today's date is formatted as "yyyy-MM-dd HH:mm", and only the part before the space goes
        // into all three fields. A field nobody touches is therefore submitted as a bare date.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf1.format(new Date());
        String end = (Integer.parseInt(now.substring(0, 4)) + 5) + now.substring(4); // 五年内可选
        //控件初始化
        startTime.setText(now.split(" ")[0]);
        endTime.setText(now.split(" ")[0]);
        deadlineTime.setText(now.split(" ")[0]);
        // The callback writes the full picked string, date plus hour and minute, so a picked field
        // holds more than an untouched one. The two range strings limit what can be chosen and
        // must follow the format noted beside them.
        customDatePicker1 = new CustomDatePicker(context, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                startTime.setText(time);
            }
        }, "2010-01-01 00:00", end); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        customDatePicker1.showSpecificTime(true); // 显示时和分
        customDatePicker1.setIsLoop(false); // 不允许循环滚动
        //控件初始化
        customDatePicker2 = new CustomDatePicker(context, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                endTime.setText(time);
            }
        }, "2010-01-01 00:00", end); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        customDatePicker2.showSpecificTime(true); // 显示时和分
        customDatePicker2.setIsLoop(false); // 不允许循环滚动
        //控件初始化
        customDatePicker3 = new CustomDatePicker(context, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                deadlineTime.setText(time);
            }
        }, "2010-01-01 00:00", end); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        customDatePicker3.showSpecificTime(true); // 显示时和分
        customDatePicker3.setIsLoop(false); // 不允许循环滚动
    }

    /**
     * 获取发起活动传递数据
     */
    public void getViewData() {
        // The verify code, type and cover path are set before any check runs. The type is always
        // forced to "2", and the cover comes from SPUtil, not from the bean.
        releaseActivityBean.setLog_verify_code(SPUtil.get(Constants.LOG_VERIFY_CODE, "").toString());
        releaseActivityBean.setType("2");
        releaseActivityBean.setImagePath(SPUtil.get("activity_img", "").toString());
        // Each check in this chain shows one toast and stops at the first failure, so nothing is
        // sent until every field passes. The order is cover, title, address, cost, description,
        // sign-up, phone and tag.
        if (releaseActivityBean.getImagePath() == null || TextUtils.isEmpty(releaseActivityBean.getImagePath())) {
            ToastUtil.shortShowText("请选择活动封面");
        } else if (releaseTitle.getText() == null || TextUtils.isEmpty(releaseTitle.getText().toString())) {
            ToastUtil.shortShowText("请填写活动主题");
        } else {
            releaseActivityBean.setTitle(releaseTitle.getText().toString().trim());
            // The time fields are copied as displayed, either a bare date or a date-time,
            // depending on whether their picker was used.
            releaseActivityBean.setBegintime(startTime.getText().toString());
            releaseActivityBean.setEndtime(endTime.getText().toString());
            releaseActivityBean.setDeadline(deadlineTime.getText().toString());
            if (releaseActivityBean.getType() == null || TextUtils.isEmpty(releaseActivityBean.getType())) {
                ToastUtil.shortShowText("请选择发布类型");
            } else if (releaseActivityBean.getAddress() == null) {
                ToastUtil.shortShowText("请选择活动地址");
            } else if (releaseValue.getText() == null || TextUtils.isEmpty(releaseValue.getText().toString())) {
                ToastUtil.shortShowText("请填写费用,免费请填写0");
            } else {
                releaseActivityBean.setValue(releaseValue.getText().toString());
                // An empty limit is written back into the field as "0" before it is copied, so the
                // form also shows the value that is sent.
                if (releaseLimit.getText() == null || TextUtils.isEmpty(releaseLimit.getText().toString())) {
                    releaseLimit.setText("0");
                }
                releaseActivityBean.setLimit(releaseLimit.getText().toString());
                if (releaseDescribe.getText() == null || TextUtils.isEmpty(releaseDescribe.getText().toString())) {
                    ToastUtil.shortShowText("请填写活动描写");
                } else {
                    releaseActivityBean.setDescribe(releaseDescribe.getText().toString());
                    // The register value comes only from receiveEvent or setViewData. A null value
                    // from a sign-up event empties it again.
                    if (releaseActivityBean.getRegister() == null || TextUtils.isEmpty(releaseActivityBean.getRegister())) {
                        ToastUtil.shortShowText("请设置报名设置");
                    } else if (releaseTel.getText() == null || TextUtils.isEmpty(releaseTel.getText().toString())) {
                        ToastUtil.shortShowText("请填写咨询电话");
                    } else {
                        releaseActivityBean.setTel(releaseTel.getText().toString());
                        if (releaseTags.getText() == null || TextUtils.isEmpty(releaseTags.getText().toString())) {
                            ToastUtil.shortShowText("请选择活动分类标签");
                        } else {
                            // The auditing value is always "2" at submit time, whatever ischeck
                            // setViewData copied in.
                            releaseActivityBean.setAuditing("2");
                            // STATUS comes from the intent extras, so the same form either creates
                            // a posting or edits mAgainReleaseBean.
                            if ("3".equals(STATUS)) {
                                postRelease(releaseActivityBean);
                            } else {
                                postAgin(releaseActivityBean);
                            }

                        }

                    }
                }
            }

        }
    }

    private void postRelease(ReleaseActivityBean releaseActivityBean) {
        // Sends the bean's fields in the order the API method takes them. The verify code is read
        // again from SPUtil with "123" as the default, not taken from the bean.
        NetRequest.getInstance().getAPIInstance().addParty(
                (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123")
                , releaseActivityBean.getType()
                , releaseActivityBean.getImagePath()
                , releaseActivityBean.getTitle()
                , releaseActivityBean.getBegintime()
                , releaseActivityBean.getEndtime()
                , releaseActivityBean.getDeadline()
                , releaseActivityBean.getAuditing()
                , releaseActivityBean.getAddress()
                , releaseActivityBean.getLng()
                , releaseActivityBean.getLat()
                , releaseActivityBean.getValue()
                , releaseActivityBean.getLimit()
                , releaseActivityBean.getDescribe()
                , releaseActivityBean.getTel()
                , releaseActivityBean.getTags()
                , releaseActivityBean.getRegister()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            // A successful response shows the server message, opens MyReleaseActivity and closes
            // this screen. A failure shows the error and keeps the form.
            if (!isOK(data)) {
                showErrorMsg(data);
                return;
            }
            String message = data.getMessage();
            ToastUtil.shortShowText(message);
            Intent intent = new Intent(this, MyReleaseActivity.class);
            startActivity(intent);
            finish();
        }, throwable -> {
            showToast("网络连接失败!");
            dismissProgressDialog();
        });
    }

    private void postAgin(ReleaseActivityBean releaseActivityBean) {
        // Same field order as postRelease, with the edited record's id placed first. That id comes
        // from mAgainReleaseBean, so this path needs re-edit data.
        NetRequest.getInstance().getAPIInstance().editParty(
                mAgainReleaseBean.getAId()
                , (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123")
                , releaseActivityBean.getType()
                , releaseActivityBean.getImagePath()
                , releaseActivityBean.getTitle()
                , releaseActivityBean.getBegintime()
                , releaseActivityBean.getEndtime()
                , releaseActivityBean.getDeadline()
                , releaseActivityBean.getAuditing()
                , releaseActivityBean.getAddress()
                , releaseActivityBean.getLng()
                , releaseActivityBean.getLat()
                , releaseActivityBean.getValue()
                , releaseActivityBean.getLimit()
                , releaseActivityBean.getDescribe()
                , releaseActivityBean.getTel()
                , releaseActivityBean.getTags()
                , releaseActivityBean.getRegister()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            // A successful response closes the screen without a toast or navigation. A failure
            // shows the error and keeps the form.
            if (!isOK(data)) {
                showErrorMsg(data);
                return;
            }
            data.getMessage();
            finish();
        }, throwable -> {
            showToast("网络连接失败!");
            dismissProgressDialog();
        });
    }

    @Override
    protected void receiveEvent(Event event) {
        int code = event.getCode();
        // Each event code carries a different payload, and the instanceof test also filters out
        // null data before the cast.
        switch (code) {
            case 1118484:
                if (event.getData() instanceof EventBusBean) {
                    EventBusBean eventBusBean = (EventBusBean) event.getData();
                    if (eventBusBean != null) {
                        if (eventBusBean.getmDatas() != null) {
                            // The label changes only for non-null data, but the register value is
                            // always replaced. A null payload clears an earlier setting while the
                            // label stays.
                            releaseRegister.setText("已设置");
                        }
                        releaseActivityBean.setRegister(eventBusBean.getmDatas());
                    }
                }
                break;
            case 1118483://获取活动地址
                if (event.getData() instanceof AddressEventBean) {
                    AddressEventBean eventBusBean = (AddressEventBean) event.getData();
                    if (eventBusBean != null) {
                        if (eventBusBean != null) {
                            // The address text, the latitude and the longitude are all stored
                            // together. The coordinates are turned into strings with + "" for the
                            // request.
                            releaseActivityBean.setAddress(eventBusBean.getAddress());
                            releaseActivityBean.setLat(eventBusBean.getLat() + "");
                            releaseActivityBean.setLng(eventBusBean.getLng() + "");
                            releaseAddress.setText(eventBusBean.getAddress());
                        }
                    }
                }
                break;
            case 1118485:
                if (event.getData() instanceof ActivityBean.TagsBean) {
                    ActivityBean.TagsBean eventBusBean = (ActivityBean.TagsBean) event.getData();
                    if (eventBusBean != null) {
                        if (eventBusBean != null) {
                            // The numeric tag id is stored as a string for submission, and the
                            // name is shown as the display text.
                            releaseActivityBean.setTags(eventBusBean.getTId() + "");
                            releaseTags.setText(eventBusBean.getName());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
