/*
 * Models an evaluation record as plain data: share and order identifiers, a title, a description,
 * a creation string, an evaluation string, and nested seller, buyer and image objects. Values come
 * in only through the setters and go out through the getters. No method checks or changes them, so
 * every field stays null until it is set. The nested classes are static, so they can be built
 * without an outer instance.
 */
package com.bravitix.foshanparty.module;

import java.util.List;

public class EvaluateResBean {

    /**
     * Identifiers are kept as plain strings, and no format is checked here.
     */
    private String shareId;
    private String orderId;
    private String title;
    private String description;
    /**
     * sellUser and buyUser use this file's own nested types. These are separate from the
     * same-named nested classes in MessageFragmentListBean and OrderListBeanTo, so one cannot be
     * assigned to the other.
     */
    private SellUserBean sellUser;
    private BuyUserBean buyUser;
    /**
     * Each entry holds an image id, a path and a thumbnail URL. The list is null, not empty, when
     * nothing has been set.
     */
    private List<ImagePathBean> imagePath;
    /**
     * The outer createAt and evaluation are separate from the fields of the same names inside
     * SellUserBean and BuyUserBean, so setting one level leaves the other unchanged.
     */
    private String createAt;
    private String evaluation;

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

    public List<ImagePathBean> getImagePath() {
        return imagePath;
    }

    /**
     * Stores the caller's list reference as is, so later edits to that list show through
     * getImagePath.
     */
    public void setImagePath(List<ImagePathBean> imagePath) {
        this.imagePath = imagePath;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    /**
     * Seller side of the record: the seller's id, name and two image URLs, plus the seller's own
     * createAt, evaluation and evaluationContent.
     */
    public static class SellUserBean {

        private String sellUserId;
        private String sellAatarUrl;
        private String sellName;
        private String sellThumbsUrl;
        private String createAt;
        /**
         * evaluation and evaluationContent are two independent strings, and nothing here keeps
         * them consistent.
         */
        private String evaluation;
        private String evaluationContent;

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

        public String getSellThumbsUrl() {
            return sellThumbsUrl;
        }

        public void setSellThumbsUrl(String sellThumbsUrl) {
            this.sellThumbsUrl = sellThumbsUrl;
        }

        public String getEvaluation() {
            return evaluation;
        }

        public void setEvaluation(String evaluation) {
            this.evaluation = evaluation;
        }

        public String getEvaluationContent() {
            return evaluationContent;
        }

        public void setEvaluationContent(String evaluationContent) {
            this.evaluationContent = evaluationContent;
        }

        public String getCreateAt() {
            return createAt;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }
    }

    /**
     * Mirrors SellUserBean for the buyer. The identity fields carry a buy prefix, while createAt,
     * evaluation and evaluationContent keep the same unprefixed names.
     */
    public static class BuyUserBean {

        private String buyUserId;
        private String buyAatarUrl;
        private String buyName;
        private String buyThumbsUrl;
        private String createAt;
        private String evaluation;
        private String evaluationContent;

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

        public String getBuyThumbsUrl() {
            return buyThumbsUrl;
        }

        public void setBuyThumbsUrl(String buyThumbsUrl) {
            this.buyThumbsUrl = buyThumbsUrl;
        }


        public String getEvaluation() {
            return evaluation;
        }

        public void setEvaluation(String evaluation) {
            this.evaluation = evaluation;
        }

        public String getEvaluationContent() {
            return evaluationContent;
        }

        public void setEvaluationContent(String evaluationContent) {
            this.evaluationContent = evaluationContent;
        }

        public String getCreateAt() {
            return createAt;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }
    }

    /**
     * Image entry whose id, path and thumbnail URL are all strings stored as given.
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
