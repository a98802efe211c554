/*
 * Wires the views of MyPublishActivityTo's layout to its fields, and routes clicks on the back
 * container, the right title and the right container to its onViewClicked method. bind looks up
 * each view by id, casts it into the target's field and, for the three clickable views, keeps the
 * view in the unbinder and attaches a debouncing listener. The returned InnerUnbinder later
 * detaches those listeners and nulls every field. bind runs once per target before unbind, and
 * unbind may run only once.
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

public class MyPublishActivityTo$$ViewBinder<T extends MyPublishActivityTo> implements ViewBinder<T> {
  /**
   * findRequiredView fails on a missing id instead of returning null; the description strings name
   * the field and method in that failure. Each listener captures target, so clicks reach the
   * activity until unbind removes them.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // Kept here so unbind can still reach the view to remove its listener after target.rlBack has
    // been nulled.
    unbinder.rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.publishTab, "field 'publishTab'");
    target.publishTab = finder.castView(view, R.id.publishTab, "field 'publishTab'");
    view = finder.findRequiredView(source, R.id.seekPager, "field 'seekPager'");
    target.seekPager = finder.castView(view, R.id.seekPager, "field 'seekPager'");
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

  /**
   * Protected hook, so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyPublishActivityTo> implements Unbinder {
    private T target;

    View rlBackView;

    View tvRightTitleView;

    View rlRightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the already-cleared check and the nulling of target always run; a second call
     * throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * For each clickable view the listener is removed before its field is cleared; tvMainTitle,
     * publishTab, seekPager and tvRight had no listener, so only their fields are nulled.
     */
    protected void unbind(T target) {
      target.tvMainTitle = null;
      rlBackView.setOnClickListener(null);
      target.rlBack = null;
      target.publishTab = null;
      target.seekPager = null;
      tvRightTitleView.setOnClickListener(null);
      target.tvRightTitle = null;
      target.tvRight = null;
      rlRightView.setOnClickListener(null);
      target.rlRight = null;
    }
  }
}
