/*
 * Binds QRActivity's four view fields by id through the ButterKnife Finder and routes clicks on
 * the back view to onViewClicked. It returns an unbinder that later clears the listener and nulls
 * the fields. Each lookup requires its view to be present, and the description string names the
 * field for error messages.
 */
package com.bravitix.foshanparty.ui.activity.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class QRActivity$$ViewBinder<T extends QRActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.top_black, "field 'topBlack' and method 'onViewClicked'");
    target.topBlack = finder.castView(view, R.id.top_black, "field 'topBlack'");
    // The unbinder keeps its own reference to the back view, so it can remove the listener even
    // though target.topBlack is nulled in the same unbind.
    unbinder.topBlackView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before calling
    // onViewClicked, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.top_right, "field 'topRight'");
    target.topRight = finder.castView(view, R.id.top_right, "field 'topRight'");
    view = finder.findRequiredView(source, R.id.qr_img, "field 'qrImg'");
    target.qrImg = finder.castView(view, R.id.qr_img, "field 'qrImg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends QRActivity> implements Unbinder {
    /** Reference to the target view holder. */
    private T target;

    View topBlackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because target is set to null only after the first pass has
      // cleared the bindings.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(final T target) {
      // The listener is removed first so the detached view no longer holds the anonymous class,
      // which captures target.
      topBlackView.setOnClickListener(null);
      target.topBlack = null;
      target.topTitle = null;
      target.topRight = null;
      target.qrImg = null;
    }
  }
}
