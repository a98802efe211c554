/*
 * Connects MyGetItemsActivity's annotated fields and click handler to the views of its layout, and
 * returns an unbinder that undoes this. bind looks up each required view by id and casts it into
 * the target field. For the title and back views it also attaches a debounced listener that
 * forwards to onViewClicked. Those two views are kept in the unbinder so that their listeners can
 * be removed later.
 */
package com.bravitix.foshanparty.ui.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class MyGetItemsActivity$$ViewBinder<T extends com.bravitix.foshanparty.ui.items.MyGetItemsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle' and method 'onViewClicked'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    // Kept so that unbind can clear this view's listener after the activity's field has been
    // nulled.
    unbinder.view2131755709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    unbinder.view2131755254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab bar and the list have no click bindings, so only their fields are set.
    view = finder.findRequiredView(source, R.id.myGetTab, "field 'myGetTab'");
    target.myGetTab = finder.castView(view, R.id.myGetTab, "field 'myGetTab'");
    view = finder.findRequiredView(source, R.id.myGetList, "field 'myGetList'");
    target.myGetList = finder.castView(view, R.id.myGetList, "field 'myGetList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.bravitix.foshanparty.ui.items.MyGetItemsActivity> implements Unbinder {
    private T target;

    View view2131755709;

    View view2131755254;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails at once, because target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are cleared before the fields, so the views stop calling back into an activity
      // whose fields are gone.
      view2131755709.setOnClickListener(null);
      target.tvMainTitle = null;
      view2131755254.setOnClickListener(null);
      target.rlBack = null;
      target.myGetTab = null;
      target.myGetList = null;
    }
  }
}
