package com.bravitix.foshanparty.module;

/**
 * One article of an information category: its title and its HTML content.
 */
public class CategoryInformationBean {

    private String title;
    private String mContent;

    public String getTitle() {
        return title;
    }

    public String getMContent() {
        return mContent;
    }
}
