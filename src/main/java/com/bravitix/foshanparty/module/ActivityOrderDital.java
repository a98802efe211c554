package com.bravitix.foshanparty.module;

import java.io.Serializable;
import java.util.List;

/**
 * Details of one event from getonlyparty. Serializable because the whole bean is handed to the
 * sign-up screen in an Intent.
 */
public class ActivityOrderDital implements Serializable {

    private String aId;
    private String userId;
    private String title;
    private String begintime;
    private String endtime;
    private String address;
    private String number;
    private String limit;
    private String deadline;
    private String describe;
    private String imagePath;
    /**
     * Price as text; callers parse it with new Double, so it must be a number string when set.
     */
    private String value;
    private String status;
    /**
     * The sign-up form: one entry per field each attendee fills in.
     */
    private List<RegisterBean> register;

    public String getAId() {
        return aId;
    }

    public String getUserId() {
        return userId;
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

    public String getLimit() {
        return limit;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getDescribe() {
        return describe;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getValue() {
        return value;
    }

    public String getStatus() {
        return status;
    }

    public List<RegisterBean> getRegister() {
        return register;
    }

    /**
     * One sign-up field: label, key, type ("1" text, "2" multi-line, "3" radio, "4" checkbox) and,
     * for the choice types, the options as "a|b|c" in data.
     */
    public static class RegisterBean implements Serializable {

        private String name;
        private String nametxt;
        private String type;
        private String data;

        public String getName() {
            return name;
        }

        public String getNametxt() {
            return nametxt;
        }

        public String getType() {
            return type;
        }

        public String getData() {
            return data;
        }
    }
}
