/*
 * Drives the screen where the signed-in user edits their profile: avatar, contact phone, address
 * and the skill and affair tags they offer. On create it binds views, reads intent extras and
 * requests the user record, which fills the form and records the current tag IDs in ParentID,
 * ChildID, parentArray, childIDArray and affairList. Tapping the skills row loads the full skill
 * catalogue once. The user's existing choices are marked in it and seeded into checkedMap, and tag
 * taps toggle entries through onChooseTagClick. Confirming the picker rebuilds the ID strings and
 * push tags from checkedMap. A camera or album image is base64-uploaded, its returned path is kept
 * in picStr, and saving sends everything in one request once the required fields are non-empty.
 */
package com.bravitix.foshanparty.ui.mine.activity;

import android.Manifest;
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.BaseApplication;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.ChooseSkillBean;
import com.bravitix.foshanparty.module.Event;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.module.NObjectList;
import com.bravitix.foshanparty.module.PostImage;
import com.bravitix.foshanparty.module.SkillAllBean;
import com.bravitix.foshanparty.module.UserBean;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.common.activity.AlbumActivity;
import com.bravitix.foshanparty.ui.items.AddressSelectActivity;
import com.bravitix.foshanparty.ui.mine.adapter.MyMaterialAdapter;
import com.bravitix.foshanparty.ui.mine.callback.SikllCallBack;
import com.bravitix.foshanparty.utils.BitmapUtils;
import com.bravitix.foshanparty.utils.LogcatUtil;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.ToastUtil;
import com.bravitix.foshanparty.utils.Util;
import com.bravitix.foshanparty.widget.adressselectorlib.CityInterface;
import com.squareup.picasso.Picasso;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

import rx.android.schedulers.AndroidSchedulers;

public class MyMaterialAticity extends BaseActivity implements SikllCallBack {
    /**
     * Request code for the address picker. onActivityResult has no case for it, so that result
     * goes to the superclass, and the chosen address is applied in receiveEvent instead.
     */
    private final static int MYMATERILA_REQUEST = 0x0100;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.fl_tool_bar)
    FrameLayout flToolBar;
    @BindView(R.id.tv_sikll_mater)
    TextView tvSikllMater;
    @BindView(R.id.tv_success_mater)
    TextView tvSuccess;
    @BindView(R.id.rv_skill_mater)
    RecyclerView rvSkill;
    @BindView(R.id.fl_skill_mater)
    LinearLayout flSkill;
    @BindView(R.id.picIv_mater)
    CircleImageView picIv;
    @BindView(R.id.portraitRl_mater)
    RelativeLayout portraitRl;
    @BindView(R.id.dianhua_mater)
    TextView dianhua;
    @BindView(R.id.phoneEt_mater)
    EditText phoneEt;
    @BindView(R.id.neighborCheckTv_mater)
    TextView neighborCheckTv;
    @BindView(R.id.xiaoqu_mater)
    TextView xiaoqu;
    @BindView(R.id.aroundTv_mater)
    TextView aroundTv;
    @BindView(R.id.neighborRl_mater)
    RelativeLayout neighborRl;
    @BindView(R.id.buildingCheckTv_mater)
    TextView buildingCheckTv;
    @BindView(R.id.loupaihao_mater)
    TextView loupaihao;
    @BindView(R.id.buildingNoEt_mater)
    EditText buildingNoEt;
    @BindView(R.id.fenlei_mater)
    TextView fenlei;
    @BindView(R.id.skillsTv_mater)
    TextView skillsTv;
    @BindView(R.id.skillsRl_mater)
    RelativeLayout skillsRl;
    @BindView(R.id.jutijineng_mater)
    TextView jutijineng;
    @BindView(R.id.skillEt_mater)
    EditText skillEt;
    @BindView(R.id.indicatorTv_mater)
    TextView indicatorTv;
    @BindView(R.id.saveMessage_mater)
    Button saveMessage;
    /**
     * Full skill catalogue. It stays null until the first successful load, and that null check
     * decides whether tapping the skills row fetches it. onChooseTagClick indexes into it by
     * adapter positions, so it must be loaded before any tag tap.
     */
    private List<SkillAllBean> skillAllBeen;
    private MyMaterialAdapter myMaterialAdapter;
    /**
     * The user's current affair selections from the server; compareSkill matches catalogue entries
     * against it to pre-mark them as selected.
     */
    private List<UserBean.SkillListBean> affairList;
    private UserBean userBean;
    /**
     * Skill IDs split from the user's skillTag; addDefuatMap does nothing unless both this and
     * childIDArray are non-null.
     */
    private String[] parentArray;
    private String[] childIDArray;
    /**
     * Comma-joined skill and affair IDs sent on save. They start from the server record (ParentID
     * from skillTag, ChildID from affairList) and are replaced by setTvSkillValue whenever the
     * picker is confirmed, and are cleared when it is confirmed with no tag.
     */
    private String ParentID;
    private String ChildID;
    private String headStrUrl;
    private int typeInt;
    /**
     * Local path of the image to upload: set by createImageFile before the camera starts, or from
     * the album result.
     */
    private String mCurrentPhotoPath;
    private PopupWindow popPicWindow;
    private String picStr;
    /**
     * Extension of the image file, sent as the upload type.
     */
    private String typeStr;
    /**
     * Upload identifier built from the current time plus a random number.
     */
    private String GuIdStr;
    /**
     * Base64 text of the image file; it keeps its previous value if encoding throws.
     */
    private String File64Str;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before getInitData, which writes into picIv and tvMainTitle.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymaterl);
        ButterKnife.bind(this);
        getInitData();
        getUserInfo();
        iniiSkillView();
        if (null != savedInstanceState) {
            mCurrentPhotoPath = savedInstanceState.getString("currentPhotoPath");
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentPhotoPath", mCurrentPhotoPath);
    }

    /**
     * The identity type defaults to 3 when the extra is absent; the avatar is loaded with Picasso
     * only when a non-empty head URL was passed.
     */
    private void getInitData() {
        typeInt = getIntent().getIntExtra(Constants.IDENTITY_TYPE, 3);
        headStrUrl = getIntent().getStringExtra(Constants.HEAD_URL);
        if (!TextUtils.isEmpty(headStrUrl)) {
            Picasso.with(this)
                    .load(headStrUrl)
                    .into(picIv);
        }
        tvMainTitle.setText("我的信息");


    }

    /**
     * The adapter starts with a null list and is filled by onSkillAllLoaded; registering this
     * activity as its callback routes every tag tap to onChooseTagClick.
     */
    private void iniiSkillView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvSkill.setLayoutManager(linearLayoutManager);
        myMaterialAdapter = new MyMaterialAdapter(this, null);
        myMaterialAdapter.setSikllCallBack(this);
        rvSkill.setAdapter(myMaterialAdapter);
    }

    /**
     * Single click handler for the six views bound with listeners.
     */
    @OnClick({R.id.neighborRl_mater, R.id.skillsRl_mater, R.id.saveMessage_mater, R.id.tv_success_mater, R.id.rl_back, R.id.portraitRl_mater})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.portraitRl_mater:
                showPicPopupWindow();
                break;
            case R.id.neighborRl_mater:
                Intent intent = new Intent(this, AddressSelectActivity.class);
                startActivityForResult(intent, MYMATERILA_REQUEST);
                break;
            case R.id.skillsRl_mater:
                // The catalogue is fetched only the first time; the panel is shown at once and its
                // list fills in when the response arrives.
                if (skillAllBeen == null) {
                    showProgressDialog();
                    getSkillAll();
                }

                flSkill.setVisibility(View.VISIBLE);
                break;
            case R.id.saveMessage_mater:
                checkedPostData();
                break;
            // Confirming the picker hides the panel and rebuilds the summary text and ID strings
            // from checkedMap.
            case R.id.tv_success_mater:
                flSkill.setVisibility(View.GONE);
                setTvSkillValue();
                break;
        }
    }

    private void getUserInfo() {
        // Sends the stored verify code, or "123" if none is stored; results are observed on the
        // main thread so the callbacks can touch views.
        NetRequest.getInstance().getAPIInstance()
                .getUserInfo(SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUserInfoLoaded, this::onUserInfoFailed);
    }

    /**
     * Fills the form from the user record; any identity value other than "1" stores IDENTITY_PASS
     * as false.
     */
    final void onUserInfoLoaded(NObject data) {
        userBean = (UserBean) data.getData();
        String identifyStr = userBean.getIdentityCertified();
        SPUtil.put(Constants.IDENTITY_TYPE, identifyStr);
        if (TextUtils.equals(identifyStr, "1")) {
            SPUtil.put(Constants.IDENTITY_PASS, true);
        } else {
            SPUtil.put(Constants.IDENTITY_PASS, false);
        }
        ParentID = userBean.getSkillTag();
        // The affair tag is split into its IDs, for example "5,9" gives ["5","9"] and "5" gives
        // ["5"]; an empty tag leaves childIDArray null, which makes addDefuatMap skip preloading.
        if (!TextUtils.isEmpty(userBean.getAffairTag())) {
            childIDArray = userBean.getAffairTag().split(",");
        }
        String skillTag = userBean.getSkillTag();
        if (!TextUtils.isEmpty(skillTag)) {
            parentArray = skillTag.split(",");
        }
        String idCardStr = userBean.getIdCard();
        phoneEt.setText(userBean.getContactMobile());
        // The building field gets the address, and the area field gets addressDetail with that
        // text removed: for example, detail "AB" with address "B" shows "A".
        if (!TextUtils.isEmpty(userBean.getAddressList().getAddress())) {
            buildingNoEt.setText(userBean.getAddressList().getAddress());
            aroundTv.setText(userBean.getAddressList().getAddressDetail().replace(userBean.getAddressList().getAddress(), ""));
        }
        affairList = userBean.getAffairList();
        if (!TextUtils.isEmpty(idCardStr)) {
            // The birth year is read from characters 6 to 9 of the ID card, so the card must have
            // at least 10 characters. A birth year 60 or more below the current year sets
            // IS_OVER_60 to true.
            String birthYearStr = idCardStr.substring(6, 10);
            String currentYearStr = Util.getCurrentYear();
            if (Integer.parseInt(currentYearStr) - Integer.parseInt(birthYearStr) >= 60) {
                SPUtil.put(Constants.IS_OVER_60, true);
            } else {
                SPUtil.put(Constants.IS_OVER_60, false);
            }
        }
        //专业技能Edite
        if (!TextUtils.isEmpty(userBean.getSpecificSkills())) {
            skillEt.setText(userBean.getSpecificSkills());
        }
        // Rebuilds ChildID and the skills summary from the record's affair list.
        getDefaultChilID(userBean);
    }

    final void onUserInfoFailed(Throwable throwable) {
        showThrowableMsg();
    }

    /**
     * Joins affair IDs and titles with commas and drops the trailing comma: IDs 3 and 7 with
     * titles A and B give ChildID "3,7" and the text "A,B". A null or empty list leaves both
     * unchanged.
     */
    private void getDefaultChilID(UserBean userBean) {
        String tempChildID = "";
        String tempChildTitle = "";
        List<UserBean.SkillListBean> affairList = userBean.getAffairList();
        if (affairList != null && affairList.size() > 0) {
            for (int i = 0; i < affairList.size(); i++) {
                if (i == 0) {
                    tempChildID = affairList.get(i).getAffairId() + ",";
                    tempChildTitle = affairList.get(i).getTitle() + ",";
                } else {
                    tempChildID += affairList.get(i).getAffairId() + ",";
                    tempChildTitle += affairList.get(i).getTitle() + ",";
                }
            }
        }
        if (tempChildID.length() > 0 && tempChildTitle.length() > 0) {
            ChildID = tempChildID.substring(0, tempChildID.length() - 1);
            skillsTv.setText(tempChildTitle.substring(0, tempChildTitle.length() - 1));
        }

    }


    private void getSkillAll() {
        NetRequest.getInstance()
                .getAPIInstance()
                .getSkillAll()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSkillAllLoaded, this::onSkillAllFailed);
    }

    final void onSkillAllLoaded(NObjectList data) {
        // The order matters: compareSkill marks the user's selections, addDefuatMap seeds
        // checkedMap, and then the adapter redraws. The progress dialog closes whether or not the
        // data was OK.
        if (isOK(data)) {
            skillAllBeen = data.getData();
            skillAllBeen = compareSkill(skillAllBeen);
            addDefuatMap(skillAllBeen);
            myMaterialAdapter.updataListData(skillAllBeen);
        }
        dismissProgressDialog();
    }

    final void onSkillAllFailed(Throwable throwable) {
        dismissProgressDialog();
        // Shows the failure's own message.
        ToastUtil.shortShowText(throwable.getMessage());
    }

    /**
     * Chosen tags keyed by affair title, so two affairs with the same title share one entry.
     * HashMap order decides the order of the joined IDs and titles.
     */
    Map<String, ChooseSkillBean> checkedMap = new HashMap<>();

    /**
     * Seeds checkedMap with the user's existing choices. For every catalogue skill whose ID is in
     * parentArray, each affair whose ID is in childIDArray adds a ChooseSkillBean keyed by its
     * title. Without this, confirming the picker would rebuild the IDs from newly tapped tags
     * only.
     */
    private void addDefuatMap(List<SkillAllBean> skillAllBeen) {
        if (parentArray == null || childIDArray == null) {
            return;
        }
        for (int i = 0; i < skillAllBeen.size(); i++) {
            SkillAllBean skillAllBeans = skillAllBeen.get(i);
            String skillId = skillAllBeans.getSkillId();
            for (int k = 0; k < parentArray.length; k++) {
                if (parentArray[k].equals(skillId)) {
                    for (int j = 0; j < skillAllBeans.getAffairList().size(); j++) {
                        SkillAllBean.AffairListBean affairListBean = skillAllBeans.getAffairList().get(j);
                        for (int kk = 0; kk < childIDArray.length; kk++) {
                            if (childIDArray[kk].equals(affairListBean.getAffairId())) {
                                ChooseSkillBean value = new ChooseSkillBean();
                                value.setChildID(childIDArray[kk]);
                                value.setParentID(parentArray[k]);
                                value.setChildTitle(affairListBean.getTitle());
                                value.setSkillID(affairListBean.getSkillId());
                                checkedMap.put(affairListBean.getTitle(), value);
                            }
                        }
                    }
                }
            }

        }
    }

    //对比数据
    private List<SkillAllBean> compareSkill(List<SkillAllBean> sss) {
        // Reads and marks the field skillAllBeen, which onSkillAllLoaded assigned just before this
        // call, and returns that same list. An affair is marked selected when both its skillId and
        // affairId match an entry of affairList.
        if (affairList != null && affairList.size() > 0) {
            for (int i = 0; i < skillAllBeen.size(); i++) {
                SkillAllBean skillAllBean = skillAllBeen.get(i);
                for (int j = 0; j < skillAllBean.getAffairList().size(); j++) {
                    SkillAllBean.AffairListBean affairListBean = skillAllBean.getAffairList().get(j);
                    String skillId = affairListBean.getSkillId();
                    String affairId = affairListBean.getAffairId();
                    for (int k = 0; k < affairList.size(); k++) {
                        UserBean.SkillListBean skillListBean = affairList.get(k);
                        String selectorAffairID = skillListBean.getAffairId();
                        String selectorSkillID = skillListBean.getSkillId();
                        if (TextUtils.equals(skillId, selectorSkillID) && TextUtils.equals(affairId, selectorAffairID)) {
                            affairListBean.setSelector(true);
                        }
                    }
                }

            }
        }
        return skillAllBeen;
    }

    /**
     * Example: entries (parent 1, child 4, title A) and (parent 2, child 6, title B) give
     * "sikll1,sikll2,affair4,affair6" as the push tag, ParentID "1,2", ChildID "4,6" and the text
     * "A,B". A parent shared by two children appears twice in ParentID.
     */
    private void setTvSkillValue() {
        Set<String> strings = checkedMap.keySet();
        String temp = "";

        // With an empty map, the IDs are cleared and the summary is set to the empty text.
        if (checkedMap.size() > 0) {
            String parentsString = "";
            String childString = "";
            int count = 0;
            for (String ss : strings) {
                ChooseSkillBean chooseSkillBean = checkedMap.get(ss);
                String parentID = "" + chooseSkillBean.getParentID();
                String childID = "" + chooseSkillBean.getChildID();
                if (count == 0) {
                    parentsString = "sikll" + parentID + ",";
                    childString = "affair" + childID + ",";
                    temp = ss + ",";
                } else {
                    parentsString += "sikll" + parentID + ",";
                    childString += "affair" + childID + ",";
                    temp += ss + ",";
                }
                count++;
            }
            //结构加上前缀
            String srtCount = parentsString + childString;
            srtCount = srtCount.substring(0, srtCount.length() - 1);
            String tempParent = parentsString.substring(0, parentsString.length() - 1);
            String tempChild = childString.substring(0, childString.length() - 1);
            // The prefixes are removed with replace, turning "sikll1,sikll2" into "1,2".
            ParentID = tempParent.replace("sikll", "");
            ChildID = tempChild.replace("affair", "");
            LogcatUtil.e("porte     ParentID   " + ParentID + "   ChildID  +" + ChildID);
            temp = temp.substring(0, temp.length() - 1);
            // The same string is passed as both identity and tag, so each call sends it twice,
            // joined by a comma. The tags set last are kept under UMENG_TAG ("1" when none are).
            String oldTagStr = SPUtil.get(Constants.UMENG_TAG, "1").toString();
            deleteUmengTag(oldTagStr, oldTagStr);//删除老的标签
            SPUtil.put(Constants.UMENG_TAG, srtCount);
            addUmengTag(srtCount, srtCount);   //添加新的标签

        } else {
            ParentID = "";
            ChildID = "";
        }
        skillsTv.setText(temp);
    }

    //删除Umeng Tag
    private void deleteUmengTag(String tmpIdentifyStr, String tmpTagStr) {
        // Nothing is sent when the tag is null or exactly "1"; the result status is only logged.
        if (tmpTagStr != null && !tmpTagStr.equals("1")) {
            BaseApplication.mPushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean b, ITagManager.Result result) {
                    LogcatUtil.i("deleteTag", "status = " + result.status);
                }

            }, tmpIdentifyStr + "," + tmpTagStr);
        }
    }

    //添加Umeng Tag
    private void addUmengTag(String tmpIdentifyStr, String tmpTagStr) {
        // Same guard as deleteUmengTag; the status of the addTags callback is only logged.
        if (tmpTagStr != null && !tmpTagStr.equals("1")) {
            BaseApplication.mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                @Override
                public void onMessage(boolean b, ITagManager.Result result) {
                    LogcatUtil.i("addTag", "status = " + result.status);
                }

            }, tmpIdentifyStr + "," + tmpTagStr);
        }
    }

    /**
     * Collects the form and sends it; the specific-skills text is optional, but the skill and
     * affair IDs, phone, area and building fields are all required.
     */
    private void checkedPostData() {
        String tvSkillValue = skillEt.getText().toString().trim();
        String phoneValue = phoneEt.getText().toString().trim();
        String address = aroundTv.getText().toString().trim();
        String addressDetails = buildingNoEt.getText().toString().trim();

        if (TextUtils.isEmpty(tvSkillValue)) {
            tvSkillValue = "";

        }
        showProgressDialog();
        if (TextUtils.isEmpty(picStr) || picStr.startsWith("http://")) {
            picStr = "";
        }
        if (!TextUtils.isEmpty(ParentID) && !TextUtils.isEmpty(ChildID) && !TextUtils.isEmpty(phoneValue) &&
                !TextUtils.isEmpty(address) && !TextUtils.isEmpty(addressDetails)) {
            // Sends the fixed first argument "2", the verify code (default "123"), the IDs, the
            // skill text, the address fields, the phone and the avatar path, in that order.
            NetRequest.getInstance().getAPIInstance()
                    .updateUserSkillAddress("2", SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString(), ParentID, ChildID, tvSkillValue, address, addressDetails, phoneValue, picStr)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onPostDataResult, this::onPostDataFailed);
        } else {
            dismissProgressDialog();
            ToastUtil.shortShowText("请填写必要的信息");

        }
    }

    final void onPostDataResult(NObject data) {
        dismissProgressDialog();
        UserBean data1 = (UserBean) data.getData();
        String message = data.getMessage();
        // Success is judged only by the message text equal to "成功"; only then does the screen
        // close.
        if (TextUtils.equals("成功", message)) {
            ToastUtil.shortShowText("修改成功");
            finish();
        } else {
            ToastUtil.shortShowText("修改失败 请重试");

        }
    }

    final void onPostDataFailed(Throwable throwable) {
        dismissProgressDialog();
        showThrowableMsg();
    }


    /**
     * Toggles a tag by its title: an existing key is removed and unmarked, otherwise a new entry
     * is added and marked. parentPosition and ChildPositioin must index skillAllBeen, and the
     * whole list is redrawn afterwards.
     */
    @Override
    public void onChooseTagClick(String parent_position, String child_id, String span, String skillID, int parentPosition, int ChildPositioin) {
        Log.e("wdssss  ", "onChooseTagClick:   parent_position "
                + parent_position + "   child_id   "
                + child_id + "  span  "
                + span + "  skillID " + skillID
        );
        boolean isAdd = true;
        Set<String> strings = checkedMap.keySet();
        for (String ss : strings) {
            if (ss.equals(span)) {
                isAdd = false;
            }
        }
        if (isAdd) {
            ChooseSkillBean value = new ChooseSkillBean();
            value.setChildID(child_id);
            value.setParentID(parent_position);
            value.setChildTitle(span);
            value.setSkillID(skillID);
            checkedMap.put(span, value);
            skillAllBeen.get(parentPosition).getAffairList().get(ChildPositioin).setSelector(true);
        } else {
            skillAllBeen.get(parentPosition).getAffairList().get(ChildPositioin).setSelector(false);
            checkedMap.remove(span);
        }
        myMaterialAdapter.updataListData(skillAllBeen);


    }


    private void showPicPopupWindow() {
        // The popup is inflated once and reused; its display settings are reapplied on every show.
        if (popPicWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_select_photo, null);
            popPicWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            initPop(view);
        }
        popPicWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popPicWindow.setFocusable(true);
        popPicWindow.setOutsideTouchable(true);
        // A background drawable lets outside touches dismiss the popup.
        popPicWindow.setBackgroundDrawable(new BitmapDrawable());
        popPicWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Centred full-screen over the view with id main.
        popPicWindow.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0, 0);

    }

    public void initPop(View view) {
        TextView photograph = (TextView) view.findViewById(R.id.photograph);// 选择拍照
        TextView albums = (TextView) view.findViewById(R.id.albums);// 选择相册
        LinearLayout cancel = (LinearLayout) view
                .findViewById(R.id.cancel);// 取消
        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // On API 23 and above, the camera needs CAMERA and then WRITE_EXTERNAL_STORAGE,
                // requested one per tap; the camera opens only once both are granted.
                if (Build.VERSION.SDK_INT >= 23) {
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(MyMaterialAticity.this, Manifest.permission.CAMERA);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(MyMaterialAticity.this, new String[]{Manifest.permission.CAMERA}, 0x110);
                    } else {
                        int checkCallPhonePermission1 = ContextCompat.checkSelfPermission(MyMaterialAticity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (checkCallPhonePermission1 != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(MyMaterialAticity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x120);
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
            public void onClick(View arg0) {
                // The album needs only storage permission, and this check runs on every API level.
                int checkCallPhonePermission = ContextCompat.checkSelfPermission(MyMaterialAticity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MyMaterialAticity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x130);
                } else {
                    intentActivity();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                popPicWindow.dismiss();
            }
        });
    }

    /**
     * The camera writes the full image to the file from createImageFile, under request code 1. If
     * creating the file fails, the error is only printed and the popup stays dismissed.
     */
    private void openCamera() {
        popPicWindow.dismiss();
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).
                    putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(createImageFile())), 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The name is "IMG_" plus a date-time stamp plus ".jpg" inside BitmapUtils.getAlbumDir(). The
     * path is kept in mCurrentPhotoPath because onActivityResult case 1 reads the photo from
     * there.
     */
    private File createImageFile() throws IOException {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = format.format(new Date());
        String imageFileName = "IMG_" + timeStamp + ".jpg";
        new BitmapUtils(this);
        File image = new File(BitmapUtils.getAlbumDir(), imageFileName);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Opens the album for a single image with no preselection, under request code 0.
     */
    private void intentActivity() {
        popPicWindow.dismiss();
        Intent intent = new Intent(this, AlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("dataList", new ArrayList<>());
        bundle.putInt("size", 1);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        // For the handled code, the data is a list of address levels whose city names are joined
        // with no separator, for example "A","B","C" gives "ABC". The inner switch reads each ID
        // without using it.
        switch (event.getCode()) {
            case 1118482:
                ArrayList<CityInterface> addressEventBean1 = (ArrayList<CityInterface>) event.getData();
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < addressEventBean1.size(); i++) {
                    switch (i) {
                        case 0:
                            addressEventBean1.get(i).getId();
                            break;
                        case 1:
                            addressEventBean1.get(i).getId();
                            break;
                        case 2:
                            addressEventBean1.get(i).getId();
                            break;
                        case 3:
                            addressEventBean1.get(i).getId();
                            break;

                    }
                    stringBuffer.append(addressEventBean1.get(i).getCityName());
                }
                aroundTv.setText(stringBuffer);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Album results take the first returned path; camera results reuse mCurrentPhotoPath. Both
        // show a downsampled preview and then upload; other request codes go to the superclass.
        switch (requestCode) {
            case 0://相册
                if (resultCode == RESULT_OK) {
                    // Reads the path list from the result extras.
                    ArrayList<String> tDataList = (ArrayList<String>) data.getExtras().getSerializable("dataList");
                    PostImage postImage = new PostImage();
                    postImage.setPath(tDataList.get(0));
                    mCurrentPhotoPath = tDataList.get(0);
                    Bitmap bitmap = BitmapUtils.getSmallBitmap(postImage.getPath());
                    picIv.setImageBitmap(bitmap);
                    uploadHeadImg();
                }
                break;

            case 1:
                if (resultCode == RESULT_OK) {
                    PostImage postImage = new PostImage();
                    postImage.setPath(mCurrentPhotoPath);
                    Bitmap bitmap = BitmapUtils.getSmallBitmap(mCurrentPhotoPath);
                    picIv.setImageBitmap(bitmap);
                    uploadHeadImg();
                } else {
                    showToast("用户已取消");
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;

        }
    }

    private void uploadHeadImg() {
        // Takes the text after the last dot, for example "/a/IMG_1.jpg" gives "jpg".
        typeStr = StringUtils.substringAfterLast(mCurrentPhotoPath, ".");
        LogcatUtil.e("ssss   === " + typeStr);
        // String concatenation: the time text followed by the decimal text of a random value below
        // 100.
        GuIdStr = Util.getTime() + Math.random() * 100;
        try {
            File64Str = Util.encodeBase64File(mCurrentPhotoPath);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.shortShowText("图片读取失败");
            return;
        }
        // Same blanking of picStr as in checkedPostData, done before the new upload result
        // replaces it.
        if (TextUtils.isEmpty(picStr) || picStr.startsWith("http://")) {
            picStr = "";
        }
        LogcatUtil.e("ssss    === " + typeStr);
        NetRequest.getInstance().getAPIInstance()
                .uploadImg(typeStr, GuIdStr, File64Str, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUploadHeadImgResult, this::onUploadHeadImgFailed);
    }

    /**
     * On OK, picStr becomes the returned server path; the full avatar URL is IMG_BASE_URL plus
     * that path, stored in preferences and reloaded into picIv with Glide.
     */
    final void onUploadHeadImgResult(NObject data) {
        if (isOK(data)) {
            ToastUtil.shortShowText("头像上传成功");
            picStr = (String) data.getData();
            LogcatUtil.e("sss    上传头像 返回地址   =====" + picStr);
            SPUtil.put(Constants.AVATAR, NetRequest.IMG_BASE_URL + picStr);

            Glide.with(this).load(NetRequest.IMG_BASE_URL + picStr).into(picIv);

        } else {
            showErrorMsg(data);
        }
    }

    final void onUploadHeadImgFailed(Throwable throwable) {
        showThrowableMsg();
    }

}
