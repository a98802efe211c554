/*
 * Picks a place for a caller from one list fed by three sources: a one-shot location fix, a tap on
 * the map and a keyword search. The fix and the map tap go through showPoint, whose
 * reverse-geocode answer arrives in onRegeocodeSearched. The keyword search answers in
 * onPoiSearched. Both callbacks replace the adapter's list, so the list shows whichever answer
 * lands last. The city from the fix narrows later keyword searches. The map view's lifecycle calls
 * are forwarded from this activity's onCreate, onResume, onPause and onDestroy.
 */
package com.bravitix.foshanparty.ui.activity.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.base.MeBaseAdapter;
import com.bravitix.foshanparty.module.AddressEventBean;
import com.bravitix.foshanparty.module.Event;
import com.bravitix.foshanparty.utils.EventBusUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图选址：the map opens at the phone's position and lists the places there; typing a keyword and
 * tapping 搜索 lists the places found, and tapping the map lists the places at that point. Tapping
 * a place posts it as an AddressEventBean (address, lat, lng) under
 * Constants.EventCode.MAP_SEARCH_ADDRESS_ACTIVITY and closes the screen.
 */
public class MapSearchAddressActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener,
        GeocodeSearch.OnGeocodeSearchListener {

    private TextureMapView mapView;
    private AMap aMap;
    private EditText etSearch;
    private AMapLocationClient locationClient;
    private GeocodeSearch geocodeSearch;
    /**
     * City used by keyword searches. It stays empty until the first successful location fix fills
     * it, so a search made before then carries no city.
     */
    private String city = "";
    private PlaceAdapter placeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_search_address);
        ((TextView) findViewById(R.id.tv_main_title)).setText("选择地址");
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mapView = (TextureMapView) findViewById(R.id.map_view);
        // The map view must get the saved state before getMap is used. The later onResume, onPause
        // and onDestroy forwards keep its rendering tied to this screen's lifecycle.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                showPoint(latLng);
            }
        });
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        etSearch = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    showToast("请输入地址关键字");
                    return;
                }
                // Query with no type filter, limited to city. Only the first page of 20 results is
                // asked for, and no later page is ever requested.
                PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);
                query.setPageSize(20);
                query.setPageNum(1);
                // A new PoiSearch is made on each tap, and its answer comes back through
                // onPoiSearched on this activity.
                PoiSearch poiSearch = new PoiSearch(MapSearchAddressActivity.this, query);
                poiSearch.setOnPoiSearchListener(MapSearchAddressActivity.this);
                poiSearch.searchPOIAsyn();
            }
        });

        ListView lvAddress = (ListView) findViewById(R.id.lv_address);
        placeAdapter = new PlaceAdapter();
        lvAddress.setAdapter(placeAdapter);
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's current list, which is whichever search
                // answer arrived last.
                PoiItem place = placeAdapter.list.get(position);
                AddressEventBean bean = new AddressEventBean();
                // Snippet and title are joined with no separator unless they are equal. A snippet
                // of "North Rd 1" and a title of "Park" give "North Rd 1Park", while a snippet and
                // title both "Park" give "Park" once.
                bean.setAddress(place.getSnippet().equals(place.getTitle())
                        ? place.getTitle() : place.getSnippet() + place.getTitle());
                bean.setLat(place.getLatLonPoint().getLatitude());
                bean.setLng(place.getLatLonPoint().getLongitude());
                // The chosen place reaches listeners for MAP_SEARCH_ADDRESS_ACTIVITY through the
                // event bus, and no activity result is set.
                EventBusUtil.sendEvent(new Event<>(Constants.EventCode.MAP_SEARCH_ADDRESS_ACTIVITY, bean));
                finish();
            }
        });

        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Only a fix with error code 0 is used. A failed callback leaves the client
                // running, so a later successful one can still set the city and the point.
                // Stopping after success makes it a single fix.
                if (location.getErrorCode() == 0) {
                    locationClient.stopLocation();
                    city = location.getCity();
                    showPoint(new LatLng(location.getLatitude(), location.getLongitude()));
                }
            }
        });
        locationClient.startLocation();
    }

    /** Moves the map to the point, marks it and lists the places there. */
    private void showPoint(LatLng latLng) {
        // Clearing first removes the earlier marker, so only one marker shows at a time.
        aMap.clear();
        aMap.addMarker(new MarkerOptions().position(latLng));
        // The camera jumps to the point at zoom level 16 without animation.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        // Reverse geocode within a 200-metre radius in AMap coordinates. The nearby places come
        // back in onRegeocodeSearched.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(
                new LatLonPoint(latLng.latitude, latLng.longitude), 200, GeocodeSearch.AMAP));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // A null result or address leaves the list as it was, and rCode is not looked at.
        if (result != null && result.getRegeocodeAddress() != null) {
            placeAdapter.setDataList(new ArrayList<>(result.getRegeocodeAddress().getPois()));
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // An empty answer only shows a toast and leaves the map and the list unchanged.
        if (result == null || result.getPois().isEmpty()) {
            showToast("没有找到相关地址");
            return;
        }
        // The map centres on the first hit only, while the list shows every hit of the page.
        PoiItem first = result.getPois().get(0);
        LatLng latLng = new LatLng(first.getLatLonPoint().getLatitude(), first.getLatLonPoint().getLongitude());
        aMap.clear();
        aMap.addMarker(new MarkerOptions().position(latLng));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        placeAdapter.setDataList(result.getPois());
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location client, which onCreate started and which is still running if no fix
        // succeeded.
        locationClient.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Each row shows the place title over its snippet. Row views are looked up on every bind,
     * without a holder.
     */
    private class PlaceAdapter extends MeBaseAdapter<PoiItem> {

        PlaceAdapter() {
            // Starts with an empty list, so no rows show until the first answer arrives.
            super(new ArrayList<PoiItem>(), MapSearchAddressActivity.this);
        }

        @Override
        public View createView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_map_address, parent, false);
            }
            PoiItem place = list.get(position);
            ((TextView) convertView.findViewById(R.id.tv_place_title)).setText(place.getTitle());
            ((TextView) convertView.findViewById(R.id.tv_place_address)).setText(place.getSnippet());
            return convertView;
        }
    }
}
