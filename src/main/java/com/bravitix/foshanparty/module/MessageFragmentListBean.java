/*
 * Represents one entry of a message list: share and order identifiers, the seller and buyer, a
 * message with its time string, an order state string and a list of images. The accessors store
 * and return references unchanged, so every field stays null until set. Unlike the same-named
 * classes in EvaluateResBean, the nested SellUserBean and BuyUserBean each add a token string and
 * have no evaluation fields.
 */
package com.bravitix.foshanparty.module;

import java.util.List;

public class MessageFragmentListBean {

    private String shareId;
    private String orderId;
    private SellUserBean sellUser;
    private BuyUserBean buyUser;
    private String message;
    /**
     * messageTime is a plain string, so sorting by it compares text rather than time. For example,
     * "9:05" sorts after "10:00".
     */
    private String messageTime;
    /**
     * orderState is kept as text, and no allowed set of values is checked here.
     */
    private String orderState;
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public List<ImagePathBean> getImagePath() {
        return imagePath;
    }

    /**
     * Keeps the caller's list reference, so changes made to that list later are visible through
     * getImagePath.
     */
    public void setImagePath(List<ImagePathBean> imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Holds the seller's id, name, two image URLs and a token, each set on its own with no check
     * across fields.
     */
    public static class SellUserBean {

        private String sellUserId;
        private String sellAatarUrl;
        private String sellName;
        private String sellThumbsUrl;
        private String sellToken;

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
     * Buyer counterpart of SellUserBean, with the same five kinds of field under buy-prefixed
     * names.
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
     * Has the same three fields as EvaluateResBean.ImagePathBean but is a separate type, so lists
     * of the two cannot be mixed.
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
