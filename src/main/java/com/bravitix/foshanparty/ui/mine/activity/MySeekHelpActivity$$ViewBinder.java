/*
 * Connects a MySeekHelpActivity to its layout. bind looks up each required view by id and casts it
 * into its field. The back view is both stored in rlBack and given a click listener that calls
 * onViewClicked. The returned InnerUnbinder undoes the fields and the listener. A missing or
 * wrongly typed view fails inside findRequiredView or castView, and the description names what was
 * being bound.
 */
package com.bravitix.foshanparty.ui.mine.activity;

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

public class MySeekHelpActivity$$ViewBinder<T extends MySeekHelpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    // rl_back is both a field and a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // Kept so the listener can be removed during unbind.
    unbinder.view2131755254 = view;
    // DebouncingOnClickListener passes a single click on to onViewClicked and drops rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.seekTab, "field 'seekTab'");
    target.seekTab = finder.castView(view, R.id.seekTab, "field 'seekTab'");
    view = finder.findRequiredView(source, R.id.seekPager, "field 'seekPager'");
    target.seekPager = finder.castView(view, R.id.seekPager, "field 'seekPager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MySeekHelpActivity> implements Unbinder {
    private T target;

    View view2131755254;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only one unbind is allowed; target is cleared after the first, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvMainTitle = null;
      // Clearing the listener drops the click path back into the activity, and clearing the fields
      // releases the views.
      view2131755254.setOnClickListener(null);
      target.rlBack = null;
      target.seekTab = null;
      target.seekPager = null;
    }
  }
}
