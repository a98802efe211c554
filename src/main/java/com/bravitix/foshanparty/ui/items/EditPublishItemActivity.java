/*
 * Edits an existing shared item or skill and republishes it. onCreate binds views and sets
 * defaults, posts a message whose handler starts a thread to load categories, and fills the points
 * spinner. It then fetches the share named by the SHARE_ID extra and copies its fields into the
 * form and into the string fields that publishing sends. Popups, the category picker, the date
 * window, activity results and an address event change those fields. Publishing validates, then
 * runs two chains that share state: the video upload, and deletion of removed server images
 * followed by one-at-a-time image uploads; both end in publish(), which sends only once every
 * local image has an uploaded URL.
 */
package com.bravitix.foshanparty.ui.items;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.AddressListBean;
import com.bravitix.foshanparty.module.Event;
import com.bravitix.foshanparty.module.ItemDetail;
import com.bravitix.foshanparty.module.ShareCatBean;
import com.bravitix.foshanparty.module.ShareTimeBean;
import com.bravitix.foshanparty.module.UploadFileRequestBody;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.common.activity.AlbumActivity;
import com.bravitix.foshanparty.utils.BitmapUtils;
import com.bravitix.foshanparty.utils.LogcatUtil;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.UriToPathUtil;
import com.bravitix.foshanparty.utils.Util;
import com.bravitix.foshanparty.widget.DeleteClickImagerView;
import com.bravitix.foshanparty.widget.MyJZVideoPlayerStandard;
import com.bravitix.foshanparty.widget.NoScrollListView;
import com.bravitix.foshanparty.widget.dialog.DateeSelecltPopWindow;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 编辑和发布物品界面
 */
public class EditPublishItemActivity extends BaseActivity {
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.sureItemBtn)
    Button sureItemBtn;
    @BindView(R.id.scanBtn)
    Button scanBtn;
    @BindView(R.id.titleEt)
    EditText titleEt;
    @BindView(R.id.storyEt)
    EditText storyEt;
    @BindView(R.id.iv_add_photo)
    ImageView iv_add_photo;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_sharing_mode)
    TextView tvSharingMode;
    @BindView(R.id.rb_yes)
    RadioButton rbYes;
    @BindView(R.id.rb_no)
    RadioButton rbNo;
    @BindView(R.id.rg_return)
    RadioGroup rgReturn;
    @BindView(R.id.tv_transation_mode)
    TextView tvTransationMode;
    @BindView(R.id.tv_classify)
    TextView tvClassify;


    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.ll_sharing_mode)
    LinearLayout llSharingMode;
    @BindView(R.id.ll_transation_mode)
    RelativeLayout llTransationMode;
    @BindView(R.id.ll_classify)
    RelativeLayout llClassify;

    @BindView(R.id.tv_sharing_time)
    TextView tv_sharing_time;
    @BindView(R.id.rl_sharing_time)
    RelativeLayout rl_sharing_time;
    @BindView(R.id.rl_price)
    RelativeLayout rl_price;
    @BindView(R.id.rl_sharing_mode)
    RelativeLayout rl_sharing_mode;
    @BindView(R.id.rl_return)
    RelativeLayout rl_return;
    @BindView(R.id.rl_share_points)
    RelativeLayout rl_share_points;
    @BindView(R.id.ll_share_points)
    LinearLayout ll_share_points;


    /**
     * Set only by the address event in receiveEvent; when present, its id replaces the loaded
     * addressId at publish time.
     */
    private AddressListBean.DataBean addressData;
    @BindView(R.id.spinner1)
    Spinner spinner1;

    /**
     * Category loader thread; the handler starts it at most once, guarded by this field being
     * null.
     */
    private Thread thread;
    /**
     * 积分待选项
     */
    private List<String> mSpinnerList;


    private ProgressDialog progressDialog;
    private static final String TAG = "EditPublishItemActivity";
    private static final int ImagerNumber = 3;
    /**
     * Request codes matched in onActivityResult; REQUEST_CODE_PHOTO also goes to AlbumActivity as
     * its "index" extra.
     */
    private static final int REQUEST_CODE_PHOTO = 1;
    private static final int REQUEST_CODE_TAKEING_PHOTO = 2;
    private static final int REQUEST_CODE_VIDEO = 3;
    /**
     * Photos in display order, mixing server URLs loaded from the detail with local file paths
     * picked or shot here; the add button is hidden once this holds 3.
     */
    private ArrayList<String> mPhotoUrlResults = new ArrayList<>();
    /**
     * Holds server image ids, not paths, queued by addImager's delete handler and drained one at a
     * time by deleteImager.
     */
    private ArrayList<String> mPhotoUrlResultsDelet = new ArrayList<>();
    /**
     * Local paths of picked videos; upLoadVido sends only the first.
     */
    private ArrayList<String> mVideoUrlResults = new ArrayList<>();
    private boolean isLoaded = false;
    /**
     * Server URLs returned for uploaded local images, in upload order; publish joins them into
     * picture.
     */
    private ArrayList<String> completeUploadImagerUrl = new ArrayList<>();
    /**
     * Server URLs of uploaded videos, reset at the start of each video upload.
     */
    private ArrayList<String> completeUploadVideoUrl = new ArrayList<>();
    /**
     * Created on first use and reused for later opens.
     */
    private DateeSelecltPopWindow dateeSelecltPopWindow;
    PopupWindow selectPhotoPopWindow;
    PopupWindow sharingModePopWindow;
    PopupWindow pricePopWindow;
    /**
     * Views inside the price popup, found once when it is first inflated.
     */
    private EditText et_price;
    private EditText et_cost_price;
    private Button bt_select_ok;
    /**
     * Options inside the sharing-mode popup, found once when it is first inflated.
     */
    TextView tv_once;
    TextView tv_period;
    TextView tv_ferver;


    TabLayout itemTab;
    NoScrollListView tabList;


    /**
     * Day list and per-day time lists built by getTabData; entry i of the second list holds the
     * times of day i.
     */
    private List<ShareTimeBean.OneDay> options1ItemsTime1 = new ArrayList<>();
    private List<List<ShareTimeBean.OneDay.OneDayTime>> options1ItemsTime2 = new ArrayList<>();

    //物品分类
    private List<ShareCatBean.DataBean> options1ItemsShareCat = new ArrayList<>();

    /**
     * Created during field initialisation on the main thread, so its messages are handled there;
     * the loading itself runs on the thread it starts.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // Starting only while thread is null keeps a repeated MSG_LOAD_DATA from
                    // launching a second loader.
                    if (thread == null) {
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                getTabData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Sent to addShareNew unchanged; getItemDetail sets it to "2".
     */
    private String action = "";
    private String shareId = "";
    /**
     * Re-read from SPUtil before each request, with "123" when nothing is stored.
     */
    private String log_verify_code = "";
    private String title = "";
    private String description = "";
    private String catId = "";
    private String addressDetail = "";
    private String addressId = "";
    /**
     * Rebuilt in publish from the uploaded image URLs.
     */
    private String picture = "";
    private String startAt = "";
    private String deadlineAt = "";
    private String video = "";
    /**
     * "2" when rb_yes is checked and "0" for rb_no; also loaded from the detail.
     */
    private String shareMode = "";
    /**
     * Both start as "0" from initBottom and are replaced by the price popup or the loaded detail.
     */
    private String price = "";
    private String normalPrice = "";
    /**
     * Digits only, taken from the spinner label with its 积分 suffix removed.
     */
    private String sharePoints = "0";
    /**
     * Detail last loaded from the server; addImager uses its image list to map a deleted URL back
     * to an imageId.
     */
    private ItemDetail data1;
    private AddressListBean.DataBean mSelectAddressData;
    private ShareCatBean.DataBean mSelectCatData;
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;


    /**
     * Order matters: views must be bound before initBottom touches them, initProgressDialog must
     * run before any upload shows the dialog, and mSpinnerList must exist before the detail
     * response selects a spinner entry.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_item);
        ButterKnife.bind(this);
        // Reads the goods/skill type before initData posts the load message, so the loader thread
        // sees it.
        getIntentData();
        tvMainTitle.setText("发布");
        initBottom();
        initData();
        initProgressDialog();
        initSpinner();
        // The share to edit; its detail fills the form asynchronously while the progress dialog is
        // shown.
        String share_id = getIntent().getStringExtra(Constants.SHARE_ID);
        log_verify_code = (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123");
        getItemDetail(share_id);
    }

    /**
     * 获得积分待选项
     */
    private void initSpinner() {
        // Labels are "<n>积分"; the listener strips the suffix, so picking "10积分" sets sharePoints
        // to "10".
        mSpinnerList = new ArrayList<String>();
        mSpinnerList.add("0积分");
        mSpinnerList.add("1积分");
        mSpinnerList.add("2积分");
        mSpinnerList.add("3积分");
        mSpinnerList.add("4积分");
        mSpinnerList.add("5积分");
        mSpinnerList.add("10积分");
        mSpinnerList.add("15积分");
        mSpinnerList.add("20积分");
        mSpinnerList.add("25积分");
        //第一步：创建adapter
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mSpinnerList);
        //第四步：对下拉列表项的样式进行设置，可以不设置
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        //第五步：创建Spinner组件，并为其设置adapter
        Spinner sp = (Spinner) findViewById(R.id.spinner1);
        // sp is the same view as spinner1, looked up again by id.
        sp.setAdapter(adapter);
        //第六步：为spinner组件添加监听器，当列表项被选中时调用监听器的回调方法onItemSelected（）
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the label back through the adapter, which holds the strings of
                // mSpinnerList.
                ArrayAdapter<String> adapter = (ArrayAdapter<String>) parent.getAdapter();
                sharePoints = (adapter.getItem(position).replace("积分", ""));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Sets the starting state of a periodic share: the time row is shown and the price and mode
     * rows are hidden. Price and original price become "0" so the price check in
     * publishBottomClick passes without the popup.
     */
    private void initBottom() {
        rl_sharing_time.setVisibility(View.VISIBLE);
        rl_price.setVisibility(View.GONE);
        price = "0";
        normalPrice = "0";
        tvSharingMode.setText("周期共享");
        rl_sharing_mode.setVisibility(View.GONE);
        rl_return.setVisibility(View.VISIBLE);


        // shareMode stays "" until a radio button is checked, and publishBottomClick rejects an
        // empty shareMode.
        rgReturn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_yes:
                        shareMode = "2";
                        break;
                    case R.id.rb_no:
                        shareMode = "0";
                        break;
                }
            }
        });

    }

    private void initData() {
        // sendEmptyMessage only queues the message, so the loader thread starts after onCreate
        // returns, not during this call.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

    }

    /**
     * Fills both the widgets and the string fields that publishing sends, so a user who changes
     * nothing republishes the loaded values.
     */
    private void getItemDetail(String shareIDStr) {
        showProgressDialog();
        NetRequest.getInstance().getAPIInstance().getShareDetail(log_verify_code, shareIDStr, 2).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            dismissProgressDialog();
            if (isOK(data)) {
                data1 = data.getData();

                // Type "1" selects goods and "2" skills; any other value keeps the type from the
                // intent. getTabData reads SELECTOR_TYPE when its thread runs.
                if (data1.getType().equals("1")) {
                    SELECTOR_TYPE = GOODS_TYPE;
                }

                if (data1.getType().equals("2")) {
                    SELECTOR_TYPE = SKILL_TYPE;
                }


                action = "2";
                shareId = data1.getShareId();
                title = data1.getTitle();
                description = data1.getDescription();
                catId = data1.getCatId();
                addressDetail = data1.getAddressDetail();
                startAt = data1.getStartAt();
                deadlineAt = data1.getDeadlineAt();
                // video is emptied because publish rebuilds it from completeUploadVideoUrl.
                video = "";
                shareMode = data1.getShareMode();
                price = data1.getPrice();
                normalPrice = data1.getNormalPrice();
                sharePoints = data1.getSharePoints();

                titleEt.setText(title);
                storyEt.setText(description);


                // Server images go into mPhotoUrlResults as URLs, so upLoadImager later skips
                // them; each also gets a deletable preview.
                for (ItemDetail.ImagePathBean result : data1.getImagePath()) {
                    addImager(result.getImagePath());
                    mPhotoUrlResults.add(result.getImagePath());
                    if (mPhotoUrlResults.size() >= 3) {
                        iv_add_photo.setVisibility(View.INVISIBLE);
                    }
                }
                tv_address.setText(data1.getAddressDetail());
                // The loaded addressId lets publishBottomClick pass the address check without a
                // new pick.
                addressId = data1.getAddressId();



                // contains() does substring matching, so the first label holding the text wins.
                // For example, sharePoints "0" matches "0积分" at index 0 before "10积分".
                // The stored value is kept aside: a selection may run the spinner listener at
                // once, which overwrites sharePoints while the loop still compares.
                String storedPoints = sharePoints;
                for (int i = 0; i < mSpinnerList.size(); i++) {
                    if (mSpinnerList.get(i).contains(storedPoints)) {
                        spinner1.setSelection(i);
                        break;
                    } else {
                        spinner1.setSelection(0);
                    }
                }


                rgReturn.setSelected(true);
                if (shareMode.equals("2")) {
                    // check() fires the radio listener, which writes the same shareMode value
                    // back; values other than "2" and "0" leave no button checked.
                    rgReturn.check(rbYes.getId());
                }
                if (shareMode.equals("0")) {
                    rgReturn.check(rbNo.getId());
                }

                tvClassify.setText(data1.getCatName());
                tv_sharing_time.setText(startAt + "共享至" + deadlineAt);
            } else {
                // A server rejection and a network error both close the dialog and leave the form
                // with its defaults.
                showErrorMsg(data);
                dismissProgressDialog();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showToast(throwable.getMessage());
                dismissProgressDialog();
            }
        });
    }

    /**
     * All ten clickable views land here; nothing happens unless verifyClickTime() returns true.
     */
    @OnClick({R.id.rl_back, R.id.sureItemBtn, R.id.scanBtn, R.id.iv_add_photo, R.id.ll_address, R.id.ll_price, R.id.ll_sharing_mode, R.id.ll_transation_mode, R.id.rl_sharing_time, R.id.ll_classify})
    public void onViewClicked(View view) {
        if (verifyClickTime())
            switch (view.getId()) {
                // 关闭
                case R.id.rl_back:
                    finish();
                    break;
                //选择地址
                case R.id.ll_address:
                    // Request code 4353 comes back in onActivityResult, which only updates the
                    // address label; the id used for publishing comes from the address event or
                    // the loaded detail.
                    Intent intent1 = new Intent(this, AddressListActivity.class);
                    intent1.putExtra(AddressListActivity.FROM_ID, 0);
                    startActivityForResult(intent1, 4353);
                    break;
                // 发布物品
                case R.id.sureItemBtn:
                    publishBottomClick();
                    break;
                // 添加图片
                case R.id.iv_add_photo:
                    showSelectPhotoPopupWindow();
                    break;
                // 价格
                case R.id.ll_price:
                    showPricePopupWindow();
                    break;
                // 共享方式
                case R.id.ll_sharing_mode:
                    showSharingModePopupWindow();
                    break;
                case R.id.rl_sharing_time:
                    // The date window is created once; its finish listener is set again on each
                    // open and writes startAt and deadlineAt.
                    if (dateeSelecltPopWindow == null) {
                        dateeSelecltPopWindow = new DateeSelecltPopWindow(EditPublishItemActivity.this);
                    }
                    dateeSelecltPopWindow.showAtLocation(tv_address, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    dateeSelecltPopWindow.setOnFinsh(new DateeSelecltPopWindow.Dismiss() {
                        @Override
                        public void onDismiss(String s, String so) {
                            startAt = s;
                            deadlineAt = so;
                            tv_sharing_time.setText(s + "共享至" + so);
                        }
                    });
                    break;
                // 让渡方式
                case R.id.ll_transation_mode:
                    showToast("APP目前仅支持线下");
                    break;
                //物品分类选择
                case R.id.ll_classify:
                    showPickerView1(view);
                    break;
            }
    }

    /**
     * 发布按钮
     */
    private void publishBottomClick() {
        // The first failing check shows its toast and returns; nothing is uploaded until every
        // check passes.
        log_verify_code = (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123");
        title = titleEt.getText().toString();
        description = storyEt.getText().toString();
        // addressId comes from the loaded detail, or from addressData (the EventBus address event).
        if (addressData == null && addressId.isEmpty()) {
            showToast("地址不能为空");
            return;
        }
        if (addressData != null) addressId = addressData.getAddressId();
        // addressDetail is taken from the label, whichever of the picker result, the event or the
        // loaded detail set it last.
        addressDetail = tv_address.getText().toString();

        if (title.isEmpty()) {
            showToast("标题不能为空");
            return;
        } else if (description.isEmpty()) {
            showToast("请描述你物品的故事...");
            return;
        } else if (mPhotoUrlResults.size() == 0 && mVideoUrlResults.size() == 0) {
            showToast("有图有真相,别忘了添加视频图片哦!");
            return;
        } else if (price.isEmpty() || normalPrice.isEmpty()) {
            showToast("请输入你的物品价值!");
            return;
        } else if (tvClassify.getText().toString().isEmpty()) {
            showToast("分类信息不能为空");
            return;
        } else if (shareMode.isEmpty()) {
            showToast("请选择是否归还!");
            return;
        } else if (!tvSharingMode.getText().toString().equals("一次共享")
                && (startAt.isEmpty() || deadlineAt.isEmpty())) {
            //一次共享时不需要起止时间
            showToast("当前共享方式时间不能为空!");
            return;
        } else if (tv_address.getText().toString().isEmpty()) {
            showToast("物品地址信息不能为空");
            return;
        } else if (shareMode == null) {
            showToast("请选择是否归还!");
            return;
        } else if (shareMode.isEmpty()) {
            showToast("共享方式不能为空!");
            return;
        }

        //先上传视频
        if (mVideoUrlResults.size() != 0) {
            // Video and images run as separate chains, each ending in publish(); with no photos
            // only the video chain runs.
            upLoadVido();
        }
        //再删除已移除的图片并上传图片
        if (mPhotoUrlResults.size() != 0) {
            // Queued deletions run before any image upload, and the upload chain starts from
            // deleteImager.
            showProgressDialog();
            deleteImager();
        }
    }

    /**
     * Works through the queue one request at a time: the head id is removed only after the server
     * accepts it, then the method calls itself. Two queued ids give two deletes and then
     * upLoadImager; a rejection or error stops the chain with the id still queued.
     */
    private void deleteImager() {
        if (mPhotoUrlResultsDelet.size() == 0) {
            upLoadImager();
        } else {
            String results = mPhotoUrlResultsDelet.get(0);
            NetRequest.getInstance().getAPIInstance().delSharePicture(results).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {

                if (isOK(data)) {
                    mPhotoUrlResultsDelet.remove(0);
                    deleteImager();
                    dismissProgressDialog();
                } else {
                    showErrorMsg(data);
                    dismissProgressDialog();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    showToast(throwable.getMessage());
                    dismissProgressDialog();

                }
            });
        }
    }

    /**
     * 照相或者相册弹出选择框
     */
    public void initPop(View view) {
        // Wires the choose-photo popup, once, when showSelectPhotoPopupWindow first inflates it.
        TextView photograph = (TextView) view.findViewById(R.id.photograph);
        TextView albums = (TextView) view.findViewById(R.id.albums);
        final TextView tv_video = (TextView) view.findViewById(R.id.tv_video);
        // The video option is hidden here and again on each tap below.
        tv_video.setVisibility(View.GONE);
        LinearLayout cancel = (LinearLayout) view.findViewById(R.id.cancel);
        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                tv_video.setVisibility(View.GONE);
                // From Android 6 on, permissions are granted at runtime; camera is checked before
                // storage, and a tap that requests a permission does not open the camera in this
                // handler.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(EditPublishItemActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(
                                EditPublishItemActivity.this,
                                new String[]{Manifest.permission.CAMERA},
                                272);
                    } else if (ContextCompat.checkSelfPermission(EditPublishItemActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(
                                EditPublishItemActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                288);
                    } else {
                        openCamera(REQUEST_CODE_TAKEING_PHOTO);
                    }
                } else {
                    openCamera(REQUEST_CODE_TAKEING_PHOTO);
                }
            }
        });
        albums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                tv_video.setVisibility(View.GONE);
                // 申请SD权限
                if (ContextCompat.checkSelfPermission(EditPublishItemActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Album access checks storage on every Android version; with it granted, the
                    // album opens under REQUEST_CODE_PHOTO.
                    ActivityCompat.requestPermissions(EditPublishItemActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 304);
                } else {
                    intentActivity(REQUEST_CODE_PHOTO);
                }
            }
        });

        tv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, REQUEST_CODE_VIDEO);
                selectPhotoPopWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                selectPhotoPopWindow.dismiss();
            }
        });
    }

    /**
     * 打开相册选择图片
     */
    private void intentActivity(int index) {
        // Passes an empty selection list, a size of 1 and index as both extra and request code, so
        // the result arrives under REQUEST_CODE_PHOTO with the chosen path first in "dataList".
        selectPhotoPopWindow.dismiss();
        Intent intent = new Intent(this, AlbumActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<String> list = new ArrayList<>();
        bundle.putStringArrayList("dataList", list);
        bundle.putInt("size", 1);
        bundle.putInt("index", index);
        intent.putExtras(bundle);
        startActivityForResult(intent, index);
    }

    /**
     * Path of the file the camera writes to, set before the camera starts and read in
     * onActivityResult because the capture result carries no path.
     */
    String mCurrentPhotoPath;

    /**
     * 打开相机拍摄图片
     */
    private void openCamera(int index) {
        selectPhotoPopWindow.dismiss();
        try {
            // EXTRA_OUTPUT makes the camera save to the file from createImageFile; if creating it
            // throws, the popup is already closed and no camera starts.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(createImageFile())), index);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建拍照保存的图片文件
     */
    private File createImageFile() throws IOException {
        // Names the file IMG_<yyyyMMdd_HHmmss>.jpg in the album directory, so two shots in the
        // same second get the same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
// 为文件生成新的文件名
        String imageFileName = "IMG_" + timeStamp + ".jpg";
// 获取路径.
        new BitmapUtils(this);
        File image = new File(BitmapUtils.getAlbumDir(), imageFileName);
// 保存绝对路径
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * 添加照片时选择照相或相册弹出框
     */
    private void showSelectPhotoPopupWindow() {
        // Inflated and wired once; the display settings below are reapplied on each show.
        if (selectPhotoPopWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_select_photo, null);
            selectPhotoPopWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
            initPop(view);
        }
        selectPhotoPopWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        selectPhotoPopWindow.setFocusable(true);
        selectPhotoPopWindow.setOutsideTouchable(true);
        // A background drawable is set so touches outside the window can dismiss it.
        selectPhotoPopWindow.setBackgroundDrawable(new BitmapDrawable());
        selectPhotoPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        selectPhotoPopWindow.showAtLocation(tv_address, Gravity.CENTER, 0, 0);

    }

    /**
     * 点击价格时价格选择的popwindow
     */
    private void showPricePopupWindow() {
        if (pricePopWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_priceo, null);
            et_price = (EditText) view.findViewById(R.id.et_price);
            et_cost_price = (EditText) view.findViewById(R.id.et_cost_price);
            bt_select_ok = (Button) view.findViewById(R.id.bt_select_ok);
            pricePopWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        }
        // The OK listener is set on every show, replacing the previous one.
        bt_select_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                pricePopWindow.dismiss();
                String pric;
                // Empty fields count as "0": a price of "15" with an empty original price gives
                // the label "15元   原价:0元" and normalPrice "0".
                if (et_price.getText().toString().isEmpty()) {
                    pric = "0";
                } else {
                    pric = et_price.getText().toString();
                }

                String s;
                if (et_cost_price.getText().toString().isEmpty()) {
                    s = "0";
                } else {
                    s = et_cost_price.getText().toString();
                }
                tvPrice.setText(pric + "元   原价:" + s + "元");
                price = pric;
                normalPrice = s;
            }
        });
        pricePopWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        pricePopWindow.setFocusable(true);
        pricePopWindow.setOutsideTouchable(true);
        pricePopWindow.setBackgroundDrawable(new BitmapDrawable());
        pricePopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pricePopWindow.showAtLocation(tv_address, Gravity.CENTER, 0, 0);
        // toggleSoftInput switches the keyboard state as the popup opens, for typing the price.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /**
     * 共享方式选择popwindow
     */
    private void showSharingModePopupWindow() {
        if (sharingModePopWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_select_sharing_mode, null);
            tv_once = (TextView) view.findViewById(R.id.tv_once);
            tv_period = (TextView) view.findViewById(R.id.tv_period);
            tv_ferver = (TextView) view.findViewById(R.id.tv_ferver);
            sharingModePopWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        }
        // The options only change the mode label and the time row; publishBottomClick reads the
        // label to decide whether start and end times are required, and shareMode is left as it
        // is.
        tv_once.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSharingMode.setText("一次共享");
                rl_sharing_time.setVisibility(View.GONE);
                sharingModePopWindow.dismiss();
            }
        });
        tv_period.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSharingMode.setText("周期共享");
                rl_sharing_time.setVisibility(View.VISIBLE);
                sharingModePopWindow.dismiss();
            }
        });

        tv_ferver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSharingMode.setText("长期共享");
                rl_sharing_time.setVisibility(View.VISIBLE);
                sharingModePopWindow.dismiss();
            }
        });
        sharingModePopWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        sharingModePopWindow.setFocusable(true);
        sharingModePopWindow.setOutsideTouchable(true);
        sharingModePopWindow.setBackgroundDrawable(new BitmapDrawable());
        sharingModePopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharingModePopWindow.showAtLocation(tv_address, Gravity.CENTER, 0, 0);
    }

    /**
     * 发布
     */
    private void publish() {
        // f counts local images: every entry minus those whose text holds "http:" or "https:". Two
        // loaded server URLs and one new local path give f = 1, so the request goes out once
        // completeUploadImagerUrl holds one URL. Both the video and image chains call this, and
        // each call repeats the check.
        int f = mPhotoUrlResults.size();
        Iterator iter = mPhotoUrlResults.iterator();
        while (iter.hasNext()) {
            String mPhoto = (String) iter.next();
            if (mPhoto.contains("https:") || mPhoto.contains("http:")) {
                f--;
            }
        }
        if (completeUploadImagerUrl.size() == f) {
            // Each URL is followed by a comma, so "a" and "b" join as "a,b," with a trailing
            // comma.
            StringBuffer stringBufferImagerUrl = new StringBuffer();
            StringBuffer stringBufferVideoUrl = new StringBuffer();
            for (String str : completeUploadImagerUrl) {
                stringBufferImagerUrl.append(str + ",");
            }
            for (String strV : completeUploadVideoUrl) {
                stringBufferVideoUrl.append(strV + ",");
            }
            picture = stringBufferImagerUrl.toString();
            video = stringBufferVideoUrl.toString();

            // Every string field is sent as it stands; fields never set go as empty strings, and
            // sharePoints as "0".
            NetRequest.getInstance().getAPIInstance().addShareNew(action, shareId, log_verify_code, title, description,
                    catId, addressDetail, addressId, picture, startAt, deadlineAt, video, shareMode, price, normalPrice, sharePoints).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
                if (isOK(data)) {
                    showToast("上传成功");
                    dismissProgressDialog();
                    if (catId.equals("142")) {
                        showToast("其它类型物品需要审核,请稍后刷新列表");
                    }
                    // Resetting the cursor and collected URLs lets a later attempt restart the
                    // upload chain from the first photo.
                    mPhotoUrlResults2 = new ArrayList<>();
                    completeUploadImagerUrl = new ArrayList<>();
                    finish();
                } else {
                    mPhotoUrlResults2 = new ArrayList<>();
                    completeUploadImagerUrl = new ArrayList<>();
                    showToast(data.getMessage());
                    dismissProgressDialog();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    mPhotoUrlResults2 = new ArrayList<>();
                    completeUploadImagerUrl = new ArrayList<>();
                    showToast("发布失败失败:" + throwable.getMessage());
                    dismissProgressDialog();

                }
            });
        }
    }

    private void upLoadVido() {
        // Uses the horizontal dialog from initProgressDialog; onProgress moves its bar from 0 to
        // 100 as the file is written.
        progressDialog.show();
        // Only the first picked video is sent.
        String path = mVideoUrlResults.get(0);
        completeUploadVideoUrl = new ArrayList<>();
        File file = new File(path);
        // 构造上传请求，封装文件和类型
        UploadFileRequestBody fileRequestBody = new UploadFileRequestBody(file, new UploadFileRequestBody.ProgressListener() {
            @Override
            public void onProgress(long hasWrittenLen, long totalLen, int percent, boolean hasFinish) {
                progressDialog.setProgress(percent);
            }
        });
        MultipartBody.Part video = MultipartBody.Part.createFormData("video", file.getName(), fileRequestBody);

        // On success the returned URL joins completeUploadVideoUrl before publish() checks the
        // image count.
        NetRequest.getInstance().getAPIInstance().uploadVideo(fileRequestBody, video).subscribe(data -> {
            if (isOK(data)) {
                progressDialog.dismiss();
                showToast(data.getMessage());
                completeUploadVideoUrl.add(data.getData());
                showProgressDialog();
                publish();
            } else {
                progressDialog.dismiss();
                showToast("视频上传失败" + data.getMessage());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                progressDialog.dismiss();
                showToast("视频上传失败" + throwable.getMessage());
            }
        });
    }

    private void initProgressDialog() {
        // Must have run before upLoadVido, which calls show on this dialog directly.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("上传中.....");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);// 设置风格为长形样式
            progressDialog.setCancelable(false);// 设置是否可以通过点击Back键取消
            progressDialog.setMax(100);// 设置进度的最大值
        }
    }


    /**
     * 上传图片所用
     */
    ArrayList<Object> mPhotoUrlResults2 = new ArrayList<>();

    private void upLoadImager() {
        // mPhotoUrlResults2 works as a cursor: its size is the index of the next entry in
        // mPhotoUrlResults, and each handled entry, skipped or uploaded, is appended to it. For
        // [server URL, local path], the URL is skipped (size 1), the path is uploaded (size 2),
        // and the sizes then match, so publish() runs.
        if (mPhotoUrlResults.size() == mPhotoUrlResults2.size()) {
            publish();
        } else {
            String path = mPhotoUrlResults.get(mPhotoUrlResults2.size());
            // Server images are already stored, so they only advance the cursor.
            if (path.contains("https:") || path.contains("http:")) {
                mPhotoUrlResults2.add(path);
                upLoadImager();
            } else {
                // Decoding bounds only reads the file header, giving the MIME type without loading
                // the bitmap; "image/jpeg" is sent as "jpeg".
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;//Get the height and width of the picture friendly
                BitmapFactory.decodeFile(path, options);
                String typeStr = options.outMimeType;
                // Name built from the current time plus a random fraction below 100.
                String GuIdStr = Util.getTime() + Math.random() * 100;
                String File64Str;
                try {
                    File64Str = Util.encodeBase64File(path);
                    LogcatUtil.i("upload", "headImg = " + "开始传图片");
                    NetRequest.getInstance().getAPIInstance().uploadImg(typeStr.replace("image/", ""), GuIdStr, File64Str, 3).subscribe(data -> {
                        if (isOK(data)) {

                            String picStr = data.getData();
                            // URLs accumulate in upload order, which follows the order of local
                            // photos in mPhotoUrlResults.
                            completeUploadImagerUrl.add(picStr);
                            LogcatUtil.i("upload", "headImg =" + "完成 " + picStr);
                            mPhotoUrlResults2.add(path);

                            upLoadImager();
                        } else {
                            // A server rejection clears the collected URLs and resets
                            // mPhotoUrlResults2.
                            completeUploadImagerUrl.clear();
                            mPhotoUrlResults2.clear();
                            showErrorMsg(data);
                            dismissProgressDialog();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogcatUtil.i("upload", "headImg =" + "异常 " + throwable.getMessage());
                            // A thrown error only logs and closes the dialog; unlike a server
                            // rejection, the cursor and collected URLs keep their values.
                            dismissProgressDialog();
                        }
                    });
                } catch (Exception e) {
                    dismissProgressDialog();
                    showToast("图片上传失败");
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_PHOTO:
                if (data != null && resultCode == RESULT_OK) {
                    // The album returns its picks in "dataList"; only the first is taken.
                    ArrayList<String> tDataList = (ArrayList<String>) data.getExtras().getSerializable("dataList");
                    mPhotoUrlResults.add(tDataList.get(0));
                    if (mPhotoUrlResults != null) {
                        if (mPhotoUrlResults.size() >= 3) {
                            iv_add_photo.setVisibility(View.INVISIBLE);
                        }
                        // The preview row is rebuilt from the full list so earlier previews are
                        // not duplicated; removeAllViews also drops any video preview in the row.
                        ll_add.removeAllViews();
                        StringBuilder sb = new StringBuilder();
                        sb.append(String.format("Totally %d images selected:", mPhotoUrlResults.size())).append("\n");
                        for (String result : mPhotoUrlResults) {
                            sb.append(result).append("\n");
                            addImager(result);
                        }
                    }
                }
                break;
            case REQUEST_CODE_TAKEING_PHOTO:
                // RESULT_OK is -1, so any other code, RESULT_CANCELED (0) included, counts as a
                // cancel and mCurrentPhotoPath is not added.
                if (resultCode == 0 || resultCode != -1) {
                    showToast("用户已取消");
                    break;
                } else {
                    // The captured file's path is appended and the row rebuilt, as for album
                    // picks.
                    mPhotoUrlResults.add(mCurrentPhotoPath);
                    if (mPhotoUrlResults != null) {
                        if (mPhotoUrlResults.size() >= 3) {
                            iv_add_photo.setVisibility(View.INVISIBLE);
                        }
                        ll_add.removeAllViews();
                        StringBuilder sb = new StringBuilder();
                        sb.append(String.format("Totally %d images selected:", mPhotoUrlResults.size())).append("\n");
                        for (String result : mPhotoUrlResults) {
                            sb.append(result).append("\n");
                            addImager(result);
                        }
                    }
                }

                break;

            case REQUEST_CODE_VIDEO:
                if (data != null && resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    String path = UriToPathUtil.getPath(this, uri);

                    File file = new File(path);//文件最大只能上传50M

                    // The limit is 50,000,000 bytes; a larger file is rejected before any preview
                    // is added.
                    if (file.length() > 50000000) {
                        showToast("文件大小不能超过50M!");
                        break;
                    }

                    Bitmap videoThumbnail = Util.getVideoThumbnail(path);
                    MyJZVideoPlayerStandard jcVideoPlayer = new MyJZVideoPlayerStandard(this);
                    jcVideoPlayer.setUp(path, 0, "");
                    jcVideoPlayer.thumbImageView.setImageBitmap(videoThumbnail);
                    // The player takes the add button's layout params so it matches the photo
                    // previews in size.
                    ViewGroup.LayoutParams layoutParams = iv_add_photo.getLayoutParams();
                    mVideoUrlResults.add(path);
                    ll_add.addView(jcVideoPlayer, layoutParams);
                    // The add button stays hidden after a video, so no further item can be added
                    // from this row.
                    iv_add_photo.setVisibility(View.INVISIBLE);
                }
                break;
            case 4353:
                if (data != null) {
                    // Only the label changes here; addressId keeps its value.
                    tv_address.setText(data.getExtras().get("INTENT_NAME").toString());
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, the activity stays open.
        if (!MyJZVideoPlayerStandard.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the screen loses the foreground.
        MyJZVideoPlayerStandard.releaseAllVideos();
    }

    /**
     * Adds a removable preview. Deleting a loaded server image queues its imageId for
     * delSharePicture. Before data1 is loaded, no image ids are queued.
     */
    protected void addImager(String result) {
        DeleteClickImagerView deleteClickImagerView = new DeleteClickImagerView(this) {
            @Override
            public void onDeletViewClick(View view) {
                ll_add.removeView(this);
                iv_add_photo.setVisibility(View.VISIBLE);
                // Removal is by value, so the first equal entry is removed.
                mPhotoUrlResults.remove(getImgUrl());
                //有id的才删除
                if (data1 != null) {
                    // Each loaded image whose path equals this preview's URL queues its id.
                    for (ItemDetail.ImagePathBean imagePathBean : data1.getImagePath()) {
                        if (imagePathBean.getImagePath().equals(getImgUrl())) {
                            mPhotoUrlResultsDelet.add(imagePathBean.getImageId());
                        }
                    }
                }
            }
        };
        // Only strings holding "https:" load as remote images; everything else, local paths
        // included, goes through setImgUrl.
        if (result.contains("https:")) {
            deleteClickImagerView.setHttpImgUrl(result);
        } else {
            deleteClickImagerView.setImgUrl(result);
        }

        // Previews copy the add button's layout params so every tile shares its size.
        ViewGroup.LayoutParams layoutParams = iv_add_photo.getLayoutParams();
        ll_add.addView(deleteClickImagerView, layoutParams);
    }


    /**
     * 分类选择
     *
     * @param v
     */
    private void showPickerView1(View v) {// 弹出条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes options1ItemsShareCat; the choice sets both catId and the label
                // that publishBottomClick checks.
                String tx = options1ItemsShareCat.get(options1).getPickerViewText();
                mSelectCatData = options1ItemsShareCat.get(options1);
                catId = mSelectCatData.getId();
                tvClassify.setText(tx);
            }

        }).setTitleText("分类选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        // If the categories have not arrived yet, the picker shows an empty list.
        pvOptions.setPicker(options1ItemsShareCat);//添加数据源
        pvOptions.show();
    }


    /**
     * Values compared against the "goods_and_skill_type" extra: 0 for goods, 1 for skills.
     */
    private int SKILL_TYPE = 1;
    private int GOODS_TYPE = 0;
    /**
     * Chooses which category list getTabData requests; starts as goods.
     */
    private int SELECTOR_TYPE = GOODS_TYPE;


    /**
     * Runs on the loader thread; each request's result is delivered on the main thread through
     * observeOn and replaces the picker list.
     */
    private void getTabData() {
        //如果是物品则请求物品分类数据,如果是技能则请求技能分类数据
        if (SELECTOR_TYPE == GOODS_TYPE) {//物品类型
            NetRequest.getInstance().getAPIInstance().getShareCat().observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
                options1ItemsShareCat = data.getData();
            }, throwable -> showToast(throwable.getMessage()));
        } else {//技能类型
            NetRequest.getInstance().getAPIInstance().getShareSkillListCat().observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
                options1ItemsShareCat = data.getData();
            }, throwable -> showToast(throwable.getMessage()));
        }


        //        获取时间
        ShareTimeBean shareTimeBean = new ShareTimeBean();
        // The time lists take days 0 to 6 in order, so getDays() must hold at least seven entries.
        options1ItemsTime1 = shareTimeBean.getDays();

        options1ItemsTime2.add(shareTimeBean.getDays().get(0).getDaysTime());
        options1ItemsTime2.add(shareTimeBean.getDays().get(1).getDaysTime());
        options1ItemsTime2.add(shareTimeBean.getDays().get(2).getDaysTime());
        options1ItemsTime2.add(shareTimeBean.getDays().get(3).getDaysTime());
        options1ItemsTime2.add(shareTimeBean.getDays().get(4).getDaysTime());
        options1ItemsTime2.add(shareTimeBean.getDays().get(5).getDaysTime());
        options1ItemsTime2.add(shareTimeBean.getDays().get(6).getDaysTime());


    }

    /**
     * 获得当前是技能还是物品
     */
    private void getIntentData() {
        // -1 means the extra is absent; values other than 0 and 1 also leave the default.
        int type = getIntent().getIntExtra("goods_and_skill_type", -1);
        if (type != -1) {
            if (type == GOODS_TYPE) {
                SELECTOR_TYPE = GOODS_TYPE;
            } else if (type == SKILL_TYPE) {
                SELECTOR_TYPE = SKILL_TYPE;
            }
        }
    }


    @Override
    protected void receiveEvent(Event event) {
        // Only code 1118483 with an address payload is handled; it stores the address for
        // publishing and shows its detail text.
        switch (event.getCode()) {
            case 1118483:
                if (event.getData() instanceof AddressListBean.DataBean) {
                    addressData = (AddressListBean.DataBean) event.getData();
                    tv_address.setText(addressData.getAddressDetail());
                }
                break;
        }

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
