package com.bravitix.foshanparty.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bravitix.foshanparty.base.BaseApplication;

/**
 * 单次定位：创建即开始定位，得到地址后交给 onLocationAddress，然后释放定位客户端。
 */
public abstract class LocationUtil {

    private AMapLocationClient locationClient;

    public LocationUtil() {
        locationClient = new AMapLocationClient(BaseApplication.getInstance());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation loc) {
                locationClient.onDestroy();
                if (loc != null && loc.getErrorCode() == 0) {
                    onLocationAddress(loc.getAddress());
                } else {
                    LogcatUtil.i("LocationUtil", "location failed: " + (loc == null ? "null" : loc.getErrorInfo()));
                }
            }
        });
        locationClient.startLocation();
    }

    public abstract void onLocationAddress(String address);
}
