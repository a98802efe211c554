package com.bravitix.foshanparty.module;

/**
 * Latest app version from Others/getApp: where to download it and its version name.
 */
public class AppInfo {

    private String apkUrl;
    private String versionName;

    public String getApkUrl() {
        return apkUrl;
    }

    public String getVersionName() {
        return versionName;
    }
}
