package com.bravitix.foshanparty.module;

import java.io.Serializable;

/**
 * One sign-up field of an event (name, key, type and value), round-tripped through Gson and
 * passed in an Intent, hence Serializable.
 */
public class AddpartyItemBean implements Serializable {

    private String name;
    /**
     * Options of a choice field as "a|b|c", or an attendee's answer when filled in.
     */
    private String value;
    private String type;
    /**
     * Key the answer is stored under, e.g. "name", "phone" or "item1".
     */
    private String nametxt;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNametxt() {
        return nametxt;
    }

    public void setNametxt(String nametxt) {
        this.nametxt = nametxt;
    }
}
