/*
 * Mutable row model for the event list: every field has a getter and a setter except type, which
 * has only a getter. A ThemeBean built locally through the setters therefore always keeps a null
 * type, and a check for "1" reads it as not official.
 */
package com.bravitix.foshanparty.module;

/**
 * One activity row in the event list; also built locally from an order to reuse the list row.
 */
public class ThemeBean {

    /**
     * Activity id, settable so that a row built from an order can still point to its activity.
     */
    private String aId;
    private String title;
    private String begintime;
    private String deadline;
    private String address;
    /**
     * All numeric-looking fields, such as value, limit and number, are strings and must be parsed
     * before any arithmetic or comparison.
     */
    private String value;
    private String limit;
    private String number;
    private String imagePath;
    /**
     * Kept as text and compared as text.
     */
    private String status;
    /**
     * "1" official, otherwise personal.
     */
    private String type;

    public String getAId() {
        return aId;
    }

    public void setAId(String aId) {
        this.aId = aId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }
}
