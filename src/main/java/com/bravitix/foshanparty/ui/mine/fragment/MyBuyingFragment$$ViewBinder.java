/*
 * Binds MyBuyingFragment's message TextView, item ListView and BGARefreshLayout from its layout.
 * The returned InnerUnbinder keeps the fragment until unbind clears these three fields.
 */
package com.bravitix.foshanparty.ui.mine.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bravitix.foshanparty.R;

public class MyBuyingFragment$$ViewBinder<T extends MyBuyingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    MyBuyingFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.testTv, "field 'testTv'");
    target.testTv = finder.castView(view, R.id.testTv, "field 'testTv'");
    view = finder.findRequiredView(source, R.id.seekList, "field 'seekList'");
    target.seekList = finder.castView(view, R.id.seekList, "field 'seekList'");
    // The layout id m_refresh is bound to the field named mRefresh; the description string uses
    // the field name.
    view = finder.findRequiredView(source, R.id.m_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.m_refresh, "field 'mRefresh'");
    return unbinder;
  }

  protected MyBuyingFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new MyBuyingFragment$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyBuyingFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind target is null, so calling unbind again throws instead of clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * All three fields assigned in bind are nulled here.
     */
    protected void unbind(T target) {
      target.testTv = null;
      target.seekList = null;
      target.mRefresh = null;
    }
  }
}
