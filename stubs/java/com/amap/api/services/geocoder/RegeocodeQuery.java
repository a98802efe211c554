/*
 * Stand-in for the AMap search SDK's RegeocodeQuery: the point whose address a GeocodeSearch looks
 * up. The radius and coordinate type the app passes change nothing here.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    private final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    LatLonPoint getPoint() {
        return point;
    }
}
