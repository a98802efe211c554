/*
 * Describes one order-list entry as plain data: identifiers, title, description, prices, counts,
 * several separate state strings, the seller, the buyer and a list of images. Every value passes
 * through a getter and setter that store and return it unchanged, with no checks or conversion.
 * Nothing links the state fields to each other, so callers must set each one they rely on. The
 * nested seller, buyer and image types belong to this class and cannot be swapped with same-named
 * types in sibling beans.
 */
package com.bravitix.foshanparty.module;

import java.util.List;

public class OrderListBeanTo {


    private String shareId;
    private String orderId;
    private String title;
    private String description;
    /**
     * Prices are strings, so callers must parse them before arithmetic or comparison. Compared as
     * text, "10.00" sorts before "9.00".
     */
    private String normalPrice;
    private String price;
    /**
     * viewNum and sharePoints are also strings, so adding 1 to viewNum means parsing it first. A
     * null value here fails Integer.parseInt with NumberFormatException.
     */
    private String viewNum;
    private String shareMode;
    private String sharePoints;
    /**
     * returnState, orderState, stateCondition and disputeCondition are four independent strings.
     * Setting one leaves the others as they were.
     */
    private String returnState;
    private String orderState;
    /**
     * type is free text with no checked set of values.
     */
    private String type;
    private String stateCondition;
    private String disputeCondition;
    private SellUserBean sellUser;
    private BuyUserBean buyUser;
    private List<ImagePathBean> imagePath;

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNormalPrice() {
        return normalPrice;
    }

    public void setNormalPrice(String normalPrice) {
        this.normalPrice = normalPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public String getShareMode() {
        return shareMode;
    }

    public void setShareMode(String shareMode) {
        this.shareMode = shareMode;
    }

    public String getSharePoints() {
        return sharePoints;
    }

    public void setSharePoints(String sharePoints) {
        this.sharePoints = sharePoints;
    }

    public String getReturnState() {
        return returnState;
    }

    public void setReturnState(String returnState) {
        this.returnState = returnState;
    }

    public SellUserBean getSellUser() {
        return sellUser;
    }

    public void setSellUser(SellUserBean sellUser) {
        this.sellUser = sellUser;
    }

    public BuyUserBean getBuyUser() {
        return buyUser;
    }

    public void setBuyUser(BuyUserBean buyUser) {
        this.buyUser = buyUser;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStateCondition() {
        return stateCondition;
    }

    public void setStateCondition(String stateCondition) {
        this.stateCondition = stateCondition;
    }

    public String getDisputeCondition() {
        return disputeCondition;
    }

    public void setDisputeCondition(String disputeCondition) {
        this.disputeCondition = disputeCondition;
    }

    public List<ImagePathBean> getImagePath() {
        return imagePath;
    }

    /**
     * Stores the list reference the caller passes, not a copy.
     */
    public void setImagePath(List<ImagePathBean> imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Seller data for this entry: id, name, two image URLs and a token.
     */
    public static class SellUserBean {

        private String sellUserId;
        private String sellAatarUrl;
        private String sellName;
        private String sellToken;
        private String sellThumbsUrl;

        public String getSellUserId() {
            return sellUserId;
        }

        public void setSellUserId(String sellUserId) {
            this.sellUserId = sellUserId;
        }

        public String getSellAatarUrl() {
            return sellAatarUrl;
        }

        public void setSellAatarUrl(String sellAatarUrl) {
            this.sellAatarUrl = sellAatarUrl;
        }

        public String getSellName() {
            return sellName;
        }

        public void setSellName(String sellName) {
            this.sellName = sellName;
        }

        public String getSellToken() {
            return sellToken;
        }

        public void setSellToken(String sellToken) {
            this.sellToken = sellToken;
        }

        public String getSellThumbsUrl() {
            return sellThumbsUrl;
        }

        public void setSellThumbsUrl(String sellThumbsUrl) {
            this.sellThumbsUrl = sellThumbsUrl;
        }
    }

    /**
     * Buyer data with the same shape as SellUserBean under buy-prefixed names.
     */
    public static class BuyUserBean {

        private String buyUserId;
        private String buyAatarUrl;
        private String buyName;
        private String buyToken;
        private String buyThumbsUrl;

        public String getBuyUserId() {
            return buyUserId;
        }

        public void setBuyUserId(String buyUserId) {
            this.buyUserId = buyUserId;
        }

        public String getBuyAatarUrl() {
            return buyAatarUrl;
        }

        public void setBuyAatarUrl(String buyAatarUrl) {
            this.buyAatarUrl = buyAatarUrl;
        }

        public String getBuyName() {
            return buyName;
        }

        public void setBuyName(String buyName) {
            this.buyName = buyName;
        }

        public String getBuyToken() {
            return buyToken;
        }

        public void setBuyToken(String buyToken) {
            this.buyToken = buyToken;
        }

        public String getBuyThumbsUrl() {
            return buyThumbsUrl;
        }

        public void setBuyThumbsUrl(String buyThumbsUrl) {
            this.buyThumbsUrl = buyThumbsUrl;
        }
    }

    /**
     * Image entry holding an id, a path and a thumbnail URL.
     */
    public static class ImagePathBean {

        private String imageId;
        private String imagePath;
        private String thumbsUrl;

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getThumbsUrl() {
            return thumbsUrl;
        }

        public void setThumbsUrl(String thumbsUrl) {
            this.thumbsUrl = thumbsUrl;
        }
    }
}
