/*
 * Stand-in for the AMap location SDK's AMapLocation: a fix with its address fields, as built by
 * the stand-in AMapLocationClient from the settings. Latitude and longitude come from Location.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private String province = "";
    private String city = "";
    private String district = "";
    private String address = "";
    private int errorCode;
    private String errorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getProvince() {
        return province;
    }

    void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    void setAddress(String address) {
        this.address = address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
