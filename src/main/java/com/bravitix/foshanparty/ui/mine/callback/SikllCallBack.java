/*
 * Callback for a chosen skill tag, with its text values and two int ids.
 */
package com.bravitix.foshanparty.ui.mine.callback;

public interface SikllCallBack {
    void onChooseTagClick(String title, String skillName, String MoneyValue, String skillID, int cataId, int singlId);
}
