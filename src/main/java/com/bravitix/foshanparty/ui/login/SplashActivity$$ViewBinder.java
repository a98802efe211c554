/*
 * Wires SplashActivity's view fields and click handlers to the inflated layout, and returns an
 * unbinder that undoes the wiring. bind looks up each required view by id, casts it and stores it
 * in the activity's package-private field. For the three clickable views it installs a debouncing
 * listener that forwards to the activity's onClick. It also records those three views on the
 * InnerUnbinder, so unbind can detach their listeners and then clear every field. The unbinder can
 * be used only once.
 */
package com.bravitix.foshanparty.ui.login;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.widget.CircleIndicator;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so that each clickable view can be recorded on it as binding
    // proceeds; createUnbinder is protected so a subclass binder can supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.viewpage, "field 'viewPage'");
    target.viewPage = finder.castView(view, R.id.viewpage, "field 'viewPage'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    // The unbinder keeps its own reference so it can remove the listener independently of the
    // target's field.
    unbinder.tvNextView = view;
    // The debouncing listener drops a click that follows another before the main thread has caught
    // up, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_guide, "field 'rlGuide'");
    target.rlGuide = finder.castView(view, R.id.rl_guide, "field 'rlGuide'");
    view = finder.findRequiredView(source, R.id.img_visualize, "field 'imgVisualize' and method 'onClick'");
    target.imgVisualize = finder.castView(view, R.id.img_visualize, "field 'imgVisualize'");
    unbinder.imgVisualizeView = view;
    // Same forwarding as for tvNext; the activity tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_visualize, "field 'rlVisualize'");
    target.rlVisualize = finder.castView(view, R.id.rl_visualize, "field 'rlVisualize'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.rl_skip, "field 'rlSkip' and method 'onClick'");
    target.rlSkip = finder.castView(view, R.id.rl_skip, "field 'rlSkip'");
    unbinder.rlSkipView = view;
    // Third and last clickable view; all three share the single onClick method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target only until the first unbind; the view fields are package-private so bind can
   * fill them in directly.
   */
  protected static class InnerUnbinder<T extends SplashActivity> implements Unbinder {
    private T target;

    View tvNextView;

    View imgVisualizeView;

    View rlSkipView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second call throws here instead of clearing
      // bindings twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Separate protected hook so a subclass can clear extra bindings; listeners are removed so the
     * views stop calling into the activity once its fields are cleared.
     */
    protected void unbind(T target) {
      target.viewPage = null;
      target.indicator = null;
      tvNextView.setOnClickListener(null);
      target.tvNext = null;
      target.rlGuide = null;
      imgVisualizeView.setOnClickListener(null);
      target.imgVisualize = null;
      target.rlVisualize = null;
      target.tvTime = null;
      rlSkipView.setOnClickListener(null);
      target.rlSkip = null;
    }
  }
}
