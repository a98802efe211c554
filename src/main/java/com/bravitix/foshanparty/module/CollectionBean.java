package com.bravitix.foshanparty.module;

import java.util.List;

/**
 * A share the user favourited or liked, as listed by getFavoriteList and getVoteList.
 */
public class CollectionBean {

    private String shareId;
    private String title;
    private String description;
    private String catName;
    /**
     * Name of the user who published the share.
     */
    private String name;
    private List<ImagePathBean> imagePath;

    public String getShareId() {
        return shareId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCatName() {
        return catName;
    }

    public String getName() {
        return name;
    }

    public List<ImagePathBean> getImagePath() {
        return imagePath;
    }

    /**
     * Image of the share; only its thumbnail is shown.
     */
    public static class ImagePathBean {

        private String thumbsUrl;

        public String getThumbsUrl() {
            return thumbsUrl;
        }
    }
}
