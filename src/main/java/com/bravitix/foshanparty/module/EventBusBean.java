/*
 * Serializable holder for one string and one int. The int reads 0 and the string reads null until
 * their setters run.
 */
package com.bravitix.foshanparty.module;

import java.io.Serializable;

public class EventBusBean implements Serializable {

    private String mDatas;
    private int nDatas;

    public String getmDatas() {
        return mDatas;
    }

    public void setmDatas(String mDatas) {
        this.mDatas = mDatas;
    }
    public int getnDatas() {
        return nDatas;
    }

    public void setnDatas(int nDatas) {
        this.nDatas = nDatas;
    }
}
