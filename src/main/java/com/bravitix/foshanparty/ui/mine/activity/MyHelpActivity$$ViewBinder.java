/*
 * Binds MyHelpActivity's four view fields and routes clicks on rl_back to onViewClicked, then
 * undoes both on unbind. The clicked view is also kept in the unbinder so its listener can be
 * removed later, because the target's rlBack field is cleared in the same step.
 */
package com.bravitix.foshanparty.ui.mine.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class MyHelpActivity$$ViewBinder<T extends MyHelpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    // The description names both the field and the method, so if rl_back is missing, the error
    // reports both uses.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    unbinder.rlBackView = view;
    // DebouncingOnClickListener ignores a rapid second tap, so a burst of clicks reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.helpTab, "field 'helpTab'");
    target.helpTab = finder.castView(view, R.id.helpTab, "field 'helpTab'");
    view = finder.findRequiredView(source, R.id.helpList, "field 'helpList'");
    target.helpList = finder.castView(view, R.id.helpList, "field 'helpList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MyHelpActivity> implements Unbinder {
    private T target;

    View rlBackView;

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
      target.tvMainTitle = null;
      // Removes the listener before the fields are cleared, so the view no longer holds a callback
      // into the activity.
      rlBackView.setOnClickListener(null);
      target.rlBack = null;
      target.helpTab = null;
      target.helpList = null;
    }
  }
}
