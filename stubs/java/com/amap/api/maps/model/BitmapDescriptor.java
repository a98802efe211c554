/*
 * Stand-in for the AMap 3D map SDK's BitmapDescriptor: names the drawable resource an icon is
 * drawn from; the stand-in map view loads it with its own context.
 */
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
