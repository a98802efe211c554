package com.bravitix.foshanparty.module;

import java.util.List;

/**
 * A help request as seen by a helper: who asked, the request itself, the help steps taken and the
 * evaluation given afterwards.
 */
public class HelpDetail {

    private UserBean user;
    /**
     * "1" when the help is given by a party branch; the steps then show as a member grid.
     */
    private String isPartyShow;
    private String createAt;
    private String description;
    private List<String> picture;
    /**
     * "0" when not evaluated yet, otherwise the score "1" to "5".
     */
    private String evaluation;
    private String evaluationContent;
    private List<ProcessListBean> processList;

    public UserBean getUser() {
        return user;
    }

    public String getIsPartyShow() {
        return isPartyShow;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getPicture() {
        return picture;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public List<ProcessListBean> getProcessList() {
        return processList;
    }

    /**
     * The user who asked for help; identityLabel "1" marks a party member.
     */
    public static class UserBean {

        private String avatarUrl;
        private String name;
        private String mobile;
        private String identityLabel;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIdentityLabel() {
            return identityLabel;
        }
    }

    /**
     * One help step: the helper's name, when and where, what was done, and its photo URLs.
     */
    public static class ProcessListBean {

        private String name;
        private String createAt;
        private String description;
        private String addressDetail;
        private List<String> picture;

        public String getName() {
            return name;
        }

        public String getCreateAt() {
            return createAt;
        }

        public String getDescription() {
            return description;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public List<String> getPicture() {
            return picture;
        }
    }
}
