/*
 * Binds the fragment's publishList field to the list view with that id inside the given source,
 * and returns an unbinder that later sets the field back to null. The unbinder keeps its target
 * only until the first unbind. A second call throws because the target is already cleared.
 */
package com.bravitix.foshanparty.ui.mine.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class PartyMemberFragment$$ViewBinder<T extends PartyMemberFragment> implements
    ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.publishList, "field 'publishList'");
    target.publishList = finder.castView(view, R.id.publishList, "field 'publishList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PartyMemberFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target makes any later unbind call fail the check above rather than clear the
      // field twice.
      target = null;
    }

    protected void unbind(T target) {
      target.publishList = null;
    }
  }
}
