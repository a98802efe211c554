package com.bravitix.foshanparty.module;

/**
 * One sign-up order on the organiser's activity; status "6" is a pending refund request.
 */
public class ReleaseOrderListBean {

    private String oId;
    private String ordernum;
    private String avatarUrl;
    private String name;
    private String obj_createdate;
    private String number;
    /**
     * Shown with setText, so it must stay a string.
     */
    private String unit;
    private String status;

    public String getOId() {
        return oId;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getName() {
        return name;
    }

    public String getObj_createdate() {
        return obj_createdate;
    }

    public String getNumber() {
        return number;
    }

    public String getUnit() {
        return unit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
