/*
 * Contract for a fragment to react to the back button, reporting the outcome as a boolean.
 */
package com.bravitix.foshanparty.utils;

/**
 * Fragment处理back按钮的接口
 */
public interface FragmentBackHandler {
    boolean onBackPressed();
}
