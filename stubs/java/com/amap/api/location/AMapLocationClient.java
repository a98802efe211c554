/*
 * Stand-in for the AMap location SDK's AMapLocationClient: there is no device to locate, so
 * startLocation posts one fix on the main looper, taken from the settings in
 * com.amap.api.stub.StandInSettings (position, city and address), with error code 0.
 * Each startLocation gives one fix, once or continuous alike (the position never changes).
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.stub.StandInSettings;

public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option;
    private AMapLocationListener listener;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(makeLocation());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation makeLocation() {
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(StandInSettings.lat());
        location.setLongitude(StandInSettings.lng());
        location.setTime(System.currentTimeMillis());
        location.setCity(StandInSettings.city());
        location.setAddress(StandInSettings.address());
        return location;
    }
}
