package com.bravitix.foshanparty.module;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * Share categories; the list endpoints return DataBean rows directly.
 */
public class ShareCatBean {

    /**
     * One category for the publish picker, shown by its name.
     */
    public static class DataBean implements IPickerViewData {

        private String id;
        private String catName;

        public String getId() {
            return id;
        }

        @Override
        public String getPickerViewText() {
            return catName;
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
