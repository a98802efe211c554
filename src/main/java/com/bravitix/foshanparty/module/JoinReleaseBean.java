/*
 * Holds one event order as Gson fills it by field name. status is the only value with a setter, so
 * a list can change a row's state without parsing it again.
 */
package com.bravitix.foshanparty.module;

/**
 * One of the user's event orders from Party/getownpartylist, with the event's summary.
 */
public class JoinReleaseBean {

    /**
     * Gson matches oId and aId by field name, so the capitalised getter names have no effect on
     * parsing.
     */
    private String oId;
    private String aId;
    /**
     * Order status as text; the list sets it to "3" locally once an order is cancelled.
     */
    private String status;
    /**
     * signstatus and partystatus are ints, so a missing key reads as 0, the same as a 0 the server
     * sent.
     */
    private int signstatus;
    private int partystatus;
    private String obj_createdate;
    private String imagePath;
    private String type;
    private String title;
    private String begintime;
    private String endtime;
    private String address;
    private String number;
    private String unit;

    public String getOId() {
        return oId;
    }

    public String getAId() {
        return aId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getSignstatus() {
        return signstatus;
    }

    public int getPartystatus() {
        return partystatus;
    }

    public String getObj_createdate() {
        return obj_createdate;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getAddress() {
        return address;
    }

    public String getNumber() {
        return number;
    }

    public String getUnit() {
        return unit;
    }
}
