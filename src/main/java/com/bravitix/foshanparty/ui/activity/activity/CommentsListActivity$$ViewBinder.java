/*
 * Connects CommentsListActivity's annotated fields to the views in its layout, and sends clicks on
 * top_black and rl_heand to onViewClicked. bind looks up each view by id, casts it into the
 * matching field, and attaches debouncing listeners. It keeps the two clicked views in an
 * InnerUnbinder, whose unbind later removes those listeners and nulls every field.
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

public class CommentsListActivity$$ViewBinder<T extends com.bravitix.foshanparty.ui.activity.activity.CommentsListActivity> implements ViewBinder<T> {
  /**
   * Each required lookup carries a description naming the field or method that needs the view;
   * ButterKnife uses it in its error report if the id is missing from the layout.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.top_black, "field 'topBlack' and method 'onViewClicked'");
    target.topBlack = finder.castView(view, R.id.top_black, "field 'topBlack'");
    // Kept so unbind can remove this listener later; without it the view would be out of reach
    // once target.topBlack is nulled.
    unbinder.topBlackClickView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.top_right, "field 'topRight'");
    target.topRight = finder.castView(view, R.id.top_right, "field 'topRight'");
    view = finder.findRequiredView(source, R.id.iconIv, "field 'iconIv'");
    target.iconIv = finder.castView(view, R.id.iconIv, "field 'iconIv'");
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.tagTv, "field 'tagTv'");
    target.tagTv = finder.castView(view, R.id.tagTv, "field 'tagTv'");
    view = finder.findRequiredView(source, R.id.messageTv, "field 'messageTv'");
    target.messageTv = finder.castView(view, R.id.messageTv, "field 'messageTv'");
    view = finder.findRequiredView(source, R.id.timeTv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.timeTv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.commentNumTv, "field 'commentNumTv'");
    target.commentNumTv = finder.castView(view, R.id.commentNumTv, "field 'commentNumTv'");
    view = finder.findRequiredView(source, R.id.evaluateList, "field 'evaluateList'");
    target.evaluateList = finder.castView(view, R.id.evaluateList, "field 'evaluateList'");
    // rl_heand has no field, only a click handler, so the unbinder's reference is the only one
    // kept.
    view = finder.findRequiredView(source, R.id.rl_heand, "method 'onViewClicked'");
    unbinder.rlHeandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.bravitix.foshanparty.ui.activity.activity.CommentsListActivity> implements Unbinder {
    private T target;

    View topBlackClickView;

    View rlHeandClickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the listeners before dropping the fields, so a late click cannot reach an activity
     * whose views are already null.
     */
    protected void unbind(T target) {
      topBlackClickView.setOnClickListener(null);
      target.topBlack = null;
      target.topTitle = null;
      target.topRight = null;
      target.iconIv = null;
      target.nameTv = null;
      target.tagTv = null;
      target.messageTv = null;
      target.timeTv = null;
      target.commentNumTv = null;
      target.evaluateList = null;
      rlHeandClickView.setOnClickListener(null);
    }
  }
}
