/*
 * Callback for a refresh event that carries no arguments.
 */
package com.bravitix.foshanparty.ui.mine.callback;

public interface RefreshCallBack {
    void onRefreshing();
}
