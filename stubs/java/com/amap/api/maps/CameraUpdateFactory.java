/*
 * Stand-in for the AMap 3D map SDK's CameraUpdateFactory: zoomTo and newCameraPosition (used by the
 * map screens) and newLatLng/newLatLngZoom (for a map-pick screen).
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, null, zoom);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position, null, null);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(null, target, null);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(null, target, zoom);
    }
}
