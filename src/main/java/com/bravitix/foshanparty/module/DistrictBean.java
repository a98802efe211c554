package com.bravitix.foshanparty.module;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The region tree from Share/getAddress as the three-level picker reads it. The same reply is also
 * read as AddressSelectLevenBean, so each level's children come under the key "child".
 */
public class DistrictBean implements IPickerViewData {

    private String id;
    private String name;
    @SerializedName("child")
    private List<SubBean> subBeanList;

    public List<SubBean> getSubBeanList() {
        return subBeanList;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    @Override
    public String getPickerViewID() {
        return id;
    }

    @Override
    public String getSubID() {
        return null;
    }

    public static class SubBean implements IPickerViewData {

        private String id;
        private String name;
        @SerializedName("child")
        private List<ChildBean> childBeanList;

        public String getName() {
            return name;
        }

        public List<ChildBean> getChildBeanList() {
            return childBeanList;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }

        @Override
        public String getPickerViewID() {
            return id;
        }

        @Override
        public String getSubID() {
            return null;
        }

        /**
         * Third level. Screens also build an empty one with setName("") for a second-level entry
         * that has no children.
         */
        public static class ChildBean implements IPickerViewData {

            private String id;
            private String name;

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String getPickerViewText() {
                return name;
            }

            @Override
            public String getPickerViewID() {
                return id;
            }

            @Override
            public String getSubID() {
                return null;
            }
        }
    }
}
