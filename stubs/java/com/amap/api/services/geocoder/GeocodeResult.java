/*
 * Stand-in for the AMap search SDK's GeocodeResult: present only because the geocode listener
 * names it; the stand-in GeocodeSearch does reverse geocoding only and never sends one.
 */
package com.amap.api.services.geocoder;

public final class GeocodeResult {

    private GeocodeResult() {
    }
}
