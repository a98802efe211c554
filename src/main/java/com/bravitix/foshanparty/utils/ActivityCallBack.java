/*
 * Callback for list item actions; each method receives the position of the item acted on.
 */
package com.bravitix.foshanparty.utils;

public interface ActivityCallBack {
    void onItmeDeleteClick(int positon);

    void onAgainClick(int positon);
}
