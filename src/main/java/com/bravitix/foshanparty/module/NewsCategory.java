package com.bravitix.foshanparty.module;

/**
 * A news category (also the topic popup's category); categoryId is null when there is no topic.
 */
public class NewsCategory {

    private String categoryId;
    private String category;
    private String communityId;
    private String imageUrl;
    /**
     * Client-side flag for the subscription editor; the server does not send it.
     */
    private boolean isSelector;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategory() {
        return category;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean getIsSelector() {
        return isSelector;
    }

    public void setIsSelector(boolean isSelector) {
        this.isSelector = isSelector;
    }
}
