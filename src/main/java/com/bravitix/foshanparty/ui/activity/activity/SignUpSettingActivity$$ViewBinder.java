/*
 * Binds the five header and list views of SignUpSettingActivity by id into its fields, and hands
 * back an unbinder that clears them again. findRequiredView fails the bind if any id is missing
 * from the layout, and castView turns each view into its field's type.
 */
package com.bravitix.foshanparty.ui.activity.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.widget.NoScrollListView;

public class SignUpSettingActivity$$ViewBinder<T extends SignUpSettingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The field name passed with each lookup is the description used if that view cannot be found
    // or cast.
    view = finder.findRequiredView(source, R.id.top_black, "field 'topBlack'");
    target.topBlack = finder.castView(view, R.id.top_black, "field 'topBlack'");
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.top_right, "field 'topRight'");
    target.topRight = finder.castView(view, R.id.top_right, "field 'topRight'");
    view = finder.findRequiredView(source, R.id.signup_list, "field 'signupList'");
    target.signupList = finder.castView(view, R.id.signup_list, "field 'signupList'");
    view = finder.findRequiredView(source, R.id.release_addview, "field 'releaseAddView'");
    target.releaseAddView = finder.castView(view, R.id.release_addview, "field 'releaseAddView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind; clearing target afterwards makes a second unbind call
   * throw IllegalStateException instead of touching the fields again.
   */
  protected static class InnerUnbinder<T extends SignUpSettingActivity> implements Unbinder {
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
     * Nulls each bound field; a subclass that overrides createUnbinder can extend this to clear
     * more.
     */
    protected void unbind(T target) {
      target.topBlack = null;
      target.topTitle = null;
      target.topRight = null;
      target.signupList = null;
      target.releaseAddView = null;
    }
  }
}
