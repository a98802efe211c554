package com.bravitix.foshanparty.module;

import java.io.Serializable;

/**
 * One picture URL of a help request; lists of it travel in Intent extras, so Serializable.
 */
public class PicBeanTest implements Serializable {

    private String picture;

    public String getPicture() {
        return picture;
    }
}
