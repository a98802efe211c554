/*
 * Holds the activity form as plain strings, one private field per form value, each with a getter
 * and a setter except the verification code, which can only be set. Nothing here checks or
 * converts a value: counts, times and coordinates stay as text, and a field that is never set
 * stays null.
 */
package com.bravitix.foshanparty.module;

/**
 * Form data of an activity being posted or edited; built on the client and sent field by field.
 */
public class ReleaseActivityBean {

    /**
     * Set by the caller before sending; this class has no getter for it, so it cannot be read back
     * from the bean.
     */
    private String log_verify_code;
    /**
     * The chosen tag id.
     */
    private String tags;
    private String type;
    private String describe;
    /**
     * Kept as text with no range check, so a caller that needs a number must parse it and handle a
     * blank or non-numeric value itself.
     */
    private String limit;
    /**
     * The sign-up form settings as a JSON array string.
     */
    private String register;
    /**
     * Stored as given; nothing here compares it with begintime or endtime.
     */
    private String deadline;
    private String address;
    /**
     * Sent as the "ischeck" field.
     */
    private String auditing;
    private String imagePath;
    /**
     * The start and end times are separate strings, and no order between them is enforced in this
     * class.
     */
    private String begintime;
    private String endtime;
    /**
     * Latitude and longitude are stored separately and never checked together, so set both or
     * neither.
     */
    private String lat;
    private String lng;
    private String tel;
    private String title;
    private String value;

    public void setLog_verify_code(String log_verify_code) {
        this.log_verify_code = log_verify_code;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register;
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

    public String getAuditing() {
        return auditing;
    }

    public void setAuditing(String auditing) {
        this.auditing = auditing;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
