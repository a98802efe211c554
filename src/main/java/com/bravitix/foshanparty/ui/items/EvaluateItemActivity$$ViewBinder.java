/*
 * Wires EvaluateItemActivity's annotated fields and click handler to views in its layout, and
 * undoes that wiring later. bind looks up each view by id, casts it into the matching field and
 * attaches click listeners for the back area and the submit button. The returned InnerUnbinder
 * keeps those two clickable views so unbind can detach their listeners before it nulls every
 * field.
 */
package com.bravitix.foshanparty.ui.items;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.widget.CustomRatingbar;

public class EvaluateItemActivity$$ViewBinder<T extends EvaluateItemActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so the clickable views can be recorded on it as they are bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the given description if the id is absent, so a layout missing
    // any of these views fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    unbinder.rlBackView = view;
    // The debouncing listener ignores further clicks posted before the current one finishes, so a
    // double tap on submit does not send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.evaluateItemEt, "field 'evaluateItemEt'");
    target.evaluateItemEt = finder.castView(view, R.id.evaluateItemEt, "field 'evaluateItemEt'");
    view = finder.findRequiredView(source, R.id.itemRatingBar, "field 'itemRatingBar'");
    target.itemRatingBar = finder.castView(view, R.id.itemRatingBar, "field 'itemRatingBar'");
    view = finder.findRequiredView(source, R.id.evaluateBtn, "field 'evaluateBtn' and method 'onViewClicked'");
    target.evaluateBtn = finder.castView(view, R.id.evaluateBtn, "field 'evaluateBtn'");
    unbinder.evaluateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EvaluateItemActivity> implements Unbinder {
    private T target;

    View rlBackView;

    View evaluateBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here because target was set to null by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvMainTitle = null;
      // Listeners are removed before fields are cleared so a late click cannot call into an
      // activity whose fields are already null.
      rlBackView.setOnClickListener(null);
      target.rlBack = null;
      target.evaluateItemEt = null;
      target.itemRatingBar = null;
      evaluateBtnView.setOnClickListener(null);
      target.evaluateBtn = null;
    }
  }
}
