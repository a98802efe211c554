package com.bravitix.foshanparty.module;

import java.util.List;

/**
 * Detail of one help request; isPartyShow "0" means a personal request, otherwise a branch one.
 */
public class RequestDetail {

    private String userId;
    private String isPartyShow;
    private String deadlineAt;
    private String addressMobile;
    private String description;
    private List<String> picture;
    private UserBean user;

    public String getUserId() {
        return userId;
    }

    public String getIsPartyShow() {
        return isPartyShow;
    }

    public String getDeadlineAt() {
        return deadlineAt;
    }

    public String getAddressMobile() {
        return addressMobile;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getPicture() {
        return picture;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * The poster: a person (name, avatar, label "1" for a party member) or a branch (partyName,
     * picture).
     */
    public static class UserBean {

        private String name;
        private String avatarUrl;
        private String identityLabel;
        private String partyName;
        private String picture;

        public String getName() {
            return name;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getIdentityLabel() {
            return identityLabel;
        }

        public String getPartyName() {
            return partyName;
        }

        public String getPicture() {
            return picture;
        }
    }
}
