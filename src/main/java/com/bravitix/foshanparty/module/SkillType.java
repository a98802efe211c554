package com.bravitix.foshanparty.module;

/**
 * A help category or sub-item; name holds the parent category's name for sub-items.
 */
public class SkillType {

    private String skillId;
    private String title;
    private String name;
    private String affairId;
    private String isDelete;

    public String getSkillId() {
        return skillId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public String getAffairId() {
        return affairId;
    }

    public String getIsDelete() {
        return isDelete;
    }
}
