/*
 * Shows the server-side detail of one help request and, when the opening intent asks for it, lets
 * the user add a progress step or mark the help as done. onCreate reads the intent extras, sets up
 * the widgets, the three image slots and the location client, then calls getHelpDetail.
 * getHelpDetail fills the header and then shows either a member grid, or the process list with
 * pictures and a read-only evaluation, depending on the server's isPartyShow value. The add-step
 * dialog fills the postImgList slots through the camera or album: the shared field index records
 * which slot was tapped, and onActivityResult writes the chosen image into that slot. The latest
 * location fix supplies the step's address, and a successful submit reloads the detail and empties
 * the slots.
 */
package com.bravitix.foshanparty.ui.mine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.base.OneImgAdapter;
import com.bravitix.foshanparty.module.HelpDetail;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.module.PostImage;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.common.activity.AlbumActivity;
import com.bravitix.foshanparty.ui.mine.adapter.HelpProcessAdapter;
import com.bravitix.foshanparty.ui.mine.adapter.MemberGridAdapter;
import com.bravitix.foshanparty.utils.AmapUtils;
import com.bravitix.foshanparty.utils.BitmapUtils;
import com.bravitix.foshanparty.utils.LocationUtils;
import com.bravitix.foshanparty.utils.LogcatUtil;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.Util;
import com.bravitix.foshanparty.widget.CustomRatingbar;
import com.bravitix.foshanparty.widget.NoScrollGridView;
import com.bravitix.foshanparty.widget.NoScrollListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HelpDetailActivity extends BaseActivity {

    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.evaluateBtn)
    Button evaluateBtn;
    @BindView(R.id.helpIconIv)
    ImageView helpIconIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.tagTv)
    TextView tagTv;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    /**
     * Bound to the formTv view; initWidget hides it, although getHelpDetail still writes the
     * creation time into it.
     */
    @BindView(R.id.formTv)
    TextView timeTv;
    @BindView(R.id.commentTv)
    TextView commentTv;
    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.picGrid)
    NoScrollGridView picGrid;
    @BindView(R.id.helpProcessList)
    NoScrollListView helpProcessList;
    @BindView(R.id.evaluateLL)
    LinearLayout evaluateLL;
    @BindView(R.id.addProcessTv)
    TextView addProcessTv;

    @BindView(R.id.addPartLL)
    LinearLayout addPartLL;
    /**
     * Bound to the pingjiall view, which holds the help-done button; visible only when the
     * SHOW_ADD_BTN extra is true.
     */
    @BindView(R.id.pingjiall)
    LinearLayout evaluateBtnLL;

    @BindView(R.id.processLL)
    LinearLayout processLL;
    @BindView(R.id.memberGrid)
    NoScrollGridView memberGrid;

    @BindView(R.id.rBtn0)
    RadioButton rBtn0;
    @BindView(R.id.rBtn1)
    RadioButton rBtn1;
    @BindView(R.id.rBtn2)
    RadioButton rBtn2;
    @BindView(R.id.rBtn3)
    RadioButton rBtn3;
    @BindView(R.id.ratingBar)
    CustomRatingbar ratingBar;
    @BindView(R.id.evaluateEt)
    EditText evaluateEt;

    /**
     * Replaced on every successful getHelpDetail response; fields such as userBean and
     * processBeanList are read from it at that moment.
     */
    HelpDetail helpDetail;
    HelpProcessAdapter helpProcessAdapter;
    List<HelpDetail.ProcessListBean> processBeanList;
    /**
     * Replaced by the server's picture list on each load; the empty list only serves until the
     * first response.
     */
    List<String> picList = new ArrayList<>();
    List<String> urlList = new ArrayList<>();
    HelpDetail.UserBean userBean;

    /**
     * Always holds exactly three entries, one per upload ImageView, and the positions line up with
     * imgViewList; an empty path marks a slot that has not been filled.
     */
    List<PostImage> postImgList = new ArrayList<>();

    /**
     * eIndexStr is the evaluation score string from the server, where "0" hides the evaluation;
     * addressDetailStr is the address from the latest location fix and stays null until the first
     * fix arrives.
     */
    String eIndexStr, eContentStr, addressDetailStr;

    OneImgAdapter oneImgAdapter;
    MemberGridAdapter memberGridAdapter;

    List<RadioButton> btnList = new ArrayList<>();

    /**
     * popWindow is the photo-source chooser, built once and then reused; addProcessWindow is
     * rebuilt each time the add dialog opens and set to null after a successful submit.
     */
    PopupWindow popWindow, addProcessWindow;

    /**
     * Written by createImageFile just before the camera starts, and read back in onActivityResult
     * case 1.
     */
    String mCurrentPhotoPath;
    /**
     * index is the slot (0 to 2) of the last tapped upload image; partyShowInt is the intent's
     * isPartyShow flag as 0 or 1 and is sent with every new step.
     */
    int index, partyShowInt;
    /**
     * Rebuilt each time the add dialog opens, so image results are drawn into the ImageViews of
     * the dialog currently on screen.
     */
    List<ImageView> imgViewList;

    LocationUtils locationUtils;

    /**
     * isPartyShow only feeds partyShowInt; which layout is shown depends on the server's
     * isPartyShowStr instead.
     */
    boolean showAddBtn = false, isPartyShow;
    String resourceID, isPartyShowStr = "";
    /**
     * Stays 0 when the EVA_VALUE extra is absent or empty; a non-numeric value makes parseInt
     * throw in onCreate.
     */
    int evaValue = 0;

    @OnClick({R.id.rl_back, R.id.evaluateBtn, R.id.addProcessTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.evaluateBtn:
                //帮助完成
                helpDone(resourceID);
                break;
            case R.id.addProcessTv:
                showAddPopWindow();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);

        // All extras must be read before initWidget, because initWidget branches on showAddBtn and
        // isPartyShow.
        showAddBtn = getIntent().getBooleanExtra(Constants.SHOW_ADD_BTN, false);
        isPartyShow = getIntent().getBooleanExtra(Constants.IS_PARTY_SHOW, false);
        resourceID = getIntent().getStringExtra(Constants.RESOURCE_ID);
        String evaValueTmp = getIntent().getStringExtra(Constants.EVA_VALUE);
        if (!TextUtils.isEmpty(evaValueTmp)) {
            evaValue = Integer.parseInt(evaValueTmp);
        }
        if (null != savedInstanceState) {
            mCurrentPhotoPath = savedInstanceState.getString("currentPhotoPath");
            index = savedInstanceState.getInt("index");
        }

        // Order matters: initList must create the three slots before any image result or clearList
        // can call set on them, and locationUtils must exist before onPause and onDestroy use it.
        initWidget();
        initList();
        initLocationUtils();

        getHelpDetail(resourceID);


    }

    @Override
    protected void onPause() {
        super.onPause();
        locationUtils.pauseClient();
    }

    @Override
    protected void onResume() {
        super.onResume();
        locationUtils.startLocation();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        locationUtils.destroyClient();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentPhotoPath", mCurrentPhotoPath);
        outState.putInt("index", index);
    }

    private void initWidget() {
        // For example, an intent with IS_PARTY_SHOW true gives partyShowInt 1, and that 1 is
        // passed to addHelpProcess.
        if (isPartyShow) {
            partyShowInt = 1;
        } else {
            partyShowInt = 0;
        }
        if (showAddBtn) {
            addPartLL.setVisibility(View.VISIBLE);
            evaluateBtnLL.setVisibility(View.VISIBLE);
        } else {
            addPartLL.setVisibility(View.GONE);
            evaluateBtnLL.setVisibility(View.GONE);
        }

        tvMainTitle.setText("帮助详情");
        evaluateBtn.setText("帮助完成");

        commentTv.setVisibility(View.GONE);
        timeTv.setVisibility(View.GONE);

        // Non-focusable, so the evaluation text can only be displayed here, never typed.
        evaluateEt.setFocusable(false);
    }

    /**
     * Must run exactly once: it appends the three empty slots and the four radio buttons, and a
     * second call would grow both lists past the sizes the rest of the code indexes.
     */
    private void initList() {
        PostImage postImage0 = new PostImage();
        postImage0.setPath("");

        PostImage postImage1 = new PostImage();
        postImage1.setPath("");

        PostImage postImage2 = new PostImage();
        postImage2.setPath("");

        postImgList.add(postImage0);
        postImgList.add(postImage1);
        postImgList.add(postImage2);

        btnList.add(rBtn0);
        btnList.add(rBtn1);
        btnList.add(rBtn2);
        btnList.add(rBtn3);
    }

    /**
     * Replaces the slots with set instead of clearing the list, so the size stays at three and
     * later set(index, …) calls remain valid.
     */
    private void clearList() {
        PostImage postImage0 = new PostImage();
        postImage0.setPath("");

        PostImage postImage1 = new PostImage();
        postImage1.setPath("");

        PostImage postImage2 = new PostImage();
        postImage2.setPath("");

        postImgList.set(0, postImage0);
        postImgList.set(1, postImage1);
        postImgList.set(2, postImage2);
    }

    private void addHelpProcess(String resourceID, int isPartyShow, String description, String addressDetail,
                                String picture) {
        // The session code comes from SPUtil, with a fixed default used when none is stored; the
        // other calls in this class read it the same way.
        NetRequest.getInstance().getAPIInstance().addHelpProcess(
                SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString(),
                resourceID,
                isPartyShow,
                description,
                addressDetail,
                picture
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1<NObject>) data -> {
                    if (isOK(data)) {

                        if (null != addProcessWindow) {
                            addProcessWindow.dismiss();
                            addProcessWindow = null;
                        }
                        // Reloading the detail also closes the progress dialog opened by the
                        // submit button, because getHelpDetail dismisses it on success; the slots
                        // are then reset for the next dialog.
                        getHelpDetail(resourceID);
                        clearList();

                    } else {
                        showErrorMsg(data);
                    }
                }, throwable -> {
                    showThrowableMsg();
                });
    }

    private void getHelpDetail(String resourceID) {
        NetRequest.getInstance().getAPIInstance().getMyHelpDetail(
                SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString(), resourceID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1<NObject>) data -> {
                    if (isOK(data)) {

                        // The progress dialog is dismissed only on this success path.
                        dismissProgressDialog();
                        helpDetail = (HelpDetail) data.getData();
                        if (null != helpDetail) {
                            userBean = helpDetail.getUser();
                            isPartyShowStr = helpDetail.getIsPartyShow();
                            processBeanList = helpDetail.getProcessList();

                            String imgUrl = userBean.getAvatarUrl();
                            if (!TextUtils.isEmpty(imgUrl)) {
                                Glide.with(HelpDetailActivity.this).load(imgUrl)
                                        .into(helpIconIv);
                            }
                            nameTv.setText(userBean.getName());
                            phoneTv.setText(userBean.getMobile());

                            // Only the label "1" selects the icon_dangyuan badge; any other label,
                            // including an empty one, gets icon_qunzhong.
                            if (userBean.getIdentityLabel().equals("1")) {
                                tagTv.setBackgroundResource(R.mipmap.icon_dangyuan);
                            } else {
                                tagTv.setBackgroundResource(R.mipmap.icon_qunzhong);
                            }

                            timeTv.setText(helpDetail.getCreateAt());
                            contentTv.setText(helpDetail.getDescription());


                            // With server flag "1", the process entries are shown as a member grid
                            // and the evaluation is hidden; any other value shows the process
                            // list, the pictures and possibly the evaluation.
                            if (TextUtils.equals(isPartyShowStr, "1")) {
                                processLL.setVisibility(View.GONE);
                                memberGrid.setVisibility(View.VISIBLE);
                                memberGridAdapter = new MemberGridAdapter(processBeanList,
                                        HelpDetailActivity.this);
                                memberGrid.setAdapter(memberGridAdapter);

                                evaluateLL.setVisibility(View.GONE);

                            } else {
                                processLL.setVisibility(View.VISIBLE);
                                memberGrid.setVisibility(View.GONE);
                                helpProcessAdapter = new HelpProcessAdapter(processBeanList,
                                        HelpDetailActivity.this);
                                helpProcessList.setAdapter(helpProcessAdapter);

                                picList = helpDetail.getPicture();
                                // A null or empty picture list hides the grid instead of giving
                                // the adapter nothing to show.
                                if (null == picList || picList.size() == 0) {
                                    picGrid.setVisibility(View.GONE);
                                } else {
                                    picGrid.setVisibility(View.VISIBLE);
                                    oneImgAdapter = new OneImgAdapter(picList, HelpDetailActivity.this);
                                    picGrid.setAdapter(oneImgAdapter);
                                }

                                eIndexStr = helpDetail.getEvaluation();
                                // "0" hides the evaluation; any other value is parsed as the
                                // score, so "4" sets the rating bar to 4, and both the bar and the
                                // text are disabled so they only display.
                                if (TextUtils.equals(eIndexStr, "0")) {
                                    evaluateLL.setVisibility(View.GONE);
                                } else {
                                    evaluateLL.setVisibility(View.VISIBLE);

                                    //获取评价
                                    eContentStr = helpDetail.getEvaluationContent();
                                    evaluateEt.setText(eContentStr);
                                    int dIndex = Integer.parseInt(eIndexStr);
                                    ratingBar.setRating(dIndex);
                                    ratingBar.setEnabled(false);
                                    evaluateEt.setEnabled(false);
                                }


                            }
                        }
                    } else {
                        showErrorMsg(data);
                    }

                }, throwable -> {
                    showThrowableMsg();
                });
    }

    /**
     * On success the activity closes without refreshing; on failure it stays open and shows the
     * server's message.
     */
    private void helpDone(String resourceIDStr) {
        NetRequest.getInstance().getAPIInstance().notifyHelpDone(
                SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString(), resourceIDStr)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1<NObject>) data -> {
                    if (isOK(data)) {

                        finish();
                    } else {
                        showErrorMsg(data);
                    }

                }, throwable -> {
                    showThrowableMsg();
                });
    }

    //显示添加过程的窗口
    private void showAddPopWindow() {
        // Called on every tap of addProcessTv, so each tap builds a fresh dialog and a fresh
        // imgViewList.
        clearList();
        View view = LayoutInflater.from(this).inflate(R.layout.popup_window_add_help,
                null);
        // The final true makes the window focusable, so addEt can receive keyboard input.
        addProcessWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        Button sureBtn = (Button) view.findViewById(R.id.addBtn);
        EditText addEt = (EditText) view.findViewById(R.id.addEt);
        ImageView uploadIv0 = (ImageView) view.findViewById(R.id.uploadIv0);
        ImageView uploadIv1 = (ImageView) view.findViewById(R.id.uploadIv1);
        ImageView uploadIv2 = (ImageView) view.findViewById(R.id.uploadIv2);
        TextView locationTv = (TextView) view.findViewById(R.id.locationTv);
        // Shows the latest location address, which may still be null if no fix has arrived yet.
        locationTv.setText(addressDetailStr);

        imgViewList = new ArrayList<>();
        imgViewList.add(uploadIv0);
        imgViewList.add(uploadIv1);
        imgViewList.add(uploadIv2);

        addProcessWindow.setTouchable(true);
        addProcessWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch pass through to the window's normal handling.
                return false;
            }
        });

        addProcessWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        addProcessWindow.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER,
                0, 0);

        uploadIv0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each upload image stores its slot in index before the chooser opens, so the
                // later result lands in the slot that was tapped.
                index = 0;
                showPopupWindow();
            }
        });

        uploadIv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = 1;
                showPopupWindow();
            }
        });

        uploadIv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = 2;
                showPopupWindow();
            }
        });

        //上传数据,即提交数据
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each slot's file path is Base64-encoded in slot order and the results are joined
                // with commas; a slot whose encoding throws is skipped. For example, if slots 0
                // and 2 encode to A and C and slot 1 throws, the result is "A,C".
                showProgressDialog();
                String helpContentStr = addEt.getText().toString();
                String uploadImgStr = "";
                for (int i = 0; i < postImgList.size(); i++) {
                    String tmp;
                    try {
                        tmp = Util.encodeBase64File(postImgList.get(i).getPath());
                        if (TextUtils.isEmpty(uploadImgStr)) {
                            uploadImgStr = tmp;
                        } else {
                            uploadImgStr = uploadImgStr + "," + tmp;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // addressDetailStr is sent as it is at the moment of the tap, even if no location
                // fix has arrived.
                addHelpProcess(resourceID, partyShowInt, helpContentStr, addressDetailStr, uploadImgStr);
            }
        });
    }

    private void showPopupWindow() {
        // The chooser view and its listeners are built only on first use; later calls just set the
        // window options and show it again.
        if (popWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_select_photo, null);
            popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            initPop(view);
        }
        //设置动画
        popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        //设置可取得焦点
        popWindow.setFocusable(true);
        //点击外部消失
        popWindow.setOutsideTouchable(true);
        //设置空背景
        popWindow.setBackgroundDrawable(new BitmapDrawable());

        // Resizes the window when the soft keyboard appears instead of letting the keyboard cover
        // it.
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        //在根部局显示位置
        popWindow.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0, 0);

    }

    /**
     * Request code 0 comes from intentActivity (album) and 1 from openCamera; any other code goes
     * to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle bundle;
        Bitmap bitmap;
        switch (requestCode) {

            case 0://从相册选取照片
                if (resultCode == Activity.RESULT_OK) {
                    bundle = data.getExtras();

                    // The album returns the chosen paths under "dataList" and echoes the slot
                    // under "index"; only the first path is used, because intentActivity allows
                    // one selection.
                    ArrayList<String> tDataList = (ArrayList<String>) bundle.getSerializable("dataList");
                    PostImage postImage = new PostImage();
                    int index = bundle.getInt("index");
                    postImage.setPath(tDataList.get(0));

                    LogcatUtil.i("addImgTest", "index = " + index + ", case 0 path = "
                            + tDataList.get(0));
                    // The compressed bitmap is re-encoded as PNG bytes only for display; the slot
                    // keeps the original file path, so the upload encodes the file and not this
                    // bitmap.
                    bitmap = BitmapUtils.getCompressBitmap(postImage.getPath());
                    LogcatUtil.i("addImgTest", "index = " + index + ", getPath = "
                            + postImage.getPath() + " , bitmap = " + bitmap);
                    //处理图片bitmap转二进制流
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] bytes = baos.toByteArray();//将bitmap转二进制流

                    if (null != imgViewList) {
                        Glide.with(this).load(bytes).into(imgViewList.get(index));
                    }
                    postImgList.set(index, postImage);

                }
                break;
            case 1://拍照
                if (resultCode == Activity.RESULT_OK) {
                    PostImage postImage = new PostImage();
                    postImage.setPath(mCurrentPhotoPath);

                    LogcatUtil.i("addImgTest", "index = " + index + " ,case 1 path = "
                            + mCurrentPhotoPath);

                    // The camera intent does not echo a slot, so this case uses the field index
                    // set by the last tapped upload image; the photo was written to
                    // mCurrentPhotoPath.
                    bitmap = BitmapUtils.getCompressBitmap(mCurrentPhotoPath);

                    if (null != imgViewList) {
                        imgViewList.get(index).setImageBitmap(bitmap);
                    }

                    postImgList.set(index, postImage);

                } else {
                    // Only the camera case reports a cancellation; a cancelled album pick does
                    // nothing.
                    showToast("用户已取消");
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }


    /**
     * Runs once, when popWindow is first created, so these listeners serve every later showing of
     * the chooser.
     */
    public void initPop(final View view) {
        TextView photograph = (TextView) view.findViewById(R.id.photograph);
        TextView albums = (TextView) view.findViewById(R.id.albums);
        LinearLayout cancel = (LinearLayout) view.findViewById(R.id.cancel);
        photograph.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // On API 23 and above, each tap asks for at most one missing permission, camera
                // first and then storage, and the camera opens only on a tap where both are
                // already granted.
                if (Build.VERSION.SDK_INT >= 23) {
                    //检查相机权限
                    if (ContextCompat.checkSelfPermission(HelpDetailActivity.this,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(HelpDetailActivity.this,
                                new String[]{Manifest.permission.CAMERA}, 272);
                    } else if (ContextCompat.checkSelfPermission(HelpDetailActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(HelpDetailActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 288);
                    } else {
                        openCamera(index);
                    }
                } else {
                    openCamera(index);
                }


            }
        });
        albums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album also needs storage permission; if it is missing, this tap only
                // requests it and a later tap opens the album.
                if (ContextCompat.checkSelfPermission(HelpDetailActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(HelpDetailActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 304);
                } else {
                    intentActivity(index);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }

    /**
     * The local index is placed in the bundle so that AlbumActivity can return it with the result.
     */
    private void intentActivity(int index) {
        popWindow.dismiss();
        Intent intent = new Intent(this, AlbumActivity.class);
        Bundle bundle = new Bundle();
        //放入一个列表
        List<String> picList = new ArrayList<>();
        // An empty list is sent, and "size" 1 limits the album to a single selection.
        bundle.putStringArrayList("dataList", (ArrayList<String>) picList);
        bundle.putInt("size", 1); //可选择的数量
        bundle.putInt("index", index);

        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    private void openCamera(int index) {
        // The chooser is dismissed before the file is created, so if an IOException occurs it is
        // only logged and the camera never starts.
        popWindow.dismiss();
        try {
            // The capture intent writes straight into the file from createImageFile, so case 1
            // reads the photo from mCurrentPhotoPath and not from the returned Intent.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).
                    putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(createImageFile())), 1);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private File createImageFile() throws IOException {
        //Create an image file name
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // The name is "IMG_" plus the time at second precision in yyyyMMdd_HHmmss form plus
        // ".jpg", placed in BitmapUtils' album directory.
        String timeStamp = format.format(new Date());
        String imageFileName = "IMG_" + timeStamp + ".jpg";
        BitmapUtils bitmapUtils = new BitmapUtils(HelpDetailActivity.this);
        File image = new File(bitmapUtils.getAlbumDir(), imageFileName);
        // Must be set before the camera starts, because onActivityResult reads this path once the
        // capture completes.
        mCurrentPhotoPath = image.getAbsolutePath();

        return image;
    }

    //初始化定位工具类
    private void initLocationUtils() {
        // Started in onCreate, paused in onPause, restarted in onResume and destroyed in
        // onDestroy.
        locationUtils = new LocationUtils(this);
        locationUtils.initLocation(locationListener);
        locationUtils.startLocation();

    }

    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation loc) {
            // Each fix overwrites addressDetailStr; a null result is only logged and keeps the
            // previous address.
            if (null != loc) {
                //解析定位结果
                AmapUtils.getLocationStr(loc);
                addressDetailStr = loc.getAddress();
                LogcatUtil.i("mapTest", "addressDetailStr = " + addressDetailStr);

            } else {
                LogcatUtil.i("mapTest", "loc is null");
            }
        }
    };
}
