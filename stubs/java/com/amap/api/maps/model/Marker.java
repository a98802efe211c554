/*
 * Stand-in for the AMap 3D map SDK's Marker: a marker on the stand-in AMap, holding a copy of the
 * MarkerOptions it was added with and an attached object. showInfoWindow asks its map to show the
 * info window (only one is shown at a time).
 */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Marker {

    private final AMap map;
    private final String id;
    private final BitmapDescriptor icon;
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final int period;
    private Object object;

    /** Made by the stand-in AMap.addMarker. */
    public Marker(AMap map, String id, MarkerOptions options) {
        this.map = map;
        this.id = id;
        this.icon = options.icon;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.period = options.period;
    }

    public String getId() {
        return id;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public int getPeriod() {
        return period;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return map.isInfoWindowShown(this);
    }
}
