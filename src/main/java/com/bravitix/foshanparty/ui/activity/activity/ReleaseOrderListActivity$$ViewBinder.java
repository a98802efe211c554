/*
 * Binds ReleaseOrderListActivity's header views and RecyclerView by id through the ButterKnife
 * Finder and routes clicks on the back view to onViewClicked(View). It returns an unbinder that
 * reverses this. Each view must be present for binding to succeed.
 */
package com.bravitix.foshanparty.ui.activity.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class ReleaseOrderListActivity$$ViewBinder<T extends ReleaseOrderListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.top_black, "field 'topBlack' and method 'onViewClicked'");
    target.topBlack = finder.castView(view, R.id.top_black, "field 'topBlack'");
    // The unbinder stores the back view separately so unbind can detach its listener after
    // target.topBlack has been cleared.
    unbinder.topBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on so the activity's switch can match its id against
        // top_black.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.top_right, "field 'topRight'");
    target.topRight = finder.castView(view, R.id.top_right, "field 'topRight'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ReleaseOrderListActivity> implements Unbinder {
    /** Reference to the target view holder. */
    private T target;

    View topBlackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding twice throws, because target is nulled only after the fields have been cleared
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(final T target) {
      // The listener is cleared before the fields are nulled, so the view stops referencing the
      // anonymous listener that captures target.
      topBlackView.setOnClickListener(null);
      target.topBlack = null;
      target.topTitle = null;
      target.topRight = null;
      target.mRecyclerView = null;
    }
  }
}
