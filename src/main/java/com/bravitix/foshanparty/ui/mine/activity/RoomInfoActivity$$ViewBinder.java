/*
 * Fills RoomInfoActivity's title, back area, go button and WebView fields from the inflated
 * layout. Taps on the back area and go button are routed to onViewClicked through debouncing
 * listeners. Those two views are kept in the returned unbinder, whose unbind clears all four
 * fields and removes both listeners. A missing id makes findRequiredView fail with the given
 * description.
 */
package com.bravitix.foshanparty.ui.mine.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class RoomInfoActivity$$ViewBinder<T extends RoomInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Going through a protected factory lets a subclass binder supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    // One lookup serves both the rlBack field and the click listener.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    unbinder.rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goBtn, "field 'goBtn' and method 'onViewClicked'");
    target.goBtn = finder.castView(view, R.id.goBtn, "field 'goBtn'");
    unbinder.goBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WebView gets only a field, no click binding, so the unbinder does not keep its view.
    view = finder.findRequiredView(source, R.id.roomWebView, "field 'roomWebView'");
    target.roomWebView = finder.castView(view, R.id.roomWebView, "field 'roomWebView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RoomInfoActivity> implements Unbinder {
    private T target;

    View rlBackView;

    View goBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvMainTitle = null;
      target.rlBack = null;
      target.goBtn = null;
      target.roomWebView = null;

      // Clearing both listeners releases the activity reference each one holds through target.
      rlBackView.setOnClickListener(null);
      goBtnView.setOnClickListener(null);
    }
  }
}
