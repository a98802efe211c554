/*
 * Connects AdviceActivity's annotated fields to its layout views, and sends clicks on the submit
 * button and the back area to onViewClicked. bind finds each view by id in source and casts it
 * into the target field. It records the two clickable views in an InnerUnbinder, so unbind can
 * later detach their listeners and null every field.
 */
package com.bravitix.foshanparty.ui.mine.activity;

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

public class AdviceActivity$$ViewBinder<T extends AdviceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the field if the id is missing from the layout,
    // so binding in onCreate breaks when a layout drops one of these ids.
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.addBtn, "field 'addBtn' and method 'onViewClicked'");
    target.addBtn = finder.castView(view, R.id.addBtn, "field 'addBtn'");
    unbinder.addBtnView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession until the previous
    // click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    unbinder.rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.adviceEt, "field 'adviceEt'");
    target.adviceEt = finder.castView(view, R.id.adviceEt, "field 'adviceEt'");
    view = finder.findRequiredView(source, R.id.advice_name, "field 'adviceName'");
    target.adviceName = finder.castView(view, R.id.advice_name, "field 'adviceName'");
    view = finder.findRequiredView(source, R.id.advice_Contact, "field 'adviceContact'");
    target.adviceContact = finder.castView(view, R.id.advice_Contact, "field 'adviceContact'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AdviceActivity> implements Unbinder {
    private T target;

    View addBtnView;
    View rlBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of running again. target is cleared only after the fields,
      // so every repeat call is caught here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvMainTitle = null;
      // Listeners are removed through the stored views, because the target's fields are nulled in
      // this same pass.
      addBtnView.setOnClickListener(null);
      target.addBtn = null;
      rlBackView.setOnClickListener(null);
      target.rlBack = null;
      target.adviceEt = null;
      target.adviceName = null;
      target.adviceContact = null;
    }
  }
}
