package com.bravitix.foshanparty.module;

/**
 * One government information category. state "1" means it holds articles, "2" that it opens
 * linkUrl.
 */
public class CategoryBean {

    private String categoryId;
    private String category;
    private String state;
    private String linkUrl;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategory() {
        return category;
    }

    public String getState() {
        return state;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
