package com.bravitix.foshanparty.module;

import java.util.List;

/**
 * First-run guide pages from Pages/getGuide; each page carries a list of image URLs.
 */
public class GuideBean {

    private List<ArrayBean> array;

    public List<ArrayBean> getArray() {
        return array;
    }

    public static class ArrayBean {

        private List<String> img;

        public List<String> getImg() {
            return img;
        }
    }
}
