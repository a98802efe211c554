/*
 * Stand-in for the AMap 3D map SDK's UiSettings: only the member this app calls, kept as a flag
 * (the stand-in map draws no buttons).
 */
package com.amap.api.maps;

public final class UiSettings {

    private boolean myLocationButtonEnabled;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }
}
