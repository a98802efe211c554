/*
 * Fills ReportActivity's bound view fields from the inflated layout and routes clicks on the
 * add-photo image, back area and submit button to onViewClicked. The views that got listeners are
 * kept in the returned unbinder, so unbind can clear the fields and remove those listeners.
 * findRequiredView fails with the given description when an id is missing from the layout.
 */
package com.bravitix.foshanparty.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Going through a protected factory lets a subclass binder return its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.evaluateItemEt, "field 'evaluateItemEt'");
    target.evaluateItemEt = finder.castView(view, R.id.evaluateItemEt, "field 'evaluateItemEt'");
    view = finder.findRequiredView(source, R.id.ll_add, "field 'll_add'");
    target.ll_add = finder.castView(view, R.id.ll_add, "field 'll_add'");
    // One lookup serves both the field and the click listener, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.iv_add_photo, "field 'iv_add_photo' and method 'onViewClicked'");
    target.iv_add_photo = finder.castView(view, R.id.iv_add_photo, "field 'iv_add_photo'");
    unbinder.ivAddPhotoView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous one has been
    // handled, so a double tap on submit sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back area and the submit button have no field, so their views are kept only in the
    // unbinder for later listener removal.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    unbinder.rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.evaluateBtn, "method 'onViewClicked'");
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

  protected static class InnerUnbinder<T extends ReportActivity> implements Unbinder {
    private T target;

    View ivAddPhotoView;

    View rlBackView;

    View evaluateBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is allowed once; a second call finds target null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvMainTitle = null;
      target.evaluateItemEt = null;
      target.ll_add = null;
      target.iv_add_photo = null;

      // Removing the listeners drops their references to the activity, so the views no longer keep
      // it alive through these callbacks.
      ivAddPhotoView.setOnClickListener(null);
      rlBackView.setOnClickListener(null);
      evaluateBtnView.setOnClickListener(null);
    }
  }
}
