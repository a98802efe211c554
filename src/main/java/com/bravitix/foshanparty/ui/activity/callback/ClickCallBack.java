/*
 * Declares a generic callback that reports a sign-up click on an item and its position.
 */
package com.bravitix.foshanparty.ui.activity.callback;

public interface ClickCallBack<T> {
    void onSignUpClick(T t, int position);
}
