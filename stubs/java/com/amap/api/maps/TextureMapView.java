/*
 * Stand-in for the AMap 3D map SDK's TextureMapView: a FrameLayout that keeps its AMap. The real
 * view draws map tiles with native libraries; this one shows a plain background with the markers
 * (their icons), the my-location point and the shown info window as child views, placed by the
 * camera (Web Mercator, 256 dp tiles; tilt and bearing are ignored). Tapping a marker view is the
 * marker's tap (AMap.performMarkerClick), tapping the info window is the info-window tap, and a tap
 * elsewhere is a map click. The lifecycle calls only keep state.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.LinkedHashMap;
import java.util.Map;

public class TextureMapView extends FrameLayout {

    private final AMap map;
    private final Map<Marker, View> markerViews = new LinkedHashMap<>();
    private Marker windowMarker;
    private View windowView;
    private ImageView myLocationView;
    private LatLng myLocation;
    private boolean resumed;

    /** The constructor layout inflation uses: the map screens put this view in their layouts. */
    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFF2EFE9);
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Empty in this stub, since the map is built in the constructor and needs no saved state. The
     * real view creates its map here, so the screens must still call it.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    /**
     * Nothing is written to outState in this stub, so the camera and markers are not kept across
     * recreation the way the real view keeps its map state.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        resumed = false;
        map.destroy();
    }

    // ---- drawing the map's contents, called by AMap ----

    int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    void addMarkerView(Marker marker) {
        ImageView view = new ImageView(getContext());
        BitmapDescriptor icon = marker.getIcon();
        if (icon != null) {
            view.setImageResource(icon.getResourceId());
        } else {
            view.setImageDrawable(dot(0xFFE53935, 16));
        }
        view.setContentDescription(marker.getTitle());
        view.setOnClickListener(v -> map.performMarkerClick(marker));
        markerViews.put(marker, view);
        addView(view, wrap());
    }

    void removeMarkerViews() {
        hideInfoWindowView();
        for (View view : markerViews.values()) {
            removeView(view);
        }
        markerViews.clear();
    }

    void showInfoWindowView(Marker marker, View window) {
        hideInfoWindowView();
        windowMarker = marker;
        windowView = window;
        addView(window, wrap());
    }

    private void hideInfoWindowView() {
        if (windowView != null) {
            removeView(windowView);
        }
        windowView = null;
        windowMarker = null;
    }

    void showMyLocation(LatLng point, BitmapDescriptor icon) {
        if (myLocationView != null) {
            removeView(myLocationView);
            myLocationView = null;
        }
        myLocation = point;
        if (point == null) {
            return;
        }
        myLocationView = new ImageView(getContext());
        if (icon != null) {
            myLocationView.setImageResource(icon.getResourceId());
        } else {
            myLocationView.setImageDrawable(dot(0xFF1E88E5, 14));
        }
        addView(myLocationView, 0, wrap());
    }

    void cameraChanged() {
        requestLayout();
        invalidate();
    }

    private LayoutParams wrap() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private GradientDrawable dot(int color, int sizeDp) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        dot.setStroke(dp(2), Color.WHITE);
        dot.setSize(dp(sizeDp), dp(sizeDp));
        return dot;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (myLocationView != null) {
            int[] p = toScreen(myLocation);
            int w = myLocationView.getMeasuredWidth();
            int h = myLocationView.getMeasuredHeight();
            myLocationView.layout(p[0] - w / 2, p[1] - h / 2, p[0] - w / 2 + w, p[1] - h / 2 + h);
        }
        for (Map.Entry<Marker, View> entry : markerViews.entrySet()) {
            int[] p = toScreen(entry.getKey().getPosition());
            View view = entry.getValue();
            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            view.layout(p[0] - w / 2, p[1] - h, p[0] - w / 2 + w, p[1]);
        }
        if (windowView != null) {
            int[] p = toScreen(windowMarker.getPosition());
            View markerView = markerViews.get(windowMarker);
            int anchor = p[1] - (markerView == null ? 0 : markerView.getMeasuredHeight());
            int w = windowView.getMeasuredWidth();
            int h = windowView.getMeasuredHeight();
            windowView.layout(p[0] - w / 2, anchor - h, p[0] - w / 2 + w, anchor);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        map.onTouch(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In this stub every ACTION_UP counts as a map click, even at the end of a drag, and a
        // drag never moves the camera. The real view pans on a drag and reports a click only for a
        // tap.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            map.performMapClick(fromScreen(event.getX(), event.getY()));
        }
        return true;
    }

    // ---- Web Mercator placement around the camera target ----

    private double worldSize() {
        return 256 * getResources().getDisplayMetrics().density * Math.pow(2, map.getCameraPosition().zoom);
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private int[] toScreen(LatLng point) {
        CameraPosition camera = map.getCameraPosition();
        double world = worldSize();
        double x = getWidth() / 2.0 + (mercatorX(point.longitude) - mercatorX(camera.target.longitude)) * world;
        double y = getHeight() / 2.0 + (mercatorY(point.latitude) - mercatorY(camera.target.latitude)) * world;
        return new int[]{(int) Math.round(x), (int) Math.round(y)};
    }

    private LatLng fromScreen(float x, float y) {
        CameraPosition camera = map.getCameraPosition();
        double world = worldSize();
        double mx = mercatorX(camera.target.longitude) + (x - getWidth() / 2.0) / world;
        double my = mercatorY(camera.target.latitude) + (y - getHeight() / 2.0) / world;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(latitude, mx * 360 - 180);
    }
}
