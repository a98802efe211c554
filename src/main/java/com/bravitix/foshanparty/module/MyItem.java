/*
 * Carries a share plus optional order data. Gson fills it by field name, while the five setters
 * let code build or patch an instance without JSON. A hand-built instance has only what those
 * setters gave it, so its title, price and state are null. Serializing an instance also writes the
 * nested topic, image and video objects, which is why both nested classes implement Serializable.
 */
package com.bravitix.foshanparty.module;

import java.io.Serializable;
import java.util.List;

/**
 * One share as the share lists return it, with the order fields the buying lists add. Serializable
 * because screens pass it in a Bundle; the order list also builds one by hand for the chat.
 */
public class MyItem implements Serializable {

    private String shareId;
    private String title;
    private String userId;
    /**
     * Name of the owner (or, when built for the chat, of the other user).
     */
    private String name;
    /**
     * icon, lat and lng are all strings; coordinates must be parsed, e.g. "23.02" to 23.02, before
     * any numeric use.
     */
    private String icon;
    private String lat;
    private String lng;
    private String catId;
    private String type;
    private String state;
    private String isChecked;
    private String viewNum;
    private String sharePoints;
    private String score;
    private String newMessage;
    private String shareMode;
    private String price;
    private String normalPrice;
    /**
     * orderId through returnState are null whenever the JSON carries no order fields, so checks on
     * them must allow null.
     */
    private String orderId;
    private String orderState;
    private String stateCondition;
    private String disputeCondition;
    private String evaluation;
    private String isNeedReturn;
    private String returnState;
    private TopicBean topic;
    /**
     * Gson fills this as an ArrayList, which is Serializable. A list given to setImagePath must be
     * Serializable as well, or writing the object throws NotSerializableException.
     */
    private List<ImagePathBean> imagePath;
    /**
     * Only its size is read.
     */
    private List<Object> videoPath;

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getCatId() {
        return catId;
    }

    public String getType() {
        return type;
    }

    public String getState() {
        return state;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public String getViewNum() {
        return viewNum;
    }

    public String getSharePoints() {
        return sharePoints;
    }

    public String getScore() {
        return score;
    }

    public String getNewMessage() {
        return newMessage;
    }

    public String getShareMode() {
        return shareMode;
    }

    public String getPrice() {
        return price;
    }

    public String getNormalPrice() {
        return normalPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getStateCondition() {
        return stateCondition;
    }

    public String getDisputeCondition() {
        return disputeCondition;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public String getIsNeedReturn() {
        return isNeedReturn;
    }

    public String getReturnState() {
        return returnState;
    }

    public TopicBean getTopic() {
        return topic;
    }

    public List<ImagePathBean> getImagePath() {
        return imagePath;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getImagePath.
     */
    public void setImagePath(List<ImagePathBean> imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * With Object elements, Gson turns each JSON element into a generic value such as a map,
     * string or number rather than a typed bean.
     */
    public List<Object> getVideoPath() {
        return videoPath;
    }

    /**
     * Image of the share: full path and thumbnail.
     */
    public static class ImagePathBean implements Serializable {

        private String imagePath;
        private String thumbsUrl;

        public String getImagePath() {
            return imagePath;
        }

        /**
         * Lets a hand-built image carry just a path; thumbsUrl then stays null.
         */
        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getThumbsUrl() {
            return thumbsUrl;
        }
    }

    /**
     * Topic the share belongs to; null when it has none.
     */
    public static class TopicBean implements Serializable {

        /**
         * Only the topic's title key is mapped; Gson ignores any other keys in the topic object.
         */
        private String topicTitle;

        public String getTopicTitle() {
            return topicTitle;
        }
    }
}
