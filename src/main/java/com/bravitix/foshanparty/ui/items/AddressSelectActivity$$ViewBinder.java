/*
 * Binds the single choose-address text view into AddressSelectActivity and returns an unbinder
 * that clears it. bind fails if the view id is missing from the layout. unbind works once per bind
 * and throws IllegalStateException on a repeat call, since the target reference is dropped after
 * the first.
 */
package com.bravitix.foshanparty.ui.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class AddressSelectActivity$$ViewBinder<T extends AddressSelectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field in the error raised when the view is not found.
    view = finder.findRequiredView(source, R.id.choose_address, "field 'chooseAddress'");
    target.chooseAddress = finder.castView(view, R.id.choose_address, "field 'chooseAddress'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AddressSelectActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.chooseAddress = null;
    }
  }
}
