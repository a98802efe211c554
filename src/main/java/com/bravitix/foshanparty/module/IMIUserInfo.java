package com.bravitix.foshanparty.module;

import java.io.Serializable;

/**
 * Identity returned by IMI/getInfo for a third-party login. Serializable because it is passed to
 * the bind-phone screen in an Intent.
 */
public class IMIUserInfo implements Serializable {

    private String userName;
    private String vportId;
    private String sex;
    private String name;
    /**
     * ID card number.
     */
    private String cin;

    public String getUserName() {
        return userName;
    }

    public String getVportId() {
        return vportId;
    }

    public String getSex() {
        return sex;
    }

    public String getName() {
        return name;
    }

    public String getCin() {
        return cin;
    }
}
