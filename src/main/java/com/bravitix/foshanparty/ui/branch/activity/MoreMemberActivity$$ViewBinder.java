/*
 * Connects a MoreMemberActivity to its layout. bind finds each required view by id and casts it
 * into the matching field. It sends back-row clicks to onViewClicked through a debouncing listener
 * that ignores rapid repeats. The unbinder it returns keeps that back view so it can detach the
 * listener and null the fields once.
 */
package com.bravitix.foshanparty.ui.branch.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class MoreMemberActivity$$ViewBinder<T extends MoreMemberActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    // The description names both the field and the click method, so a missing view reports both in
    // its error.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // Stored so unbind can still reach the view after target.rlBack is cleared.
    unbinder.rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.memberList, "field 'memberListView'");
    target.memberListView = finder.castView(view, R.id.memberList, "field 'memberListView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MoreMemberActivity> implements Unbinder {
    private T target;

    View rlBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws, because target was nulled by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvMainTitle = null;
      rlBackView.setOnClickListener(null);
      target.rlBack = null;
      target.memberListView = null;
    }
  }
}
