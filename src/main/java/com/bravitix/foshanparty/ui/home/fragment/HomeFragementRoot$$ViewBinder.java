/*
 * Finds the required pager view by id in the source and assigns it to the fragment's viewpager
 * field, failing with the field name if the view is absent or of the wrong type. The returned
 * unbinder nulls that field once and throws if unbind is called again.
 */
package com.bravitix.foshanparty.ui.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.youngkaaa.yviewpager.YViewPager;

import com.bravitix.foshanparty.R;

public class HomeFragementRoot$$ViewBinder<T extends HomeFragementRoot> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Built through createUnbinder so a subclass can swap in its own unbinder.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends HomeFragementRoot> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.viewpager = null;
    }
  }
}
