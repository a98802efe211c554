/*
 * Holds one buyer request as Gson fills it by field name. Every value is a string, and absent keys
 * stay null.
 */
package com.bravitix.foshanparty.module;

/**
 * A buyer's request on one of the seller's shares.
 */
public class OrderListBean {

    private String orderId;
    private String shareId;
    private String title;
    private String name;
    private String avatarUrl;
    private String createAt;
    /**
     * buyUserId is the only field naming the buyer by id; orderId and shareId are the other keys.
     */
    private String buyUserId;

    public String getOrderId() {
        return orderId;
    }

    public String getShareId() {
        return shareId;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getBuyUserId() {
        return buyUserId;
    }
}
