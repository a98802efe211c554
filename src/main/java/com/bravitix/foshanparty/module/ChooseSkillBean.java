package com.bravitix.foshanparty.module;

/**
 * A skill the user ticked on the profile screen, built on the client: the parent skill id, the
 * chosen item's id and title, and the item's skill id.
 */
public class ChooseSkillBean {

    private String parentID;
    private String childID;
    private String childTitle;
    private String skillID;

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public String getChildID() {
        return childID;
    }

    public void setChildID(String childID) {
        this.childID = childID;
    }

    public void setChildTitle(String childTitle) {
        this.childTitle = childTitle;
    }

    public void setSkillID(String skillID) {
        this.skillID = skillID;
    }
}
