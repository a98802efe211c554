package com.bravitix.foshanparty.module;

/**
 * One news banner slide: image, title and the id of the news item it opens.
 */
public class NewsBanner {

    private String imageUrl;
    private String title;
    private String informationId;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getInformationId() {
        return informationId;
    }
}
