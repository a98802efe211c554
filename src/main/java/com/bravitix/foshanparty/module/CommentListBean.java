package com.bravitix.foshanparty.module;

import java.util.List;

/**
 * One comment on an event, with its replies nested under children.
 */
public class CommentListBean {

    private String cId;
    private String aId;
    /**
     * User id of the comment's author.
     */
    private String answerId;
    private String answername;
    /**
     * The author's identity flag despite the name: "0" for a citizen, otherwise a party member.
     */
    private String avatarUrl1;
    /**
     * The author's avatar URL.
     */
    private String avatarUrl2;
    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    private String time;
    private String comment;
    private List<CommentListBean> children;

    public String getCId() {
        return cId;
    }

    public String getAId() {
        return aId;
    }

    public String getAnswerId() {
        return answerId;
    }

    public String getAnswername() {
        return answername;
    }

    public String getAvatarUrl1() {
        return avatarUrl1;
    }

    public String getAvatarUrl2() {
        return avatarUrl2;
    }

    public String getTime() {
        return time;
    }

    public String getComment() {
        return comment;
    }

    public List<CommentListBean> getChildren() {
        return children;
    }
}
