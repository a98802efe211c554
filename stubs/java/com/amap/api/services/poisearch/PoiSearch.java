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

    public static class Query {

        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    private static int nextPoiId = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        Query asked = query;
        ArrayList<PoiItem> pois = new ArrayList<>();
        if (!TextUtils.isEmpty(asked.getQueryString()) && asked.getPageNum() <= 1) {
            PoiItem item = new PoiItem("stub" + nextPoiId++,
                    new LatLonPoint(StandInSettings.lat(), StandInSettings.lng()),
                    asked.getQueryString(), StandInSettings.address());
            item.setCityName(TextUtils.isEmpty(asked.getCity()) ? StandInSettings.city() : asked.getCity());
            item.setAdName(StandInSettings.district());
            pois.add(item);
        }
        PoiResult result = new PoiResult(asked, pois);
        handler.post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
