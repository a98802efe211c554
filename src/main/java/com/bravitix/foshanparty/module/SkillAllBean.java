package com.bravitix.foshanparty.module;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A skill category with its affairs; first level of the skill picker.
 */
public class SkillAllBean implements IPickerViewData {

    private String skillId;
    private String title;
    private List<AffairListBean> affairList;

    public String getSkillId() {
        return skillId;
    }

    public String getTitle() {
        return title;
    }

    public List<AffairListBean> getAffairList() {
        return affairList;
    }

    @Override
    public String getPickerViewText() {
        return title;
    }

    @Override
    public String getPickerViewID() {
        return skillId;
    }

    @Override
    public String getSubID() {
        return null;
    }

    /**
     * One affair of the category; second level of the picker, whose ID is the skill id and sub ID
     * the affair id.
     */
    public static class AffairListBean implements IPickerViewData {

        private String affairId;
        private String skillId;
        private String title;
        /**
         * Client-side chip state; the server does not send it.
         */
        private boolean isSelector;

        public String getAffairId() {
            return affairId;
        }

        public String getSkillId() {
            return skillId;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelector() {
            return isSelector;
        }

        public void setSelector(boolean selector) {
            isSelector = selector;
        }

        @Override
        public String getPickerViewText() {
            return title;
        }

        @Override
        public String getPickerViewID() {
            return skillId;
        }

        @Override
        public String getSubID() {
            return affairId;
        }
    }
}
