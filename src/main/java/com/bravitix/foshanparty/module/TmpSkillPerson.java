/*
 * Plain holder of four strings, each with a getter and a setter and no checks, so sample entries
 * are made with the default constructor and then filled field by field.
 */
package com.bravitix.foshanparty.module;

/**
 * A hard-coded sample entry for the latest-skills list.
 */
public class TmpSkillPerson {

    private String name;
    /**
     * Display text only; it is never parsed as a date.
     */
    private String time;
    private String title;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
