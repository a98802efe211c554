package com.bravitix.foshanparty.module;

/**
 * The topic id handed out for the third-party identity login.
 */
public class TopicID {

    private String topicId;

    public String getTopicId() {
        return topicId;
    }
}
