/*
 * Connects a MyJoinReleaseActivity to its layout. bind looks up each required view by id, casts it
 * into the matching field and routes the back view's clicks to onViewClicked. The returned
 * InnerUnbinder reverses this. A missing view or a view of the wrong type fails inside
 * findRequiredView or castView, and the description string names the field or method involved.
 */
package com.bravitix.foshanparty.ui.mine.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class MyJoinReleaseActivity$$ViewBinder<T extends MyJoinReleaseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so it can keep the clicked view for later detaching.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.seekPager, "field 'seekPager'");
    target.seekPager = finder.castView(view, R.id.seekPager, "field 'seekPager'");
    view = finder.findRequiredView(source, R.id.seekTab, "field 'seekTab'");
    target.seekTab = finder.castView(view, R.id.seekTab, "field 'seekTab'");
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    // Kept here because the activity has no field for the back view, and unbind still needs it to
    // remove the listener.
    unbinder.view2131755254 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, then passes
    // one click on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MyJoinReleaseActivity> implements Unbinder {
    private T target;

    View view2131755254;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once; after the first call target is null, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clearing the fields stops the activity from holding on to its views after unbinding.
     */
    protected void unbind(T target) {
      target.tvMainTitle = null;
      target.seekPager = null;
      target.seekTab = null;
      view2131755254.setOnClickListener(null);
    }
  }
}
