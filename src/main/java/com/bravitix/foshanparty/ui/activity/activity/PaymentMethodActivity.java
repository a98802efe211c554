/*
 * Lets the user pick one photo, either by taking a picture or by choosing it from the in-app
 * album, and turns it into a base64 upload request. A lazily built full-screen popup offers the
 * two sources and checks runtime permissions before starting either one. The camera path must call
 * createImageFile first, because the camera result carries no path and onActivityResult reads it
 * back from mCurrentPhotoPath. Both upload helpers fill the same three request fields, send them
 * through NetRequest and handle the reply on the main thread.
 */
package com.bravitix.foshanparty.ui.activity.activity;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.module.PostImage;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.common.activity.AlbumActivity;
import com.bravitix.foshanparty.utils.BitmapUtils;
import com.bravitix.foshanparty.utils.LogcatUtil;
import com.bravitix.foshanparty.utils.ToastUtil;
import com.bravitix.foshanparty.utils.Util;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 支付方式选择
 */

public class PaymentMethodActivity extends BaseActivity {
    /**
     * Absolute path of the chosen or captured image; it is set before the camera starts and read
     * again when request code 1 returns.
     */
    private String mCurrentPhotoPath;
    /**
     * The three fields below are rebuilt on every upload call, so a later call overwrites the
     * values of an earlier one.
     */
    private String typeStr;
    private String GuIdStr;
    private String File64Str;
    private PopupWindow popPicWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }

    private void showPicPopupWindow() {
        // The popup and its click listeners are built only on the first call; later calls reuse
        // the same window and only reapply the display settings.
        if (popPicWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_select_photo, null);
            popPicWindow = new PopupWindow(view,
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
            initPop(view);
        }
        popPicWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popPicWindow.setFocusable(true);
        popPicWindow.setOutsideTouchable(true);
        // Setting a background drawable here lets the outside-touch setting on the line above
        // close the popup.
        popPicWindow.setBackgroundDrawable(new BitmapDrawable());
        popPicWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup is anchored to the view with id main in activity_payment, centred with no
        // offset.
        popPicWindow.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0, 0);
    }

    public void initPop(View view) {
        TextView photograph = (TextView) view.findViewById(R.id.photograph);
        TextView albums = (TextView) view.findViewById(R.id.albums);
        LinearLayout cancel = (LinearLayout) view.findViewById(R.id.cancel);
        photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before Android M permissions are granted at install, so the camera opens at
                // once; from M on, one tap requests at most one missing permission, camera first
                // and then storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(PaymentMethodActivity.this,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(PaymentMethodActivity.this,
                                new String[]{Manifest.permission.CAMERA}, 0x110);
                    } else if (ContextCompat.checkSelfPermission(PaymentMethodActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(PaymentMethodActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x120);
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
                if (ContextCompat.checkSelfPermission(PaymentMethodActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PaymentMethodActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x130);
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

    private void intentActivity() {
        // The popup is closed before the album opens, so it is not still showing when this screen
        // returns.
        popPicWindow.dismiss();
        Intent intent = new Intent(this, AlbumActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<String> list = new ArrayList<String>();
        // AlbumActivity receives an empty selection list and a size limit of 1, and returns its
        // choice under the same dataList key.
        bundle.putStringArrayList("dataList", list);
        bundle.putInt("size", 1);
        intent.putExtras(bundle);
        // Request code 0 routes the album result to the first case of onActivityResult.
        startActivityForResult(intent, 0);
    }

    private void openCamera() {
        popPicWindow.dismiss();
        try {
            // The camera writes the full image to the file from createImageFile and returns under
            // request code 1.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra
                    (MediaStore.EXTRA_OUTPUT, Uri.fromFile(createImageFile())), 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyyMMdd_HHmmss");
        // The name has the form IMG_ followed by the yyyyMMdd_HHmmss stamp and .jpg, so it is
        // unique down to the second.
        String timeStamp = dateFormat.format(new Date());
        String imageFileName = "IMG_" + timeStamp + ".jpg";
        BitmapUtils utils = new BitmapUtils(this);
        File image = new File(utils.getAlbumDir(), imageFileName);
        // The path is kept because the camera result intent does not return it.
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 0 and 1 come from intentActivity and openCamera; any other code goes to the base
        // class.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    // 返回数据
                    ArrayList<String> tDataList = (ArrayList<String>) data
                            .getExtras().getSerializable("dataList");
                    PostImage image = new PostImage();
                    // Only the first returned path is read, which matches the size limit of 1 sent
                    // to the album.
                    image.setPath(tDataList.get(0));
                    mCurrentPhotoPath = tDataList.get(0);
                    // The image is read in reduced form through getSmallBitmap rather than at full
                    // resolution.
                    Bitmap bitmap = BitmapUtils.getSmallBitmap(image.getPath());
                }
                break;
            // 调用照相机返回图片
            case 1:
                if (resultCode == RESULT_OK) {
                    PostImage postImage = new PostImage();
                    postImage.setPath(mCurrentPhotoPath);
                    Bitmap bitmap = BitmapUtils.getSmallBitmap(mCurrentPhotoPath);
                } else {
                    // Any result other than RESULT_OK from the camera is reported as a cancel.
                    showToast("用户已取消");
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }


    private void uploadIDImg(String imgPath) {
        // The type is the text after the last dot, so a path ending in .jpg gives "jpg"; a path
        // with no dot gives an empty string.
        typeStr = StringUtils.substringAfterLast(imgPath, ".");
        // getTime's result must be a String for this assignment to compile, so the random value in
        // [0, 100) is appended as text, giving a time-based id with a decimal tail.
        GuIdStr = Util.getTime() + (Math.random() * 100);
        try {
            // If encoding throws, the trace is printed and no request is sent.
            File64Str = Util.encodeBase64File(imgPath);
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
            return;
        }

        LogcatUtil.i("UpIDImg", "type = " + typeStr);
        LogcatUtil.i("UpIDImg", "GuIdStr = " + GuIdStr);
        LogcatUtil.i("UpIDImg", "File64Str = " + File64Str);

        //上传身份证
        NetRequest.getInstance().getAPIInstance().uploadImg(typeStr, GuIdStr, File64Str, 2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        dismissProgressDialog();
                    } else {
                        // A reply that fails isOK is shown through showErrorMsg and the progress
                        // dialog is left as it is.
                        showErrorMsg(data);
                    }
                }, throwable -> showThrowableMsg());
    }

    /**
     * Works like uploadIDImg but encodes the given bitmap instead of reading the file; the path is
     * used only to get the type.
     */
    private void uploadIDBitMap(String imgPath, Bitmap bitmap) {
        typeStr = StringUtils.substringAfterLast(imgPath, ".");
        GuIdStr = Util.getTime() + (Math.random() * 100);
        try {
            File64Str = Util.bitmapToBase64(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
            return;
        }

        LogcatUtil.i("UpIDImg", "type = " + typeStr);
        LogcatUtil.i("UpIDImg", "GuIdStr = " + GuIdStr);
        LogcatUtil.i("UpIDImg", "File64Str = " + File64Str);

        NetRequest.getInstance().getAPIInstance().uploadImg(typeStr, GuIdStr, File64Str, 2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        ToastUtil.shortShowText("上传成功");
                        // On success the reply data is cast to String and logged as the stored
                        // path.
                        LogcatUtil.i("uploadIDResult", "path = " + (String) data.getData());
                        dismissProgressDialog();
                    } else {
                        showErrorMsg(data);
                    }
                }, throwable -> showThrowableMsg());

    }
}
