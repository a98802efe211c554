package com.bravitix.foshanparty.module;

import java.util.List;

/**
 * Dispute record of one order: the share's images, title and completion time, and the list of
 * dispute entries filed on it.
 */
public class DisputeResBean {

    private String title;
    private String createAt;
    private List<ImagePathBean> imagePath;
    private List<DisputeListBean> disputeList;

    public String getTitle() {
        return title;
    }

    public String getCreateAt() {
        return createAt;
    }

    public List<ImagePathBean> getImagePath() {
        return imagePath;
    }

    public List<DisputeListBean> getDisputeList() {
        return disputeList;
    }

    public static class ImagePathBean {

        private String imagePath;

        public String getImagePath() {
            return imagePath;
        }
    }

    /**
     * One dispute entry: who filed it, when, the text and its photos.
     */
    public static class DisputeListBean {

        private String name;
        private String avatarUrl;
        private String createAt;
        private String description;
        private List<ImagePathBeanX> imagePath;

        public String getName() {
            return name;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getCreateAt() {
            return createAt;
        }

        public String getDescription() {
            return description;
        }

        public List<ImagePathBeanX> getImagePath() {
            return imagePath;
        }

        public static class ImagePathBeanX {

            private String imagePath;

            public String getImagePath() {
                return imagePath;
            }
        }
    }
}
