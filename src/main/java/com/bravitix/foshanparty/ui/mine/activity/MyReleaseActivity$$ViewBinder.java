/*
 * Fills MyReleaseActivity's bound view fields from the given source and wires the back view's
 * click to onViewClicked through a debouncing listener. The returned unbinder keeps the clicked
 * view so it can remove that listener and then null every bound field.
 */
package com.bravitix.foshanparty.ui.mine.activity;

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

public class MyReleaseActivity$$ViewBinder<T extends MyReleaseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent, and the description string names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.top_black, "field 'topBlack' and method 'onViewClicked'");
    target.topBlack = finder.castView(view, R.id.top_black, "field 'topBlack'");
    // Kept so unbind can detach the click listener from this exact view.
    unbinder.topBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.top_right, "field 'topRight'");
    target.topRight = finder.castView(view, R.id.top_right, "field 'topRight'");
    view = finder.findRequiredView(source, R.id.m_tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.m_tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.m_release_list, "field 'mReleaseList'");
    target.mReleaseList = finder.castView(view, R.id.m_release_list, "field 'mReleaseList'");
    view = finder.findRequiredView(source, R.id.m_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.m_refresh, "field 'mRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyReleaseActivity> implements Unbinder {
    private T target;

    View topBlackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed first so a late click cannot reach an activity whose fields are
      // being cleared.
      topBlackView.setOnClickListener(null);
      target.topBlack = null;
      target.topTitle = null;
      target.topRight = null;
      target.mTabs = null;
      target.mReleaseList = null;
      target.mRefresh = null;
    }
  }
}
