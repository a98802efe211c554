package com.bravitix.foshanparty.module;

/**
 * Holds the share category type used by the goods and skill lists; the lists arrive as
 * NObjectList of DataBean.
 */
public class GoodsBean {

    /**
     * One category: id, name, icon and the number of visible shares in it ("0" hides it).
     */
    public static class DataBean {

        private String id;
        private String catName;
        private String countNum;
        private String icon;

        public String getId() {
            return id;
        }

        public String getCatName() {
            return catName;
        }

        public String getCountNum() {
            return countNum;
        }

        public String getIcon() {
            return icon;
        }
    }
}
