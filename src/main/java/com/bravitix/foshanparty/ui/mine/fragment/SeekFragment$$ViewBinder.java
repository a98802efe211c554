/*
 * Binds SeekFragment's title text view and its list view by id from the given source, then returns
 * an unbinder that sets both fields back to null. Lookup takes testTv first, then seekList, so a
 * missing title view stops binding before the list is looked up. The unbinder accepts one unbind;
 * a repeat throws because its target has been cleared.
 */
package com.bravitix.foshanparty.ui.mine.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class SeekFragment$$ViewBinder<T extends SeekFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.testTv, "field 'testTv'");
    target.testTv = finder.castView(view, R.id.testTv, "field 'testTv'");
    view = finder.findRequiredView(source, R.id.seekList, "field 'seekList'");
    target.seekList = finder.castView(view, R.id.seekList, "field 'seekList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SeekFragment> implements Unbinder {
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

    /**
     * Clears both fields the bind method set, in the same order.
     */
    protected void unbind(T target) {
      target.testTv = null;
      target.seekList = null;
    }
  }
}
