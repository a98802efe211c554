/*
 * A fragment based on BaseFragment that supplies its layout id through getLayoutResID.
 */
package com.bravitix.foshanparty.ui.activity.fragment;

import com.bravitix.foshanparty.base.BaseFragment;

public class OutDoorsFragment extends BaseFragment {

    @Override
    protected int getLayoutResID() {
        return 0;
    }
}
