package com.bravitix.foshanparty.module;

/**
 * A share topic listed after the categories.
 */
public class TopicBean {

    private String topicId;
    private String topicTitle;

    public String getTopicId() {
        return topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }
}
