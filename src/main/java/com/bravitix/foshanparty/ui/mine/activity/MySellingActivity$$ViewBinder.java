/*
 * Connects a MySellingActivity to its layout. bind finds each required view by id, casts it into
 * its field and routes back-view clicks to onViewClicked. The returned InnerUnbinder reverses all
 * of this. A missing or wrongly typed view fails inside findRequiredView or castView, with the
 * description naming the field or method.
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

public class MySellingActivity$$ViewBinder<T extends MySellingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Built first so it can hold the back view for unbinding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.seekPager, "field 'seekPager'");
    target.seekPager = finder.castView(view, R.id.seekPager, "field 'seekPager'");
    view = finder.findRequiredView(source, R.id.seekTab, "field 'seekTab'");
    target.seekTab = finder.castView(view, R.id.seekTab, "field 'seekTab'");
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    // The activity keeps no field for the back view, so the unbinder stores it in order to detach
    // the listener later.
    unbinder.view2131755254 = view;
    // Rapid repeat clicks are dropped before onViewClicked is called.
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

  protected static class InnerUnbinder<T extends MySellingActivity> implements Unbinder {
    private T target;

    View view2131755254;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the fields and removes the listener, so neither the views nor the click path outlive
     * the binding.
     */
    protected void unbind(T target) {
      target.tvMainTitle = null;
      target.seekPager = null;
      target.seekTab = null;
      view2131755254.setOnClickListener(null);
    }
  }
}
