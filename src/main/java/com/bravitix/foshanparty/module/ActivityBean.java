package com.bravitix.foshanparty.module;

import java.util.List;

/**
 * One event tag group from getpartytype: its name and the tags under it. The checked flag is set
 * only on the client, to mark the selected group.
 */
public class ActivityBean {

    private String name;
    private List<TagsBean> tags;
    /**
     * Not sent by the server; starts false and is set by the screen that shows the groups.
     */
    private boolean checked;

    public String getName() {
        return name;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * One tag of a group; tId is the id sent as the event's tags value. The selector flag is
     * client-only, like the group's checked flag.
     */
    public static class TagsBean {

        private String tId;
        private String name;
        private boolean selector;

        public String getTId() {
            return tId;
        }

        public void setTId(String tId) {
            this.tId = tId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelector() {
            return selector;
        }

        public void setSelector(boolean selector) {
            this.selector = selector;
        }
    }
}
