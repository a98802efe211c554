/*
 * Holds a payload that is a List of T, plus code, message, meta and total-count strings. Each
 * field is final and null at declaration.
 */
package com.bravitix.foshanparty.module;

import java.io.Serializable;
import java.util.List;

public class NObjectList<T> implements Serializable {

    /**
     * No method assigns these fields after declaration, so each getter returns null unless the
     * object is filled by reflection.
     */
    private final String code = null;
    private final List<T> data = null;
    private final String message = null;
    private final String meta = null;
    private final String TotalCount = null;

    public String getCode() {
        return code;
    }

    public List<T> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getMeta() {
        return meta;
    }

    public String getTotalCount() {
        return TotalCount;
    }
}
