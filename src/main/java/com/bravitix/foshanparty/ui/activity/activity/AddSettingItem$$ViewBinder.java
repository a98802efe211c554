/*
 * Connects AddSettingItem's fields and clicks to its layout for ButterKnife. bind finds each view
 * by id in the source through Finder, casts it into the matching target field, and routes clicks
 * on top_black, top_right and add_textView to onViewClicked. Those three views are kept on
 * InnerUnbinder so unbind can later drop their listeners and null every field. A binding can be
 * unbound once.
 */
package com.bravitix.foshanparty.ui.activity.activity;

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

public class AddSettingItem$$ViewBinder<T extends AddSettingItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the id is absent, so each of these
    // views must exist in the layout.
    view = finder.findRequiredView(source, R.id.top_black, "field 'topBlack' and method 'onViewClicked'");
    target.topBlack = finder.castView(view, R.id.top_black, "field 'topBlack'");
    unbinder.topBlackView = view;
    // DebouncingOnClickListener filters rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.top_right, "field 'topRight' and method 'onViewClicked'");
    target.topRight = finder.castView(view, R.id.top_right, "field 'topRight'");
    unbinder.topRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_ViewName, "field 'addViewName'");
    target.addViewName = finder.castView(view, R.id.add_ViewName, "field 'addViewName'");
    view = finder.findRequiredView(source, R.id.add_textView, "field 'addTextView' and method 'onViewClicked'");
    target.addTextView = finder.castView(view, R.id.add_textView, "field 'addTextView'");
    unbinder.addTextViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addViewContainer, "field 'addViewContainer'");
    target.addViewContainer = finder.castView(view, R.id.addViewContainer, "field 'addViewContainer'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddSettingItem> implements Unbinder {
    private T target;

    View topBlackView;

    View topRightView;

    View addTextViewClick;
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of acting on a target that has already been released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared through the views saved during bind, and then every field is nulled so
     * the activity no longer holds its views.
     */
    protected void unbind(T target) {
      topBlackView.setOnClickListener(null);
      target.topBlack = null;
      target.topTitle = null;
      topRightView.setOnClickListener(null);
      target.topRight = null;
      target.addViewName = null;
      addTextViewClick.setOnClickListener(null);
      target.addTextView = null;
      target.addViewContainer = null;
    }
  }
}
