/*
 * Holds one activity's detail as Gson fills it. Scalars are kept as strings, the organiser as a
 * nested object, pictures as plain URL strings and members as small name-and-avatar objects. There
 * are getters only, and any key left out comes back null, lists included.
 */
package com.bravitix.foshanparty.module;

import java.util.List;

/**
 * Detail of a branch activity with its organiser, places and joined members.
 */
public class PartyDetailBean {

    private UserBean user;
    private String description;
    private String deadlineAt;
    private String addressMobile;
    private String addressDetail;
    /**
     * joinNum and restNum are text such as "8" and "2"; callers must parse them before any numeric
     * test, such as whether restNum is 0.
     */
    private String joinNum;
    private String restNum;
    private List<String> picture;
    private List<ProcessListBean> processList;

    public UserBean getUser() {
        return user;
    }

    public String getDescription() {
        return description;
    }

    public String getDeadlineAt() {
        return deadlineAt;
    }

    public String getAddressMobile() {
        return addressMobile;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getJoinNum() {
        return joinNum;
    }

    public String getRestNum() {
        return restNum;
    }

    public List<String> getPicture() {
        return picture;
    }

    public List<ProcessListBean> getProcessList() {
        return processList;
    }

    /**
     * The organising branch: its name and picture.
     */
    public static class UserBean {

        /**
         * This UserBean has only partyName and picture, so it cannot stand in for the UserBean
         * classes of other beans, which carry name and avatarUrl.
         */
        private String partyName;
        private String picture;

        public String getPartyName() {
            return partyName;
        }

        public String getPicture() {
            return picture;
        }
    }

    /**
     * One joined member, shown in the members grid with name and avatar.
     */
    public static class ProcessListBean {

        private String name;
        private String avatarUrl;

        public String getName() {
            return name;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }
    }
}
