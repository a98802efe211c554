/*
 * Callbacks that ListViewCompatPullToRefresh calls when a drag reaches either list end.
 */
package com.bravitix.foshanparty.widget;

public abstract class OnTopBottomListener {

    public abstract void onBottom();

    public abstract void onTop();

}
