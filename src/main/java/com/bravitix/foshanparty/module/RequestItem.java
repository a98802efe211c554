/*
 * Read-only row of the help-request list: every field has only a getter, and the class has no
 * setter or constructor that takes values, so nothing in this code can change an instance once it
 * is filled. All flags and times are kept as strings, and pictures as a list of address strings.
 */
package com.bravitix.foshanparty.module;

import java.util.List;

/**
 * One help request in the list; recourseId is the merge key and isPartyShow "1" marks a branch
 * request.
 */
public class RequestItem {

    private String recourseId;
    private String skillId;
    private String avatarUrl;
    private String name;
    private String description;
    private String createAt;
    private String addressMobile;
    private String addressDetail;
    /**
     * Compared as text, not a boolean, so any value other than "1" counts as a personal request.
     */
    private String isPartyShow;
    private String identityLabel;
    /**
     * Plain strings, unlike the search beans, which wrap each picture in an object; stays null
     * unless filled.
     */
    private List<String> picture;

    public String getRecourseId() {
        return recourseId;
    }

    public String getSkillId() {
        return skillId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getAddressMobile() {
        return addressMobile;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getIsPartyShow() {
        return isPartyShow;
    }

    public String getIdentityLabel() {
        return identityLabel;
    }

    public List<String> getPicture() {
        return picture;
    }
}
