package com.bravitix.foshanparty.utils;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 定位工具类：一个高德定位客户端，由页面交给它监听、启动、暂停和销毁。
 */
public class LocationUtils {

    private AMapLocationClient locationClient;

    public LocationUtils(Context context) {
        locationClient = new AMapLocationClient(context.getApplicationContext());
        locationClient.setLocationOption(getDefaultOption());
    }

    /**
     * Gives the client the page's listener; call before startLocation.
     */
    public void initLocation(AMapLocationListener listener) {
        locationClient.setLocationListener(listener);
    }

    public void startLocation() {
        locationClient.startLocation();
    }

    public void pauseClient() {
        locationClient.stopLocation();
    }

    public void destroyClient() {
        locationClient.stopLocation();
        locationClient.onDestroy();
    }

    /**
     * 默认的定位参数：高精度、需要地址、连续定位
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(false);
        option.setInterval(60000);
        return option;
    }
}
