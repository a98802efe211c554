/*
 * Stand-in for the AMap 3D map SDK's MyLocationStyle: keeps how the my-location point is shown.
 * The stand-in map uses the icon and showMyLocation; colours and interval are only kept.
 */
package com.amap.api.maps.model;

public class MyLocationStyle {

    /** Locate once and move the view to the located point. */
    public static final int LOCATION_TYPE_LOCATE = 1;

    private long interval = 2000;
    private BitmapDescriptor myLocationIcon;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private int strokeColor;
    private int radiusFillColor;
    private boolean showMyLocation = true;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        this.showMyLocation = show;
        return this;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return myLocationIcon;
    }

    public boolean isMyLocationShowing() {
        return showMyLocation;
    }
}
