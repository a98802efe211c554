package com.bravitix.foshanparty.module;

/**
 * First reply of the identity submit; data 1 means the phone can be bound without asking.
 */
public class IdentBean {

    private int data;

    public int getData() {
        return data;
    }
}
