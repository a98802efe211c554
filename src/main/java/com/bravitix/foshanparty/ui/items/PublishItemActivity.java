/*
 * Runs a form for publishing a shared item. The user enters title, story, address, price,
 * category, sharing mode and period, a return choice and share points, and adds photos or a video
 * before submitting. `onCreate` binds the views and reads the goods/skill type and an optional
 * scan result from the intent. It then sets defaults and starts loading categories and the default
 * address. Popups, pickers, events and activity results write into the activity's string fields.
 * On submit the form is checked, the media is uploaded, and `publish` sends those fields once
 * every needed upload has reported back.
 */
package com.bravitix.foshanparty.ui.items;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.AddressListBean;
import com.bravitix.foshanparty.module.Event;
import com.bravitix.foshanparty.module.ShareCatBean;
import com.bravitix.foshanparty.module.ShareTimeBean;
import com.bravitix.foshanparty.module.UploadFileRequestBody;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.common.activity.AlbumActivity;
import com.bravitix.foshanparty.utils.BitmapUtils;
import com.bravitix.foshanparty.utils.LogcatUtil;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.ToastUtil;
import com.bravitix.foshanparty.utils.UriToPathUtil;
import com.bravitix.foshanparty.utils.Util;
import com.bravitix.foshanparty.widget.DeleteClickImagerView;
import com.bravitix.foshanparty.widget.MyJZVideoPlayerStandard;
import com.bravitix.foshanparty.widget.NoScrollListView;
import com.bravitix.foshanparty.widget.dialog.DateeSelecltPopWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PublishItemActivity extends BaseActivity {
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
    @BindView(R.id.spinner1)
    Spinner spinner1;
    /**
     * Address sent with the share. It is filled by the default-address load or by an address
     * event, and submitting is refused while it is null.
     */
    private AddressListBean.DataBean addressData;
    TabLayout itemTab;
    NoScrollListView tabList;
    /**
     * Built on first use by `showSelectPhotoPopupWindow` and reused afterwards.
     */
    PopupWindow selectPhotoPopWindow;
    /**
     * Created on the first `MSG_LOAD_DATA`. A later message finds it set and starts no second
     * load.
     */
    private Thread thread;


    /**
     * Request codes for activity results. `REQUEST_CODE_VIDEO` equals the literal 3 used where the
     * video picker is started and where its result is handled.
     */
    private static final int REQUEST_CODE_PHOTO = 1;
    private static final int REQUEST_CODE_TAKEING_PHOTO = 2;
    private static final int REQUEST_CODE_VIDEO = 3;
    /**
     * Local paths of the chosen photos, in preview order. `publish` compares its size with the
     * number of finished photo uploads.
     */
    private ArrayList<String> mPhotoUrlResults = new ArrayList<>();
    /**
     * Local video paths. `upLoadVido` only uploads the entry at index 0.
     */
    private ArrayList<String> mVideoUrlResults = new ArrayList<>();
    private boolean isLoaded = false;
    /**
     * URLs returned by finished photo uploads. Replaced with a new list at the start of each
     * upload round.
     */
    private ArrayList<String> completeUploadImagerUrl = new ArrayList<>();
    private ArrayList<String> completeUploadVideoUrl = new ArrayList<>();
    /**
     * Day and time options built from `ShareTimeBean` in `getTabData`, with one time list per day.
     */
    private List<ShareTimeBean.OneDay> options1ItemsTime1 = new ArrayList<>();
    private List<List<ShareTimeBean.OneDay.OneDayTime>> options1ItemsTime2 = new ArrayList<>();
    /**
     * Categories offered by the classify picker. The list stays empty until the category request
     * in `getTabData` returns.
     */
    private List<ShareCatBean.DataBean> options1ItemsShareCat = new ArrayList<>();
    /**
     * Codes for `mHandler`: `MSG_LOAD_DATA` starts the category load and `MSG_LOAD_SUCCESS` sets
     * `isLoaded`.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Photo count at which the add-photo button is hidden. With 3, adding the third photo hides
     * it.
     */
    private static final int ImagerNumber = 3;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // This guard limits the load to one start per activity instance.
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
            }
        }
    };
    /**
     * Parameters for `addShareNew`. Each starts empty and is filled from the form, the popups or
     * the upload results before `publish` sends them.
     */
    private String action = "";
    private String shareId = "";
    private String log_verify_code = "";
    private String title = "";
    private String description = "";
    private String catId = "";
    private String addressDetail = "";
    private String addressId = "";
    private String picture = "";
    private String startAt = "";
    private String deadlineAt = "";
    private String video = "";
    private String shareMode = "";
    private String price = "";
    private String normalPrice = "";
    /**
     * Starts at "0", matching the first spinner entry, until a selection overwrites it.
     */
    private String sharePoints = "0";
    private ShareCatBean.DataBean mSelectCatData;
    private DateeSelecltPopWindow dateeSelecltPopWindow;
    PopupWindow pricePopWindow;
    private TextView tv_ferver;
    private TextView tv_period;
    private TextView tv_once;
    PopupWindow sharingModePopWindow;
    private EditText et_price;
    private EditText et_cost_price;
    private Button bt_select_ok;
    private AddressListBean.DataBean mSelectAddressData;
    /**
     * `SELECTOR_TYPE` decides which category list `getTabData` requests. It defaults to goods and
     * may be switched to skill by the intent.
     */
    private int SKILL_TYPE = 1;
    private int GOODS_TYPE = 0;
    private int SELECTOR_TYPE = GOODS_TYPE;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_item);
        // Must follow `setContentView` so the bound views exist, because every init step below
        // touches them.
        ButterKnife.bind(this);
        // Sets `SELECTOR_TYPE` before `initData` queues the category load that reads it.
        getIntentData();
        tvMainTitle.setText("发布");
        Intent intent = getIntent();
        Serializable clssName = intent.getSerializableExtra("clssName");

        // Only a caller whose class-name extra is "QRScannerActivity" gets the form prefilled from
        // the scan.
        if (clssName != null && clssName.equals("QRScannerActivity")) {
            QRinit(intent);
        }
        // Sets `price` and `normalPrice` to "0`, so the price check on submit passes even if the
        // price popup is never opened.
        initBottom();
        initData();
        // Must run before any upload, because `upLoadVido` calls `progressDialog.show()` directly.
        initProgressDialog();
        initSpinner();
        getAddressList();
    }

    /**
     * 用扫码得到的图书信息填充表单，并把封面图片保存到本地后加入图片列表
     */
    private void QRinit(Intent intent) {
        String imagePath = intent.getStringExtra("ImagePath");
        String summary = intent.getStringExtra("Summary");
        storyEt.setText(summary);
        String title = intent.getStringExtra("Title");
        titleEt.setText(title);
        tvClassify.setText("图书");
        // The category id is set together with the classify label, just as a choice in the
        // classify picker sets both.
        catId = "18";
        // Glide delivers the image as raw bytes. They are written unchanged, so the saved file
        // keeps the source's encoding.
        Glide.with(this).load(imagePath).asBitmap().toBytes().into(new SimpleTarget<byte[]>() {
            @Override
            public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                try {
                    Date dt = new Date();
                    // The current epoch milliseconds become the file name, with no extension; for
                    // example 1500000000000.
                    Long time = dt.getTime();
                    String imgPath = savaBitmap(time + "", resource);//sd卡路径
                    // `savaBitmap` returns an empty string on any failure, and then no photo is
                    // added.
                    if (!imgPath.isEmpty()) {
                        mPhotoUrlResults.add(imgPath);
                        assert mPhotoUrlResults != null;
                        if (mPhotoUrlResults.size() >= ImagerNumber) {
                            iv_add_photo.setVisibility(View.INVISIBLE);
                        }
                        // The preview row is rebuilt from the whole list each time, so it matches
                        // `mPhotoUrlResults` exactly.
                        ll_add.removeAllViews();
                        StringBuilder sb = new StringBuilder();
                        sb.append(String.format("Totally %d images selected:",
                                mPhotoUrlResults.size())).append("\n");
                        for (String result : mPhotoUrlResults) {
                            sb.append(result).append("\n");
                            addImager(result);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * @param fileName 生成图片的名字
     * @param file     生成图片的内容
     * @return 保存成功返回图片路径，失败返回空字符串
     * @Description 保存图片到本地
     */
    public String savaBitmap(String fileName, byte[] file) {
        String path = "";
        String sDStateString = Environment.getExternalStorageState();
        // Writes only when external storage is mounted. Otherwise it shows a toast and returns an
        // empty path.
        if (sDStateString.equals(Environment.MEDIA_MOUNTED)) {
            FileOutputStream fos = null;
            try {
                String path1 = Environment.getExternalStorageDirectory().getCanonicalPath()
                        + "/MyImg";
                File path2 = new File(path1);
                if (!path2.exists()) {
                    // The result of `mkdirs` is not checked. A folder that cannot be created
                    // surfaces when the stream is opened, as an `IOException` caught below.
                    path2.mkdirs();
                }
                // Example: name 1500000000000 gives `<external storage>/MyImg/1500000000000`.
                path = path1 + "/" + fileName;
                fos = new FileOutputStream(path);
                fos.write(file);
                Toast.makeText(this, "图片已保存到" + path1, Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                path = "";
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        // A failed close also returns an empty path, even though the bytes may
                        // already be written.
                        path = "";
                        e.printStackTrace();
                    }
                }
            }
        } else {
            path = "";
            Toast.makeText(this, "请检查SD卡是否可用", Toast.LENGTH_SHORT).show();
        }

        return path;
    }


    /**
     * 初始化共享积分下拉框
     */
    private void initSpinner() {
        // 建立数据源
        List<String> list = new ArrayList<String>();
        list.add("0积分");
        list.add("1积分");
        list.add("2积分");
        list.add("3积分");
        list.add("4积分");
        list.add("5积分");
        list.add("10积分");
        list.add("15积分");
        list.add("20积分");
        list.add("25积分");
        // 建立Adapter并且绑定数据源
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);

        //绑定 Adapter到控件
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        // Looks the spinner up again by id. It is the same view as the bound `spinner1`.
        final Spinner sp = (Spinner) findViewById(R.id.spinner1);
        sp.setAdapter(adapter);
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ArrayAdapter<String> adapter = (ArrayAdapter<String>) parent.getAdapter();
                // Strips the suffix and keeps the number. For example, "10积分" becomes "10", which
                // `publish` sends as `sharePoints`.
                sharePoints = adapter.getItem(position).replace("积分", "");


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    private void initBottom() {
        // Default state: periodic sharing with its time row shown, the price row hidden with a
        // zero price, the return row shown, and placeholder address text.
        rl_sharing_time.setVisibility(View.VISIBLE);
        rl_price.setVisibility(View.GONE);
        price = "0";
        normalPrice = "0";
        tvSharingMode.setText("周期共享");
        rl_sharing_mode.setVisibility(View.GONE);
        rl_return.setVisibility(View.VISIBLE);
        tv_address.setText("请选择地址..");


        // `shareMode` stays empty until one radio button is checked, and submit refuses an empty
        // value. Checking yes stores "2" and checking no stores "0".
        rgReturn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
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
        // Queues the load so it runs on a later handler pass, after `onCreate` has finished.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    /**
     * Single entry point for every bound click. Nothing happens unless `verifyClickTime` returns
     * true, and then the view id picks the action.
     */
    @OnClick({R.id.rl_back, R.id.ll_address, R.id.sureItemBtn, R.id.scanBtn, R.id.iv_add_photo, R.id.ll_price, R.id.ll_sharing_mode, R.id.rl_sharing_time, R.id.ll_transation_mode, R.id.ll_classify})
    public void onViewClicked(View view) {
        if (verifyClickTime()) {
            switch (view.getId()) {
                case R.id.rl_back:
                    finish();
                    break;

                case R.id.ll_address:
                    Intent intent = new Intent(this, AddressListActivity.class);
                    intent.putExtra(AddressListActivity.FROM_ID,0);
                    // The chosen address comes back under request code 4353 in `onActivityResult`.
                    startActivityForResult(intent, 4353);
                    break;
                case R.id.sureItemBtn:
                    publishBottomClick();
                    break;
                case R.id.iv_add_photo:
                    showSelectPhotoPopupWindow();
                    break;
                case R.id.ll_price:
                    showPricePopupWindow();
                    break;
                case R.id.ll_sharing_mode:
                    showSharingModePopupWindow();
                    break;
                case R.id.rl_sharing_time:
                    // The date popup is built once. Its finish listener is set again on every
                    // show, replacing the previous one.
                    if (dateeSelecltPopWindow == null) {
                        dateeSelecltPopWindow = new DateeSelecltPopWindow(this);
                    }
                    dateeSelecltPopWindow.showAtLocation(tv_address, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    dateeSelecltPopWindow.setOnFinsh(new DateeSelecltPopWindow.Dismiss() {
                        @Override
                        public void onDismiss(String start, String end) {
                            // Both ends are stored as returned. Submit only checks that they are
                            // non-empty.
                            startAt = start;
                            deadlineAt = end;
                            tv_sharing_time.setText(start + "共享至" + end);
                        }
                    });
                    break;
                case R.id.ll_transation_mode:
                    showToast("APP目前仅支持线下");
                    break;
                case R.id.ll_classify:
                    showPickerView1(view);
                    break;
            }

        }
    }


    private void publishBottomClick() {
        // Fixed values for a new share: `action` "1" and an empty `shareId`.
        action = "1";
        shareId = "";
        // Falls back to "123" when no login code is stored.
        log_verify_code = (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123");
        title = titleEt.getText().toString();
        description = storyEt.getText().toString();
        // The address check comes first and reads `addressData`, not the label. A label set only
        // from the 4353 result does not satisfy it.
        if (addressData == null) {
            showToast("地址不能为空");
        } else {
            addressId = addressData.getAddressId();
            addressDetail = tv_address.getText().toString();
            if (title.isEmpty()) {
                showToast("标题不能为空");
            } else if (description.isEmpty()) {
                showToast("请描述你物品的故事...");
            } else if (mPhotoUrlResults.size() == 0 && mVideoUrlResults.size() == 0) {
                showToast("有图有真相,别忘了添加视频图片哦!");
            } else if (price.isEmpty() || normalPrice.isEmpty()) {
                showToast("请输入你的物品价值!");
            } else if (tvClassify.getText().toString().isEmpty()) {
                showToast("分类信息不能为空");
            } else if (shareMode.isEmpty()) {
                showToast("请选择是否归还!");
            } else if (!tvSharingMode.getText().toString().equals("一次共享") && (startAt.isEmpty() || deadlineAt.isEmpty())) {
                //非一次共享时，共享时间不能为空
                showToast("当前共享方式时间不能为空!");
            } else if (tv_address.getText().toString().isEmpty()) {
                showToast("物品地址信息不能为空");
            } else if (shareMode == null) {
                showToast("请选择是否归还!");
            } else if (shareMode.isEmpty()) {
                showToast("共享方式不能为空!");
            } else {
                // Both uploads may run. Each success path calls publish, which sends only when the
                // uploaded image count equals the local photo count and any selected video has
                // been uploaded. With a video and no photos, both image counts are 0, so the video
                // callback sends the share.
                if (mVideoUrlResults.size() != 0)
                    upLoadVido();
                // Only the photo branch shows the generic progress dialog here. The video branch
                // shows the horizontal dialog inside `upLoadVido`.
                if (mPhotoUrlResults.size() != 0) {
                    showProgressDialog();
                    upLoadImager();
                }
            }
        }
    }

    /**
     * ******************  初始化popwindow 设置监听事件  **************
     */

    public void initPop(final View view1) {
        // Wires the four actions of the photo popup. It runs only when the popup is first built,
        // so these listeners persist across shows.
        TextView photograph = (TextView) view1.findViewById(R.id.photograph);
        TextView albums = (TextView) view1.findViewById(R.id.albums);
        final TextView tv_video = (TextView) view1.findViewById(R.id.tv_video);
        // The video option is visible when the popup is built. Tapping either photo source hides
        // it, and it stays hidden for later shows.
        tv_video.setVisibility(View.VISIBLE);
        //获取popwindow布局中的控件
        LinearLayout cancel = (LinearLayout) view1.findViewById(R.id.cancel);
        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Android 6.0 及以上先申请相机和存储权限，再打开相机
                tv_video.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(PublishItemActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                        // Each branch requests one permission with its own request code. The
                        // camera opens only on a tap made when both permissions are already
                        // granted.
                        ActivityCompat.requestPermissions(PublishItemActivity.this, new String[]{Manifest.permission.CAMERA}, 0x110);

                    } else {
                        if (ContextCompat.checkSelfPermission(PublishItemActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                            ActivityCompat.requestPermissions(PublishItemActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x120);
                        } else {
                            openCamera(REQUEST_CODE_TAKEING_PHOTO);
                        }
                    }
                } else {
                    openCamera(REQUEST_CODE_TAKEING_PHOTO);
                }
            }
        });
        albums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_video.setVisibility(View.GONE);
                //没有存储权限时先申请权限
                if (ContextCompat.checkSelfPermission(PublishItemActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PublishItemActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x130);
                } else {
                    intentActivity(REQUEST_CODE_PHOTO);
                }
            }
        });
        tv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //打开视频
                Intent intent = new Intent();
                intent.setType("video/*"); //选择视频
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // The literal 3 equals `REQUEST_CODE_VIDEO`, which is handled as case 3 in
                // `onActivityResult`.
                startActivityForResult(intent, 3);
                selectPhotoPopWindow.dismiss();

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击取消，popwindow消失
                selectPhotoPopWindow.dismiss();
            }
        });

    }

    private void intentActivity(int requestCode) {
        // The popup is closed before the album opens. The request code is sent both as the result
        // code and as the "index" extra, and "size" asks for one image.
        selectPhotoPopWindow.dismiss();
        Intent intent_photo = new Intent(PublishItemActivity.this, AlbumActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<String> imagerUrlList = new ArrayList<>();
        bundle.putStringArrayList("dataList", imagerUrlList);
        bundle.putInt("size", 1);
        bundle.putInt("index", requestCode);
        intent_photo.putExtras(bundle);
        startActivityForResult(intent_photo, requestCode);
    }

    /**
     * 打开相机拍照，照片保存到相册目录
     **/
    private void openCamera(int requestCode) {
        // Closes the popup, then directs the camera output to a new file. That file's path stays
        // in `mCurrentPhotoPath` for the result handler.
        selectPhotoPopWindow.dismiss();
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(createImageFile()));
            startActivityForResult(intent, requestCode);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Path of the latest camera target. It is read when `REQUEST_CODE_TAKEING_PHOTO` returns OK,
     * so it must not change while the camera is open.
     */
    String mCurrentPhotoPath;

    private File createImageFile() throws IOException {
        // Only a path is built here, not the file itself. A capture at 14:03:05 gives a name of
        // the form IMG_<date>_140305.jpg inside the album folder from `BitmapUtils`.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMG_" + timeStamp + ".jpg";
        BitmapUtils bitmapUtils = new BitmapUtils(this);
        File image = new File(bitmapUtils.getAlbumDir(), imageFileName);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    private void showSelectPhotoPopupWindow() {
        //加载弹出界面
        if (selectPhotoPopWindow == null) {
            // The popup is inflated and wired only once. The window settings below are applied
            // again on every show.
            View view = LayoutInflater.from(this).inflate(R.layout.pop_select_photo, null);
            selectPhotoPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            initPop(view);
        }
        selectPhotoPopWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        selectPhotoPopWindow.setFocusable(true);
        selectPhotoPopWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup can dismiss it.
        selectPhotoPopWindow.setBackgroundDrawable(new BitmapDrawable());
        selectPhotoPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //弹出的位置

        selectPhotoPopWindow.showAtLocation(tv_address, Gravity.CENTER, 0, 0);
    }

    private void showSharingModePopupWindow() {
        //加载弹出界面
        if (sharingModePopWindow == null) {
            // Built once, keeping references to the three choice views. Their listeners are set
            // again on each show.
            View view = LayoutInflater.from(this).inflate(R.layout.pop_select_sharing_mode, null);
            tv_once = (TextView) view.findViewById(R.id.tv_once);
            tv_period = (TextView) view.findViewById(R.id.tv_period);
            tv_ferver = (TextView) view.findViewById(R.id.tv_ferver);
            sharingModePopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        //popwindow中的按钮监听事件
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
        //弹出的位置

        sharingModePopWindow.showAtLocation(tv_address, Gravity.CENTER, 0, 0);

    }


    private void showPricePopupWindow() {
        //加载弹出界面
        if (pricePopWindow == null) {
            // Built once, keeping references to both inputs and the confirm button. The inputs
            // keep their text between shows.
            View view = LayoutInflater.from(this).inflate(R.layout.pop_priceo, null);

            et_price = (EditText) view.findViewById(R.id.et_price);
            et_cost_price = (EditText) view.findViewById(R.id.et_cost_price);
            bt_select_ok = (Button) view.findViewById(R.id.bt_select_ok);

            pricePopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        //popwindow中的按钮监听事件
        bt_select_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                pricePopWindow.dismiss();
                String pric;
                // An empty field becomes "0". Entering 30 for the price and leaving the original
                // price blank shows "30元   原价:0元" and stores `price` "30" and `normalPrice` "0".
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
        //弹出的位置

        pricePopWindow.showAtLocation(tv_address, Gravity.CENTER, 0, 0);
        // Toggles the soft keyboard right after the popup appears.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    private void publish() {

        // Called after each upload success, and sends only when every photo has an uploaded URL
        // and a chosen video has one too. Example with two photos and no video: the first callback
        // sees 1 of 2 and returns, and the second sees 2 of 2 and sends.
        if (completeUploadImagerUrl.size() == mPhotoUrlResults.size()
                && (mVideoUrlResults.isEmpty() || !completeUploadVideoUrl.isEmpty())) {
            StringBuffer stringBufferImagerUrl = new StringBuffer();
            StringBuffer stringBufferVideoUrl = new StringBuffer();
            // Each URL is followed by a comma, the last one included, so URLs a and b give "a,b,".
            for (String s : completeUploadImagerUrl) {
                stringBufferImagerUrl.append(s + ",");
            }
            for (String s : completeUploadVideoUrl) {
                stringBufferVideoUrl.append(s + ",");
            }
            picture = stringBufferImagerUrl.toString();
            video = stringBufferVideoUrl.toString();
            NetRequest.getInstance().getAPIInstance()
                    .addShareNew(action, shareId, log_verify_code, title, description, catId, addressDetail, addressId, picture, startAt, deadlineAt, video, shareMode, price, normalPrice, sharePoints)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        if (isOK(data)) {
                            showToast("上传成功");
                            dismissProgressDialog();
                            // The category id "142" adds an extra notice before the screen closes.
                            if (mSelectCatData != null && mSelectCatData.getId().equals("142")) {
                                showToast("其它类型物品需要审核,请稍后刷新列表");
                            }
                            // On success the screen moves to `MyPublishActivityTo` and this
                            // activity finishes.
                            Intent intent = new Intent(this, MyPublishActivityTo.class);
                            startActivity(intent);
                            finish();
                        } else {
                            showToast(data.getMessage());
                            dismissProgressDialog();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            showToast("发布失败失败:" + throwable.getMessage());
                            dismissProgressDialog();
                        }
                    });
        }
    }

    private void upLoadVido() {
        // Shows the horizontal dialog, then uploads only the first video path as a multipart part
        // named "video".
        progressDialog.show();
        String path = mVideoUrlResults.get(0);
        // Reset so that a new attempt starts with no uploaded video URL.
        completeUploadVideoUrl = new ArrayList<>();
        File file = new File(path);
        final UploadFileRequestBody fileRequestBody = new UploadFileRequestBody(file, new UploadFileRequestBody.ProgressListener() {
            @Override
            public void onProgress(long hasWrittenLen, long totalLen, int percent, boolean hasFinish) {
                // The percent value fills the 0 to 100 range set in `initProgressDialog`.
                progressDialog.setProgress(percent);
            }
        });

        MultipartBody.Part videoFile = MultipartBody.Part.createFormData("video", file.getName(), fileRequestBody);
        NetRequest.getInstance().getAPIInstance().uploadVideo(fileRequestBody, videoFile).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            if (isOK(data)) {
                progressDialog.dismiss();
                showToast(data.getMessage());
                // The server's data field is taken as the uploaded video URL that `publish` joins
                // into `video`.
                completeUploadVideoUrl.add((String) data.getData());
                // The horizontal dialog is swapped for the generic one while `publish` may send,
                // and `publish` dismisses it on both outcomes.
                showProgressDialog();
                publish();
            } else {
                progressDialog.dismiss();
                dismissProgressDialog();
                showToast("视频上传失败" + data.getMessage());
            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                progressDialog.dismiss();
                dismissProgressDialog();
                showToast("视频上传失败" + throwable.getMessage());
            }
        });
    }

    private void initProgressDialog() {
        // Built once. Users cannot cancel it, so each upload path dismisses it itself.
        if (progressDialog == null) {
            //创建ProgressDialog对象
            progressDialog = new ProgressDialog(this);
            //设置标题
            progressDialog.setTitle("上传中.....");
            //设置风格为水平进度条
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            //禁止dialog消失
            progressDialog.setCancelable(false);
            //设置最大进度即100
            progressDialog.setMax(100);
        }
    }

    private void upLoadImager() {
        // Starts one upload per photo without waiting for the others. Each success appends its URL
        // and calls `publish`, so the last upload to finish triggers the send.
        completeUploadImagerUrl = new ArrayList<>();
        for (String url : mPhotoUrlResults) {
            String path = url;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode reads the image's MIME type without loading its pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            String typeStr = options.outMimeType;
            // The time string is joined as text with a random double below 100.
            String GuIdStr = Util.getTime() + Math.random() * 100;
            try {
                // The whole file is read into a Base64 string before the request is built.
                final String File64Str = Util.encodeBase64File(url);
                LogcatUtil.i("upload", "headImg = " + "开始传图片");
                NetRequest.getInstance().getAPIInstance()
                        .uploadImg(typeStr.replace("image/", ""), GuIdStr, File64Str, 3)
                        .subscribe(data -> {
                            if (isOK(data)) {
                                String picStr = (String) data.getData();
                                completeUploadImagerUrl.add(picStr);
                                LogcatUtil.i("upload", "headImg =完成 " + picStr);
                                publish();
                            } else {
                                showErrorMsg(data);
                                dismissProgressDialog();
                            }

                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogcatUtil.i("upload", "headImg =异常 " + throwable.getMessage());
                                dismissProgressDialog();
                            }
                        });

            } catch (Exception e) {
                dismissProgressDialog();
                e.printStackTrace();
                showToast("图片上传失败");
                // An encoding failure ends the loop, so the photos after it are not sent.
                return;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Applies each picker's result to the form. Photo results rebuild the preview row, the
        // video result appends a player view, and 4353 sets the address label.
        switch (requestCode) {
            case REQUEST_CODE_PHOTO:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    Bundle b = data.getExtras();
                    ArrayList<String> tDataList = (ArrayList<String>) b.getSerializable("dataList");
                    // Only the first entry of the returned list is added, matching the "size" of 1
                    // requested in `intentActivity`.
                    mPhotoUrlResults.add(tDataList.get(0));

                    assert mPhotoUrlResults != null;
                    // Reaching three photos hides the add button. Deleting a preview shows it
                    // again.
                    if (mPhotoUrlResults.size() >= ImagerNumber) {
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
                break;
            case REQUEST_CODE_TAKEING_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    // Uses the path chosen before the camera opened, because the camera writes to
                    // that file.
                    mPhotoUrlResults.add(mCurrentPhotoPath);
                    assert mPhotoUrlResults != null;
                    if (mPhotoUrlResults.size() >= ImagerNumber) {
                        iv_add_photo.setVisibility(View.INVISIBLE);
                    }
                    ll_add.removeAllViews();
                    StringBuilder sb = new StringBuilder();
                    sb.append(String.format("Totally %d images selected:", mPhotoUrlResults.size())).append("\n");
                    for (String result : mPhotoUrlResults) {
                        sb.append(result).append("\n");
                        addImager(result);
                    }

                } else {
                    // A result other than OK counts as a cancel.
                    showToast("用户已取消");
                }


                break;

            case 3:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    String path = UriToPathUtil.getPath(this, uri);
                    if (path == null) {
                        showToast("视频读取失败");
                        return;
                    }
                    File file = new File(path);
                    // The limit is decimal, 50,000,000 bytes. A 52,428,800-byte file is therefore
                    // rejected.
                    if (file.length() > 50 * 1000 * 1000) {
                        showToast("文件大小不能超过50M!");
                        return;
                    }
                    //用视频缩略图作为播放器封面
                    Bitmap bitmap1 = Util.getVideoThumbnail(path);
                    MyJZVideoPlayerStandard jcVideoPlayerStandard = new MyJZVideoPlayerStandard(this);
                    jcVideoPlayerStandard.setUp(path, 0, "");
                    jcVideoPlayerStandard.thumbImageView.setImageBitmap(bitmap1);
                    // Reuses the add button's layout params so the player preview matches its
                    // size.
                    ViewGroup.LayoutParams layoutParams = iv_add_photo.getLayoutParams();
                    mVideoUrlResults.add(path);
                    ll_add.addView(jcVideoPlayerStandard, layoutParams);
                    // Adding a video hides the add button whatever the photo count is.
                    iv_add_photo.setVisibility(View.INVISIBLE);
                }
                break;
            case 4353:
                if (data != null) {
                    // Only the label changes here. `addressData` is set only in `receiveEvent` and
                    // in `getAddressList`.
                    tv_address.setText(data.getExtras().get("INTENT_NAME").toString());
                }
                break;


        }
    }

    @Override
    public void onBackPressed() {
        // When the player's `backPress` returns true, the activity stays open.
        if (!MyJZVideoPlayerStandard.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any preview playback whenever the screen leaves the foreground.
        MyJZVideoPlayerStandard.releaseAllVideos();
    }

    protected void addImager(String result) {

        // Delete removes the preview and its path and shows the add button again.
        DeleteClickImagerView deleteClickImagerView = new DeleteClickImagerView(this) {
            @Override
            public void onDeletViewClick(View view) {

                ll_add.removeView(this);
                iv_add_photo.setVisibility(View.VISIBLE);
                // Removes by path value. If the same path was added twice, only the first entry is
                // removed.
                mPhotoUrlResults.remove(getImgUrl());
            }
        };
        deleteClickImagerView.setImgUrl(result);
        ViewGroup.LayoutParams layoutParams = iv_add_photo.getLayoutParams();
        ll_add.addView(deleteClickImagerView, layoutParams);

    }

    //条件选择器
    private void showPickerView1(View view) {// 弹出条件选择器

        // A single-column picker over `options1ItemsShareCat`. If the category request has not
        // returned yet, the list is empty.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1ItemsShareCat.get(option1).getPickerViewText();
                // The choice sets `mSelectCatData`, the label and `catId` together. `publish`
                // reads `mSelectCatData` for its extra notice.
                mSelectCatData = options1ItemsShareCat.get(option1);
                tvClassify.setText(tx);
                catId = mSelectCatData.getId();
            }
        })
                .setTitleText("分类选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1ItemsShareCat);//条件选择器
        pvOptions.show();
    }

    private void getTabData() {
        // Goods and skill screens load different category lists. In both cases the result replaces
        // `options1ItemsShareCat` on the main thread.
        if (SELECTOR_TYPE == GOODS_TYPE) {
            NetRequest.getInstance().getAPIInstance().getShareCat().observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
                options1ItemsShareCat = data.getData();
            }, throwable -> {
                ToastUtil.shortShowText(throwable.getMessage());
            });
        } else {
            NetRequest.getInstance().getAPIInstance().getShareSkillListCat().observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
                options1ItemsShareCat = data.getData();
            }, throwable -> {
                ToastUtil.shortShowText(throwable.getMessage());
            });
        }
        // Builds the time lists from the first seven days, so `getDays` must hold at least seven
        // entries or this throws.
        ShareTimeBean shareTimeBean = new ShareTimeBean();
        options1ItemsTime1 = shareTimeBean.getDays();
        options1ItemsTime2.add(shareTimeBean.getDays().get(0).getDaysTime());
        options1ItemsTime2.add(shareTimeBean.getDays().get(1).getDaysTime());
        options1ItemsTime2.add(shareTimeBean.getDays().get(2).getDaysTime());
        options1ItemsTime2.add(shareTimeBean.getDays().get(3).getDaysTime());
        options1ItemsTime2.add(shareTimeBean.getDays().get(4).getDaysTime());
        options1ItemsTime2.add(shareTimeBean.getDays().get(5).getDaysTime());
        options1ItemsTime2.add(shareTimeBean.getDays().get(6).getDaysTime());
    }

    //接受发送过来的intent
    private void getIntentData() {
        // The default of -1 means no extra was sent. Values other than 0 or 1 also leave
        // `SELECTOR_TYPE` as goods.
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
        switch (event.getCode()) {


            // 收到地址数据
            case 1118483:
                // Event code 1118483 carries an address chosen elsewhere. It becomes `addressData`
                // and fills the label, and payloads of any other type are ignored.
                if (event.getData() instanceof AddressListBean.DataBean) {
                    addressData = (AddressListBean.DataBean) (AddressListBean.DataBean) event.getData();
                    tv_address.setText(addressData.getAddressDetail());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts this screen into the event bus so `receiveEvent` can receive address events.
        return true;
    }

    private void getAddressList() {
        String log_verify_code = (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123");
        NetRequest.getInstance().getAPIInstance().getAddressList(log_verify_code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            // Only code "0" is treated as success. Any other code shows the
                            // server's message.
                            if (data.getCode().equals("0")) {
                                List<AddressListBean.DataBean> dataBeanList = data.getData();
                                for (AddressListBean.DataBean dataBean : dataBeanList) {
                                    // Picks the address whose state is "1" as the default. If
                                    // several match, the last one in the list wins.
                                    if (dataBean.getState().equals("1")) {
                                        tv_address.setText(dataBean.getAddressDetail());
                                        addressData = dataBean;
                                    }
                                }
                            } else {
                                ToastUtil.shortShowText(data.getMessage());
                            }
                        }
                        , throwable -> {
                            ToastUtil.shortShowText(throwable.getMessage());
                        });
    }


}
