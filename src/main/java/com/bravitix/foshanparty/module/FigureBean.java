package com.bravitix.foshanparty.module;

/**
 * The splash picture from Pages/getFigure.
 */
public class FigureBean {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
