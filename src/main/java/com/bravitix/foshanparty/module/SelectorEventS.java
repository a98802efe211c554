package com.bravitix.foshanparty.module;

/**
 * EventBus payload: a community id in message, or the chosen skill id in skill.
 */
public class SelectorEventS {

    private String message;
    private String skill;

    public SelectorEventS() {
    }

    public SelectorEventS(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }
}
