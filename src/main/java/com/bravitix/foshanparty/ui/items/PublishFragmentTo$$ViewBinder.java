/*
 * Binds the fragment's refresh layout, list and message text view by id for ButterKnife, and
 * clears them again. bind looks up each required view in the source, casts it into the matching
 * field, and returns an InnerUnbinder that holds the target. A layout missing any of these ids
 * fails at bind time. unbind nulls the three fields once, then drops the target, so a second call
 * throws IllegalStateException.
 */
package com.bravitix.foshanparty.ui.items;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bravitix.foshanparty.R;

public class PublishFragmentTo$$ViewBinder<T extends PublishFragmentTo> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.m_refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.publishList, "field 'publishList'");
    target.publishList = finder.castView(view, R.id.publishList, "field 'publishList'");
    view = finder.findRequiredView(source, R.id.testTv, "field 'testTv'");
    target.testTv = finder.castView(view, R.id.testTv, "field 'testTv'");
    return unbinder;
  }

  /**
   * Kept as a separate method so a subclass binder can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PublishFragmentTo> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses can override this to clear extra fields, calling up to keep these three cleared.
     */
    protected void unbind(T target) {
      target.mRefresh = null;
      target.publishList = null;
      target.testTv = null;
    }
  }
}
