/*
 * Stand-in for the AMap location SDK's AMapLocation: a fix with its address fields, as built by
 * the stand-in AMapLocationClient from the settings. Latitude and longitude come from Location.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private String city = "";
    private String address = "";
    private int errorCode;
    private String errorInfo = "success";

    AMapLocation(String provider) {
        super(provider);
    }

    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city;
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
