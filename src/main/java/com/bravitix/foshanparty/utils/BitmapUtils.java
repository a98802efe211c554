package com.bravitix.foshanparty.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具类：拍照存放目录、压缩读取、base64转换、保存到相册
 */
public class BitmapUtils {

    /**
     * Kept by the constructor for the static album lookup, so an instance must be made once
     * before getAlbumDir is used.
     */
    private static Context mContext;

    /**
     * Longest sides getSmallBitmap and getCompressBitmap decode to.
     */
    private static final int SMALL_WIDTH = 480;
    private static final int SMALL_HEIGHT = 800;

    /**
     * getCompressBitmap lowers the JPEG quality until the picture fits in this many bytes.
     */
    private static final int COMPRESS_MAX_BYTES = 100 * 1024;

    public BitmapUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 拍照图片存放目录：the app's own Pictures directory on external storage, made when missing.
     */
    public static File getAlbumDir() {
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 根据路径获得缩小后的图片，长宽不超过480*800
     */
    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, SMALL_WIDTH, SMALL_HEIGHT);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 缩小并压缩图片：the picture from getSmallBitmap, re-encoded as JPEG at falling quality until
     * it is at most 100 KB, then decoded again.
     */
    public static Bitmap getCompressBitmap(String filePath) {
        Bitmap bitmap = getSmallBitmap(filePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() > COMPRESS_MAX_BYTES && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        byte[] bytes = baos.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * base64字符串转成图片
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 保存图片到相册：writes the picture as a JPEG into the album directory and adds it to the
     * system gallery.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        mContext = context.getApplicationContext();
        String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        File file = new File(getAlbumDir(), fileName);
        try {
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            }
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Largest power of two that keeps both sides at or above the requested size.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
