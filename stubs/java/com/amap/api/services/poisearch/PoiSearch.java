/*
 * Stand-in for the AMap search SDK's PoiSearch (keyword search): there is no AMap server, so
 * searchPOIAsyn answers from what it is given: a non-empty keyword finds one place titled with
 * the keyword, at the position and address of com.amap.api.stub.StandInSettings (city from the
 * query, or the setting); an empty keyword, or a page after the first, finds nothing. The answer
 * is posted on the main looper with code AMapException.CODE_AMAP_SUCCESS.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.stub.StandInSettings;

import java.util.ArrayList;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** The keyword, city and page asked for; the category and page size change nothing here. */
    public static class Query {

        private final String queryString;
        private final String city;
        private int pageNum;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        Query asked = query;
        ArrayList<PoiItem> pois = new ArrayList<>();
        if (!TextUtils.isEmpty(asked.queryString) && asked.pageNum <= 1) {
            PoiItem item = new PoiItem(new LatLonPoint(StandInSettings.lat(), StandInSettings.lng()),
                    asked.queryString, StandInSettings.address());
            item.setCityName(TextUtils.isEmpty(asked.city) ? StandInSettings.city() : asked.city);
            pois.add(item);
        }
        PoiResult result = new PoiResult(pois);
        handler.post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
