/*
 * Carries one oId string, null until setoId stores a value.
 */
package com.bravitix.foshanparty.module;

public class AddUserBean {

    private String oId;

    public String getoId() {
        return oId;
    }

    public void setoId(String oId) {
        this.oId = oId;
    }
}
