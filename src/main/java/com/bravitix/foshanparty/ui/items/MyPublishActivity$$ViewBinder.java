/*
 * Attaches seven views of a MyPublishActivity to its fields and routes clicks on rl_back,
 * tv_right_title and rl_right to onViewClicked. Each of those three views gets a
 * DebouncingOnClickListener, and the returned unbinder keeps its own reference to each so it can
 * detach the listeners after the target's fields are cleared. bind must run after the activity's
 * layout is set, since every lookup is required and throws when the id is absent.
 */
package com.bravitix.foshanparty.ui.items;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class MyPublishActivity$$ViewBinder<T extends MyPublishActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // Stored on the unbinder because unbind nulls target.rlBack, yet the listener must still be
    // removed through some reference to this view.
    unbinder.rlBackView = view;
    // The listener passes the clicked view on, so onViewClicked can tell the three views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.publishTab, "field 'publishTab'");
    target.publishTab = finder.castView(view, R.id.publishTab, "field 'publishTab'");
    view = finder.findRequiredView(source, R.id.publishPager, "field 'publishPager'");
    target.publishPager = finder.castView(view, R.id.publishPager, "field 'publishPager'");
    view = finder.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = finder.castView(view, R.id.tv_right_title, "field 'tvRightTitle'");
    unbinder.tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onViewClicked'");
    target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
    unbinder.rlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyPublishActivity> implements Unbinder {
    private T target;

    View rlBackView;

    View tvRightTitleView;

    View rlRightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, since target is nulled once the first one finishes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is cleared; after this no bound view calls into
     * the target.
     */
    protected void unbind(T target) {
      target.tvMainTitle = null;
      rlBackView.setOnClickListener(null);
      target.rlBack = null;
      target.publishTab = null;
      target.publishPager = null;
      tvRightTitleView.setOnClickListener(null);
      target.tvRightTitle = null;
      target.tvRight = null;
      rlRightView.setOnClickListener(null);
      target.rlRight = null;
    }
  }
}
