package com.bravitix.foshanparty.module;

import java.util.List;

/**
 * A share (item or skill) published by a party member; shareId is the merge key.
 */
public class PartyMemberShareBean {

    private String shareId;
    private String title;
    private String sharePoints;
    private String viewNum;
    private String createAt;
    private List<ImagePathBean> imagePath;

    public String getShareId() {
        return shareId;
    }

    public String getTitle() {
        return title;
    }

    public String getSharePoints() {
        return sharePoints;
    }

    public String getViewNum() {
        return viewNum;
    }

    public String getCreateAt() {
        return createAt;
    }

    public List<ImagePathBean> getImagePath() {
        return imagePath;
    }

    /**
     * One picture of the share.
     */
    public static class ImagePathBean {

        private String imagePath;

        public String getImagePath() {
            return imagePath;
        }
    }
}
