/*
 * Connects ActivityListActivity's annotated fields to the views found in the given source, and
 * routes clicks on the back and publish views to onViewClicked. bind must run before the activity
 * touches those fields. The returned InnerUnbinder keeps the two clickable views so that unbind
 * can detach their listeners and null every field. unbind may be called only once.
 */
package com.bravitix.foshanparty.ui.activity.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bravitix.foshanparty.R;

public class ActivityListActivity$$ViewBinder<T extends ActivityListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, naming the field and method in
    // its message, so a missing view stops binding at this point.
    view = finder.findRequiredView(source, R.id.top_black, "field 'topBlack' and method 'onViewClicked'");
    target.topBlack = finder.castView(view, R.id.top_black, "field 'topBlack'");
    unbinder.topBlackView = view;
    // The debouncing listener lets ButterKnife drop rapid repeat clicks before they reach
    // onViewClicked.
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
    view = finder.findRequiredView(source, R.id.list_tab, "field 'listTab'");
    target.listTab = finder.castView(view, R.id.list_tab, "field 'listTab'");
    view = finder.findRequiredView(source, R.id.activity_theme_list, "field 'activityThemeList'");
    target.activityThemeList = finder.castView(view, R.id.activity_theme_list, "field 'activityThemeList'");
    view = finder.findRequiredView(source, R.id.rl_modulename_refresh, "field 'rlModulenameRefresh'");
    target.rlModulenameRefresh = finder.castView(view, R.id.rl_modulename_refresh, "field 'rlModulenameRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the clickable views until unbind clears them.
   */
  protected static class InnerUnbinder<T extends ActivityListActivity> implements Unbinder {
    private T target;

    View topBlackView;

    View topRightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling the target after the first unbind makes any second call throw instead of touching
      // views that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed so the views no longer call back into the activity after unbinding.
      topBlackView.setOnClickListener(null);
      target.topBlack = null;
      target.topTitle = null;
      topRightView.setOnClickListener(null);
      target.topRight = null;
      target.listTab = null;
      target.activityThemeList = null;
      target.rlModulenameRefresh = null;
    }
  }
}
