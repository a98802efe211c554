package com.bravitix.foshanparty.module;

/**
 * A locally picked photo waiting to be uploaded; path is the file path ("" for an empty slot).
 */
public class PostImage {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
