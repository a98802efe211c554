/*
 * Stand-in for the AMap location SDK's AMapLocationListener: only the member this app calls.
 */
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
