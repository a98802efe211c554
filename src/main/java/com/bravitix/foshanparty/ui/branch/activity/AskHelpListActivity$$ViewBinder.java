/*
 * Connects the activity's layout views to its fields by resource ID, and routes back-button clicks
 * to onViewClicked. bind must run before any of those fields are used. The unbinder it returns
 * removes the click listener and clears every field.
 */
package com.bravitix.foshanparty.ui.branch.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.widget.NoScrollListView;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.youth.banner.Banner;

public class AskHelpListActivity$$ViewBinder<T extends AskHelpListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the ID is missing from the layout. The text names the field and
    // method for that error message.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // Kept so unbind can detach the click listener from this exact view.
    unbinder.rlBackView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so the back
    // button calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tv_main_title'");
    target.tv_main_title = finder.castView(view, R.id.tv_main_title, "field 'tv_main_title'");
    view = finder.findRequiredView(source, R.id.noListTv, "field 'noListTv'");
    target.noListTv = finder.castView(view, R.id.noListTv, "field 'noListTv'");
    view = finder.findRequiredView(source, R.id.askHelpList, "field 'askHelpList'");
    target.askHelpList = finder.castView(view, R.id.askHelpList, "field 'askHelpList'");
    view = finder.findRequiredView(source, R.id.partyBanner, "field 'partyBanner'");
    target.partyBanner = finder.castView(view, R.id.partyBanner, "field 'partyBanner'");
    view = finder.findRequiredView(source, R.id.askHelpTab, "field 'askHelpTab'");
    target.askHelpTab = finder.castView(view, R.id.askHelpTab, "field 'askHelpTab'");
    view = finder.findRequiredView(source, R.id.helpScroll, "field 'helpScroll'");
    target.helpScroll = finder.castView(view, R.id.helpScroll, "field 'helpScroll'");
    view = finder.findRequiredView(source, R.id.askHelpRefresh, "field 'askHelpRefresh'");
    target.askHelpRefresh = finder.castView(view, R.id.askHelpRefresh, "field 'askHelpRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, which is what makes a second unbind detectable.
   */
  protected static class InnerUnbinder<T extends AskHelpListActivity> implements Unbinder {
    private T target;

    View rlBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed first and then every bound field is set to null, so the activity
      // holds no view references afterwards.
      rlBackView.setOnClickListener(null);
      target.rlBack = null;
      target.tv_main_title = null;
      target.noListTv = null;
      target.askHelpList = null;
      target.partyBanner = null;
      target.askHelpTab = null;
      target.helpScroll = null;
      target.askHelpRefresh = null;
    }
  }
}
