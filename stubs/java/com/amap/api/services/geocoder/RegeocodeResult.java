/*
 * Stand-in for the AMap search SDK's RegeocodeResult: a reverse-geocode answer.
 */
package com.amap.api.services.geocoder;

public final class RegeocodeResult {

    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
