/*
 * Connects MyJoinReleaseFragment's three view fields to views found by id in the given source. It
 * returns an unbinder that later sets those fields back to null. bind needs the fragment's layout
 * to be inflated already, and the returned unbinder can be used once.
 */
package com.bravitix.foshanparty.ui.mine.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bravitix.foshanparty.R;

public class MyJoinReleaseFragment$$ViewBinder<T extends MyJoinReleaseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is not in the layout, and puts
    // the quoted field name into the error. castView then casts the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.testTv, "field 'testTv'");
    target.testTv = finder.castView(view, R.id.testTv, "field 'testTv'");
    view = finder.findRequiredView(source, R.id.seekList, "field 'seekList'");
    target.seekList = finder.castView(view, R.id.seekList, "field 'seekList'");
    view = finder.findRequiredView(source, R.id.m_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.m_refresh, "field 'mRefresh'");
    return unbinder;
  }

  /**
   * Protected so that a binder for a subclass can return its own unbinder that also clears that
   * subclass's fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyJoinReleaseFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call stops here, because target is set to null after the first call has
      // cleared the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same three fields that bind assigned, so the fragment keeps no views once the
     * bindings are released.
     */
    protected void unbind(T target) {
      target.testTv = null;
      target.seekList = null;
      target.mRefresh = null;
    }
  }
}
