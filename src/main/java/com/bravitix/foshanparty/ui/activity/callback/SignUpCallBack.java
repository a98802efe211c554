/*
 * Declares a generic callback for deleting or clicking an item at a given position.
 */
package com.bravitix.foshanparty.ui.activity.callback;

public interface SignUpCallBack<T> {
    void onItemDelete(T t, int position);

    void onItemClick(T t, int i);
}
