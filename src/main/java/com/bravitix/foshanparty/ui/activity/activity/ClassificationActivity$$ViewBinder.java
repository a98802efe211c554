/*
 * Binds ClassificationActivity's views for ButterKnife. bind finds each id in the source through
 * Finder, stores the cast views in the activity's fields, and sends clicks on top_black and
 * top_right to onViewClicked. The two clickable views are kept on InnerUnbinder, whose unbind
 * clears their listeners and nulls all five fields, once per binding.
 */
package com.bravitix.foshanparty.ui.activity.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class ClassificationActivity$$ViewBinder<T extends ClassificationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.top_black, "field 'topBlack' and method 'onViewClicked'");
    target.topBlack = finder.castView(view, R.id.top_black, "field 'topBlack'");
    unbinder.topBlackView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_right, "field 'topRight' and method 'onViewClicked'");
    target.topRight = finder.castView(view, R.id.top_right, "field 'topRight'");
    unbinder.topRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.classification_list, "field 'classificationList'");
    target.classificationList = finder.castView(view, R.id.classification_list, "field 'classificationList'");
    view = finder.findRequiredView(source, R.id.classification_list_2, "field 'classificationList2'");
    target.classificationList2 = finder.castView(view, R.id.classification_list_2, "field 'classificationList2'");
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ClassificationActivity> implements Unbinder {
    private T target;

    View topBlackView;

    View topRightView;
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws instead of acting on a cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views saved during bind, and then the fields are nulled so
     * the activity no longer holds its views.
     */
    protected void unbind(T target) {
      topBlackView.setOnClickListener(null);
      target.topBlack = null;
      topRightView.setOnClickListener(null);
      target.topRight = null;
      target.classificationList = null;
      target.classificationList2 = null;
      target.topTitle = null;
    }
  }
}
