package com.bravitix.foshanparty.module;

import java.io.Serializable;

/**
 * One news article in a category's list; passed whole to the detail screen, so Serializable.
 */
public class NewsBean implements Serializable {

    private String imageUrl;
    private String title;
    private String summary;
    private String createAt;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getCreateAt() {
        return createAt;
    }
}
