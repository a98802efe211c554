/*
 * Connects PartyMemberActivity to its layout: bind finds each required view in the source, casts
 * it to the field's type and stores it in the matching field, then attaches a click listener to
 * the back button that calls onViewClicked. bind returns an InnerUnbinder that keeps the activity
 * and the back view. Calling unbind nulls every bound field and removes that listener, and the
 * unbinder can be used only once.
 */
package com.bravitix.foshanparty.ui.branch.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class PartyMemberActivity$$ViewBinder<T extends PartyMemberActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if the id is missing, and castView uses
    // the same text when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.memberNameTv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.memberNameTv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.phoneTv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phoneTv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.skillsTv, "field 'skillsTv'");
    target.skillsTv = finder.castView(view, R.id.skillsTv, "field 'skillsTv'");
    view = finder.findRequiredView(source, R.id.memberIconIv, "field 'memberIconIv'");
    target.memberIconIv = finder.castView(view, R.id.memberIconIv, "field 'memberIconIv'");
    view = finder.findRequiredView(source, R.id.publishTab, "field 'publishTab'");
    target.publishTab = finder.castView(view, R.id.publishTab, "field 'publishTab'");
    view = finder.findRequiredView(source, R.id.seekPager, "field 'seekPager'");
    target.seekPager = finder.castView(view, R.id.seekPager, "field 'seekPager'");
    view = finder.findRequiredView(source, R.id.askHelpRefresh, "field 'askHelpRefresh'");
    target.askHelpRefresh = finder.castView(view, R.id.askHelpRefresh, "field 'askHelpRefresh'");
    // The back view is kept in the unbinder so its listener can be removed when unbinding.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    unbinder.rlBackView = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the first one
    // has been handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  /**
   * Kept as a separate protected method so a subclass can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PartyMemberActivity> implements Unbinder {
    private T target;

    View rlBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvMainTitle = null;
      target.nameTv = null;
      target.phoneTv = null;
      target.skillsTv = null;
      target.memberIconIv = null;
      target.publishTab = null;
      target.seekPager = null;
      target.askHelpRefresh = null;

      // Clears the listener, which refers back to the activity through target.
      rlBackView.setOnClickListener(null);
    }
  }
}
