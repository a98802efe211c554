package com.bravitix.foshanparty.module;

/**
 * A share room (house): place, contact and an HTML description; lat and lng are decimal strings.
 */
public class ShareRoom {

    private String houseId;
    private String name;
    private String description;
    private String addressDetail;
    private String contactMobile;
    private String lat;
    private String lng;

    public String getHouseId() {
        return houseId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
