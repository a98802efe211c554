/*
 * Stand-in for the AMap 3D map SDK's MarkerOptions: the values a marker is made from. AMap.addMarker
 * copies them, so one options object can be reused for the next marker; whatever is not set again
 * carries over. period keeps values of at least 1 (smaller ones become 1), which is why the share
 * map tells item 0 from item 1 by the snippet.
 */
package com.amap.api.maps.model;

public final class MarkerOptions {

    // Read by Marker, which copies them.
    BitmapDescriptor icon;
    LatLng position;
    String title;
    String snippet;
    int period = 1;
    private boolean draggable;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions period(int period) {
        this.period = period < 1 ? 1 : period;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }
}
