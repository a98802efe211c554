/*
 * Runs the real-name identity screen, where the user fills in name, ID number, gender, identity
 * label, phone and an avatar, and submits them after checking the phone by SMS code. On create it
 * loads the stored profile from the server and starts a one-time background load of the address
 * and skill trees that feed the two option pickers. Saving is a chain of calls: the save button
 * checks the ID pattern and that a code was requested, sendValidateMessage checks the code, doSave
 * reads the form, identifyUser asks identifyUser2 whether the phone can be bound, and
 * checkedUserInfo makes the final submit. ApiStatus and the SharedPreferences keys "up_front" and
 * "add_front" are shared state read across these steps, and onActivityResult feeds results from
 * the album, camera, ID-image screen and skill screen back into the fields.
 */
package com.bravitix.foshanparty.ui.mine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.BaseApplication;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.DistrictBean;
import com.bravitix.foshanparty.module.IdentBean;
import com.bravitix.foshanparty.module.PostImage;
import com.bravitix.foshanparty.module.SkillAllBean;
import com.bravitix.foshanparty.module.UserBean;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.common.activity.AlbumActivity;
import com.bravitix.foshanparty.utils.BitmapUtils;
import com.bravitix.foshanparty.utils.LogcatUtil;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.ToastUtil;
import com.bravitix.foshanparty.utils.Util;
import com.bravitix.foshanparty.widget.WheelView;
import com.squareup.picasso.Picasso;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import rx.android.schedulers.AndroidSchedulers;

public class IdentityActivity extends BaseActivity {

    /**
     * Message codes for mHandler; onCreate posts the literal 1, which is MSG_LOAD_DATA.
     */
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.indicatorTv)
    TextView indicatorTv;
    @BindView(R.id.skillsTv)
    TextView skillsTv;
    @BindView(R.id.saveBtn)
    Button saveBtn;
    @BindView(R.id.picIv)
    CircleImageView picIv;
    @BindView(R.id.tagTv)
    TextView tagTv;
    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.idNumberEt)
    EditText idNumberEt;
    @BindView(R.id.genderTv)
    TextView genderTv;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.buildingNoEt)
    EditText buildingNoEt;
    @BindView(R.id.skillsRl)
    RelativeLayout skillsRl;
    @BindView(R.id.skillEt)
    EditText skillEt;
    @BindView(R.id.tagRl)
    RelativeLayout tagRl;
    @BindView(R.id.genderRl)
    RelativeLayout genderRl;
    @BindView(R.id.portraitRl)
    RelativeLayout portraitRl;
    @BindView(R.id.neighborRl)
    RelativeLayout neighborRl;
    @BindView(R.id.idPicRl)
    RelativeLayout idPicRl;

    @BindView(R.id.etMessage)
    EditText EtMessage;

    @BindView(R.id.neighborCheckTv)
    TextView neighborCheckTv;
    @BindView(R.id.buildingCheckTv)
    TextView buildingCheckTv;
    @BindView(R.id.btngetMessage)
    Button btnBindPhone;

    /**
     * Reused by popWheelView, which replaces it with a new window on every call.
     */
    PopupWindow mPopupWindow;
    private Thread thread;
    int index;
    UserBean userBean;
    String sSkillStr = "";

    List<String> tagList = new ArrayList<>();
    List<String> genderList = new ArrayList<>();
    String frontStr;
    String backStr;
    String headStrUrl;
    String idCardStr;
    String birthYearStr;
    String currentYearStr;
    String skillStr;
    String phoneStr;
    String buildingStr;
    String neighborStr;
    int gender;
    int personLabel;
    String name;
    String GuIdStr;
    /**
     * Absolute path of the avatar image: set by createImageFile before the camera starts, or by
     * the album result, and read by uploadHeadImg.
     */
    String mCurrentPhotoPath;
    /**
     * Request codes for startActivityForResult; onActivityResult matches them by their literal
     * values 100 and 101.
     */
    int INDENTIFY_REQUEST_CODE = 100;
    int SKILL_REQUEST_CODE = 101;
    String affairIDStr;
    String skillIDStr;
    String skillNameStr;
    String umengTagStr;
    String File64Str;
    String typeStr;
    String picStr;
    String TAG = "IdentityActivity";
    PopupWindow popPicWindow;
    String streetID = "";
    String communityId = "";
    String districtId = "";

    /**
     * Three parallel levels for the address picker, filled by getAddressData: options2Items.get(i)
     * and options3Items.get(i) hold the second and third levels under one first-level entry.
     */
    private ArrayList<DistrictBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<DistrictBean.SubBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<DistrictBean.SubBean.ChildBean>>> options3Items = new ArrayList<>();
    private boolean isLoaded = false;

    /**
     * Two levels for the skill picker, filled by getSkillAll; skill2Items.get(i) holds the affair
     * entries of skill1Items.get(i).
     */
    private ArrayList<SkillAllBean> skill1Items = new ArrayList<>();
    private ArrayList<ArrayList<SkillAllBean.AffairListBean>> skill2Items = new ArrayList<>();
    /**
     * Comma-joined values built up by showSkillPickerView; nothing shown resets them, so each pick
     * adds to them for the activity's lifetime.
     */
    String skillsTestStr = "";
    String skillIDTestStr = "";
    String affairIDTestStr = "";
    String umengTagTestStr = "";
    /**
     * Status sent with the submit: 1 when the loaded profile has no mobile, 2 when it has one,
     * after a successful SMS check, or when the user agrees to overwrite the phone, and 3 when the
     * user declines.
     */
    private int ApiStatus = 1;
    private boolean isBindPhone = false;
    int typeInt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identiffy);
        ButterKnife.bind(this);
        // initWidget fills the form from SharedPreferences first; getUserInfo later overwrites the
        // same fields once the server profile arrives.
        initWidget();
        headStrUrl = getIntent().getStringExtra(Constants.HEAD_URL);
        // Defaults to 3 when the caller passes no type; the value is only forwarded to
        // UploadIdImgActivity.
        typeInt = getIntent().getIntExtra(Constants.IDENTITY_TYPE, 3);
        if (null != savedInstanceState) {
            mCurrentPhotoPath = savedInstanceState.getString("currentPhotoPath");
        }
        // userBean is still null when onCreate runs, so this branch runs on every creation.
        if (userBean == null) {
            getUserInfo();
            if (!TextUtils.isEmpty(headStrUrl)) {
                Picasso.with(IdentityActivity.this).load(headStrUrl).into(picIv);
            }
            // Posts MSG_LOAD_DATA, which starts the thread that loads the address and skill lists.
            mHandler.sendEmptyMessage(1);
        }
        initList();
    }

    private void initWidget() {
        tvMainTitle.setText("实名认证");
        String indicator = "注 : 带 * 的为必填项";
        // Finds the single "*" so only that one character is colored red; fend is fstart plus 1.
        int fstart = indicator.indexOf("*");
        int fend = fstart + "*".length();
        SpannableStringBuilder style = new SpannableStringBuilder(indicator);
        style.setSpan(new ForegroundColorSpan(Color.RED), fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        indicatorTv.setText(style);
        String text = SPUtil.get(Constants.PHONE, "").toString();
        phoneEt.setText(text);

        Boolean isMember = (Boolean) SPUtil.get(Constants.IS_MEMBER, false);
        if (isMember) {
            tagTv.setText("党员");
        } else {
            tagTv.setText("群众");
        }
        // The fallback "123" matches neither "0" nor "1", so with no stored gender the layout's
        // text stays unchanged.
        String genderStr = SPUtil.get(Constants.GENDER, "123").toString();
        if (TextUtils.equals(genderStr, "0")) {
            genderTv.setText("男");
        } else if (TextUtils.equals(genderStr, "1")) {
            genderTv.setText("女");
        }
        String namestr = SPUtil.get(Constants.PERSON_NAME, "123").toString();
        nameEt.setText(namestr);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        myCountDownTimer.cancel();
        if (mHandler != null) {
            // Drops pending handler messages so no load message is handled after the activity is
            // gone.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("phone", phoneEt.getText().toString());
        outState.putString("currentPhotoPath", mCurrentPhotoPath);
    }

    /**
     * The order matters: popWheelView maps the wheel index straight onto these lists, and doSave
     * and the confirm handler compare against these same strings.
     */
    private void initList() {
        tagList.add("群众");
        tagList.add("党员");
        genderList.add("男");
        genderList.add("女");
    }

    /**
     * One handler for every bound click; neighborRl and genderTv are bound to it but have no case,
     * so their clicks do nothing.
     */
    @OnClick({R.id.rl_back, R.id.btngetMessage, R.id.saveBtn, R.id.genderTv, R.id.tagRl,
            R.id.genderRl, R.id.portraitRl, R.id.skillsRl, R.id.neighborRl, R.id.idPicRl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.portraitRl:
                showPicPopupWindow();
                break;
            case R.id.tagRl:
                popWheelView(tagList, "选择身份", tagTv);
                break;
            case R.id.idPicRl:
                Intent intent1 = new Intent(this, UploadIdImgActivity.class);
                intent1.putExtra(Constants.IDENTITY_TYPE, typeInt);
                startActivityForResult(intent1, INDENTIFY_REQUEST_CODE);
                break;
            case R.id.genderRl:
                popWheelView(genderList, "选择性别", genderTv);
                break;
            case R.id.btngetMessage:
                getMessage();
                break;
            case R.id.skillsRl:
                showSkillPickerView();
                break;
            case R.id.saveBtn:
                // Accepts an 18-character number: a six-digit prefix not starting with 0, a
                // four-digit year not starting with 0, a two-digit month starting with 0 or 1 then
                // 0 to 2, a two-digit day, three digits, and a final digit or X/x.
                Pattern pattern = Pattern.compile("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$");
                if (!pattern.matcher(idNumberEt.getText().toString()).matches()) {
                    ToastUtil.showShortToast("身份证号码不符合规则");
                    break;
                }
                // getVailMsg turns true only after getMessage gets a successful reply, so saving
                // needs a requested code first.
                if (getVailMsg) {
                    checkedVailDateMeg();
                } else {
                    ToastUtil.shortShowText("请先获取验证码!");
                }
                break;
        }
    }

    /**
     * Checks that phone and code are present and the phone has exactly 11 characters, then asks
     * the server to verify the code; doSave runs only when the reply message is exactly "成功".
     */
    private void checkedVailDateMeg() {
        String phone = this.phoneEt.getText().toString().trim();
        String code = this.EtMessage.getText().toString().trim();

        //手机号
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            ToastUtil.shortShowText("手机号或验证码不能为空!");
            return;
        }

        if (phone.length() != 11) {
            ToastUtil.shortShowText("请输入正确的手机号!");
            return;
        }

        // The reply is observed on the main thread because doSave reads and writes views.
        NetRequest.getInstance().getAPIInstance().sendValidateMessage(phone, code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {

                    if (TextUtils.equals("成功", data.getMessage().toString())) {
                        ToastUtil.shortShowText("手机号验证成功!");

                        ApiStatus = 2;
                        // 验证成功调用服务器提交接口
                        doSave();
                    } else {
                        ToastUtil.shortShowText("手机号验证失败,请稍后重试!" + data.getMessage());
                    }

                }, throwable -> {
                    showThrowableMsg();
                });
    }

    /**
     * Reads the form, updates the over-60 flag, maps gender and label text to 0/1 codes, checks
     * required fields including both ID image keys in SharedPreferences, then submits through
     * identifyUser. Push tags are replaced at the end even when the required-field check fails.
     */
    private void doSave() {
        // The accumulated skill tags and the current label text are stored first, because the tag
        // update at the end of this method reads the label back from SharedPreferences; the tags
        // stored before are read first, to be removed.
        String oldIdentifyStr = SPUtil.get(Constants.IDENTIFY_TAG, "123").toString();
        String oldTagStr = SPUtil.get(Constants.UMENG_TAG, "1").toString();
        SPUtil.put(Constants.UMENG_TAG, umengTagTestStr);
        SPUtil.put(Constants.IDENTIFY_TAG, tagTv.getText().toString());
        name = nameEt.getText().toString();
        idCardStr = idNumberEt.getText().toString();
        phoneStr = phoneEt.getText().toString();
        buildingStr = buildingNoEt.getText().toString();

        if (!TextUtils.isEmpty(idCardStr)&&idCardStr.length() > 10) {
            // Characters 7 to 10 of the ID number are the birth year; for example, a birth year Y
            // and a current year of Y + 60 give an age of 60, which sets IS_OVER_60 to true.
            birthYearStr = idCardStr.substring(6, 10);
            currentYearStr = Util.getCurrentYear();
            int age =  Integer.parseInt(currentYearStr) - Integer.parseInt(birthYearStr);
            if (age >= 60) {
                SPUtil.put(Constants.IS_OVER_60, true);
            } else {
                SPUtil.put(Constants.IS_OVER_60, false);
            }
        } else {
            ToastUtil.shortShowText("请输入正确的身份证号码!");
        }
        sSkillStr = skillEt.getText().toString();

        // Any gender text other than "男" maps to 1, including the unchanged layout text.
        if (genderTv.getText().toString().equals("男")) {
            gender = 0;
        } else {
            gender = 1;
        }
        // Any label text other than "群众" gives personLabel 1.
        if (tagTv.getText().toString().equals("群众")) {
            personLabel = 0;
        } else {
            personLabel = 1;
        }

        String phone = this.phoneEt.getText().toString().trim();
        String etMsg = this.EtMessage.getText().toString().trim();

        if (TextUtils.isEmpty(phone)
                && phone.length() < 11
                && TextUtils.isEmpty(etMsg)) {
            ToastUtil.shortShowText("请输入正确的手机号和验证码信息");
        } else if (!TextUtils.isEmpty(idCardStr)
                && idCardStr.length() <= 11) {
            //身份证号位数不足不允许提交
            ToastUtil.shortShowText("请填写完整的身份证号码");
        } else {
            frontStr = SPUtil.get("up_front", "").toString();
            backStr = SPUtil.get("add_front", "").toString();
            // Every one of these must be non-empty to submit, including frontStr and backStr,
            // which were just reread from the "up_front" and "add_front" keys rather than taken
            // from the ID-image result.
            if (TextUtils.isEmpty(name)
                    || TextUtils.isEmpty(idCardStr)
                    || TextUtils.isEmpty(phone)
                    || TextUtils.isEmpty(etMsg)
                    || TextUtils.isEmpty(frontStr)
                    || TextUtils.isEmpty(backStr)) {
                ToastUtil.shortShowText("请将必填信息填写完整");
            } else {
                if (TextUtils.isEmpty(picStr) || picStr.startsWith("http://")) {
                    picStr = "";
                }
                // Passes the stored LOG_VERIFY_CODE (default "123") and empty strings for the head
                // icon, skill, affair, address and area fields; the phone number is sent both as
                // addressMobile and as phone.
                identifyUser(name, idCardStr, SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString(), "", personLabel, gender, "", "", "", "", "", "", "", phoneStr,
                        frontStr, backStr, phone, ApiStatus + "'");
            }
            // The tag string sent to the push service is the label and the skill tags joined by a
            // comma, for example "党员,skill4,skill7"; the tags set before are deleted first.
            String tmpIdentifyStr = SPUtil.get(Constants.IDENTIFY_TAG, "123").toString();
            deleteUmengTag(oldIdentifyStr, oldTagStr);
            addUmengTag(tmpIdentifyStr, umengTagTestStr);
        }
    }

    /**
     * Removes the given tags from the push agent; skipped when the tag list is null or exactly
     * "1". The callback only logs the result status.
     */
    private void deleteUmengTag( String tmpIdentifyStr, String tmpTagStr) {
        if ((tmpTagStr != null) && !tmpTagStr.equals("1")) {
            BaseApplication.mPushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean b, ITagManager.Result result) {
                    LogcatUtil.i("deleteTag", "status = " + result.status);
                }
            }, tmpIdentifyStr +","+ tmpTagStr);
        }
    }

    /**
     * Adds tags with the same combined string and the same skip rule as deleteUmengTag.
     */
    private void addUmengTag( String tmpIdentifyStr, String tmpTagStr) {
        if ((tmpTagStr != null) && !tmpTagStr.equals("1")) {
            BaseApplication.mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean b, ITagManager.Result result) {
                    LogcatUtil.i("addTag", "status = " + result.status);
                }
            }, tmpIdentifyStr+","+tmpTagStr);
        }
    }

    /**
     * Sends the image at mCurrentPhotoPath as Base64 together with its file extension and a
     * generated id, then shows the returned server path in picIv and stores its full URL as the
     * avatar.
     */
    private void uploadHeadImg() {
        // Takes the text after the last dot, for example "/dir/IMG_a.jpg" gives "jpg".
        typeStr = StringUtils.substringAfterLast(mCurrentPhotoPath, ".");
        // The id is the result of Util.getTime() followed by a random number in [0, 100) printed
        // as text, so two uploads are unlikely to share it.
        GuIdStr = Util.getTime() + Math.random() * 100;
        try {
            File64Str = Util.encodeBase64File(mCurrentPhotoPath);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.shortShowText("图片读取失败");
            return;
        }

        NetRequest.getInstance().getAPIInstance().uploadImg(typeStr, GuIdStr, File64Str, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        ToastUtil.shortShowText("头像上传成功");
                        picStr = (String) data.getData();
                        SPUtil.put(Constants.AVATAR, NetRequest.IMG_BASE_URL + picStr);
                        Glide.with(this).load(NetRequest.IMG_BASE_URL + picStr).into(picIv);
                        LogcatUtil.i(TAG, "headImg = " + picStr);
                    } else {
                        showErrorMsg(data);
                    }
                }, throwable -> {
                    showThrowableMsg();
                });
    }

    /**
     * First submission step: identifyUser2 reports whether the phone can be bound. A reply value
     * of 1 goes straight to checkedUserInfo with ApiStatus 2; any other value asks the user
     * whether to overwrite the phone, giving status 2 on "覆盖" and 3 on "不覆盖". Nothing happens
     * unless the reply message is "成功".
     */
    private void identifyUser(String name, String idCard, String logVerifyCode, String headIcon, int label, int sex,
                              String skillTag, String affairTag, String specificSkill, String streetId, String communityId,
                              String districtId, String address, String addressMobile, String frontStr, String backStr, String phone, String status) {
        NetRequest.getInstance().getAPIInstance().identifyUser2("1", name, idCard, logVerifyCode, label, sex, skillTag, affairTag, specificSkill, streetId,communityId,districtId,
                address,addressMobile,frontStr, backStr, phone, status)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            String message = data.getMessage();
                            LogcatUtil.e("sss  "+ "第一次提交  "+data.getData() + " ");
                            if (TextUtils.equals(message, "成功")) {
                                // The reply's data is an IdentBean whose own getData() gives the
                                // integer flag.
                                int result = ((IdentBean) data.getData()).getData();
                                if (result == 1) {
                                    ApiStatus = 2;
                                    // 不弹提示直接提交
                                    checkedUserInfo(name, idCard, logVerifyCode, headIcon, label, sex,
                                            skillTag, affairTag, specificSkill, streetId, communityId,
                                            districtId, address, addressMobile, frontStr, backStr, phone, ApiStatus + "");
                                } else {
                                    // The dialog buttons capture this call's arguments, so the
                                    // follow-up submit uses the values read when save was pressed,
                                    // not any edits made while the dialog is open.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(IdentityActivity.this);
                                    builder.setTitle("绑定提示");
                                    builder.setMessage("您确定要覆盖手机号吗?");
                                    builder.setPositiveButton("覆盖", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            ApiStatus = 2;
                                            checkedUserInfo(name, idCard, logVerifyCode, headIcon, label, sex,
                                                    skillTag, affairTag, specificSkill, streetId, communityId,
                                                    districtId, address, addressMobile, frontStr, backStr, phone, ApiStatus + "");
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.setNeutralButton("不覆盖", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            ApiStatus = 3;
                                            checkedUserInfo(name, idCard, logVerifyCode, headIcon, label, sex,
                                                    skillTag, affairTag, specificSkill, streetId, communityId,
                                                    districtId, address, addressMobile, frontStr, backStr, phone, ApiStatus + "");
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.create().show();
                                }
                            }
                        }, throwable -> {
                            showThrowableMsg();
                        }
                );
    }

    /**
     * Final submit through identifyUser; it rereads both ID image values from SharedPreferences
     * and sends those in place of the frontStr and backStr parameters. On success the activity
     * finishes.
     */
    private void checkedUserInfo(String name, String idCard, String logVerifyCode, String headIcon, int label, int sex, String skillTag,
                                 String affairTag, String specificSkill, String streetId, String communityId, String districtId, String address,
                                 String addressMobile, String frontStr, String backStr, String phone, String status) {
        String upFront = SPUtil.get("up_front", "").toString();
        String addFront = SPUtil.get("add_front", "").toString();

        NetRequest.getInstance().getAPIInstance().identifyUser("1", name, idCard, logVerifyCode, label, sex,
                skillTag, affairTag, specificSkill, streetId, communityId, districtId, address, addressMobile,
                upFront, addFront, phone, status)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        ToastUtil.shortShowText("实名认证提交成功");
                        // The returned positive picture is stored under "up_front" and the
                        // opposite picture under "add_front", and doSave reads both keys back on
                        // the next submit.
                        String oppositePicture = ((UserBean) data.getData()).getOppositePicture();
                        String positivePicture = ((UserBean) data.getData()).getPositivePicture();
                        SPUtil.put("up_front", positivePicture);
                        SPUtil.put("add_front", oppositePicture);
                        finish();
                    } else {
                        showErrorMsg(data);
                    }
                }, throwable -> {
                    showThrowableMsg();
                });
    }

    /**
     * Dispatches on the literal request codes: 0 is the album, 1 the camera, 100 the ID-image
     * screen and 101 the skill screen; other codes go to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0://相册
                if (resultCode == RESULT_OK) {
                    // AlbumActivity returns its picks as a serializable "dataList"; only the first
                    // entry is used, which matches the size of 1 requested in intentActivity.
                    ArrayList<String> tDataList = (ArrayList<String>) data.getExtras().getSerializable("dataList");
                    PostImage postImage = new PostImage();
                    postImage.setPath(tDataList.get(0));
                    mCurrentPhotoPath =  tDataList.get(0);
                    Bitmap bitmap = BitmapUtils.getSmallBitmap(postImage.getPath());
                    picIv.setImageBitmap(bitmap);
                    uploadHeadImg();
                }
                break;
            case 1://拍照
                if (resultCode == RESULT_OK) {
                    PostImage postImage = new PostImage();
                    // The camera wrote its image to the path set by createImageFile before launch,
                    // so mCurrentPhotoPath already points at it here.
                    postImage.setPath(mCurrentPhotoPath);
                    Bitmap bitmap = BitmapUtils.getSmallBitmap(mCurrentPhotoPath);
                    picIv.setImageBitmap(bitmap);
                    uploadHeadImg();
                } else {
                    showToast("用户已取消");
                }
                break;
            case 100://实名认证
                if (resultCode == RESULT_OK) {
                    // These values are kept in fields only; doSave rereads the ID images from
                    // SharedPreferences and overwrites both fields.
                    frontStr = data.getStringExtra(Constants.ID_IMG_FRONT);
                    backStr = data.getStringExtra(Constants.ID_IMG_BACK);
                    LogcatUtil.i(TAG, "frontStr = " + frontStr);
                    LogcatUtil.i(TAG, "backStr = " + backStr);
                }
                break;
            case 101://技能选择、公众领域、标签
                if (resultCode == RESULT_OK) {
                    // Each list string has its first and last character cut off, so a value like
                    // "[3, 5]" becomes "3, 5"; an empty string is left alone.
                    String tmpIDStr = data.getStringExtra("affairIDList");
                    skillNameStr = data.getStringExtra("skillNameList");
                    skillIDStr = data.getStringExtra(Constants.SKILL_ID);
                    umengTagStr = data.getStringExtra(Constants.UMENG_TAG);

                    if (!TextUtils.isEmpty(skillNameStr)) {
                        skillsTv.setText(skillNameStr.substring(1, skillNameStr.length() - 1));
                    }
                    if (!TextUtils.isEmpty(tmpIDStr)) {
                        affairIDStr = tmpIDStr.substring(1, tmpIDStr.length() - 1);
                    }
                    if (!TextUtils.isEmpty(skillIDStr)) {
                        skillIDStr = skillIDStr.substring(1, skillIDStr.length() - 1);
                    }
                    if (!TextUtils.isEmpty(umengTagStr)) {
                        umengTagStr = umengTagStr.substring(1, umengTagStr.length() - 1);
                    }

                    LogcatUtil.i("skillTest", "affairIDStr = " + affairIDStr);
                    LogcatUtil.i("skillTest", "skillId = " + skillIDStr);
                    LogcatUtil.i("skillTest", "umengTagStr = " + umengTagStr);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * The popup and its button listeners are built once and reused; each call resets its styling
     * and shows it full-screen over R.id.main.
     */
    private void showPicPopupWindow() {
        if (popPicWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_select_photo, null);
            popPicWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            initPop(view);
        }
        popPicWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popPicWindow.setFocusable(true);
        popPicWindow.setOutsideTouchable(true);
        // A non-null background drawable is set so the outside-touch setting takes effect and a
        // touch outside closes the popup.
        popPicWindow.setBackgroundDrawable(new BitmapDrawable());
        popPicWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View parentView = findViewById(R.id.main);
        popPicWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }

    public void initPop(View view) {
        TextView photograph = (TextView) view.findViewById(R.id.photograph);
        TextView albums = (TextView) view.findViewById(R.id.albums);
        LinearLayout cancel = (LinearLayout) view.findViewById(R.id.cancel);
        photograph.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // From Android M on, each tap asks for at most one missing permission, camera
                // first and then storage; the camera opens only on a tap when both are already
                // granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(IdentityActivity.this,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(IdentityActivity.this,
                                new String[]{Manifest.permission.CAMERA},
                                272);
                    } else if (ContextCompat.checkSelfPermission(IdentityActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(IdentityActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                288);
                    } else {
                        openCamera();
                    }
                } else {
                    openCamera();
                }
            }
        });
        albums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album path checks only storage permission and does it on every SDK level.
                if (ContextCompat.checkSelfPermission(IdentityActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(IdentityActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            304);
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

    /**
     * Opens AlbumActivity with an empty preselection list and a size limit of 1; the result comes
     * back as request code 0.
     */
    private void intentActivity() {
        popPicWindow.dismiss();
        Intent intent = new Intent(this, AlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("dataList", new ArrayList<String>());
        bundle.putInt("size", 1);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    /**
     * Hands the camera a file URI to write into; if creating the file throws, the camera is not
     * started and the popup is already dismissed.
     */
    private void openCamera() {
        popPicWindow.dismiss();
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(createImageFile())), 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a file name like IMG_yyyyMMdd_HHmmss.jpg in the album directory from BitmapUtils and
     * records its absolute path in mCurrentPhotoPath as a side effect.
     */
    private File createImageFile() throws IOException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = dateFormat.format(new Date());
        String imageFileName = "IMG_" + timeStamp + ".jpg";
        BitmapUtils mBitmapUtils = new BitmapUtils(IdentityActivity.this);
        File image = new File(mBitmapUtils.getAlbumDir(), imageFileName);
        // 保存拍照文件的路径
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Shows a one-wheel bottom popup over dataList; confirming writes the chosen item into
     * textView, and a choice of "群众" hides the building and neighbor check marks while any other
     * choice shows them.
     */
    public void popWheelView(List<String> dataList, String titleStr, final TextView textView) {
        // Reset so that confirming without scrolling picks the first item.
        index = 0; // 判断当前选中位置
        View view = LayoutInflater.from(this).inflate(R.layout.widget_wheelview, null);
        TextView mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView mTvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        WheelView mLeftWv = (WheelView) view.findViewById(R.id.left_wheel_view);
        mTvTitle.setText(titleStr);

        // With an offset of 1 the wheel pads one blank row before the items, so it reports
        // positions one higher than the list index.
        mLeftWv.setOffset(1); // 前后偏移数量
        mLeftWv.setItems(dataList);
        mPopupWindow = new PopupWindow(
                view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A touch anywhere on the popup's root view closes it; returning false lets the touch
        // carry on to the child views.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                return false;
            }
        });
        mLeftWv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // For example, with the tag list, picking "党员" reports 2, which gives index 1.
                index = selectedIndex - 1; // OffsetItems offset=1 所以position需要-1
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText(dataList.get(index));
                if (TextUtils.equals(dataList.get(index), "群众")) {
                    buildingCheckTv.setVisibility(View.GONE);
                    neighborCheckTv.setVisibility(View.GONE);
                } else {
                    buildingCheckTv.setVisibility(View.VISIBLE);
                    neighborCheckTv.setVisibility(View.VISIBLE);
                }
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });

        mPopupWindow.setFocusable(true);// 取得焦点
        // Semi-transparent grey backdrop for the popup.
        ColorDrawable dw = new ColorDrawable(0x55555555);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        mPopupWindow.showAtLocation((View) findViewById(R.id.saveBtn), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Three-level address picker; it joins the three chosen names into neighborStr and takes the
     * IDs of the first, second and third levels as streetID, communityId and districtId.
     */
    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2).getPickerViewText()
                        + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                streetID = options1Items.get(options1).getPickerViewID();
                communityId = options2Items.get(options1).get(options2).getPickerViewID();
                districtId = options3Items.get(options1).get(options2).get(options3).getPickerViewID();
                neighborStr = tx;
            }
        }).setTitleText("地点选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Two-level skill picker; each confirmed pick is appended to the running lists rather than
     * replacing them, so picking entries with IDs 4 and then 7 gives skillIDTestStr "4,7" and
     * umengTagTestStr "skill4,skill7".
     */
    private void showSkillPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是各级别的选中位置
                if (skill2Items.get(options1).isEmpty()) {
                    return;
                }
                if (TextUtils.isEmpty(skillsTestStr)) {
                    skillsTestStr = skill2Items.get(options1).get(options2).getPickerViewText();
                } else {
                    skillsTestStr = skillsTestStr + "," + skill2Items.get(options1).get(options2).getPickerViewText();
                }
                // The label shows every pick so far, joined with commas.
                skillsTv.setText(skillsTestStr);

                if (TextUtils.isEmpty(skillIDTestStr)) {
                    skillIDTestStr = skill2Items.get(options1).get(options2).getPickerViewID();
                } else {
                    skillIDTestStr = skillIDTestStr + "," + skill2Items.get(options1).get(options2).getPickerViewID();
                }

                if (TextUtils.isEmpty(affairIDTestStr)) {
                    affairIDTestStr = skill2Items.get(options1).get(options2).getSubID();
                } else {
                    affairIDTestStr = affairIDTestStr + "," + skill2Items.get(options1).get(options2).getSubID();
                }

                // The push tag for a skill is "skill" followed by its picker ID.
                String tmpUmengTag = "skill" + skill2Items.get(options1).get(options2).getPickerViewID();
                if (TextUtils.isEmpty(umengTagTestStr)) {
                    umengTagTestStr = tmpUmengTag;
                } else {
                    umengTagTestStr = umengTagTestStr + "," + tmpUmengTag;
                }
                LogcatUtil.i("skillTest", "umengTagTestStr = " + umengTagTestStr);
                LogcatUtil.i("skillTest", "affairIDTestStr = " + affairIDTestStr);
                LogcatUtil.i("skillTest", "skillIDTestStr = " + skillIDTestStr);

            }
        }).setTitleText("技能选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(skill1Items, skill2Items);//二级选择器
        pvOptions.show();
    }

    /**
     * Loads the address tree and splits it into the second and third picker levels. Every
     * second-level entry gets at least one third-level entry, a placeholder with an empty name
     * when it has no children, so the third column is never empty; a first-level entry with no
     * children adds nothing to options2Items or options3Items.
     */
    private void getAddressData() {
        NetRequest.getInstance().getAPIInstance().getAddressData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        LogcatUtil.i(TAG, "data = " + data.getData());
                        // options1Items is replaced by the reply, while options2Items and
                        // options3Items are only appended to, so a second load would add to the
                        // levels built by the first.
                        options1Items = (ArrayList<DistrictBean>) data.getData();

                        for (int i = 0; i < options1Items.size(); i++) {
                            ArrayList<DistrictBean.SubBean> CityList = new ArrayList<>();
                            ArrayList<ArrayList<DistrictBean.SubBean.ChildBean>> childAllList = new ArrayList<>();
                            if (options1Items.get(i).getSubBeanList() != null && options1Items.get(i).getSubBeanList().size() > 0) {
                                for (int c = 0; c < options1Items.get(i).getSubBeanList().size(); c++) {
                                    DistrictBean.SubBean subCity = options1Items.get(i).getSubBeanList().get(c);
                                    LogcatUtil.i(TAG, "i = " + i + ", name = " + subCity.getName());
                                    CityList.add(subCity);
                                    ArrayList<DistrictBean.SubBean.ChildBean> childList = new ArrayList<>();
                                    if (options1Items.get(i).getSubBeanList().get(c).getChildBeanList() == null || options1Items.get(i).getSubBeanList().get(c).getChildBeanList().size() == 0) {
                                        DistrictBean.SubBean.ChildBean childBean = new DistrictBean.SubBean.ChildBean();
                                        childBean.setName("");
                                        childList.add(childBean);
                                    } else {
                                        childList.addAll(options1Items.get(i).getSubBeanList().get(c).getChildBeanList());
                                    }
                                    childAllList.add(childList);
                                }
                                options2Items.add(CityList);
                                options3Items.add(childAllList);
                            } else {
                                LogcatUtil.i(TAG, "null");
                            }
                        }
                        // Reports success through the handler, which sets isLoaded.
                        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
                    } else {
                        showErrorMsg(data);
                    }
                }, throwable -> {
                    showThrowableMsg();
                });
    }

    /**
     * Loads the skill tree and copies each entry's affair list into skill2Items; an entry with a
     * null or empty affair list adds an empty list to skill2Items.
     */
    private void getSkillAll() {
        NetRequest.getInstance().getAPIInstance().getSkillAll()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        skill1Items = (ArrayList<SkillAllBean>) data.getData();

                        for (int i = 0; i < skill1Items.size(); i++) {
                            ArrayList<SkillAllBean.AffairListBean> CityList = new ArrayList<>();
                            if (skill1Items.get(i).getAffairList() != null && skill1Items.get(i).getAffairList().size() > 0) {
                                for (int c = 0; c < skill1Items.get(i).getAffairList().size(); c++) {
                                    SkillAllBean.AffairListBean subCity = skill1Items.get(i).getAffairList().get(c);
                                    CityList.add(subCity);
                                    new ArrayList<>();
                                }
                                skill2Items.add(CityList);
                            } else {
                                LogcatUtil.i(TAG, "null");
                                skill2Items.add(CityList);
                            }
                        }
                        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
                    } else {
                        showErrorMsg(data);
                    }
                }, throwable -> {
                    showThrowableMsg();
                });
    }

    /**
     * Runs on the main thread and coordinates the background data load.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // Only the first MSG_LOAD_DATA creates the thread. Its two calls only
                    // subscribe to requests, and their results arrive on the main thread through
                    // observeOn.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                getAddressData();
                                getSkillAll();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    LogcatUtil.i(TAG, "load done");
                    break;

                case MSG_LOAD_FAILED:
                    LogcatUtil.i(TAG, "load fail");
                    break;
            }
        }
    };

    /**
     * Loads the stored profile with the saved LOG_VERIFY_CODE and fills the form, sets ApiStatus
     * from whether a mobile exists, caches the ID image paths, the identity-pass flag and the
     * over-60 flag, and lists the profile's affairs in skillsTv.
     */
    private void getUserInfo() {
        NetRequest.getInstance().getAPIInstance().getUserInfo(SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The reply's data is cast to UserBean with no result check, so this handler
                    // assumes a successful reply.
                    userBean = (UserBean) data.getData();
                    String mobile = userBean.getMobile();
                    //更新手机号
                    if (!TextUtils.isEmpty(mobile)) {
                        ApiStatus = 2;
                        phoneEt.setText(mobile);
                        isBindPhone = true;
                    } else {
                        isBindPhone = false;
                        phoneEt.setText("123456");
                        ApiStatus = 1;

                    }

                    // Caches the ID image values under IDCARD_FRONT and IDCARD_BACK, which are
                    // separate from the "up_front" and "add_front" keys used when saving.
                    SPUtil.put(Constants.IDCARD_FRONT, ((UserBean) data.getData()).getPositivePicture());
                    SPUtil.put(Constants.IDCARD_BACK, ((UserBean) data.getData()).getOppositePicture());
                    // Only the exact value "1" counts as certified.
                    if (TextUtils.equals(userBean.getIdentityCertified(), "1")) {
                        SPUtil.put(Constants.IDENTITY_PASS, true);
                    } else {
                        SPUtil.put(Constants.IDENTITY_PASS, false);
                    }
                    String idCardStr = userBean.getIdCard();
                    if (!TextUtils.isEmpty(idCardStr)) {
                        // Same age rule as doSave: characters 7 to 10 are the birth year, and 60
                        // or more sets IS_OVER_60.
                        String birthYearStr = idCardStr.substring(6, 10);
                        String currentYearStr = Util.getCurrentYear();
                        int age =  Integer.parseInt(currentYearStr) - Integer.parseInt(birthYearStr);
                        if (age >= 60) {
                            SPUtil.put(Constants.IS_OVER_60, true);
                        } else {
                            SPUtil.put(Constants.IS_OVER_60, false);
                        }
                    }
                    String skillStr = "";
                    String avatarUrl = userBean.getAvatarUrl();
                    if (!TextUtils.isEmpty(avatarUrl)) {
                        Picasso.with(this).load(avatarUrl).into(picIv);
                    }
                    // Only "0" means "群众"; any other value, including null, shows "党员".
                    if (TextUtils.equals(userBean.getIdentityLabel(), "0")) {
                        tagTv.setText("群众");
                    } else {
                        tagTv.setText("党员");
                    }
                    nameEt.setText(userBean.getName());
                    idNumberEt.setText(userBean.getIdCard());
                    String genderTag = userBean.getSex();
                    if (TextUtils.equals(genderTag, "1")) {
                        genderTv.setText("女");
                    } else if (TextUtils.equals(genderTag, "0")) {
                        genderTv.setText("男");
                    }
                    phoneEt.setText(userBean.getMobile());
                    if (!TextUtils.isEmpty(userBean.getSpecificSkills())) {
                        skillEt.setText(userBean.getSpecificSkills());
                    }

                    // Affair titles are joined with ", " for display only; the picker's own lists
                    // (skillsTestStr and the others) start empty and are not filled from here.
                    List<UserBean.SkillListBean> skillList = userBean.getAffairList();
                    if (skillList != null && skillList.size() > 0) {
                        for (int i = 0; i < skillList.size(); i++) {
                            if (TextUtils.isEmpty(skillStr)) {
                                skillStr = skillList.get(i).getTitle();
                            } else {
                                skillStr = skillStr + ", " + skillList.get(i).getTitle();
                            }
                        }
                        skillsTv.setText(skillStr);
                    }
                    LogcatUtil.i("skillTest", "skillStr = " + skillStr);
                }, throwable -> {
                    showThrowableMsg();
                });
    }

    /**
     * Turns true after the first successful code request and stays true, so later saves do not
     * need a new request.
     */
    private boolean getVailMsg = false;

    /**
     * Requires a non-empty 11-character phone, starts the 60-second resend countdown, then asks
     * the server to send a code with type "2".
     */
    private void getMessage() {

        String phone = this.phoneEt.getText().toString().trim();
        String code = this.EtMessage.getText().toString().trim();

        //手机号
        if (TextUtils.isEmpty(phone)) {

            ToastUtil.shortShowText("请输入手机号!");
            return;
        }
        if (phone.length() != 11) {
            ToastUtil.shortShowText("请输入正确的手机号!");
            return;
        }

        // 设置倒计时
        myCountDownTimer.start();

        // The countdown has already started, so it keeps running even if this request fails.
        NetRequest.getInstance().getAPIInstance().getValidateMessage(phone, "2")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        ToastUtil.shortShowText("获取验证码成功!");
                        getVailMsg = true;
                    } else if (data.getCode().equals("2013")) {
                        ToastUtil.shortShowText("发送频繁,请稍后重试!");

                    } else {
                        showErrorMsg(data);
                    }
                }, throwable -> {
                    showThrowableMsg();
                });
    }

    /**
     * Counts down for 60000 ms and ticks every 1000 ms.
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);

    /**
     * Drives the code button: it is not clickable while counting and shows whole seconds left, for
     * example 59999 ms shows "59s"; at the end it becomes clickable again with resend text.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Clickable is set false on every tick, so the button stays locked for the whole
         * countdown.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            btnBindPhone.setClickable(false);
            btnBindPhone.setTextColor(getResources().getColor(R.color.white));
            btnBindPhone.setText(millisUntilFinished / 1000 + "s");

        }

        @Override
        public void onFinish() {
            btnBindPhone.setText("重新获取验证码");
            btnBindPhone.setTextColor(getResources().getColor(R.color.white));
            btnBindPhone.setClickable(true);
        }
    }
}
