/*
 * Lets the user write a dispute for an order, attach photos from the camera or an in-app album,
 * and submit it. Chosen photos are kept as local paths in mPhotoUrlResults and shown as deletable
 * thumbnails in ll_add, and the add button hides once three are listed. Submitting uploads each
 * photo as Base64 and collects the returned picture strings in completeUploadImagerUrl. When the
 * count of those strings matches the count of photos, the order id, the text and the comma-joined
 * pictures go to addDispute. A progress dialog covers the uploads and the submit and is dismissed
 * on success, on an error response or on failure.
 */
package com.bravitix.foshanparty.ui.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.common.activity.AlbumActivity;
import com.bravitix.foshanparty.utils.BitmapUtils;
import com.bravitix.foshanparty.utils.LogcatUtil;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.Util;
import com.bravitix.foshanparty.widget.DeleteClickImagerView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PublishDisputeActivity extends BaseActivity {
    /**
     * Photo limit: once mPhotoUrlResults reaches this size, the add button is hidden.
     */
    private static final int ImagerNumber = 3;
    private static final int REQUEST_CODE_PHOTO = 1;//相册
    private static final int REQUEST_CODE_TAKEING_PHOTO = 2;//拍照
    private static final int REQUEST_CODE_VIDEO = 3;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.evaluateItemEt)
    EditText evaluateItemEt;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.iv_add_photo)
    ImageView iv_add_photo;
    /**
     * Local file paths of the chosen photos, in selection order; this list drives both the
     * thumbnails and the uploads.
     */
    private ArrayList<String> mPhotoUrlResults = new ArrayList<>();
    /**
     * Picture strings returned by each successful upload; publish compares its size with
     * mPhotoUrlResults to tell when all uploads are in.
     */
    private ArrayList<String> completeUploadImagerUrl = new ArrayList<>();
    /**
     * File the camera is told to write to; createImageFile sets it and onActivityResult reads it
     * when the camera returns.
     */
    String mCurrentPhotoPath;
    PopupWindow selectPhotoPopWindow;
    private String picture = "";
    private String log_verify_code = "";
    private String description = "";
    private String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_dispute);
        ButterKnife.bind(this);
        tvMainTitle.setText("发布纠纷");
        // getExtras() is dereferenced directly, so this screen must be started with extras that
        // carry the order id.
        orderId = (String) getIntent().getExtras().get(Constants.ORDER_ID);
        // Restores the pending camera path, so a photo taken while the activity was recreated can
        // still be added.
        if (null != savedInstanceState) {
            mCurrentPhotoPath = savedInstanceState.getString("currentPhotoPath");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentPhotoPath", mCurrentPhotoPath);
    }


    @OnClick({R.id.rl_back, R.id.evaluateBtn, R.id.iv_add_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.evaluateBtn://提交
                publishStart();
                break;
            case R.id.iv_add_photo:
                showSelectPhotoPopupWindow();
                break;
        }
    }

    //开始发布
    private void publishStart() {
        // Empty text stops with a toast; text with no photos falls into the empty middle branch
        // and nothing happens, so a submission needs at least one photo.
        description = evaluateItemEt.getText().toString();
        if (description.isEmpty()) {
            showToast("内容不能为空");
        } else if (mPhotoUrlResults.size() == 0) {
        } else {
            showProgressDialog();
            upLoadImager();
        }
    }

    //上传图片
    private void upLoadImager() {
        // A fresh list on each submit keeps results from an earlier attempt out of the count.
        completeUploadImagerUrl = new ArrayList<>();
        for (String imgUrl : mPhotoUrlResults) {
            String path = imgUrl;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the image header to get the MIME type without decoding pixels;
            // "image/jpeg" then becomes "jpeg" when passed to uploadImg.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            String typeStr = options.outMimeType; //"image/jpeg";

            // The time string followed by a random number in [0, 100), passed as the second upload
            // argument.
            String GuIdStr = Util.getTime() + Math.random() * 100;

            try {
                String File64Str = Util.encodeBase64File(imgUrl);
                NetRequest.getInstance().getAPIInstance().
                        uploadImg(typeStr.replace("image/", ""), GuIdStr, File64Str, 3)
                        .subscribe(data -> {
                            if (isOK(data)) {
                                String picStr = (String) data.getData();
                                completeUploadImagerUrl.add(picStr);
                                publish();
                            } else {
                                showErrorMsg(data);
                                dismissProgressDialog();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A failed upload only logs and hides the dialog, so publish never
                                // reaches equal counts for this submit.
                                LogcatUtil.i("upload", "headImg =异常 " + throwable.getMessage());
                                dismissProgressDialog();
                            }
                        });
            } catch (Exception e) {
                // Catches failures from reading or encoding the file, including a null outMimeType
                // when the header could not be read, and hides the dialog.
                dismissProgressDialog();
                e.printStackTrace();
            }
        }
    }

    //发布纠纷
    private void publish() {
        if (completeUploadImagerUrl.size() == mPhotoUrlResults.size()) {
            StringBuffer stringBufferImagerUrl = new StringBuffer(), stringBufferImagerId = new StringBuffer();
            // Every string gets a trailing comma, so pictures a and b give "a,b,".
            for (String s : completeUploadImagerUrl) {
                stringBufferImagerUrl.append(s + ",");
            }
            // Reads the stored verify code from SPUtil, with "123" as the default when none is
            // stored.
            log_verify_code = (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123");
            picture = stringBufferImagerUrl.toString();
            NetRequest.getInstance().getAPIInstance().addDispute(log_verify_code, orderId, description, picture)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        if (isOK(data)) {
                            dismissProgressDialog();
                            showToast(data.getMessage());
                            finish();
                        } else {
                            showToast(data.getMessage());
                            dismissProgressDialog();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            showToast("发布失败:" + throwable.getMessage());
                            dismissProgressDialog();
                        }
                    });
        }
    }

    //选取相机相册
    private void showSelectPhotoPopupWindow() {
        // The popup and its listeners are built once and reused; the settings below are applied
        // again on every show.
        if (selectPhotoPopWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_select_photo, null);
            selectPhotoPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            initPop(view);
        }
        selectPhotoPopWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        selectPhotoPopWindow.setFocusable(true);
        selectPhotoPopWindow.setOutsideTouchable(true);
        // A background drawable lets touches outside the popup dismiss it.
        selectPhotoPopWindow.setBackgroundDrawable(new BitmapDrawable());
        selectPhotoPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // tvMainTitle only supplies the window to attach to; the popup fills the screen.
        selectPhotoPopWindow.showAtLocation(tvMainTitle, Gravity.CENTER, 0, 0);
    }

    public void initPop(View view) {
        TextView photograph = view.findViewById(R.id.photograph);
        TextView albums = view.findViewById(R.id.albums);
        TextView tv_video = view.findViewById(R.id.tv_video);
        // The video option is hidden on this screen, leaving camera, album and cancel.
        tv_video.setVisibility(View.GONE);
        LinearLayout cancel = view.findViewById(R.id.cancel);
        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_video.setVisibility(View.GONE);
                //6.0 相机权限申请
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(PublishDisputeActivity.this, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(PublishDisputeActivity.this,
                                new String[]{Manifest.permission.CAMERA},
                                272);
                    } else {
                        if (ContextCompat.checkSelfPermission(PublishDisputeActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(PublishDisputeActivity.this,
                                    new String[]{
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    288);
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
                // The album path checks only storage permission, on every API level.
                if (ContextCompat.checkSelfPermission(PublishDisputeActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PublishDisputeActivity.this,
                            new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            304);
                } else {
                    intentActivity(REQUEST_CODE_PHOTO);
                }

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhotoPopWindow.dismiss();
            }
        });
    }

    /**
     * 打开摄像头
     */
    private void openCamera(int requestCode) {
        // The popup is closed before the camera starts, so it is gone when the result comes back.
        selectPhotoPopWindow.dismiss();
        try {
            // EXTRA_OUTPUT makes the camera write the full image to the file from createImageFile,
            // which also records mCurrentPhotoPath. If creating the file throws, no camera is
            // started.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(createImageFile())), requestCode);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成File图片路径
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // The name has a resolution of one second, so two shots within the same second get the
        // same file name.
        String timeStamp = sdf.format(new Date());
        String imageFileName = "IMG_" + timeStamp + ".jpg";
        BitmapUtils bitmapUtils=new BitmapUtils(this);
        File image = new File(bitmapUtils.getAlbumDir(), imageFileName);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * 进入相册
     */
    private void intentActivity(int index) {
        selectPhotoPopWindow.dismiss();
        Intent intent = new Intent(PublishDisputeActivity.this, AlbumActivity.class);
        Bundle bundle = new Bundle();
        // Opens the album with no preselection and a limit of one image. The index is also the
        // request code, so the result arrives under REQUEST_CODE_PHOTO.
        bundle.putStringArrayList("dataList", new ArrayList<String>());
        bundle.putInt("size", 1);//图片数量
        bundle.putInt("index", index);//用来有那个activity 回调
        intent.putExtras(bundle);
        startActivityForResult(intent, index);//requestCode图片使用
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_PHOTO: {
                // A cancelled or empty result leaves the photo list unchanged.
                if (data == null || resultCode != Activity.RESULT_OK) {
                    return;
                }
                Bundle bundle = data.getExtras();
                // Only the first returned path is used, which matches the limit of one sent to the
                // album.
                ArrayList<String> tDataList = (ArrayList<String>) bundle.getSerializable("dataList");

                mPhotoUrlResults.add(tDataList.get(0));
                assert mPhotoUrlResults != null;
                if (mPhotoUrlResults.size() >= ImagerNumber) {
                    iv_add_photo.setVisibility(View.INVISIBLE);
                }
                // The thumbnails are rebuilt from the full list each time instead of appending
                // only the new one.
                ll_add.removeAllViews();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(String.format("Totally %d images selected:", mPhotoUrlResults.size()))
                        .append("\n");
                for (String result : mPhotoUrlResults) {
                    stringBuilder.append(result).append("\n");
                    addImager(result);
                }
            }
            break;
            case REQUEST_CODE_TAKEING_PHOTO://相机
                if (resultCode == Activity.RESULT_OK) {
                    // RESULT_OK means the camera wrote its image to mCurrentPhotoPath.
                    mPhotoUrlResults.add(mCurrentPhotoPath);
                    assert mPhotoUrlResults != null;
                    if (mPhotoUrlResults.size() >= ImagerNumber) {
                        iv_add_photo.setVisibility(View.INVISIBLE);
                    }
                    ll_add.removeAllViews();
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(String.format("Totally %d images selected:", mPhotoUrlResults.size()))
                            .append("\n");
                    for (String result : mPhotoUrlResults) {
                        stringBuilder.append(result).append("\n");
                        addImager(result);
                    }
                } else {
                    showToast("用户已取消");
                }
                break;
            default:
                break;
        }
    }

    //添加图片
    protected void addImager(String result) {
        // Each thumbnail deletes itself: it removes its view and shows the add button again
        // because the count drops below the limit. It then removes its path from mPhotoUrlResults
        // by value, which drops the first equal entry.
        DeleteClickImagerView deleteClickImagerView = new DeleteClickImagerView(this) {
            @Override
            public void onDeletViewClick(View view) {
                ll_add.removeView(this);
                iv_add_photo.setVisibility(View.VISIBLE);
                mPhotoUrlResults.remove(getImgUrl());
            }
        };
        deleteClickImagerView.setImgUrl(result);
        // Thumbnails reuse the add button's layout params, so they are laid out at its size.
        ViewGroup.LayoutParams layoutParams = iv_add_photo.getLayoutParams();
        ll_add.addView(deleteClickImagerView, layoutParams);
    }

}
