/*
 * Connects a ChooseTypeActivity to its inflated layout. bind looks up each required view by id and
 * casts it into the matching field. It routes back-row clicks to onViewClicked through a
 * debouncing listener, which drops rapid repeat clicks. The returned unbinder keeps the back view
 * so it can later detach that listener and null every field.
 */
package com.bravitix.foshanparty.ui.branch.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class ChooseTypeActivity$$ViewBinder<T extends ChooseTypeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from source, and castView fails on the wrong
    // view type; the description string names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // Kept on the unbinder so unbind can clear the listener even after target.rlBack has been
    // nulled.
    unbinder.rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.leftListView, "field 'leftListView'");
    target.leftListView = finder.castView(view, R.id.leftListView, "field 'leftListView'");
    view = finder.findRequiredView(source, R.id.rightListView, "field 'rightListView'");
    target.rightListView = finder.castView(view, R.id.rightListView, "field 'rightListView'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChooseTypeActivity> implements Unbinder {
    private T target;

    View rlBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws rather than clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvMainTitle = null;
      // The listener is removed before the field is nulled so the view holds no reference back to
      // the activity.
      rlBackView.setOnClickListener(null);
      target.rlBack = null;
      target.leftListView = null;
      target.rightListView = null;
    }
  }
}
