/*
 * Wraps one payload of type T together with code, message, meta and total-count strings. There are
 * no setters, so only reflection or deserialization can fill the private fields. DEFAULTE_ID_VALUE
 * is the constant -1.
 */
package com.bravitix.foshanparty.module;

import java.io.Serializable;

public class NObject<T> implements Serializable {
    public final static int DEFAULTE_ID_VALUE = -1;

    public static int getDefaulteIdValue() {
        return DEFAULTE_ID_VALUE;
    }

    private String code;
    private T data;
    private String message;
    private String meta;
    private String TotalCount;

    public String getCode() {
        return code;
    }

    public T getData() {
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
