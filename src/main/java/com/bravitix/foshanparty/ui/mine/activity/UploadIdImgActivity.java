/*
 * Lets the user pick front and back identity-card photos from the camera or an album, upload each
 * side separately, and return the server paths to the caller. A picked photo's local path goes
 * into postImageArrayList at the slot given by index (0 front, 1 back). An upload click sends that
 * file. If nothing new was picked, it sends the image address saved in SPUtil by an earlier upload
 * instead. Each successful upload writes the returned path into pathString and into SPUtil, and
 * the release button returns a result only when both pathString slots are filled. The index field
 * is shared by the click handlers, onActivityResult and the asynchronous upload callbacks, and
 * each of them reads it at the moment it runs.
 */
package com.bravitix.foshanparty.ui.mine.activity;

import android.Manifest;
import android.app.AlertDialog;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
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
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.PostImage;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.common.activity.AlbumActivity;
import com.bravitix.foshanparty.utils.BitmapUtils;
import com.bravitix.foshanparty.utils.LogcatUtil;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.ToastUtil;
import com.bravitix.foshanparty.utils.Util;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import rx.android.schedulers.AndroidSchedulers;

public class UploadIdImgActivity extends BaseActivity {


/**
 * Filled only by showPic, from the stored front and back addresses.
 */
String frontImgStr;
String backImgStr;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.releaseBtn)
    Button releaseBtn;
    @BindView(R.id.addFrontIv)
    ImageView addFrontIv;
    @BindView(R.id.upFrontIv)
    ImageView upFrontIv;
    @BindView(R.id.addBackIv)
    ImageView addBackIv;
    @BindView(R.id.upBackIv)
    ImageView upBackIv;
    /**
     * Two-slot lists addressed by index, where 0 is the front card and 1 the back; initArray fills
     * them so get(0) and get(1) stay in range.
     */
    List<ImageView> imgViewList = new ArrayList<>();
    List<ImageView> stateViewList = new ArrayList<>();
    /**
     * Server paths returned by successful uploads in this screen; an empty string marks a side not
     * yet uploaded, which the release button rejects.
     */
    List<String> pathString = new ArrayList<>();
    PopupWindow popPicWindow;
    /**
     * Locally picked photos per side; a PostImage with an empty path means no new photo was
     * chosen, so the upload click falls back to the stored address.
     */
    private ArrayList<PostImage> postImageArrayList;
    /**
     * Set by createImageFile before the camera starts, so the camera result (request code 1) knows
     * which file was written.
     */
    String mCurrentPhotoPath;
    String TAG = "UploadIdImgActivity";
    int index ;//选择图片的标示  0代表正面 1代表反面

    private AlertDialog mMaxImagDiLog;
    private ImageView mMaxImgView;
    private ImageView mCloseImgView;

    private String addFrontUrl;  // 反  中间
    private String upFrontUrl;   //  正   下边

    /**
     * Taken from the IDENTITY_TYPE extra, 3 when absent; values below 3 enable the enlarged-image
     * buttons and the back-side stored-image fallback, and any value other than 3 enables the
     * front-side fallback.
     */
    private int typeInt;

    private String mChooseUrl;  //  显示大图的 路径

    @BindView(R.id.read_addFrontIV)
    TextView readAddFrontIV;
    @BindView(R.id.read_addBackIV)
    TextView readAddBackIV;


    /**
     * Read inside the upload thread when that thread runs, not at the time of the click.
     */
    String tmpPathStr;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_id_img);
        ButterKnife.bind(this);



        // Must run after ButterKnife.bind, because it copies the bound ImageViews into the lists
        // and they are null before binding.
        initArray();

        typeInt = getIntent().getIntExtra(Constants.IDENTITY_TYPE,3);
        if (null != savedInstanceState) {
            mCurrentPhotoPath = savedInstanceState.getString("currentPhotoPath");
            index = savedInstanceState.getInt("index");
        }

         // The back address is kept in addFrontUrl and the front address in upFrontUrl; the read
         // and upload handlers below use this crossed pairing.
         addFrontUrl = (String) SPUtil.get(Constants.IDCARD_BACK, "");  //反面路径
         upFrontUrl = (String) SPUtil.get(Constants.IDCARD_FRONT, "");  //正面路径

        LogcatUtil.e("sssss  取值 正面信息===== " + addFrontUrl+"\n 反面信息 ==== "+upFrontUrl);


        // Both stored addresses must be present to preload either preview; with only one saved,
        // neither preview is shown.
        if (!TextUtils.isEmpty(addFrontUrl) && !TextUtils.isEmpty(upFrontUrl)) {
            Glide.with(this).load(addFrontUrl).into(addBackIv);
            Glide.with(this).load(upFrontUrl).into(addFrontIv);
        }

        tvMainTitle.setText("上传身份证照片");

        // The enlarged-image dialog is built once here and reused by both read buttons.
        initDialog();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentPhotoPath", mCurrentPhotoPath);
        outState.putInt("index", index);
    }

    /**
     * The close icon only dismisses the dialog, so the same instance and its mMaxImgView can be
     * loaded and shown again by the read handlers.
     */
    private void initDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.up_dialog_view, null);
        mMaxImgView = (ImageView) view.findViewById(R.id.upMaxImg);
        mCloseImgView = (ImageView) view.findViewById(R.id.closeMaxImg);
        mCloseImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaxImagDiLog.dismiss();
            }
        });
        alert.setView(view);
        mMaxImagDiLog = alert.create();
    }

    /**
     * Reads the stored addresses afresh. For each side it either shows the stored image and hides
     * that side's upload button, or shows the upload button when nothing is stored. The release
     * button is hidden only when the front is stored and the back is empty, and it is never made
     * visible again here.
     */
    private void showPic() {

        frontImgStr = SPUtil.get(Constants.IDCARD_FRONT, "").toString();
        backImgStr = SPUtil.get(Constants.IDCARD_BACK, "").toString();

        LogcatUtil.e("sss   frontImgStr  "+frontImgStr);

        LogcatUtil.e("sss  backImgStr    "+backImgStr);
        if (!TextUtils.isEmpty(frontImgStr)) {
            Picasso.with(this).load(frontImgStr).into(addFrontIv);
            upFrontIv.setVisibility(View.GONE);
        }else{
            upFrontIv.setVisibility(View.VISIBLE);
        }


        if (!TextUtils.isEmpty(backImgStr)) {
            Picasso.with(this).load(backImgStr).into(addBackIv);
            upBackIv.setVisibility(View.GONE);
        }else{
            upBackIv.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(frontImgStr) && TextUtils.isEmpty(backImgStr)) {
            releaseBtn.setVisibility(View.GONE);
        }

    }

    /**
     * Fills every list with two entries, front first, so index-based get and set calls elsewhere
     * never go out of range; the empty paths act as the nothing-chosen and nothing-uploaded
     * markers.
     */
    private void initArray() {

        imgViewList.add(addFrontIv);
        imgViewList.add(addBackIv);
        stateViewList.add(upFrontIv);
        stateViewList.add(upBackIv);
        pathString.add("");
        pathString.add("");

        postImageArrayList = new ArrayList<>();
        PostImage postImage = new PostImage();
        postImage.setPath("");
        PostImage postImage2 = new PostImage();
        postImage2.setPath("");
        postImageArrayList.add(postImage);
        postImageArrayList.add(postImage2);
    }

    /**
     * One handler for all bound views, dispatched by view id; the add and up cases set index first
     * so that the later callbacks act on the chosen side.
     */
    @OnClick({R.id.rl_back, R.id.releaseBtn, R.id.addFrontIv, R.id.upFrontIv, R.id.addBackIv, R.id.upBackIv,
    R.id.read_addFrontIV,R.id.read_addBackIV})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.releaseBtn:
                Intent intent = new Intent(this, IdentityActivity.class);
                String frontStr = pathString.get(0);
                String backStr = pathString.get(1);

                LogcatUtil.i(TAG, "frontStr = " + frontStr);
                LogcatUtil.i(TAG, "backStr = " + backStr);

                // pathString is filled only by upload callbacks, so both sides must have been
                // uploaded during this visit. For example, if only the front succeeded, pathString
                // is [path, ""] and the toast is shown instead of a result.
                if (TextUtils.isEmpty(frontStr) || TextUtils.isEmpty(backStr)) {
                    dismissProgressDialog();
                    ToastUtil.shortShowText("请上传全部材料");
                } else {
                    intent.putExtra(Constants.ID_IMG_FRONT, frontStr);
                    intent.putExtra(Constants.ID_IMG_BACK, backStr);
                    // The result carries the server paths, not the local files.
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.addFrontIv:   // 从相机或手机中选取图片  add
                index = 0;
                showPicPopupWindow();
                break;
            case R.id.read_addFrontIV:
                // The front enlarged view shows upFrontUrl, which came from IDCARD_FRONT.
                if (typeInt<3) {
                    mChooseUrl = upFrontUrl;
                    Glide.with(this).load(mChooseUrl).into(mMaxImgView);
                    mMaxImagDiLog.show();
                }
                break;
            case R.id.upFrontIv: // 上传图片  up
                index = 0;
                showProgressDialog();
                tmpPathStr = postImageArrayList.get(index).getPath();
                // A newly picked photo takes precedence and is encoded and sent from a new worker
                // thread.
                if (!TextUtils.isEmpty(tmpPathStr)){
                    new Thread() {
                        @Override
                        public void run() {
                            uploadIDImg(tmpPathStr, 0);
                        }
                    }.start();
                }else{
                    // The front fallback requires typeInt other than 3, while the back side
                    // requires typeInt below 3; with type 3 the progress dialog is closed and the
                    // user is prompted to pick a photo.
                    if (typeInt!=3) {
                        // 未选新图片时上传已保存的正面图片
                        new Thread() {
                            @Override
                            public void run() {
                                // Util.returnCompressBitMap turns the stored address into a
                                // bitmap, which is then encoded instead of a local file.
                                Bitmap bitmap = Util.returnCompressBitMap(upFrontUrl);
                                uploadIDBitMap(upFrontUrl, bitmap, 0);
                            }
                        }.start();
                    }else{
                        dismissProgressDialog();
                        ToastUtil.shortShowText("请先选择图片");
                    }
                }



                break;
            case R.id.addBackIv:   // 从相机或手机中选取图片  add
                index = 1;
                showPicPopupWindow();
                break;
            case R.id.read_addBackIV:
                if (typeInt<3) {
                    // The back enlarged view shows addFrontUrl, which holds the IDCARD_BACK
                    // address.
                    mChooseUrl = addFrontUrl;
                    Glide.with(this).load(mChooseUrl).into(mMaxImgView);
                    mMaxImagDiLog.show();
                }
                break;
            case R.id.upBackIv: // 上传图片  up
                index = 1;
                showProgressDialog();
                tmpPathStr = postImageArrayList.get(index).getPath();
                if (!TextUtils.isEmpty(tmpPathStr)){
                   new Thread() {
                        @Override
                        public void run() {
                            uploadIDImg(tmpPathStr, 1);
                        }
                    }.start();
                }else{
                    // The back-side fallback re-uploads addFrontUrl, the stored back address, only
                    // for types below 3.
                    if (typeInt<3) {
                        // 未选新图片时上传已保存的反面图片
                        new Thread() {
                            @Override
                            public void run() {
                                Bitmap bitmap = Util.returnCompressBitMap(addFrontUrl);
                                uploadIDBitMap(addFrontUrl, bitmap, 1);
                            }
                        }.start();
                    }else{
                        dismissProgressDialog();
                        ToastUtil.shortShowText("请先选择图片");
                    }
                }
                break;
        }
    }

    /**
     * Request code 0 is the album picker started by intentActivity and 1 is the camera started by
     * openCamera. Both store the chosen file in the current index slot and show a reduced bitmap
     * from BitmapUtils.getSmallBitmap.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {

                    // Only the first entry is used, since the album was started with size 1.
                    @SuppressWarnings("unchecked")
                    ArrayList<String> tDataList = (ArrayList<String>) data.getExtras().getSerializable("dataList");

                    PostImage p = new PostImage();
                    p.setPath(tDataList.get(0));
                    // Also recorded in mCurrentPhotoPath, which otherwise only the camera path
                    // sets.
                    mCurrentPhotoPath = tDataList.get(0);
                    Bitmap bitmap = BitmapUtils.getSmallBitmap(p.getPath());
                    imgViewList.get(index).setImageBitmap(bitmap);
                    postImageArrayList.set(index, p);

                    if (index == 0) {

                        addFrontIv.setImageBitmap(bitmap);
                    } else {

                        addBackIv.setImageBitmap(bitmap);
                    }
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    PostImage p = new PostImage();
                    // The camera wrote into the file named by createImageFile, so the path comes
                    // from mCurrentPhotoPath rather than from data.
                    p.setPath(mCurrentPhotoPath);
                    postImageArrayList.set(index, p);
                    Bitmap bitmap = BitmapUtils.getSmallBitmap(mCurrentPhotoPath);
                    imgViewList.get(index).setImageBitmap(bitmap);

                    if (index == 0) {

                        addFrontIv.setImageBitmap(bitmap);
                    } else {

                        addBackIv.setImageBitmap(bitmap);
                    }
                } else {
                    // Only the camera branch reports cancellation; an album cancel changes nothing
                    // and shows nothing.
                    showToast("用户已取消");
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Runs on the worker thread started by the click handler. It derives the extension, builds an
     * identifier, encodes the file and subscribes to the upload; replies are observed on the main
     * thread so the view, toast and dialog updates run there. The side and the values sent are
     * this call's own, so an upload of the other side started meanwhile changes none of them.
     */
    private void uploadIDImg(String path, int index) {
        // For example, a path ending in photo.jpg gives jpg, and a path without a dot gives an
        // empty string, per StringUtils.substringAfterLast.
        String typeStr = StringUtils.substringAfterLast(path, ".");
         // Combines Util.getTime() with a random value in [0, 100) to form the identifier sent
         // with the image.
         String GuIdStr = Util.getTime() + (Math.random() * 100);
         String File64Str;
      try {
            // If encoding throws, the trace is printed, the dialog closed and the user told on the
            // main thread, and nothing is sent.
            File64Str = Util.encodeBase64File(path);
       } catch (Exception e) {
           e.printStackTrace();
           runOnUiThread(() -> {
               dismissProgressDialog();
               ToastUtil.shortShowText("图片读取失败");
           });
           return;
        }

        LogcatUtil.i("UpIDImg", "type = "+ typeStr);
        LogcatUtil.i("UpIDImg", "GuIdStr = "+ GuIdStr);
        LogcatUtil.i("UpIDImg", "File64Str = "+ File64Str);



        NetRequest.getInstance().getAPIInstance().uploadImg(typeStr,GuIdStr,File64Str,2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Success is decided by isOK; otherwise showErrorMsg or, for a thrown error,
                    // showThrowableMsg handles the reply.
                    if (isOK(data)) {
                        ToastUtil.shortShowText("上传成功");
                        stateViewList.get(index).setImageResource(R.mipmap.success);
                        pathString.set(index, data.getData());

                        LogcatUtil.i("uploadIDResult", "path = "+ data.getData());

                        if (index==0){   // 上传正面  获取路径信息

                            LogcatUtil.e("ssss  当前为正面上传信息  路径为  =="+data.getData());
                            // Each side gets two entries: the raw server path under a plain key,
                            // and the full address with the IMG_BASE_URL prefix under the IDCARD
                            // key that onCreate and showPic read back.
                            SPUtil.put("up_front",data.getData()); // 正面地址
                            SPUtil.put(Constants.IDCARD_FRONT,NetRequest.IMG_BASE_URL+data.getData());  //正面图片路径

                        }else if (index==1){  // 上传反面  获取路径信息

                            LogcatUtil.e("ssss  当前为反面上传信息  路径为  =="+data.getData());
                            SPUtil.put("add_front",data.getData());    // 反面地址
                            SPUtil.put(Constants.IDCARD_BACK,NetRequest.IMG_BASE_URL+data.getData());  // 反面图片路径

                        }


                        // The progress dialog is closed here only in the success branch.
                        dismissProgressDialog();
                    } else {
                        showErrorMsg(data);
                    }
                }, throwable -> showThrowableMsg());
    }

    // 上传图片
    private void uploadIDBitMap(String path,Bitmap bitmap, int index) {

        // Same flow as uploadIDImg, but the content comes from an already decoded bitmap via
        // Util.bitmapToBase64. The extension comes from the stored address, so an address ending
        // in .png gives png.
        String typeStr = StringUtils.substringAfterLast(path, ".");
         String GuIdStr = Util.getTime() + (Math.random() * 100);
         String File64Str;
        try {
            File64Str = Util.bitmapToBase64(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> {
                dismissProgressDialog();
                ToastUtil.shortShowText("图片读取失败");
            });
            return;
        }

        LogcatUtil.i("UpIDImg", "type = "+ typeStr);
        LogcatUtil.i("UpIDImg", "GuIdStr = "+ GuIdStr);
        LogcatUtil.i("UpIDImg", "File64Str = "+ File64Str);



        NetRequest.getInstance().getAPIInstance().uploadImg(typeStr,GuIdStr,File64Str,2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        ToastUtil.shortShowText("上传成功");
                        // As in uploadIDImg, the success icon and stored path go to the side that
                        // was uploaded.
                        stateViewList.get(index).setImageResource(R.mipmap.success);
                        pathString.set(index, data.getData());

                        LogcatUtil.i("uploadIDResult", "path = "+ data.getData());

                        if (index==0){   // 上传正面  获取路径信息

                            LogcatUtil.e("ssss  当前为 正面 上传信息   uploadIDBitMap  路径为  =="+data.getData());
                            SPUtil.put("up_front",data.getData()); // 正面地址
                            SPUtil.put(Constants.IDCARD_FRONT,NetRequest.IMG_BASE_URL+data.getData());  //正面图片路径

                        }else if (index==1){  // 上传反面  获取路径信息

                            LogcatUtil.e("ssss  当前为 反面 上传信息   uploadIDBitMap  路径为  =="+data.getData());
                            SPUtil.put("add_front",data.getData());    // 反面地址
                            SPUtil.put(Constants.IDCARD_BACK,NetRequest.IMG_BASE_URL+data.getData());  // 反面图片路径

                        }

                        dismissProgressDialog();
                    } else {
                        showErrorMsg(data);
                    }
                }, throwable -> showThrowableMsg());
    }



    /**
     * Creates the chooser popup and wires its buttons through initPop only on the first call.
     * Every call reapplies the window settings and shows the popup centred over the view with id
     * main.
     */
    private void showPicPopupWindow() {

        if (popPicWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_select_photo, null);
            popPicWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            initPop(view);
        }

        popPicWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popPicWindow.setFocusable(true);
        popPicWindow.setOutsideTouchable(true);
        // A non-null background is set so that the outside-touch setting can dismiss the popup.
        popPicWindow.setBackgroundDrawable(new BitmapDrawable());
        popPicWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popPicWindow.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0, 0);

    }

    /**
     * On API 23 and later, the camera needs CAMERA and then WRITE_EXTERNAL_STORAGE, requested one
     * at a time with codes 272 and 288. A click that has to request a permission does not open the
     * camera in that same click. The album needs only storage (code 304) and checks it on every
     * version.
     */
    public void initPop(View view) {
        TextView photograph = (TextView) view.findViewById(R.id.photograph);
        TextView albums = (TextView) view.findViewById(R.id.albums);
        LinearLayout cancel = (LinearLayout) view.findViewById(R.id.cancel);

        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(UploadIdImgActivity.this, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(UploadIdImgActivity.this, new String[]{Manifest.permission.CAMERA},
                                272);
                    } else if (ContextCompat.checkSelfPermission(UploadIdImgActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(UploadIdImgActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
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
                if (ContextCompat.checkSelfPermission(UploadIdImgActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(UploadIdImgActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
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
     * Closes the chooser and opens AlbumActivity with an empty dataList and a size of 1 under
     * request code 0; onActivityResult then reads the pick from the dataList extra.
     */
    private void intentActivity() {
        popPicWindow.dismiss();
        Intent dIntent = new Intent(UploadIdImgActivity.this, AlbumActivity.class);
        Bundle dBundle = new Bundle();
        ArrayList<String> dArrayList = new ArrayList<String>();
        dBundle.putStringArrayList("dataList", dArrayList);
        dBundle.putInt("size", 1);
        dIntent.putExtras(dBundle);
        startActivityForResult(dIntent, 0);
    }

    /**
     * createImageFile runs before the intent is sent, which sets mCurrentPhotoPath. If it throws,
     * the trace is printed and no camera starts, although the chooser is already closed.
     */
    private void openCamera() {
        popPicWindow.dismiss();
        try {
            startActivityForResult(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
                    MediaStore.EXTRA_OUTPUT, Uri.fromFile(createImageFile())), 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the name as IMG_ plus a yyyyMMdd_HHmmss stamp plus .jpg inside the BitmapUtils album
     * directory, so two captures in the same second get the same name. The file itself is not
     * created here; only its path is recorded.
     */
    private File createImageFile() throws IOException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = dateFormat.format(new Date());
        String imageFileName = "IMG_" + timeStamp + ".jpg";
        File image = new File(new BitmapUtils(this).getAlbumDir(), imageFileName);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    @Override     // 在界面停止的时候不再显示  大图
    protected void onStop() {
        super.onStop();
        // The null check covers a stop before initDialog has run.
        if (mMaxImagDiLog!=null) {
            mMaxImagDiLog.dismiss();
        }
    }
}
