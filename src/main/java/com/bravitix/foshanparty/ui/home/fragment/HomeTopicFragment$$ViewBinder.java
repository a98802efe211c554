/*
 * Binds the views of HomeTopicFragment's layout to the fragment's fields and connects the confirm
 * button's click to onViewClicked. bind looks up each id in source through the Finder, which
 * requires every view to be present, and casts it to the field's type. The returned unbinder keeps
 * the button view so that unbind can null the fields and remove the listener.
 */
package com.bravitix.foshanparty.ui.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class HomeTopicFragment$$ViewBinder<T extends HomeTopicFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that the button view found below can be stored on it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.topicBanner, "field 'topicBanner'");
    target.topicBanner = finder.castView(view, R.id.topicBanner, "field 'topicBanner'");
    view = finder.findRequiredView(source, R.id.gl_gridLayout, "field 'gl_gridLayout'");
    target.gl_gridLayout = finder.castView(view, R.id.gl_gridLayout, "field 'gl_gridLayout'");
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.tv_title2, "field 'tv_title2'");
    target.tv_title2 = finder.castView(view, R.id.tv_title2, "field 'tv_title2'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow'");
    target.iv_arrow = finder.castView(view, R.id.iv_arrow, "field 'iv_arrow'");
    // The button is bound only for its click, so the fragment has no field for it and the unbinder
    // holds the reference.
    view = finder.findRequiredView(source, R.id.sureItemBtn, "method 'onViewClicked'");
    unbinder.sureItemBtnView = view;
    // Butter Knife's DebouncingOnClickListener drops clicks that come too soon after one it
    // already passed on, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return an unbinder of its own that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends HomeTopicFragment> implements Unbinder {
    private T target;

    View sureItemBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a second call
      // throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.topicBanner = null;
      target.gl_gridLayout = null;
      target.tvMainTitle = null;
      target.tv_title2 = null;
      target.iv_back = null;
      target.iv_arrow = null;

      // Removing the listener drops the anonymous listener, which holds a reference to the
      // fragment.
      sureItemBtnView.setOnClickListener(null);
    }
  }
}
