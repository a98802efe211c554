package com.bravitix.foshanparty.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.bravitix.foshanparty.base.BaseActivity;

import org.robolectric.Robolectric;

/** Test support: a plain screen that shows one fragment the way MainActivity shows a tab. */
public class MineHost extends BaseActivity {

    static Fragment next;
    Fragment fragment;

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

    static MineHost show(Fragment fragment) {
        next = fragment;
        return Robolectric.buildActivity(MineHost.class).setup().get();
    }
}
