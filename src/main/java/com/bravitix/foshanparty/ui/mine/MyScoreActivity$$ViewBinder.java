/*
 * A ButterKnife view binder for MyScoreActivity. bind looks up the five annotated views by id,
 * casts them and assigns them to the activity's fields, and routes rl_back clicks to
 * onViewClicked. The returned InnerUnbinder reverses these steps.
 */
package com.bravitix.foshanparty.ui.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravitix.foshanparty.R;

public class MyScoreActivity$$ViewBinder<T extends MyScoreActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the layout lacks the id. The description string names the field
    // in that failure message.
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // Keeps the view itself so that unbind can still detach the click listener after target.rlBack
    // is nulled.
    unbinder.rlBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so onViewClicked is not fired twice by
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.scoreTv, "field 'scoreTv'");
    target.scoreTv = finder.castView(view, R.id.scoreTv, "field 'scoreTv'");
    view = finder.findRequiredView(source, R.id.use_tv, "field 'usetv'");
    target.usetv = finder.castView(view, R.id.use_tv, "field 'usetv'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyScoreActivity> implements Unbinder {
    private T target;
    View rlBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target is nulled after the first call, so a second unbind throws instead of clearing the
     * fields again.
     */
    @Override
    public final void unbind() {
      if (this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(this.target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.tvMainTitle = null;
      this.rlBackView.setOnClickListener(null);
      target.rlBack = null;
      target.scoreTv = null;
      target.usetv = null;
      target.cancel = null;
    }
  }
}
