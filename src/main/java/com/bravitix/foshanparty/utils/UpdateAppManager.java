package com.bravitix.foshanparty.utils;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

/**
 * 版本更新：读取当前版本，提示有新版本并交给系统下载器下载apk
 */
public class UpdateAppManager {

    private final Context context;
    /**
     * apk下载地址
     */
    private String apkUrl;

    public UpdateAppManager(Context context) {
        this.context = context;
    }

    public void setUrl(String url) {
        this.apkUrl = url;
    }

    /**
     * 弹出更新提示框; 立即下载 starts the download, 以后再说 only closes the box.
     */
    public void checkUpdateInfo(String versionName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("软件版本更新");
        builder.setMessage("发现新版本 V" + versionName + "，是否下载更新？");
        builder.setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                downloadApk(versionName);
            }
        });
        builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Hands the apk address to the system download manager, which saves it in the app's Download
     * directory and shows progress and completion as a notification.
     */
    private void downloadApk(String versionName) {
        String fileName = Util.getAppName(context) + "_" + versionName + ".apk";
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setTitle(fileName);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
        ToastUtil.shortShowText("正在下载新版本，完成后请点击通知安装");
    }

    /**
     * 当前版本名（清单里的versionName）
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 当前版本号（清单里的versionCode）
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
