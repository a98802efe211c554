/*
 * Bare activity that only calls the superclass onCreate, setting no layout or state.
 */
package com.bravitix.foshanparty.rongcloud.fast.activity;

import android.app.Activity;
import android.os.Bundle;

public class GroupActivity extends Activity  {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
