package com.bravitix.foshanparty.module;

/**
 * A help request the user is helping with, as listed by myProcessList.
 */
public class HelpItem {

    private String recourseId;
    /**
     * Whether the request is a branch activity; the detail screen reads it as a boolean extra.
     */
    private boolean isPartyShow;
    /**
     * "0" when not evaluated yet, otherwise the score as text.
     */
    private String evaluation;
    private String avatarUrl;
    private String name;
    private String description;
    private String createAt;
    private String addressMobile;
    private String addressDetail;
    private String identityLabel;

    public String getRecourseId() {
        return recourseId;
    }

    public boolean getIsPartyShow() {
        return isPartyShow;
    }

    public String getEvaluation() {
        return evaluation;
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

    public String getIdentityLabel() {
        return identityLabel;
    }
}
