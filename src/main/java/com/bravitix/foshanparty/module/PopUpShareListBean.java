package com.bravitix.foshanparty.module;

import java.util.List;

/**
 * The topic popup's share list and the popup's own category.
 */
public class PopUpShareListBean {

    private List<NewsCategory> shareList;
    private PopupDetailBean popupDetail;

    public List<NewsCategory> getShareList() {
        return shareList;
    }

    public PopupDetailBean getPopupDetail() {
        return popupDetail;
    }

    /**
     * The popup's category name.
     */
    public static class PopupDetailBean {

        private String category;

        public String getCategory() {
            return category;
        }
    }
}
