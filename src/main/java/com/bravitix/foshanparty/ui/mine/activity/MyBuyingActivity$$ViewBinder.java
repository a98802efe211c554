/*
 * Binds MyBuyingActivity's title, pager and tab views by id and sends back-view clicks to
 * onViewClicked. The returned unbinder removes that listener and clears the three fields.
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

public class MyBuyingActivity$$ViewBinder<T extends com.bravitix.foshanparty.ui.mine.activity.MyBuyingActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.seekPager, "field 'seekPager'");
    target.seekPager = finder.castView(view, R.id.seekPager, "field 'seekPager'");
    view = finder.findRequiredView(source, R.id.seekTab, "field 'seekTab'");
    target.seekTab = finder.castView(view, R.id.seekTab, "field 'seekTab'");
    // The back view has no field on the activity; it is looked up only to attach the click
    // handler.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    // Kept so unbind can remove the listener later, because the activity holds no reference to
    // this view.
    unbinder.backView = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.bravitix.foshanparty.ui.mine.activity.MyBuyingActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, because the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvMainTitle = null;
      target.seekPager = null;
      target.seekTab = null;
      // Removing the listener breaks the view's link back to the activity.
      backView.setOnClickListener(null);
    }
  }
}
