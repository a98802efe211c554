package com.bravitix.foshanparty.module;

/**
 * A place picked on the map: its address text and coordinates. The map screen fills it through
 * the setters and posts it on the event bus.
 */
public class AddressEventBean {

    private String address;
    private double lat;
    private double lng;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
