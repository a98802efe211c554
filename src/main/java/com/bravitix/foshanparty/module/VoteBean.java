package com.bravitix.foshanparty.module;

/**
 * Reply of the like toggle, sent without the NObject wrapper.
 */
public class VoteBean {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The new like state: "0" liked, "1" not liked.
     */
    public static class DataBean {

        private String isVote;

        public String getIsVote() {
            return isVote;
        }
    }
}
