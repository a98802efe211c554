package com.bravitix.foshanparty.module;

/**
 * One attendee signed up under an activity order; rId identifies the attendee's QR code.
 */
public class PendingBean {

    private String rId;
    private String name;
    private String phone;

    public String getRId() {
        return rId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
