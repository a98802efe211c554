package com.bravitix.foshanparty.module;

/**
 * Reason an attendee gave when asking to cancel a paid event order.
 */
public class CancelReason {

    private String content;

    public String getContent() {
        return content;
    }
}
