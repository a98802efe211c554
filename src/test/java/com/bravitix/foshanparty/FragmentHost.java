package com.bravitix.foshanparty;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.bravitix.foshanparty.base.BaseActivity;

import org.robolectric.Robolectric;

/**
 * Test support: a plain screen that shows one fragment the way MainActivity shows a tab (replace
 * into its container, tagged by class name).
 */
public class FragmentHost extends BaseActivity {

    private static Fragment next;
    public Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.content + 1);
        setContentView(container);
        fragment = next;
        getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), fragment, fragment.getClass().getSimpleName())
                .commit();
    }

    public static FragmentHost show(Fragment fragment) {
        next = fragment;
        return Robolectric.buildActivity(FragmentHost.class).setup().get();
    }
}
