/*
 * Holds one image path string, read and written through its accessors.
 */
package com.bravitix.foshanparty.module;

public class ThankyouNote {
    String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
