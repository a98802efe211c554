package com.bravitix.foshanparty.module;

/**
 * Result of the ISBN book lookup (V1/getbookinfo): the book's title, summary and cover image
 * address, which the scanner hands to the publish form.
 */
public class QueryBookBean {

    private String isbn;
    private String title;
    private String summary;
    private String image;

    public String getIsbn() {
        return isbn;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getImage() {
        return image;
    }
}
