/*
 * Wraps the app's private "foshan" SharedPreferences file behind static getters and setters, with
 * one key constant per stored setting. Every method reopens the file through
 * getDefaultSharedPreferences, which needs BaseApplication's instance, so nothing here can run
 * before the application object exists. Setters all write with apply(), which updates the
 * in-memory copy at once and saves to disk in the background, so a get right after a set sees the
 * new value. The two remove methods use commit() instead and report success. Getters fall back to
 * per-key defaults: empty string, null, false, true or 0.
 */
package com.bravitix.foshanparty.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravitix.foshanparty.base.BaseApplication;

public class PreferencesUtil {

    /**
     * 首次安装登录页面使用权限
     */
    public static final String KEY_ONLY_NUMBER="only_number";
    /**
     * 拍照登录还是账号登录
     */
    public static final String KEY_CAPTURE_LOGIN="capture_login";
    /**
     * 缴费排队
     */
    public static final String KEY_USER_PAIDUI="user_paidui";
    /**
     * 认证信息
     */
    public static final String KEY_SMRZ_INFO="CertificationInfo";
    /**
     * 社保缴费排队
     */
    public static final String KEY_SHOU_FEI_PAIDUI="shou_fei_paidui";
    /**
     * 一窗口受理排队
     */
    public static final String KEY_YI_KOU_PAIDUI="yksl_paidui";
    /**
     * 缴费后签字picture
     */
    public static final String KEY_IMGS="imgs";
    public static final String KEY_IMGS2="imgs2";
    /**
     * 是否更新
     */
    public static final String KEY_UPDATE = "hasNew";
    /**
     * 缴费下标
     */
    public static final String KEY_XIABIAO = "xiabiao";

    /**
     * 是否首次打开应用的标志
     */
    public static final String KEY_FIRST_LOGIN = "first_login";

    /*
    *判断是否已经登录
    * */
    public static final String KEY_ISLOGIN = "is_login";

    /**
     * 顶部标题bar
     */
    public static final String KEY_TIILE = "title";

    /**
     * 记录画笔大小
     */
    public static final String KEY_FONTSIZE = "fontsize";
    /**
     * 用户类型
     */
    public static final String KEY_TYPE = "admintype";

    /***
     * 用于记录保险广告走马灯状态
     * */
    public static final String KEY_INSURANCE = "insurance";

    public static final String KEY_HELP = "isHelp";

    public static final String KEY_BLUETOOTH = "isBluetooth";

    /**
     * 记录新的apk版本名
     */
    public static final String KEY_NEW_VERSIONAME = "apk_versionName";
    /**
     * 记录新的apk路径
     */
    public static final String KEY_NEW_APKURL = "apk_url";

    /**
     * 保存推送DeviceToken
     */
    public static final String KEY_DEVICE_TOKEN = "device_token";

    /**
     * 保存本次登录的事项信息
     */
    public static final String KEY_AffAIRINFO = "affairInfo";

    /**
     * 程序所有数据存储的地方
     */
    private static final String PREFERENCES_NAME = "foshan";
    /**
     * 判断是否连接wifi的状态 关键字符串
     */
    private static final String KEY_NETWORD_WIFI = "network_wifi";

    /**
     * 登录状态
     */
    private static final String KEY_LOGIN_STATUS = "isLoginSuccess";
    /**
     * 自动登录
     */
    private static final String KEY_AUTO_LOGIN = "isAutoLogin";

    /**
     * 用户信息
     */
    private static final String KEY_USERINFO = "userInfo";


    /**
     * 保存当前连接的服务器地址
     */
    public static final String KEY_SERVICE_ADDRESS="service_address";

    /**
     * 保存登录成功的用户名
     */
    public static final String KEY_LOGIN_USERNAME="loginName";

    /**
     * 保存登录成功的用户密码
     */
    public static final String KEY_LOGIN_PASSWORD="loginPsw";

    /**
     * 政策专用
     */
    public static final String KEY_POLICY_ITEM_STATUS="itemStatus";

    /**
     * 保存当前设置的字体大小
     */
    private static final String KEY_TEXTVIEW_SIZE = "textview_size";

    /**
     * 保存token
     */
    public static final String KEY_TOKEN_INFO = "token_info";
    /**
     * 保存用户id
     */
    public static final String KEY_USER_ID = "user_id";
    /**
     * 保存盐
     */
    public static final String KEY_SALT = "salt";
    /**
     * 保存sessid
     */
    private static final String KEY_SESSID = "sessid";

    /**
     * Context.getSharedPreferences returns the same cached object for a given name, so looking it
     * up on every call stays cheap. The file differs from SPUtil's "settings" file, so equal key
     * names in the two classes do not share values.
     */
    private static SharedPreferences getDefaultSharedPreferences() {
        return BaseApplication.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reads true when nothing has been stored under the key.
     */
    public static boolean getNetWorkWifi() {
        return getDefaultSharedPreferences().getBoolean(KEY_NETWORD_WIFI, true);
    }

    /**
     * Until this runs, getValidToken returns an empty string rather than null.
     */
    public static void setValidToken(String token) {
        SharedPreferences settings = getDefaultSharedPreferences();
        settings.edit().putString(KEY_TOKEN_INFO, token).apply();
    }

    public static String getValidToken() {
        return getDefaultSharedPreferences().getString(KEY_TOKEN_INFO, "");
    }

    /**
     * 获取用户信息
     *
     * @return String
     */
    public static String getUserInfo() {
        // Returns null, not an empty string, when no user info is saved, so callers must check
        // before parsing.
        return getDefaultSharedPreferences().getString(KEY_USERINFO, null);
    }

    /**
     * 保存用户信息
     *
     * @param userInfo String
     */
    public static void setUserInfo(String userInfo) {
        // Passing null removes the key, per SharedPreferences.Editor, after which getUserInfo
        // returns null again.
        SharedPreferences settings = getDefaultSharedPreferences();
        settings.edit().putString(KEY_USERINFO, userInfo).apply();
    }
    /**
     * Removes whatever key is passed, not only user info; commit() blocks until the change is
     * written, and its boolean result is handed straight back.
     */
    public static boolean removeUserInfo(String key){
        SharedPreferences settings = getDefaultSharedPreferences();
        if (settings.edit().remove(key).commit())
            return true;
        return false;
    }

    /**
     * 保存自动登录状态
     */
    public static void setAutoLoginStatus(boolean isAutoLogin) {
        SharedPreferences settings = getDefaultSharedPreferences();
        settings.edit().putBoolean(KEY_AUTO_LOGIN, isAutoLogin).apply();
    }

    /**
     * 获取自动登录状态
     */
    public static boolean getAutoLoginStatus() {
        // False when never saved, so auto-login starts off on a fresh install.
        return getDefaultSharedPreferences().getBoolean(KEY_AUTO_LOGIN, false);
    }
    /**
     * 保存登录状态
     */
    public static void  setLoginStatus(boolean isLoginSuccess){
        SharedPreferences settings = getDefaultSharedPreferences();
        settings.edit().putBoolean(KEY_LOGIN_STATUS, isLoginSuccess).apply();
    }
    /**
     * 获取登录状态
     */
    public static boolean getLoginStatus(){
        // False until setLoginStatus(true) has been applied.
        return getDefaultSharedPreferences().getBoolean(KEY_LOGIN_STATUS,false);
    }

    /**
     * 获取保存过的String数据
     * @return  String标识符
     */
    public static String getDataString(String mark){
        // Generic string read for any key; returns null when missing, while many typed getters
        // here default to an empty string.
        SharedPreferences settings = getDefaultSharedPreferences();
        return  settings.getString(mark, null);
    }
    /**
     * 保存String数据  标注 String
     */
    public static void setDataString(String mark,String data){
        SharedPreferences settings = getDefaultSharedPreferences();
        // A null data value removes the key, so getDataString then returns null.
        settings.edit().putString(mark, data).apply();
    }
    /**
     * Same behaviour as removeUserInfo: any key, synchronous commit, result returned.
     */
    public static boolean removeDataString(String key){
        SharedPreferences settings = getDefaultSharedPreferences();
        if (settings.edit().remove(key).commit())
            return true;
        return false;
    }

    /**
     * 获取保存过的boolean数据
     * @return  Boolean标识符
     */
    public static boolean getDataBoolean(String mark){
        // A missing key and a stored false both read as false.
        SharedPreferences settings = getDefaultSharedPreferences();
        return settings.getBoolean(mark,false);
    }

    /**
     * 保存boolean数据 标注 Boolean
     */
    public static void setDataBoolean(String mark,boolean data){
        SharedPreferences settings = getDefaultSharedPreferences();
        settings.edit().putBoolean(mark,data).apply();
    }


    /**
     * Overwrites the single stored index; each call replaces the previous value.
     */
    public static void setXiaBiao(int xiaBiao) {
        SharedPreferences settings = getDefaultSharedPreferences();
        settings.edit().putInt(KEY_XIABIAO, xiaBiao).apply();
    }

    /**
     * Returns 0 when no index has been stored, which callers cannot tell apart from a stored 0.
     */
    public static int getXiaBiao() {
        return getDefaultSharedPreferences().getInt(KEY_XIABIAO, 0);
    }

    public static void setTitle(String title) {
        SharedPreferences settings = getDefaultSharedPreferences();
        settings.edit().putString(KEY_TIILE, title).apply();
    }

    public static String getTitle() {
        // Returns an empty string when no title was set.
        return getDefaultSharedPreferences().getString(KEY_TIILE, "");
    }
    /**
     * The argument is stored under KEY_NEW_APKURL and read back by getApkUrl, despite its name
     * versionName.
     */
    public static void setApkUrl(String versionName) {
        SharedPreferences settings = getDefaultSharedPreferences();
        settings.edit().putString(KEY_NEW_APKURL, versionName).apply();
    }

    public static String getApkUrl() {
        return getDefaultSharedPreferences().getString(KEY_NEW_APKURL, "");
    }

    public static void setFontsize(int fontsize) {
        SharedPreferences settings = getDefaultSharedPreferences();
        settings.edit().putInt(KEY_FONTSIZE, fontsize).apply();
    }

    public static int getFontsize() {
        // Returns 0 when no size has been saved.
        return getDefaultSharedPreferences().getInt(KEY_FONTSIZE, 0);
    }
    public static void setAdminType(int type) {
        SharedPreferences settings = getDefaultSharedPreferences();
        settings.edit().putInt(KEY_TYPE, type).apply();
    }

    /**
     * A null argument removes the key instead of storing a value.
     */
    public static void setInsurance(String types) {
        SharedPreferences settings = getDefaultSharedPreferences();
        settings.edit().putString(KEY_INSURANCE, types).apply();
    }
    public static String getInsurance() {
        // Returns null when unset, unlike the empty-string default of getTitle.
        return getDefaultSharedPreferences().getString(KEY_INSURANCE, null);
    }
    public static void setDeviceToken(String deviceToken) {
        SharedPreferences settings = getDefaultSharedPreferences();
        settings.edit().putString(KEY_DEVICE_TOKEN, deviceToken).apply();
    }

    public static String getDeviceToken() {
        // Returns null until setDeviceToken has stored a token.
        return getDefaultSharedPreferences().getString(KEY_DEVICE_TOKEN, null);
    }
    public static void setApkVersionName(String versionName) {
        SharedPreferences settings = getDefaultSharedPreferences();
        settings.edit().putString(KEY_NEW_VERSIONAME, versionName).apply();
    }

    public static String getApkVersionName() {
        // Returns an empty string when no version name is stored.
        return getDefaultSharedPreferences().getString(KEY_NEW_VERSIONAME, "");
    }
    /*
    *设置是否第一次登录的标志位
    * */
    public static void setKeyFirstLogin(int firstLogin) {
        SharedPreferences settings = getDefaultSharedPreferences();
        settings.edit().putInt(KEY_FIRST_LOGIN, firstLogin).apply();
    }

    /*
    * 获取是否第一次登录的值
    * */
    public static int getKeyFirstLogin() {
        return getDefaultSharedPreferences().getInt(KEY_FIRST_LOGIN, 0);
    }
    /**
     * Int flag like KEY_FIRST_LOGIN; getKeyIsLogin returns 0 if it was never set.
     */
    public static void setKeyIsLogin(int islogin) {
        SharedPreferences settings = getDefaultSharedPreferences();
        settings.edit().putInt(KEY_ISLOGIN, islogin).apply();
    }
    public static int getKeyIsLogin() {
        return getDefaultSharedPreferences().getInt(KEY_ISLOGIN, 0);
    }
    /**
     * A null argument removes the key, and getKeyAffairInfo then falls back to an empty string.
     */
    public static void setKeyAffairInfo(String affairInfo) {
        SharedPreferences settings = getDefaultSharedPreferences();
        settings.edit().putString(KEY_AffAIRINFO, affairInfo).apply();
    }
    public static String getKeyAffairInfo() {
        return getDefaultSharedPreferences().getString(KEY_AffAIRINFO, "");
    }
}
