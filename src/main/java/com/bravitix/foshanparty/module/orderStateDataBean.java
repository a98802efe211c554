/*
 * Holds an order's state for one share: share and order identifiers, seller and buyer, an image
 * value, the order state, and a message with its time string. The nested seller and buyer types
 * are declared first and each carries a token. Every value passes through plain getters and
 * setters with no checks, so fields stay null until set.
 */
package com.bravitix.foshanparty.module;

//共享域模型
public class orderStateDataBean {

    /**
     * Seller data: id, name, two image URLs and a token, each stored as given.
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
     * Buyer counterpart of SellUserBean, with the same five string fields under buy-prefixed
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

    private String shareId;
    private String orderId;
    private SellUserBean sellUser;
    private BuyUserBean buyUser;
    /**
     * imagePath is typed Object, unlike the List of ImagePathBean in the sibling beans. Callers
     * must check its runtime type before casting, because a wrong cast throws ClassCastException.
     */
    private Object imagePath;
    /**
     * orderState is stored as text, and no value is checked against any list.
     */
    private String orderState;
    private String message;
    /**
     * messageTime is an unparsed string, so comparing two values compares characters, not times.
     */
    private String messageTime;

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

    public Object getImagePath() {
        return imagePath;
    }

    /**
     * Accepts any object, including null, and stores it without checking its type.
     */
    public void setImagePath(Object imagePath) {
        this.imagePath = imagePath;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }
}
