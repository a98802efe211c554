/*
 * Wraps one search hit as a numeric kind plus an untyped payload. The three nested content classes
 * each match one kind and carry an id, a title or description, a creation time and the picture
 * data that kind needs. The outer fields have only getters, while every nested bean keeps a getter
 * and a setter for each field.
 */
package com.bravitix.foshanparty.module;

import java.util.List;

/**
 * One search hit: type 1 an item, 2 a news article, 3 a help request. content is kept untyped
 * and re-read by the list as the ContentBean of its type.
 */
public class SearchBean {

    /**
     * An int, so it is 0 when never set; 0 and any value outside 1 to 3 match none of the content
     * classes below.
     */
    private int type;
    /**
     * Declared as Object, so its runtime form depends on how the reply was parsed; callers must
     * convert it to the ContentBean that matches type before reading any field.
     */
    private Object content;

    public int getType() {
        return type;
    }

    public Object getContent() {
        return content;
    }

    /**
     * Content of an item hit. The list re-reads content with fastjson, which fills only through
     * setters, so the content beans keep them.
     */
    public static class ContentBean1 {

        /**
         * Id of the shared item that this hit points to.
         */
        private String shareId;
        private String title;
        private String createAt;
        /**
         * A list of wrapper objects that each hold one path string, not a plain list of strings,
         * so the JSON must be an array of objects.
         */
        private List<ImagePathBean> imagePath;

        public String getShareId() {
            return shareId;
        }

        public void setShareId(String shareId) {
            this.shareId = shareId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreateAt() {
            return createAt;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public List<ImagePathBean> getImagePath() {
            return imagePath;
        }

        public void setImagePath(List<ImagePathBean> imagePath) {
            this.imagePath = imagePath;
        }

        /**
         * One picture of the item.
         */
        public static class ImagePathBean {

            /**
             * Kept under the same name as the outer list, so each array element has an imagePath
             * key of its own.
             */
            private String imagePath;

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }
        }
    }

    /**
     * Content of a news hit.
     */
    public static class ContentBean2 {

        /**
         * Id of the news article that this hit points to.
         */
        private String informationId;
        private String title;
        /**
         * A single image address, unlike the item and request content, which carry picture lists.
         */
        private String imageUrl;
        private String createAt;

        public String getInformationId() {
            return informationId;
        }

        public void setInformationId(String informationId) {
            this.informationId = informationId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getCreateAt() {
            return createAt;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }
    }

    /**
     * Content of a help request hit.
     */
    public static class ContentBean3 {

        private String recourseId;
        private String description;
        private String createAt;
        /**
         * Each entry wraps one thumbnail address; null when the hit carries no picture list.
         */
        private List<PictureBean> picture;

        public String getRecourseId() {
            return recourseId;
        }

        public void setRecourseId(String recourseId) {
            this.recourseId = recourseId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCreateAt() {
            return createAt;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public List<PictureBean> getPicture() {
            return picture;
        }

        public void setPicture(List<PictureBean> picture) {
            this.picture = picture;
        }

        /**
         * One picture of the request, as a thumbnail address.
         */
        public static class PictureBean {

            private String thumbsUrl;

            public String getThumbsUrl() {
                return thumbsUrl;
            }

            public void setThumbsUrl(String thumbsUrl) {
                this.thumbsUrl = thumbsUrl;
            }
        }
    }
}
