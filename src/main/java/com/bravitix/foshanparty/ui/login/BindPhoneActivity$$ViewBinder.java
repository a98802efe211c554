/*
 * Wires BindPhoneActivity's views by id. bind looks up each required view and casts it into the
 * matching field. For the four clickable views it also keeps the view in an InnerUnbinder and
 * routes its clicks to onViewClicked through a DebouncingOnClickListener. The returned unbinder
 * later clears those listeners and fields, and it can be used only once.
 */
package com.bravitix.foshanparty.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field in that failure.
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // Stored so that unbind can still remove the click listener from this view after the field has
    // been cleared.
    unbinder.rlBackView = view;
    // Each debounced listener passes on the clicked view, so onViewClicked tells the buttons apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deleteBtn, "field 'deleteBtn' and method 'onViewClicked'");
    target.deleteBtn = finder.castView(view, R.id.deleteBtn, "field 'deleteBtn'");
    unbinder.deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phoneEt, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phoneEt, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.vCodeBtn, "field 'vCodeBtn' and method 'onViewClicked'");
    target.vCodeBtn = finder.castView(view, R.id.vCodeBtn, "field 'vCodeBtn'");
    unbinder.vCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vCodeEt, "field 'vCodeEt'");
    target.vCodeEt = finder.castView(view, R.id.vCodeEt, "field 'vCodeEt'");
    view = finder.findRequiredView(source, R.id.actionBtn, "field 'actionBtn' and method 'onViewClicked'");
    target.actionBtn = finder.castView(view, R.id.actionBtn, "field 'actionBtn'");
    unbinder.actionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder, which can clear extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BindPhoneActivity> implements Unbinder {
    private T target;

    View rlBackView;

    View deleteBtnView;

    View vCodeBtnView;

    View actionBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target null and throws, instead of touching fields that are already
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after unbinding so the unbinder no longer holds the activity.
      target = null;
    }

    /**
     * Removes the listeners from the saved views and sets every bound field to null, covering
     * exactly what bind set.
     */
    protected void unbind(T target) {
      target.tvMainTitle = null;
      rlBackView.setOnClickListener(null);
      target.rlBack = null;
      deleteBtnView.setOnClickListener(null);
      target.deleteBtn = null;
      target.phoneEt = null;
      vCodeBtnView.setOnClickListener(null);
      target.vCodeBtn = null;
      target.vCodeEt = null;
      actionBtnView.setOnClickListener(null);
      target.actionBtn = null;
    }
  }
}
