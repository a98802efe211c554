/*
 * Attaches a MyOrderListFragmentTo's publishList field to the ListView found under
 * R.id.publishList in the given source, and returns an unbinder that later clears that field. The
 * fragment must call bind before it touches publishList, because findRequiredView throws when the
 * id is not present in the source.
 */
package com.bravitix.foshanparty.ui.items;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class MyOrderListFragmentTo$$ViewBinder<T extends MyOrderListFragmentTo> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.publishList, "field 'publishList'");
    target.publishList = finder.castView(view, R.id.publishList, "field 'publishList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyOrderListFragmentTo> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Target is nulled once the field is cleared, so a second unbind call throws instead of
      // running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.publishList = null;
    }
  }
}
