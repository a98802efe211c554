/*
 * Stand-in for the AMap 3D map SDK's AMap: the real map draws with native libraries that don't
 * load on a JVM, so this one keeps the camera, the markers, the info-window adapter and the
 * listeners, and calls them. Its TextureMapView shows the markers, the my-location point and the
 * info window as plain views placed by the camera.
 * Besides the SDK members the app uses, it has two stand-in hooks for tests: getMarkers and
 * performInfoWindowClick (what a finger does on the shown info window).
 * Enabling my location locates once (from com.amap.api.stub.StandInSettings, posted on the main
 * looper), shows the point and moves the camera there.
 */
package com.amap.api.maps;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.stub.StandInSettings;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private static int nextMarkerId = 1;

    private final TextureMapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private Marker infoWindowMarker;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMapTouchListener mapTouchListener;
    private OnMapClickListener mapClickListener;
    private boolean destroyed;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (destroyed || !myLocationEnabled) {
                return;
            }
            LatLng point = new LatLng(StandInSettings.lat(), StandInSettings.lng());
            if (myLocationStyle == null || myLocationStyle.isMyLocationShowing()) {
                mapView.showMyLocation(point,
                        myLocationStyle == null ? null : myLocationStyle.getMyLocationIcon());
            }
            moveCamera(new CameraUpdate(null, point, null));
        }
    };

    AMap(TextureMapView mapView) {
        this.mapView = mapView;
        cameraPosition = new CameraPosition(
                new LatLng(StandInSettings.lat(), StandInSettings.lng()), 10, 0, 0);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && !myLocationEnabled) {
            handler.post(locate);
        } else if (!enabled) {
            handler.removeCallbacks(locate);
            mapView.showMyLocation(null, null);
        }
        myLocationEnabled = enabled;
    }

    CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition);
        mapView.cameraChanged();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, "Marker" + nextMarkerId++, options);
        markers.add(marker);
        mapView.addMarkerView(marker);
        return marker;
    }

    /** Removes every marker and the info window. */
    public void clear() {
        markers.clear();
        infoWindowMarker = null;
        mapView.removeMarkerViews();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.mapTouchListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    // ---- stand-in hooks for tests ----

    /** The markers now on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** A tap on the shown info window. The info window view calls this when tapped. */
    public void performInfoWindowClick(Marker marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    // ---- used by Marker and TextureMapView ----

    /**
     * A tap on the marker: the marker-click listener runs, and unless it returns true the marker's
     * info window is shown. The marker views of the map view call this when tapped.
     */
    void performMarkerClick(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            marker.showInfoWindow();
        }
    }

    /** A tap on the map at the given point. The map view calls this for a tap off the markers. */
    void performMapClick(LatLng latLng) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(latLng);
        }
    }

    /**
     * Shows the marker's info window in place of any other: the adapter's getInfoWindow view, or its
     * getInfoContents in a plain frame, or else a plain window with the title and snippet.
     */
    public void showInfoWindow(Marker marker) {
        if (!markers.contains(marker)) {
            return;
        }
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                View contents = infoWindowAdapter.getInfoContents(marker);
                if (contents != null) {
                    window = frame(contents);
                }
            }
        }
        if (window == null) {
            window = defaultWindow(marker);
        }
        if (!window.hasOnClickListeners()) {
            window.setOnClickListener(v -> performInfoWindowClick(marker));
        }
        infoWindowMarker = marker;
        mapView.showInfoWindowView(marker, window);
    }

    public boolean isInfoWindowShown(Marker marker) {
        return marker != null && marker == infoWindowMarker;
    }

    void onTouch(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
    }

    void destroy() {
        destroyed = true;
        handler.removeCallbacks(locate);
    }

    private FrameLayout frame(View contents) {
        FrameLayout frame = new FrameLayout(mapView.getContext());
        frame.setBackground(windowBackground());
        int pad = mapView.dp(8);
        frame.setPadding(pad, pad, pad, pad);
        frame.addView(contents);
        return frame;
    }

    private View defaultWindow(Marker marker) {
        LinearLayout window = new LinearLayout(mapView.getContext());
        window.setOrientation(LinearLayout.VERTICAL);
        window.setBackground(windowBackground());
        int pad = mapView.dp(8);
        window.setPadding(pad, pad, pad, pad);
        if (marker.getTitle() != null) {
            TextView title = new TextView(mapView.getContext());
            title.setText(marker.getTitle());
            title.setTextColor(Color.BLACK);
            title.setTextSize(14);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            window.addView(title);
        }
        if (marker.getSnippet() != null) {
            TextView snippet = new TextView(mapView.getContext());
            snippet.setText(marker.getSnippet());
            snippet.setTextColor(Color.DKGRAY);
            snippet.setTextSize(12);
            window.addView(snippet);
        }
        return window;
    }

    private GradientDrawable windowBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setStroke(mapView.dp(1), Color.LTGRAY);
        background.setCornerRadius(mapView.dp(4));
        return background;
    }
}
