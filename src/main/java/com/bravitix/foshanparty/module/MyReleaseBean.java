package com.bravitix.foshanparty.module;

import java.io.Serializable;

/**
 * One event the user published, from getownjoinparty. Serializable because it is passed to the
 * release screen in an Intent for re-editing.
 */
public class MyReleaseBean implements Serializable {

    private String aId;
    private String title;
    /**
     * "1" official, "2" personal.
     */
    private String type;
    private String imagePath;
    private String begintime;
    private String endtime;
    private String deadline;
    private String address;
    private String lat;
    private String lng;
    private String value;
    private String limit;
    private String describe;
    private String tel;
    /**
     * Tag id, with name holding the tag's name.
     */
    private String tags;
    private String name;
    /**
     * Sign-up form as a JSON string, not a list.
     */
    private String register;
    private String ischeck;
    /**
     * "1" 待审核, "2" 审核通过, "3" 审核不通过.
     */
    private String reviewed;
    /**
     * "1" not started, "2" running, "3" ended.
     */
    private String status;

    public String getAId() {
        return aId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getAddress() {
        return address;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getValue() {
        return value;
    }

    public String getLimit() {
        return limit;
    }

    public String getDescribe() {
        return describe;
    }

    public String getTel() {
        return tel;
    }

    public String getTags() {
        return tags;
    }

    public String getName() {
        return name;
    }

    public String getRegister() {
        return register;
    }

    public String getIscheck() {
        return ischeck;
    }

    public String getReviewed() {
        return reviewed;
    }

    public void setReviewed(String reviewed) {
        this.reviewed = reviewed;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
