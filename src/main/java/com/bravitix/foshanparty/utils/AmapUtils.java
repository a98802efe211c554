package com.bravitix.foshanparty.utils;

import com.amap.api.location.AMapLocation;

/**
 * 高德定位结果的文字说明，用于日志。
 */
public class AmapUtils {

    /**
     * "定位成功" with the position and address of a fix, or "定位失败" with the error; the text is
     * also logged.
     */
    public static String getLocationStr(AMapLocation location) {
        if (location == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        if (location.getErrorCode() == 0) {
            sb.append("定位成功\n");
            sb.append("经度 : ").append(location.getLongitude()).append("\n");
            sb.append("纬度 : ").append(location.getLatitude()).append("\n");
            sb.append("地址 : ").append(location.getAddress()).append("\n");
        } else {
            sb.append("定位失败\n");
            sb.append("错误码 : ").append(location.getErrorCode()).append("\n");
            sb.append("错误信息 : ").append(location.getErrorInfo()).append("\n");
        }
        String str = sb.toString();
        LogcatUtil.i("AmapUtils", str);
        return str;
    }
}
