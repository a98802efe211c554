package com.bravitix.foshanparty.module;

/**
 * One slide of the branch activity banner: a picture and the activity it opens.
 */
public class PartyBanner {

    private String picture;
    private String activityId;

    public String getPicture() {
        return picture;
    }

    public String getActivityId() {
        return activityId;
    }
}
