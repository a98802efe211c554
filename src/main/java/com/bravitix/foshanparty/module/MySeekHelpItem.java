package com.bravitix.foshanparty.module;

import java.util.List;

/**
 * A help request the user made, as listed by finishedList.
 */
public class MySeekHelpItem {

    private String recourseId;
    private String description;
    private String createAt;
    /**
     * Request state as a number; screens pass it on in an Intent and read it with getIntExtra.
     */
    private int state;
    /**
     * "0" when not evaluated yet, otherwise the score; always a number string.
     */
    private String evaluation;
    private List<PicBeanTest> picture;
    private UserBean user;

    public String getRecourseId() {
        return recourseId;
    }

    public String getDescription() {
        return description;
    }

    public String getCreateAt() {
        return createAt;
    }

    public int getState() {
        return state;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public List<PicBeanTest> getPicture() {
        return picture;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * The requester; identityLabel "1" marks a party member.
     */
    public static class UserBean {

        private String avatarUrl;
        private String name;
        private String identityLabel;
        private String mobile;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getName() {
            return name;
        }

        public String getIdentityLabel() {
            return identityLabel;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
