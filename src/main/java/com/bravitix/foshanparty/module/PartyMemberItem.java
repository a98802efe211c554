package com.bravitix.foshanparty.module;

import java.util.List;

/**
 * A party member near a map point, with position strings and the affairs they help with.
 */
public class PartyMemberItem {

    /**
     * Numeric string; the map parses it as an int marker id.
     */
    private String userId;
    private String name;
    private String avatarUrl;
    /**
     * Decimal strings parsed with Double.parseDouble.
     */
    private String lat;
    private String lng;
    private List<AffairListBean> affairList;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public List<AffairListBean> getAffairList() {
        return affairList;
    }

    /**
     * One affair (skill) of the member.
     */
    public static class AffairListBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
