/*
 * Stand-in for the AMap search SDK's GeocodeSearch (reverse geocoding only): there is no AMap
 * server, so getFromLocationAsyn answers for the point it is given with one place there, titled
 * with the address of com.amap.api.stub.StandInSettings (and its city). The
 * answer is posted on the main looper with code AMapException.CODE_AMAP_SUCCESS.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.stub.StandInSettings;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        String address = StandInSettings.address();
        PoiItem place = new PoiItem(query.getPoint(), address, address);
        place.setCityName(StandInSettings.city());
        List<PoiItem> pois = new ArrayList<>();
        pois.add(place);
        RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(pois));
        handler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
